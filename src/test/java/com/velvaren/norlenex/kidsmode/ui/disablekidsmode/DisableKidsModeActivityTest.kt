package com.velvaren.norlenex.kidsmode.ui.disablekidsmode

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.databinding.ADisableKidsmodeBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kids mode, turning it off: the stored PIN restores the normal app; a wrong PIN is refused. */
@RunWith(RobolectricTestRunner::class)
class DisableKidsModeActivityTest {

    private fun enterPin(pin: String): Pair<DisableKidsModeActivity, ADisableKidsmodeBinding> {
        val koin = GlobalContext.get()
        koin.get<IKidsModePinStoreManager>().saveData("1234")
        koin.get<IKidsModeEnabledStoreManager>().saveData(true)
        val activity = Robolectric.buildActivity(DisableKidsModeActivity::class.java,
            DisableKidsModeActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val binding = ADisableKidsmodeBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.inputField.formEditText.setText(pin)
        binding.primaryButton.rootContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to binding
    }

    private fun kidsModeOn() = GlobalContext.get().get<IKidsModeEnabledStoreManager>().isKidsModeEnabled()

    @Test
    fun theRightPinTurnsKidsModeOffAndOpensTheNormalMainScreen() {
        val (activity, _) = enterPin("1234")

        assertEquals(MainActivity::class.java.name, nextScreen(activity)?.component?.className)
        assertFalse(kidsModeOn())
    }

    @Test
    fun aWrongPinIsRefusedWithTheCodesMessage() {
        val (activity, binding) = enterPin("9999")

        assertEquals(activity.getString(R.string.invalid_pin_error), binding.inputField.errorTextView.text.toString())
        assertTrue(kidsModeOn())
    }
}
