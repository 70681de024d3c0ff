package com.velvaren.norlenex.kidsmode.ui.setpin

import android.graphics.drawable.ColorDrawable
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.letRun
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.norlenex.kidsmode.databinding.ASetPinBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Kids mode, turning it on: a PIN entered twice enables kids mode and opens the main screen in it, with only the kids catalogue, in the kids look. */
@RunWith(RobolectricTestRunner::class)
class SetPinActivityTest : ServedTest() {

    private fun open(): Pair<SetPinActivity, ASetPinBinding> {
        val activity = Robolectric.buildActivity(SetPinActivity::class.java,
            SetPinActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        return activity to ASetPinBinding.bind(activity.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0))
    }

    private fun ASetPinBinding.enter(newPin: String, confirmedPin: String) {
        newPinInput.formEditText.setText(newPin)
        confirmPinInput.formEditText.setText(confirmedPin)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aConfirmedPinTurnsKidsModeOn() {
        val (activity, binding) = open()
        binding.enter("1234", "1234")
        assertTrue(binding.submitButton.isEnabled)

        binding.submitButton.rootContainer.performClick()

        val next = nextScreen(activity)
        assertEquals(MainActivity::class.java.name, next?.component?.className)
        assertTrue(GlobalContext.get().get<IAppStatusProvider>().isKidsModeEnabled())

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().visible().get()
        letRun(30)
        val texts = main.window.decorView.all().filterIsInstance<TextView>().map { it.text.toString() }
        assertTrue(texts.toString(), texts.contains("For children"))
        assertFalse(texts.toString(), texts.contains("Fiction"))
        // and the kids look: the categories screen takes the kids-mode background
        val kidsBackground = main.getColor(com.velvaren.norlenex.design.R.color.kids_mode_background)
        assertTrue(main.window.decorView.all().any { (it.background as? ColorDrawable)?.color == kidsBackground })
    }

    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    @Test
    fun aPinThatIsNotFourDigitsOrNotRepeatedCannotBeSet() {
        val (_, binding) = open()
        binding.enter("12a4", "12a4")
        assertFalse(binding.submitButton.isEnabled)
        binding.enter("1234", "4321")
        assertFalse(binding.submitButton.isEnabled)
    }
}
