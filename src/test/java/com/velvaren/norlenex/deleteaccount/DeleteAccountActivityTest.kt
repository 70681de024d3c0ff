/*
 * Registers and logs in an account, opens DeleteAccountActivity, clicks its confirm button, then
 * clicks the primary button of the confirmation dialog. dialog polls the fragment manager by tag
 * and advances the main looper between tries, so each lookup waits for a dialog that appears
 * later. The test then expects the submitted dialog, a logged-out state, and a failed login with
 * the same credentials.
 */
package com.velvaren.norlenex.deleteaccount

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.repository.AuthRepository
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton
import com.velvaren.norlenex.settings.databinding.ADeleteAccountBinding
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account settings, delete account: after the confirmation the server no longer knows the account and the session ends. */
@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest : ServedTest() {

    /**
     * Returns this view if it is a VelvarenPrimaryButton, else the first one found depth-first
     * among its children, or null if there is none.
     */
    private fun View.primaryButton(): VelvarenPrimaryButton? = this as? VelvarenPrimaryButton
        ?: (this as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { g.getChildAt(it).primaryButton() } }

    /**
     * Makes up to 50 tries, each advancing the looper by 200 ms, which is 10,000 ms of looper time
     * in all; returns null if the tag never appears.
     */
    private fun DeleteAccountActivity.dialog(tag: String): DialogFragment? {
        repeat(50) {
            (supportFragmentManager.findFragmentByTag(tag) as? DialogFragment)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            // The real sleep gives work on other threads time to finish between looper advances.
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aConfirmedDeletionRemovesTheAccountOnTheServer() {
        val koin = GlobalContext.get()
        koin.get<RegisterRepository>().register("leaving.reader@example.com", "Leaving123!", false, true).blockingAwait()
        LoginState.setLoggedIn(true, koin.get(), false)
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java,
            DeleteAccountActivity.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()

        ADeleteAccountBinding.bind(activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)).confirmButton.rootContainer.performClick()
        // The click goes to the button's rootContainer, as it does for the confirm button above.
        activity.dialog("DELETE_ACCOUNT_CONFIRMATION_TAG")!!.requireView().primaryButton()!!.rootContainer.performClick()

        assertNotNull(activity.dialog("DELETE_ACCOUNT_SUBMITTED_TAG"))
        assertFalse(LoginState.isLoggedIn)
        // runCatching turns a login error into a failure result; a successful login makes the
        // assertion fail.
        assertTrue(runCatching { koin.get<AuthRepository>().login("leaving.reader@example.com", "Leaving123!", "").blockingAwait() }.isFailure)
    }
}
