/*
 * Exercises the register tab of LoginActivity. fill signs out, opens the activity, finds
 * RegisterFragment however deeply it is nested, types the email and password, ticks the chosen
 * consents and idles the main looper. The first two tests then tap the primary button and poll
 * until the activity finishes, checking LoginState afterwards. The third leaves out one consent
 * and checks that the button stays disabled.
 */
package com.velvaren.empikapp.ui.login.fragment

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.FRegisterBinding
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.norlenex.design.views.ExpandableText
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account, register: the form with its consents creates the account on the local server and signs it in. */
@RunWith(RobolectricTestRunner::class)
class RegisterFragmentTest : ServedTest() {

    /**
     * Searches this manager's fragments first, then each fragment's child manager recursively;
     * returns null when no RegisterFragment exists at any depth.
     */
    private fun FragmentManager.registerFragment(): RegisterFragment? =
        fragments.filterIsInstance<RegisterFragment>().firstOrNull()
            ?: fragments.firstNotNullOfOrNull { f: Fragment -> f.childFragmentManager.registerFragment() }

    /**
     * Depth-first search for the first CheckBox, this view included.
     */
    private fun View.checkBox(): CheckBox? = this as? CheckBox
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).checkBox() } }

    /**
     * Throws if the consent view holds no CheckBox.
     */
    private fun ExpandableText.accept() { checkBox()!!.isChecked = true }

    private fun fill(email: String, password: String, consents: List<(FRegisterBinding) -> ExpandableText>): Pair<LoginActivity, FRegisterBinding> {
        // Starts each test signed out, since the assertions read LoginState.isLoggedIn afterwards.
        LoginState.setLoggedIn(false, org.koin.core.context.GlobalContext.get().get(), false)
        val activity = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication(), LoginOrRegisterTab.REGISTER)).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FRegisterBinding.bind(activity.supportFragmentManager.registerFragment()!!.requireView())
        binding.form.firstField.formEditText.setText(email)
        binding.form.secondField.formEditText.setText(password)
        consents.forEach { it(binding).accept() }
        // Idles again so the form reacts to the new text and ticks before the test reads the
        // button.
        shadowOf(Looper.getMainLooper()).idle()
        return activity to binding
    }

    @Test
    fun theFormWithItsConsentsCreatesTheAccountAndSignsItIn() {
        val (activity, binding) = fill("new.reader@example.com", "Reading123!",
            listOf({ it.descriptionText }, { it.privacyText }, { it.termsText }))
        assertTrue(binding.primaryButton.isEnabled)

        binding.primaryButton.rootContainer.performClick()
        // Up to 50 rounds of 200 ms looper time plus a 20 ms real sleep, which lets off-main work
        // finish; once the activity is finishing the remaining rounds do nothing, because
        // return@repeat ends only the current round.
        repeat(50) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertTrue(LoginState.isLoggedIn)
        // Signs in once more with the credentials just registered.
        signIn("new.reader@example.com", "Reading123!")
    }

    @Test
    fun theFormWithoutTheOptionalPrivacyConsentCreatesTheAccount() {
        val (activity, binding) = fill("quiet.reader@example.com", "Reading123!", listOf({ it.descriptionText }, { it.termsText }))

        binding.primaryButton.rootContainer.performClick()
        repeat(50) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(LoginState.isLoggedIn)
    }

    @Test
    fun aMissingConsentKeepsTheFormFromBeingSent() {
        val (_, binding) = fill("other.reader@example.com", "Reading123!", listOf({ it.privacyText }, { it.termsText }))

        // Without the description consent the button stays disabled, so the form cannot be sent
        // from it.
        assertFalse(binding.primaryButton.isEnabled)
    }
}
