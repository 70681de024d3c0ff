/*
 * Runs the onboarding screen: onCreate accepts or rejects the launch, the presenter decides what
 * to show through the OnboardingPresenterView callbacks, and button clicks and page changes go
 * back to the presenter. Branch sessions are started from setNotifier and restarted from
 * onNewIntent, and the notifier is cleared in onDestroy. The pager and the cover image share one
 * scroll position, kept in step by the page listener set up in showTexts. Page numbers sent to the
 * presenter are 1-based, and every navigation leaves through navigateViaDeeplink, which finishes
 * this activity.
 */
package com.velvaren.empikapp.ui.onboarding

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.animation.DecelerateInterpolator
import com.velvaren.empikapp.branchio.BranchIOInitializer
import com.velvaren.empikapp.databinding.AOnboardingBinding
import com.velvaren.empikapp.deeplink.DeeplinkHandler
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.logMessage
import com.velvaren.empikapp.extension.setOnClickListenerSafe
import com.velvaren.empikapp.remoteconfig.data.OnboardingTexts
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.common.BaseActivity
import com.velvaren.empikapp.ui.login.fragment.LoginOrRegisterTab
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.listener.OnPageChangeListener
import com.velvaren.norlenex.R
import com.google.android.gms.auth.api.credentials.Credential
import io.branch.referral.Branch
import kotlin.math.roundToInt
import org.koin.androidx.scope.createScope
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.inject
import org.koin.core.scope.Scope

class OnboardingActivity : BaseActivity(), OnboardingPresenterView, KoinScopeComponent {

    /**
     * Koin scope bound to this activity; it is closed at the end of onDestroy.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val presenter by inject<OnboardingPresenter>()
    private val branchIOInitializer by inject<BranchIOInitializer>()
    private val darkModeProvider by inject<IDarkModeProvider>()
    private val viewBinding by lazy { AOnboardingBinding.inflate(layoutInflater) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A rejected launch finishes at once, without attaching the presenter or touching the
        // window.
        if (isValidLaunch()) {
            logMessage("app opened from proper source")
            attachPresenter(presenter, this)
            setupWindow()
        } else {
            logMessage("app not opened from proper source - finishing")
            finish()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        logMessage("onboarding activity -  onNewIntent")
        // Replaces the stored intent so later reads such as getDeeplinkUrl in onStart see the new
        // intent's data instead of the first launch's.
        setIntent(intent)
        branchIOInitializer.reinitSession(this)
    }

    override fun onStart() {
        super.onStart()
        logMessage("onboarding activity - onStart")
        Branch.C(true)
        // The deeplink URL may be null when the activity was started without data.
        presenter.onScreenStarted(this, getDeeplinkUrl())
    }

    override fun setNotifier(notifier: Notifier?) {
        logMessage("onboarding activity -  parseBranchIODeeplinkAndRun")
        branchIOInitializer.startSession(this, notifier)
    }

    override fun showOnboarding() {
        logMessage("onboarding activity - init")
        darkModeProvider.start()
        // The view work is posted to the main thread, so it is safe whichever thread the presenter
        // calls this from.
        runOnUiThread {
            window.setBackgroundDrawableResource(R.color.white)
            setContentView(viewBinding.root)
            setupClickListeners()
            startAnimations()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun showTexts(onboardingTexts: OnboardingTexts) {
        val adapter = OnboardingPagerAdapter(supportFragmentManager, onboardingTexts)
        // the cover only moves together with the pager, never by touch
        viewBinding.coverScroll.setOnTouchListener { _, _ -> true }

        // Reports the starting page once, because onPageSelected below fires only when the page
        // changes.
        presenter.onPageChanged(getCurrentPageNumber())

        with(viewBinding.onboardingViewPager) {
            this.adapter = adapter
            viewBinding.onboardingPageIndicator.setViewPager(this)
            // Keeps every page alive, so swiping never recreates page fragments.
            offscreenPageLimit = adapter.count
            addOnPageChangeListener(object : OnPageChangeListener() {
                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // Spreads the extra height of the book image evenly across page transitions,
                    // using integer division. For example, an image 1000 high, a cover 400 high
                    // and 4 pages give a step of 200. At position 1 with offset 0.5 the cover
                    // scrolls to 300.
                    val price = (viewBinding.bookImage.height - viewBinding.coverScroll.height) / (adapter.count - 1)
                    viewBinding.coverScroll.scrollTo(0, (price * positionOffset + price * position).roundToInt())
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Converts the 0-based pager position to the 1-based number the presenter
                    // uses.
                    presenter.onPageChanged(position + 1)
                }
            })
        }
    }



    override fun navigateToLogin() {
        navigateViaDeeplink(MainActivity.openOnTab(this, MenuTab.ACCOUNT))
    }

    override fun navigateToRegistration() {
        navigateViaDeeplink(MainActivity.openOnTabWith(this, MenuTab.ACCOUNT, LoginOrRegisterTab.REGISTER))
    }

    override fun navigateToHome() {
        darkModeProvider.start()
        navigateViaDeeplink(MainActivity.openOnHome(this))
    }

    override fun showHeader(buttonText: String, backgroundColor: Int) {
        viewBinding.onboardingTryForFreeButton.text = buttonText
        viewBinding.onboardingTryForFreeButton.setButtonActiveBackgroundColor(backgroundColor)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only these two request codes carry a credential. The credential is null when there is no
        // result data or no extra.
        if (requestCode in setOf(10, 11)) {
            val credential: Credential? = data?.getParcelableExtra(Credential.EXTRA_KEY)
            presenter.onCredentialRetrieved(requestCode, credential)
        }
    }

    override fun onDestroy() {
        // Clears the notifier before super and closes the Koin scope last, after the framework
        // teardown.
        branchIOInitializer.clearNotifier()
        super.onDestroy()
        closeScope()
    }

    /**
     * The checks short-circuit in order, so the presenter is asked only when the activity is not
     * the task root.
     */
    private fun isValidLaunch() = isTaskRoot ||
        presenter.isDeeplinkValid(getDeeplinkUrl()) ||
        presenter.hasDeeplinkInBundle(intent?.extras) ||
        isSessionActive()


    /**
     * 1-based page number, matching the numbers sent from onPageSelected.
     */
    private fun getCurrentPageNumber() = viewBinding.onboardingViewPager.currentItem + 1

    private fun getDeeplinkUrl() = intent?.dataString

    private fun isSessionActive() = presenter.isNorleNexSessionActive()

    private fun navigateViaDeeplink(destinationIntent: Intent) {
        startActivity(DeeplinkHandler.resolveLaunchIntent(intent, destinationIntent))
        // Finishing removes onboarding from the back stack, so Back from the destination does not
        // return here.
        finish()
    }

    private fun setupWindow() = window.apply {
        // Lets the layout draw behind the status bar, which is made transparent below.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        statusBarColor = Color.TRANSPARENT
    }

    private fun setupClickListeners() {
        viewBinding.run {
            onboardingTryForFreeButton.setOnClickListenerSafe {
                presenter.onTryForFreeButtonClicked(
                    this@OnboardingActivity,
                    getCurrentPageNumber()
                ) }
            onboardingSkipButton.setOnClickListenerSafe {
                presenter.onSkipButtonClicked(
                    this@OnboardingActivity,
                    getCurrentPageNumber()
                ) }
            onboardingLoginButton.setOnClickListenerSafe {
                presenter.onLoginClicked(
                    this@OnboardingActivity,
                    getCurrentPageNumber()
                ) }
        }
    }

    private fun startAnimations() {
        // Drops the book image from 350 px above its place while fading it in over one second.
        val imageTranslationAnimator = AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewBinding.bookImage, View.TRANSLATION_Y, -350f, 0f),
                ObjectAnimator.ofFloat(viewBinding.bookImage, View.ALPHA, 0f, 1f)
            )
            interpolator = DecelerateInterpolator()
            duration = 1000
        }
        imageTranslationAnimator.start()

        val elements = listOf(
            viewBinding.onboardingPageIndicator,
            viewBinding.onboardingTryForFreeButton,
            viewBinding.onboardingLoginButton,
            viewBinding.onboardingViewPager,
            viewBinding.onboardingPageIndicator,
            viewBinding.onboardingSkipButton,
        )

        // Both playTogether calls add animators to the same set, so the slide-up and the fade-in
        // run at the same time with the shared 500 ms duration and interpolator.
        val translationAnimators = with(AnimatorSet()) {
            playTogether(elements.map {
                ObjectAnimator.ofFloat(it, View.TRANSLATION_Y, 350f, 0f)
            })
            playTogether(elements.map {
                ObjectAnimator.ofFloat(it, View.ALPHA, 0f, 1f)
            })
            interpolator = DecelerateInterpolator()
            duration = 500
            this
        }
        translationAnimators.start()
    }
}
