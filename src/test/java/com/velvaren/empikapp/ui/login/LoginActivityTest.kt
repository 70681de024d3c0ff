/*
 * Exercises the login screen under Robolectric. logIn() opens the screen, fills the
 * LoginFragment's e-mail and password fields and taps the primary button, then polls the main
 * looper until the activity finishes or the password field shows an error. The success and
 * wrong-password tests read LoginState and that error text. The remaining tests check that kids
 * mode stays on, that an empty e-mail leaves the button disabled, and that recreating the activity
 * keeps a single LoginOrRegisterFragment.
 */
package com.velvaren.empikapp.ui.login

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.signIn
import com.velvaren.norlenex.kidsmode.data.IKidsModeEnabledStoreManager
import org.koin.core.context.GlobalContext
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.databinding.FLoginBinding
import com.velvaren.empikapp.ui.login.fragment.LoginFragment
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account, log in: the seeded account logs in against the local server; a wrong password shows the server's message. */
@RunWith(RobolectricTestRunner::class)
class LoginActivityTest : ServedTest() {

    /**
     * The search is depth first: it checks the fragments held directly by this manager, then each
     * fragment's child manager. It returns null if no LoginFragment exists anywhere in the tree.
     */
    private fun FragmentManager.loginFragment(): LoginFragment? =
        fragments.filterIsInstance<LoginFragment>().firstOrNull()
            ?: fragments.firstNotNullOfOrNull { f: Fragment -> f.childFragmentManager.loginFragment() }

    private fun logIn(email: String, password: String): Pair<LoginActivity, FLoginBinding> {
        val activity = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FLoginBinding.bind(activity.supportFragmentManager.loginFragment()!!.requireView())
        binding.form.firstField.formEditText.setText(email)
        binding.form.secondField.formEditText.setText(password)
        binding.primaryButton.rootContainer.performClick()
        // There are at most 50 rounds, each with 200 ms of looper time and a 20 ms real sleep; the
        // real sleep gives work on other threads time to answer before the next check. If neither
        // end state appears, the pair is returned anyway and the assertions decide.
        repeat(50) {
            // The rejection message is expected on the password field, so its error text is one of
            // the two end states.
            if (activity.isFinishing || binding.form.secondField.errorTextView.text.isNotEmpty()) return activity to binding
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }
        return activity to binding
    }

    @Test
    fun theSeededAccountLogsIn() {
        val (activity, _) = logIn("reader@example.com", "reading123")

        assertTrue(LoginState.isLoggedIn)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aWrongPasswordShowsTheServersMessage() {
        val (activity, binding) = logIn("reader@example.com", "wrong-password")

        assertFalse(activity.isFinishing)
        assertEquals("Incorrect email or password", binding.form.secondField.errorTextView.text.toString())
    }

    @Test
    fun theLoginScreenOpenedInKidsModeLeavesKidsModeOn() {
        signIn()
        // Kids mode is switched on only after sign-in, and it is read back through the same
        // Koin-resolved store once the screen has started.
        GlobalContext.get().get<IKidsModeEnabledStoreManager>().saveData(true)
        Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible()
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(GlobalContext.get().get<IKidsModeEnabledStoreManager>().isKidsModeEnabled())
    }

    @Test
    fun anEmptyEmailKeepsTheFormFromBeingSent() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val binding = FLoginBinding.bind(activity.supportFragmentManager.loginFragment()!!.requireView())
        // Both fields are set and the looper is idled, so the form's validation runs before the
        // button state is read.
        binding.form.firstField.formEditText.setText("")
        binding.form.secondField.formEditText.setText("reading123")
        shadowOf(Looper.getMainLooper()).idle()

        assertFalse(binding.primaryButton.isEnabled)
    }

    @Test
    fun aRecreatedScreenHoldsOneLoginForm() {
        val controller = Robolectric.buildActivity(LoginActivity::class.java,
            LoginActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible()
        // recreate() destroys the activity and builds a new instance. The count is taken from the
        // new instance's fragment manager, so a fragment added twice on recreation would give 2.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(1, controller.get().supportFragmentManager.fragments.filterIsInstance<LoginOrRegisterFragment>().size)
    }
}
