package com.velvaren.splash.ui

import com.velvaren.empikapp.TestServer
import com.velvaren.empikapp.nextScreen
import com.velvaren.onboarding.ui.onboardingstart.OnboardingStartActivity
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Start chain, launch and routing: on a first run the launcher opens the onboarding start screen. */
@RunWith(RobolectricTestRunner::class)
class SplashScreenActivityTest {

    companion object {
        @BeforeClass
        @JvmStatic
        fun startServer() {
            TestServer.server
        }
    }

    @Test
    fun firstRunOpensTheOnboardingStartScreen() {
        val splash = Robolectric.buildActivity(SplashScreenActivity::class.java).setup().get()

        assertEquals(OnboardingStartActivity::class.java.name, nextScreen(splash)?.component?.className)
    }
}
