/*
 * Shows an onboarding pager over a tall image that scrolls with the pages, and reports user
 * actions to a view model as intents. onCreate sets the layout, starts observing, wires the three
 * buttons and then asks for initial data. The view model answers with states, handled in render,
 * and with one-off effects, handled in handleViewEffect. A state with texts builds the pager, the
 * SetInitialView effect styles the window and plays the entrance animations, and the navigation
 * effects start another activity and finish this one. Page numbers sent in intents start at 1, and
 * a Koin scope tied to this activity supplies the view model and is closed in onDestroy.
 */
package com.velvaren.onboarding.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import androidx.fragment.app.DialogFragment
import com.velvaren.empikapp.extension.exhaustive
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.onClick
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.norlenex.design.views.viewpager.OnPageChangeListener
import com.velvaren.onboarding.R
import com.velvaren.onboarding.data.model.OnboardingScreenIntent
import com.velvaren.onboarding.data.model.OnboardingScreenViewEffect
import com.velvaren.onboarding.data.model.OnboardingScreenViewState
import com.velvaren.onboarding.databinding.AOnboardingScreenBinding
import com.velvaren.remoteconfig.data.OnboardingTexts
import com.google.android.gms.auth.api.credentials.Credential
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.scope.Scope
import kotlin.math.roundToInt

class OnboardingScreenActivity :
    BaseMVIActivity<OnboardingScreenViewState, OnboardingScreenViewEffect, OnboardingScreenIntent, OnboardingScreenViewModel>(),
    KoinScopeComponent {

    /**
     * Created on first access; the view model below is resolved from it, so the scope lives from
     * first use until onDestroy closes it.
     */
    override val scope: Scope by lazy { createScope(this) }

    private val viewBinding by lazy {
        AOnboardingScreenBinding.inflate(layoutInflater)
    }

    /**
     * Resolved through the activity's own scope, so its scoped dependencies end with this
     * activity.
     */
    private val screenViewModel by ScopeCompat.viewModel(scope, this, OnboardingScreenViewModel::class.java)

    private val snackBarContainerLayout by lazy { viewBinding.contentLayout }

    override fun getViewModel(): OnboardingScreenViewModel {
        return screenViewModel
    }

    /**
     * Called from render whenever a state carries texts; each call sets a new adapter and adds one
     * more page change listener to the pager.
     */
    fun setupPager(texts: OnboardingTexts) {
        val adapter = OnboardingPagerAdapter(supportFragmentManager, texts)
        // The background image is moved only by the pager, never by the user
        viewBinding.scrollView.setOnTouchListener { _, _ -> true }
        // Read before the adapter is attached, so the viewed event reports the pager's current
        // item plus one, normally page 1 on the first call.
        val pageNumber = getCurrentPageNumber()
        dispatch(OnboardingScreenIntent.OnboardingScreenViewed(pageNumber))
        viewBinding.onboardingViewPager.adapter = adapter
        viewBinding.onboardingPageIndicator.setViewPager(viewBinding.onboardingViewPager)
        // Keeps every page alive off screen, so swiping back and forth never re-creates page
        // fragments.
        viewBinding.onboardingViewPager.offscreenPageLimit = adapter.count
        viewBinding.onboardingViewPager.addOnPageChangeListener(object : OnPageChangeListener() {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                // Scrolls the book image in step with the pages
                val offset = ((viewBinding.onboardingBookImage.height - viewBinding.scrollView.height) / (adapter.count - 1).coerceAtLeast(1))
                // Pages scroll the image by equal steps, so a fraction of a page scrolls a
                // matching fraction. Example: image 2400px, view 1200px, 4 pages gives 400px per
                // page, and position 1 at offset 0.5 scrolls to 600. A single page divides by
                // one.
                viewBinding.scrollView.scrollTo(0, (position * offset + positionOffset * offset).roundToInt())
            }

            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // position starts at 0, so adding 1 matches the numbering of getCurrentPageNumber.
                dispatch(OnboardingScreenIntent.OnboardingScreenViewed(position + 1))
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(viewBinding.root)
        observeViewModel()
        setupOnClickListeners()
        // Sent after observeViewModel, so the state and effects it leads to have an observer.
        dispatch(OnboardingScreenIntent.InitialDataRequested)
    }

    private fun setInitialView() {
        viewBinding.dividerView?.hide()
        window.setBackgroundDrawableResource(R.color.onboarding_background)
        // The cutout mode field exists only from API 28; it lets the window draw into the
        // short-edge display cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        playEntranceAnimations()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only results for request codes 10 and 11 are passed on, with the code itself so the view
        // model can tell them apart; the credential is null when the result has no data or no such
        // extra.
        if (requestCode in setOf(10, 11)) {
            val credentialsExtra = "com.google.android.gms.credentials.Credential"
            val credentials: Credential? = data?.getParcelableExtra(credentialsExtra)
            dispatch(OnboardingScreenIntent.OnReturnFromSmartLock(requestCode, credentials))
        }
    }

    private fun setupOnClickListeners() {
        // Each button sends the activity and the 1-based page shown at the moment of the click.
        viewBinding.onboardingTryForFreeButton.onClick {
            val pageNum = getCurrentPageNumber()
            dispatch(OnboardingScreenIntent.TryForFreeButtonClicked(this, pageNum))
        }
        viewBinding.onboardingSkipButton.onClick {
            val pageNum = getCurrentPageNumber()
            dispatch(OnboardingScreenIntent.SkipButtonClicked(this, pageNum))
        }
        viewBinding.onboardingLoginButton.onClick {
            val pageNum = getCurrentPageNumber()
            dispatch(OnboardingScreenIntent.LoginButtonClicked(this, pageNum))
        }
    }

    /**
     * A null field leaves the matching part of the screen as it was, so a state only changes what
     * it carries.
     */
    override fun render(viewState: OnboardingScreenViewState) {
        val texts = viewState.onboardingTexts
        if (texts != null) {
            setupPager(texts)
        }
        val primaryButtonText = viewState.buttonText
        if (primaryButtonText != null) {
            viewBinding.onboardingTryForFreeButton.setText(primaryButtonText)
        }
        val bgColor = viewState.buttonColor
        if (bgColor != null) {
            // The stored color is converted with toInt before it becomes the button's active
            // background.
            viewBinding.onboardingTryForFreeButton.setButtonActiveBackgroundColor(bgColor.toInt())
        }
    }

    override fun handleViewEffect(viewEffect: OnboardingScreenViewEffect) {
        when (viewEffect) {
            OnboardingScreenViewEffect.SetInitialView -> setInitialView()
            is OnboardingScreenViewEffect.GoToLoginScreen -> navigateToLogin(viewEffect)
            is OnboardingScreenViewEffect.GoToMainScreen -> navigateToMain(viewEffect)
            is OnboardingScreenViewEffect.GoToRegisterScreen -> navigateToRegister(viewEffect)
            is OnboardingScreenViewEffect.ShowCustomSplashScreen -> showSplashDialog(viewEffect.dialogFragment)
        }.exhaustive
    }

    override fun getSnackBarContainer(): View {
        return snackBarContainerLayout
    }

    /**
     * Converts the pager's 0-based index into the 1-based page number, so the first page gives 1.
     */
    private fun getCurrentPageNumber(): Int {
        val currentItem = viewBinding.onboardingViewPager.currentItem
        return currentItem + 1
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closed after super.onDestroy; nothing resolved from the scope may be used after this.
        closeScope()
    }

    /**
     * The book image drops from 350px above its place while fading in over 1000 ms, and the
     * controls rise from 350px below while fading in over 500 ms; both sets start at the same
     * moment.
     */
    private fun playEntranceAnimations() {
        viewBinding.onboardingBookImage.show()
        AnimatorSet().apply {
            playTogether(
                ObjectAnimator.ofFloat(viewBinding.onboardingBookImage, View.TRANSLATION_Y, -350f, 0f),
                ObjectAnimator.ofFloat(viewBinding.onboardingBookImage, View.ALPHA, 0f, 1f)
            )
        }.apply {
            // Decelerating, so each view moves fast at first and settles into place.
            interpolator = DecelerateInterpolator()
            duration = 1000
            start()
        }
        listOf(
            viewBinding.onboardingPageIndicator,
            viewBinding.onboardingTryForFreeButton,
            viewBinding.onboardingLoginButton,
            viewBinding.onboardingViewPager,
            viewBinding.onboardingPageIndicator,
            viewBinding.onboardingSkipButton
        ).also {
            AnimatorSet().apply {
                // Both playTogether calls add to the same set, so every slide and fade in the list
                // starts together.
                playTogether(it.map { view -> ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, 350f, 0f) })
                playTogether(it.map { view -> ObjectAnimator.ofFloat(view, View.ALPHA, 0f, 1f) })
            }.apply {
                interpolator = DecelerateInterpolator()
                duration = 500
                start()
            }
        }
    }

    private fun navigateToRegister(screen: OnboardingScreenViewEffect.GoToRegisterScreen) = launchIntent(screen.intent)

    private fun navigateToLogin(screen: OnboardingScreenViewEffect.GoToLoginScreen) = launchIntent(screen.intent)

    private fun navigateToMain(screen: OnboardingScreenViewEffect.GoToMainScreen) = launchIntent(screen.intent)

    private fun launchIntent(intent: Intent) {
        // Copies this activity's extras onto the outgoing intent, so data this screen was started
        // with reaches the next one.
        intent.putExtras(this.intent)
        startActivity(intent)
        // Finishing removes onboarding from the back stack, so Back from the next screen does not
        // return here.
        finish()
    }

    /**
     * Shown under a fixed tag so the fragment manager can find the dialog later.
     */
    private fun showSplashDialog(dialog: DialogFragment) = dialog.show(supportFragmentManager, "SPLASH_DIALOG_TAG")

    companion object
}
