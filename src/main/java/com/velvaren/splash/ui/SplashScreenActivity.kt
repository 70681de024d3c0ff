/*
 * Runs the splash step in the MVI pattern. Lifecycle callbacks and Smart Lock results are sent as
 * intents to a view model resolved from a Koin scope tied to this activity, and the view model's
 * effects drive navigation or closing. On Android 12 and later the system splash stays up until
 * navigateToNextScreen clears the keep flag.
 */
package com.velvaren.splash.ui

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.empikapp.extension.exhaustive
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.norlenex.deviceinfo.DeviceBlockedActivity
import com.velvaren.onboarding.ui.onboardingStep0Info.OnboardingStep0InfoActivity
import com.velvaren.onboarding.ui.onboardingstart.OnboardingStartActivity
import com.velvaren.splash.R
import com.velvaren.splash.data.model.SplashScreenIntent
import com.velvaren.splash.data.model.SplashScreenIntent.AppOpened
import com.velvaren.splash.data.model.SplashScreenIntent.NewIntent
import com.velvaren.splash.data.model.SplashScreenIntent.OnReturnFromSmartLock
import com.velvaren.splash.data.model.SplashScreenIntent.SplashDestroyed
import com.velvaren.splash.data.model.SplashScreenViewEffect
import com.velvaren.splash.data.model.SplashScreenViewState
import com.google.android.gms.auth.api.credentials.Credential
import org.koin.android.compat.ScopeCompat
import org.koin.core.Koin
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.context.GlobalContext
import org.koin.core.scope.Scope

internal class SplashScreenActivity :
    BaseMVIActivity<
            SplashScreenViewState,
            SplashScreenViewEffect,
            SplashScreenIntent,
            SplashScreenViewModel>(),
    KoinScopeComponent {

    /**
     * Created on first access, which happens through the darkModeProvider or viewModel delegates,
     * and closed in onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val darkModeProvider: IDarkModeProvider by scope.inject()

    override val viewModel: SplashScreenViewModel by ScopeCompat.viewModel(scope, this, SplashScreenViewModel::class.java)

    private var splashView: View? = null
    /**
     * Only navigateToNextScreen sets this to false, so the other effects leave the condition true
     * while the activity finishes.
     */
    private var keepSplashOnScreen = true

    private fun shouldKeepSplashOnScreen() =
        keepSplashOnScreen

    override fun getKoin(): Koin = GlobalContext.get()

    private fun closeKoinScope() {
        closeScope()
    }

    private fun closeApp() {
        try {
            finish()
        } catch (error: Throwable) {
            logMessage("app close error: $error")
        }
    }

    override fun getSplashView(): View? = splashView

    /**
     * The view model is resolved here, before super.onCreate. The theme and installSplashScreen
     * must come before super.onCreate for the splash screen library to apply.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        initMviObservers()
        applyThemeAndSplash(viewModel.isDarkTheme())
        super.onCreate(savedInstanceState)

        sendIntent(
            AppOpened(
                isRootTask = isTaskRoot,
                intentDataString = intent?.dataString,
                intentExtras = intent?.extras
            )
        )
    }

    /**
     * SplashDestroyed is sent while the scope is still open. The scope is closed last so the view
     * model can still handle it.
     */
    override fun onDestroy() {
        sendIntent(SplashDestroyed)
        super.onDestroy()
        closeKoinScope()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Smart Lock request codes
        if (requestCode in setOf(10, 11)) {
            sendIntent(
                OnReturnFromSmartLock(
                    requestCode = requestCode,
                    credential = data?.getParcelableExtra(Credential.EXTRA_KEY)
                )
            )
        }
    }

    override fun renderViewState(viewState: SplashScreenViewState) {}

    override fun handleViewEffect(viewEffect: SplashScreenViewEffect) {
        // exhaustive makes the compiler require a branch for every effect type.
        when (viewEffect) {
            is SplashScreenViewEffect.CloseApp -> closeApp()
            is SplashScreenViewEffect.GoToMainScreen -> goToMainScreen(viewEffect.mainScreenIntent)
            SplashScreenViewEffect.ShowAppIsBlockedInfo -> openDeviceBlockedScreen()
            SplashScreenViewEffect.GoToOnboardingStartScreen -> navigateToNextScreen(OnboardingStartActivity.createIntent(this))
            SplashScreenViewEffect.GoToOnboardingStep0Screen -> navigateToNextScreen(OnboardingStep0InfoActivity.createIntent(this))
        }.exhaustive
    }

    private fun goToMainScreen(mainScreenIntent: Intent) {
        darkModeProvider.start()
        navigateToNextScreen(mainScreenIntent)
    }

    /**
     * Unlike the other destinations, this skips the deep-link wrapping and leaves the keep flag
     * unchanged.
     */
    private fun openDeviceBlockedScreen() {
        startActivity(Intent(this, DeviceBlockedActivity::class.java))
        finish()
    }

    private fun applyThemeAndSplash(isDarkTheme: Boolean) {
        // Below API 31 it neither sets the theme nor installs the compat splash, so the keep flag
        // has no effect there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            return
        }


        this.setTheme(if (isDarkTheme) R.style.SplashThemeDark else R.style.SplashThemeLight)

        // The lambda reads the field on every check, so a later change to keepSplashOnScreen is
        // picked up.
        installSplashScreen().setKeepOnScreenCondition { shouldKeepSplashOnScreen() }
    }

    override fun onStart() {
        super.onStart()

        // Sent on every start, so a return to the foreground sends AppStarted again after the
        // single AppOpened from onCreate.
        sendIntent(
            SplashScreenIntent.AppStarted(
                isTaskRoot,
                intent?.extras,
                this,
                intent?.dataString
            )
        )
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logMessage("splash activity -  onNewIntent")

        // Replacing the stored intent lets later getIntent calls, in onStart and
        // navigateToNextScreen, see the new data and extras.
        setIntent(intent)
        sendIntent(NewIntent(this))
    }

    private fun navigateToNextScreen(nextScreenIntent: Intent) {
        // Deep-link data is taken from the launching intent and combined with the target. The flag
        // is cleared after finish so the system splash can be dismissed.
        startActivity(DeeplinkHandler.createDeeplinkIntent(getIntent(), nextScreenIntent))
        finish()
        keepSplashOnScreen = false
    }
}
