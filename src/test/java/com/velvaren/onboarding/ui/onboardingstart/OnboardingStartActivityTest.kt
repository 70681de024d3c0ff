package com.velvaren.onboarding.ui.onboardingstart

import android.app.Activity
import android.os.Looper
import android.view.ViewGroup
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.velvaren.empikapp.ServedTest
import com.velvaren.empikapp.nextScreen
import com.velvaren.empikapp.signIn
import com.velvaren.empikapp.ui.login.LoginActivity
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterTab
import com.velvaren.onboarding.databinding.AOnboardingStartBinding
import com.velvaren.onboarding.ui.onboardingStep0Info.OnboardingStep0InfoActivity
import com.velvaren.splash.ui.dialog.CustomSplashDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Onboarding start: login, register and skip each lead where the code sends them; a custom splash
 * theme from remote config shows the splash dialog before the content, and the easter and kids animations hold a shape.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingStartActivityTest : ServedTest() {

    @Before
    fun signedOut() {
        // Every test starts signed out. The login test signs in by itself just before the result
        // comes back.
        LoginState.setLoggedIn(false, GlobalContext.get().get(), false)
    }

    private fun open(): Pair<OnboardingStartActivity, AOnboardingStartBinding> {
        val activity = Robolectric.buildActivity(OnboardingStartActivity::class.java,
            OnboardingStartActivity.createIntent(RuntimeEnvironment.getApplication())).setup().get()
        val root = activity.findViewById<ViewGroup>(android.R.id.content).getChildAt(0)
        return activity to AOnboardingStartBinding.bind(root)
    }

    @Test
    fun loginOpensTheLoginTabAndASignedInUserGoesOnToTheQuestionnaire() {
        val (activity, binding) = open()
        binding.primaryButton.rootContainer.performClick()

        // More tries than the default are allowed before the login screen must have been started.
        val login = nextScreen(activity, tries = 400)!!
        assertEquals(LoginActivity::class.java.name, login.component?.className)
        // The extra is read under this literal key, so it must match the key the start screen
        // puts.
        assertEquals(LoginOrRegisterTab.LOGIN, login.getSerializableExtra("LOGIN_OR_REGISTER_TAB"))

        // The user is signed in before the result arrives, so the result handling finds a
        // signed-in user and moves on to the questionnaire.
        signIn()
        // This stands in for the login screen returning RESULT_OK to the start screen's request.
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, null)
        assertEquals(OnboardingStep0InfoActivity::class.java.name, nextScreen(activity)?.component?.className)
    }

    @Test
    fun registerOpensTheRegisterTab() {
        val (activity, binding) = open()
        binding.secondaryButton.rootContainer.performClick()

        val register = nextScreen(activity, tries = 400)!!
        assertEquals(LoginActivity::class.java.name, register.component?.className)
        assertEquals(LoginOrRegisterTab.REGISTER, register.getSerializableExtra("LOGIN_OR_REGISTER_TAB"))
    }

    @Test
    fun skipOpensTheQuestionnaire() {
        val (activity, binding) = open()
        binding.tertiaryButton.rootContainer.performClick()

        assertEquals(OnboardingStep0InfoActivity::class.java.name, nextScreen(activity)?.component?.className)
        // Skipping also finishes the start screen, so it is not left behind the questionnaire.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun aSplashThemeFromRemoteConfigShowsTheCustomSplashFirst() {
        showsTheCustomSplashFirst("test")
    }

    @Test
    fun theEasterAndKidsThemesShowTheirAnimatedSplashFirst() = listOf("easter", "kids").forEach {
        // An animation without layers would leave only the plain background.
        assertTrue(showsTheCustomSplashFirst(it).composition!!.layers.isNotEmpty())
    }

    private fun showsTheCustomSplashFirst(theme: String): LottieAnimationView {
        val remoteConfig = GlobalContext.get().get<FirebaseRemoteConfig>()
        @Suppress("UNCHECKED_CAST")
        val values = FirebaseRemoteConfig::class.java.getDeclaredField("defaults")
            .apply { isAccessible = true }.get(remoteConfig) as MutableMap<String, String>
        // The theme is put into the JSON unescaped, so it must contain no quotes.
        values["customSplashScreen"] = """{"splashTheme":"$theme"}"""
        try {
            val (activity, binding) = open()
            // single() fails when the dialog is missing or shown twice.
            val splash = activity.supportFragmentManager.fragments.filterIsInstance<CustomSplashDialog>().single()
            assertFalse(binding.contentLayout.isShown)
            // The view is taken while the dialog is still attached. requireView() throws once the
            // fragment's view is gone.
            val animation = splash.requireView().findViewById<LottieAnimationView>(com.velvaren.splash.R.id.a)

            // The countdown (a second for the test theme, four for the others) closes the splash; the content shows then.
            repeat(60) {
                // Time only moves while the splash is still added. 60 × 200 ms gives 12 s of
                // looper time, more than the four-second countdown.
                if (splash.isAdded) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
                    Thread.sleep(100)
                }
            }
            assertFalse(splash.isAdded)
            assertTrue(binding.contentLayout.isShown)
            return animation
        } finally {
            // The key is always removed, so later tests see no custom splash theme.
            values.remove("customSplashScreen")
        }
    }
}
