package com.velvaren.norlenex.kidsmode.ui.editpin

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.nextScreen
import com.velvaren.norlenex.kidsmode.R
import com.velvaren.norlenex.kidsmode.data.IKidsModePinStoreManager
import com.velvaren.norlenex.kidsmode.databinding.AEditPinBinding
import com.velvaren.norlenex.settings.compose.AccountSettingsActivityNew
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kids mode, changing the PIN: the old PIN and a repeated new one replace the stored PIN; a wrong old PIN is refused. */
@RunWith(RobolectricTestRunner::class)
class EditPinActivityTest {

    private val pinStore get() = GlobalContext.get().get<IKidsModePinStoreManager>()

    // In this screen's binding, confirmPinInput holds the old PIN and oldPinInput repeats the new one.
    private fun change(oldPin: String, newPin: String): Pair<EditPinActivity, AEditPinBinding> {
        pinStore.saveData("1234")
        val activity = Robolectric.buildActivity(EditPinActivity::class.java,
            EditPinActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val binding = AEditPinBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
        binding.confirmPinInput.formEditText.setText(oldPin)
        binding.newPinInput.formEditText.setText(newPin)
        binding.oldPinInput.formEditText.setText(newPin)
        shadowOf(Looper.getMainLooper()).idle()
        binding.submitButton.rootContainer.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity to binding
    }

    @Test
    fun theNewPinTakesEffect() {
        val (activity, _) = change("1234", "5678")

        assertEquals(AccountSettingsActivityNew::class.java.name, nextScreen(activity)?.component?.className)
        assertEquals("5678", pinStore.data)
    }

    @Test
    fun aWrongOldPinIsRefused() {
        val (activity, binding) = change("0000", "5678")

        assertEquals(activity.getString(R.string.edit_pin_invalid_old_pin_error), binding.confirmPinInput.errorTextView.text.toString())
        assertEquals("1234", pinStore.data)
    }
}
