package com.velvaren.norlenex.kidsmode.ui.resetpin

import android.view.ViewGroup
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.databinding.AResetPinBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Kids mode, a forgotten PIN: resetting signs the parent out, which clears kids mode and its PIN and opens the normal app. */
@RunWith(RobolectricTestRunner::class)
class ResetPinActivityTest : ServedTest() {

    @Test
    fun resettingThePinSignsOutAndLeavesKidsMode() {
        signIn()
        val koin = GlobalContext.get()
        koin.get<IKidsModePinStoreManager>().saveData("1234")
        koin.get<IKidsModeEnabledStoreManager>().saveData(true)
        val activity = Robolectric.buildActivity(ResetPinActivity::class.java,
            ResetPinActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()

        AResetPinBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).confirmButton.rootContainer.performClick()

        assertEquals(MainActivity::class.java.name, nextScreen(activity)?.component?.className)
        assertFalse(LoginState.isLoggedIn)
        assertNull(koin.get<IKidsModePinStoreManager>().data)
        assertFalse(koin.get<IKidsModeEnabledStoreManager>().isKidsModeEnabled())
    }
}
