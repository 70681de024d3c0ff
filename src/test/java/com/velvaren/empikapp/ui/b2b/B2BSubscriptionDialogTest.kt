/*
 * Configures one B2B subscription variant in remote config defaults and restores the in-app
 * defaults after each test. An account is registered, granted a subscription on the test server
 * and refreshed into the app. Home is then opened twice: the welcome dialog appears the first
 * time, is dismissed by its button, and must not come back on the second opening.
 */
package com.velvaren.empikapp.ui.b2b

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.letRun
import com.velvaren.empikapp.remoteConfigDefaults
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.login.LoginState
import io.reactivex.rxjava3.schedulers.Schedulers
import com.velvaren.empikapp.ui.login.repository.RegisterRepository
import com.velvaren.empikapp.ui.main.MainActivity
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** B2B welcome: an employee's subscription that remote config enables gets its home tab and, once, the welcome dialog. */
@RunWith(RobolectricTestRunner::class)
class B2BSubscriptionDialogTest : ServedTest() {

    /**
     * A getter, so each use reaches the current Koin container.
     */
    private val config get() = GlobalContext.get().get<FirebaseRemoteConfig>()

    /** The in-app defaults as they stand, so the test's value is added to them and taken away afterwards. */
    private val inAppDefaults by lazy { remoteConfigDefaults(config) }

    @Before
    fun programmeRuns() {
        // The variant's welcomeDialogTitle is the text the test looks for in the dialog.
        config.setDefaultsAsync(inAppDefaults + ("b2bSubscriptions" to """{"b2bSubscriptions": [{"subscriptionSubVariant": "HARBOR_WORKS",
            "tabTitle": "Harbor Works", "tabBackgroundImage": "", "logo": "", "bgGradientColorStart": "#FFFFFF", "bgGradientColorEnd": "#EEEEEE",
            "textColor": "#000000", "welcomeDialogTitle": "Welcome, Harbor Works reader", "welcomeDialogText": "Your employer gives you books until",
            "programEnabled": true}]}"""))
    }

    @After
    fun programmeEnds() {
        // Puts the in-app defaults back, so later tests do not see the variant.
        config.setDefaultsAsync(inAppDefaults)
    }

    /**
     * Returns the view and all descendants depth-first, the view first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: emptyList())

    /**
     * Checks top-level fragments, then child managers depth-first; returns null when no welcome
     * dialog exists.
     */
    private fun FragmentManager.welcome(): B2BSubscriptionDialog? =
        fragments.filterIsInstance<B2BSubscriptionDialog>().firstOrNull()
            ?: fragments.firstNotNullOfOrNull { f: Fragment -> f.childFragmentManager.welcome() }

    private fun openHome(): MainActivity = Robolectric.buildActivity(MainActivity::class.java,
        MainActivity.createDeeplinkIntent(RuntimeEnvironment.getApplication())).setup().visible().get().also {
        // Thirty rounds of letRun give home time to load before any lookup.
        letRun(30)
    }

    @Test
    fun anEmployeeSeesTheWelcomeOnceOnHome() {
        val koin = GlobalContext.get()
        koin.get<RegisterRepository>().register("harbor.reader@example.com", "Harbor123!", false, true).blockingAwait()
        // The grant comes before the refresh, so the refresh already sees the subscription.
        TestServer.server.grantSubscription("harbor.reader@example.com", 3)
        LoginState.setLoggedIn(true, koin.get(), false)
        koin.get<SubscriptionsManagementUseCase>().refreshSubscriptions().subscribeOn(Schedulers.io()).blockingAwait()

        val home = openHome()
        // The !! throws if the dialog did not appear on the first opening.
        val dialog = home.supportFragmentManager.welcome()!!
        val views = dialog.requireView().all()
        assertTrue(views.filterIsInstance<TextView>().any { it.text.toString() == "Welcome, Harbor Works reader" })
        // The dialog's first Button is assumed to be the one that dismisses it.
        views.filterIsInstance<Button>().first().performClick()
        // Idling lets the dismissal finish before the check.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(home.supportFragmentManager.welcome())

        // A second home screen in the same app state must not show the dialog again.
        assertNull(openHome().supportFragmentManager.welcome())
    }
}
