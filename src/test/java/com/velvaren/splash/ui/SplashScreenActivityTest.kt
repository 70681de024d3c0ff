/*
 * Builds SplashScreenActivity under Robolectric and checks, by class name via nextScreen, which
 * activity it starts next. Each case first sets the state the routing reads: the login state, the
 * onboarding store from Koin, Build.TAGS, a VIEW intent, or a shadow flag saying the activity is
 * not the task root. Build.TAGS is a static field shared by every test in the JVM. It is read when
 * the test instance is made and written back after each test.
 */
package com.velvaren.splash.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import com.velvaren.destination.Destination
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.norlenex.deviceinfo.DeviceBlockedActivity
import com.velvaren.onboarding.data.IOnboardingDisplayedStoreManager
import com.velvaren.onboarding.ui.onboardingstart.OnboardingStartActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Start chain, launch and routing: first run → onboarding, returning user → main screen, rooted
 * device → blocked screen; a launcher tap over the running app only closes the splash; a link from
 * outside reaches the splash and its destination the main screen.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest : ServedTest() {

    /**
     * JUnit makes a fresh instance for each test, so this holds the value from before that test
     * changes it.
     */
    private val tags = Build.TAGS

    @After
    fun restoreTags() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
    }

    private fun launch() = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    @Test
    fun firstRunOpensTheOnboardingStartScreen() {
        // Onboarding is not marked displayed in this case, unlike the cases below.
        LoginState.setLoggedIn(false, GlobalContext.get().get(), false)
        assertEquals(OnboardingStartActivity::class.java.name, nextScreen(launch())?.component?.className)
    }

    @Test
    fun returningSignedInUserOpensTheMainScreen() {
        // Marking onboarding displayed first takes the onboarding screen out of the route, so the
        // sign-in state decides.
        GlobalContext.get().get<IOnboardingDisplayedStoreManager>().markDisplayed()
        signIn()

        assertEquals(MainActivity::class.java.name, nextScreen(launch())?.component?.className)
    }

    @Test
    fun aLinkFromOutsideOpensTheSplashWhichHandsItsDestinationToTheMainScreen() {
        GlobalContext.get().get<IOnboardingDisplayedStoreManager>().markDisplayed()
        signIn()
        // Both the custom scheme and the https form must reach the splash and carry the
        // destination.
        for (link in listOf("velvaren://open", "https://velvaren.link.example/open")) {
            val view = Intent(Intent.ACTION_VIEW, Uri.parse("$link?link=PRODUCT&productIds=1001")).addCategory(Intent.CATEGORY_BROWSABLE)
            // Resolution goes through the package manager, so this checks the manifest's intent
            // filters rather than the activity itself.
            val resolved = RuntimeEnvironment.getApplication().packageManager.resolveActivity(view, 0)?.activityInfo?.name
            assertEquals(SplashScreenActivity::class.java.name, resolved)

            // The VIEW intent is the splash's launch intent; productIds=1001 must come out as the
            // Destination's firstProductId on the main-screen intent.
            val main = nextScreen(Robolectric.buildActivity(SplashScreenActivity::class.java, view).setup().get())!!
            assertEquals("1001", main.getParcelableExtra<Destination>("DESTINATION")!!.firstProductId)
        }
    }

    @Test
    fun rootedDeviceOpensTheBlockedScreen() {
        // Test keys are what the three root checks (RootBeer, Crashlytics, the app's own) agree on.
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", "test-keys")

        assertEquals(DeviceBlockedActivity::class.java.name, nextScreen(launch())?.component?.className)
    }

    @Test
    fun aLauncherTapOverTheRunningAppOnlyClosesTheSplash() {
        val controller = Robolectric.buildActivity(SplashScreenActivity::class.java)
        // Set on the shadow before setup(), so the flag is already in place when the
        // create-to-resume lifecycle runs.
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()

        // With tries = 10, nextScreen gives up and returns null; null is the expected result,
        // together with a finishing splash.
        assertNull(nextScreen(splash, tries = 10))
        assertTrue(splash.isFinishing)
    }
}
