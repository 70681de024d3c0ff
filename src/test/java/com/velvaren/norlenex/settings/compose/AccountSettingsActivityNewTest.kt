/*
 * Robolectric tests drive the account settings screen by handing SettingsIntents straight to its
 * screen's view model, then check effects outside the screen. Those effects are the login state
 * and stored token, the skip settings read back through the use case taken from Koin, and the next
 * activity started. Each step is followed by pumping the main looper with short real sleeps,
 * because the results arrive asynchronously. The screen must be opened and given frames before any
 * intent is sent, so that its effect collector is running.
 */
package com.velvaren.norlenex.settings.compose

import android.os.Looper
import com.velvaren.empikapp.ServedTest
import org.robolectric.RuntimeEnvironment
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.model.settings.SkipButtonsSettingsModel
import com.velvaren.empikapp.ui.account.settings.usecase.SkipButtonsSettingsUseCase
import io.reactivex.rxjava3.schedulers.Schedulers
import com.velvaren.empikapp.ui.common.webview.WebViewActivity
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.norlenex.deleteaccount.DeleteAccountActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Account settings: signing out, the skip-buttons setting reaching the player, and the way to delete the account. */
@RunWith(RobolectricTestRunner::class)
class AccountSettingsActivityNewTest : ServedTest() {

    /** Lets the screen compose and frames run (the screen collects the view model's effects from a composition). */
    private fun frames() = repeat(10) {
        // Each pass moves the looper's clock 100 ms and runs due tasks, about one simulated second
        // in all; the real sleep gives background threads time to post their results back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }

    /**
     * setup() runs create, start and resume, and visible() attaches the window so composition
     * happens; the frames afterwards start effect collection before a test sends anything.
     */
    private fun open() = Robolectric.buildActivity(AccountSettingsActivityNew::class.java,
        AccountSettingsActivityNew.createIntent(RuntimeEnvironment.getApplication())).setup().visible().get()
        .also { frames() }

    /**
     * Going through the view model rather than clicks keeps the tests independent of the
     * composable layout; the trailing frames let the resulting effects be handled before
     * assertions.
     */
    private fun AccountSettingsActivityNew.send(intent: SettingsIntent) {
        screen.getViewModel().processIntent(intent)
        frames()
    }

    @Test
    fun loggingOutClearsTheTokenAndTheSession() {
        signIn()
        val activity = open()

        activity.send(SettingsIntent.LogoutConfirmed)
        // Polls up to 50 times at 200 ms of simulated time each and stops once the activity is
        // finishing; return@repeat only skips the rest of that pass.
        repeat(50) {
            if (activity.isFinishing) return@repeat
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
            Thread.sleep(20)
        }

        assertTrue(activity.isFinishing)
        assertFalse(LoginState.isLoggedIn)
        // A non-null sentinel makes the assertion fail if the callback never runs; null and empty
        // are both accepted as a cleared token.
        var token: String? = "unset"
        GlobalContext.get().get<ITokenStoreManager>().getToken { token = it }
        assertTrue(token.isNullOrEmpty())
    }

    @Test
    fun theSkipButtonsSettingReachesThePlayersStore() {
        signIn()
        open().send(SettingsIntent.SetButtonsConfig(backwardValue = 15, forwardValue = 45))

        // The player reads it through the same use case, off the main thread (Room refuses the main thread).
        val playerSettings = GlobalContext.get().get<SkipButtonsSettingsUseCase>()
        var stored: SkipButtonsSettingsModel? = null
        repeat(25) {
            stored = playerSettings.getSkipButtonsSettings().subscribeOn(Schedulers.io()).blockingGet()
            // The write is asynchronous, so this retries up to 25 times, 200 ms apart (about five
            // real seconds), before the final assertion reports the last value read.
            if (stored == SkipButtonsSettingsModel(skipBackwards = 15, skipForward = 45)) return@repeat
            Thread.sleep(200)
        }
        assertEquals(SkipButtonsSettingsModel(skipBackwards = 15, skipForward = 45), stored)
    }

    @Test
    fun removeAccountOpensTheDeleteAccountScreen() {
        val activity = open()
        activity.send(SettingsIntent.RemoveAccountClicked)

        assertEquals(DeleteAccountActivity::class.java.name, nextScreen(activity)?.component?.className)
    }

    @Test
    fun thePrivacyHelperOpensThePrivacyPageAndTheAccountHelperTheAccountScreen() {
        val activity = open()
        // The helpers get the same provider instance that the screen's view model holds.
        val provider = activity.screen.getViewModel().provider

        activity.openPrivacySettings(provider)
        assertEquals(WebViewActivity::class.java.name, nextScreen(activity)?.component?.className)
        activity.openAccountSettings(provider)
        assertEquals(LoginActivity::class.java.name, nextScreen(activity)?.component?.className)
    }
}
