package com.velvaren.splash.ui

import android.os.Build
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.util.ReflectionHelpers

/**
 * Start chain, launch and routing: first run → onboarding, returning user → main screen, rooted
 * device → blocked screen; a launcher tap over the running app only closes the splash.
 */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest : ServedTest() {

    private val tags = Build.TAGS

    @After
    fun restoreTags() {
        ReflectionHelpers.setStaticField(Build::class.java, "TAGS", tags)
    }

    private fun launch() = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

    @Test
    fun firstRunOpensTheOnboardingStartScreen() {
        LoginState.setLoggedIn(false, GlobalContext.get().get(), false)
        assertEquals(OnboardingStartActivity::class.java.name, nextScreen(launch())?.component?.className)
    }

    @Test
    fun returningSignedInUserOpensTheMainScreen() {
        GlobalContext.get().get<IOnboardingDisplayedStoreManager>().markDisplayed()
        signIn()

        assertEquals(MainActivity::class.java.name, nextScreen(launch())?.component?.className)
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
        shadowOf(controller.get()).setIsTaskRoot(false)
        val splash = controller.setup().get()

        assertNull(nextScreen(splash, tries = 10))
        assertTrue(splash.isFinishing)
    }
}
