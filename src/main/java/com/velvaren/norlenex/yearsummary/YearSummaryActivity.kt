/*
 * Runs a multi-page year summary screen on an MVI view model. User actions and slider page changes
 * go to the view model as intents. Each view state is drawn onto the binding, and one-off view
 * effects are carried out: finishing, scrolling, sharing, screenshots and animations. onCreate
 * sets up the window, binding, slider and listeners, starts observing, and only then requests
 * data. The screenshot path turns on shared mode in the adapter, waits, renders the visible page's
 * scroll view to a bitmap and hands it back as an intent; the file from a later share effect is
 * exposed through a FileProvider URI.
 */
package com.velvaren.norlenex.yearsummary

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ScrollView
import androidx.core.content.FileProvider
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.airbnb.lottie.LottieAnimationView
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.setOnClickAntiSpam
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.extension.shareFile
import com.velvaren.empikapp.mvi.ui.BaseMVIActivity
import com.velvaren.empikapp.util.runSafely
import com.velvaren.empikapp.util.sharing.ShareDestination
import com.velvaren.norlenex.design.utils.AnimationUtil
import com.velvaren.norlenex.design.views.buttons.VelvarenButtonColor
import com.velvaren.norlenex.design.views.messageslider.OnSnapPositionChangeListener
import com.velvaren.norlenex.design.views.messageslider.SnapOnScrollListener
import com.velvaren.norlenex.yearsummary.databinding.AMultiStepYearSummaryBinding
import com.velvaren.norlenex.yearsummary.model.YearSummaryIntent
import com.velvaren.norlenex.yearsummary.model.YearSummaryPageData
import com.velvaren.norlenex.yearsummary.model.YearSummaryViewEffect
import com.velvaren.norlenex.yearsummary.model.YearSummaryViewState
import com.velvaren.norlenex.yearsummary.util.IYearSummaryProvider
import com.velvaren.norlenex.yearsummary.util.createBitmap
import org.koin.android.compat.ScopeCompat
import org.koin.core.component.KoinScopeComponent
import org.koin.core.component.createScope
import org.koin.core.component.inject
import org.koin.core.scope.Scope
import java.io.File

/**
 * Gets its view model and summary provider from Koin, its own scope supplying the view model.
 */
class YearSummaryActivity() :
    BaseMVIActivity<YearSummaryViewState, YearSummaryViewEffect, YearSummaryIntent, YearSummaryViewModel>(),
    KoinScopeComponent {

    private val summaryProvider: IYearSummaryProvider by inject()
    /**
     * Lazy, so the scope exists only once the view model delegate first reads it.
     */
    override val scope: Scope by lazy { createScope(this) }

    override val viewModel: YearSummaryViewModel by ScopeCompat.viewModel(scope, this, YearSummaryViewModel::class.java)

    /**
     * Stays null until the first non-empty page list arrives; after that setSummaryPages never
     * replaces it, so later page lists in the state leave the slider unchanged.
     */
    private var pagerAdapter: YearSummaryPagerAdapter? = null

    /**
     * Inflated on first access, which is setContentView in onCreate; every view access goes
     * through getBinding, so all of them share this one inflated layout.
     */
    private val binding: AMultiStepYearSummaryBinding by lazy {
        AMultiStepYearSummaryBinding.inflate(layoutInflater)
    }

    companion object {

        fun createIntent(context: Context): Intent {
            return Intent(context, YearSummaryActivity::class.java)
        }

    }

    /**
     * Gives the base class the same scoped instance as the viewModel property instead of building
     * a second one.
     */
    override fun createViewModel(): YearSummaryViewModel {
        return viewModel
    }

    override fun handleViewEffect(viewEffect: YearSummaryViewEffect) {
        when (viewEffect) {
            is YearSummaryViewEffect.GoToPreviousScreen -> {
                finish()
            }
            is YearSummaryViewEffect.TakeSummaryScreenshot -> {
                takeSummaryScreenshot()
            }
            is YearSummaryViewEffect.ShareSummaryScreenshot -> {
                shareScreenshotFile(viewEffect.file)
            }
            is YearSummaryViewEffect.GoToSummaryPage -> {
                scrollToPage(viewEffect.pageIndex)
            }
            is YearSummaryViewEffect.AnimateRecyclerTransition -> {
                animateRecyclerTransition()
            }
            is YearSummaryViewEffect.AnimateBroomCapybara -> {
                animateBroomCapybara()
            }
        }

    }

    /**
     * Steps run in order, so with isLoaded true, isRefreshing false and hasError true, the title
     * group is first shown and then hidden by showDownloadError, leaving the error group visible.
     * A null or empty page list leaves the slider as it was.
     */
    override fun renderViewState(viewState: YearSummaryViewState) {
        with(getBinding()) {
            if (viewState.isLoaded) {
                yearSummaryTitleViewGroup.show()
                yearSummaryErrorViewGroup.hide()
                if(viewState.isRefreshing){
                    showLoading()
                }else{
                    showMainImageWithAnimation()
                }
            }
            viewState.summaryPages?.let {
                if (it.isNotEmpty()) {
                    setSummaryPages(it)
                }
            }
            if(viewState.hasError){
                showDownloadError()
            }
            // Applied on every render, whatever the loading or error state.
            yearSummaryShareButton.isVisible = viewState.isShareVisible
            yearSummaryCloseButton.isVisible = viewState.isCloseVisible
        }
    }

    override val rootView: View get() = getBinding().yearSummaryContainer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the window lay out beyond the screen edges, so content can draw behind the system
        // bars.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
        setContentView(getBinding().root)
        setupSummaryRecyclerSlider()
        setListeners()
        observeViewModel()
        // Sent last so the listeners and observer are already in place; the first load passes
        // true, while the retry button passes false.
        processIntent(YearSummaryIntent.RequestData(true))
    }

    private fun setupSummaryRecyclerSlider() {
        with(getBinding().yearSummaryRecyclerSlider) {
            setIndicatorOnTop(true)
            setAdditionalIndicatorMargin(33)
            setUseSmallIndicatorSize(true)
            setUseCustomSnapper(true)
            setMatchHeightToParent(true)

            // PagerSnapHelper stops scrolling on whole pages, and the scroll listener forwards
            // each snapped position as OnPageChanged, which is how the view model learns the
            // current page.
            runSafely {
                val pagerSnapHelper = PagerSnapHelper()
                pagerSnapHelper.attachToRecyclerView(this)
                val snapListener = SnapOnScrollListener(
                    snapHelper = pagerSnapHelper,
                    behavior = SnapOnScrollListener.Behavior.NOTIFY_ON_SCROLL_STATE_IDLE,
                    onSnapPositionChangeListener = object : OnSnapPositionChangeListener {
                        override fun onSnapPositionChanged(position: Int) {
                            processIntent(YearSummaryIntent.OnPageChanged(position))
                        }
                    })

                addOnScrollListener(snapListener)
            }
        }
    }

    /**
     * A failed scroll is printed and swallowed, so a bad page index does not close the screen.
     */
    private fun scrollToPage(pageIndex: Int) {
        runCatching {
            getBinding().yearSummaryRecyclerSlider.smoothScrollToPosition(pageIndex)
        }.onFailure {
            it.printStackTrace()
        }
    }

    private fun shareScreenshotFile(file: File) {
        // The provider's authority must match a FileProvider entry covering this file;
        // getUriForFile throws IllegalArgumentException otherwise.
        val uri = FileProvider.getUriForFile(this@YearSummaryActivity, getSummaryProvider().getAuthority(), file)
        shareFile(uri, ShareDestination.YearSummaryShare)
    }

    /**
     * Clears every title and loading view before showing the error group with animationTwo
     * playing; the retry click asks for data again with RequestData(false).
     */
    private fun showDownloadError() {
        with(getBinding()) {
            yearSummaryProgressBar.hide()
            yearSummaryTitleViewGroup.hide()
            yearSummaryTitleImageLottieView.hide()
            yearSummaryTitleMothLottieView.hide()
            yearSummaryRetryButton.setColor(VelvarenButtonColor.BRAND_BLACK_TEXT)
            yearSummaryErrorViewGroup.show()
            animationTwo.apply {
                show()
                playAnimation()
            }
            yearSummaryRetryButton.setOnClickAntiSpam {
                processIntent(YearSummaryIntent.RequestData(false))
            }
        }
    }

    private fun showLoading() {
        with(getBinding()) {
            yearSummaryProgressBar.show()
            yearSummaryTitleViewGroup.hide()
        }
    }

    /**
     * notifyDataSetChanged makes every bound page rebind, so visible pages pick up the shared flag
     * at once.
     */
    private fun setScreenshotMode(shouldTakeScreenshot: Boolean) {
        pagerAdapter?.let {
            it.setShared(shouldTakeScreenshot)
            it.notifyDataSetChanged()
        }
    }

    /**
     * The loop animation and the delayed hide both use 4000 ms, so the view disappears just as one
     * full run of the animation ends.
     */
    private fun animateBroomCapybara() {
        runCatching {
            with(getBinding().slideOneAnimation) {
                show()
                val loopAnim = AnimationUtils.loadAnimation(this@with.context, R.anim.year_summary_broom_loop)
                loopAnim.duration = 4000
                startAnimation(loopAnim)
                postDelayed({ hide() }, 4000)
            }
        }.onFailure {
            it.printStackTrace()
        }
    }

    /**
     * Works only while the slider keeps a LinearLayoutManager; with pager snapping, the first
     * visible item is the page on screen.
     */
    private fun getFirstVisibleItemPosition(): Int =
        (getBinding().yearSummaryRecyclerSlider.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()

    private fun getCurrentSummaryHolder() = getBinding().yearSummaryRecyclerSlider.findViewHolderForAdapterPosition(
        getFirstVisibleItemPosition()
    ) as SummaryViewHolder

    private fun getSummaryScrollView(): ScrollView = getCurrentSummaryHolder().scrollView

    /**
     * The current page's title resource is used as the share text, so sharing follows whichever
     * page is visible at click time.
     */
    private fun getCurrentShareTextRes(): Int = getCurrentSummaryHolder().titleResId

    /**
     * The 600 ms delay gives the adapter time to rebind in shared mode before the scroll view is
     * drawn. Only a non-null bitmap is sent to the view model, and screenshot mode is switched off
     * in that same branch.
     */
    private fun takeSummaryScreenshot() {
        setScreenshotMode(true)
        // Capture after the pages have been redrawn in screenshot mode
        getBinding().root.postDelayed({
            createBitmap(
                scrollView = getSummaryScrollView(),
                drawableBackground = R.color.year_summary_background,
                drawableLogo = R.color.year_summary_logo,
                drawableFooter = R.color.year_summary_footer
            )?.let {
                processIntent(YearSummaryIntent.OnScreenshotBitmapCreated(it))
                setScreenshotMode(false)
            }
        }, 600)
    }

    /**
     * The exit animations, the enter animation and the delayed handler all use 2000 ms. The final
     * visibility changes and OnAnimateRecyclerTransitionEnded therefore come only after both
     * animations have run.
     */
    private fun animateRecyclerTransition() {
        with(getBinding()) {
            yearSummaryProgressBar.hide()
            showAndPlayLottie(yearSummaryTitleTransitionLottieView)
            // Each view the group references is animated on its own, because a ConstraintLayout
            // group has no drawing of its own to animate.
            yearSummaryTitleViewGroup.referencedIds.forEach {
                AnimationUtil.animateExit(findViewById(it), R.anim.year_summary_title_exit, 2000)
            }
            AnimationUtil.animateEnter(yearSummaryRecyclerSlider, R.anim.year_summary_slider_enter, 2000)
            Handler(Looper.getMainLooper()).postDelayed({
                yearSummaryTitleViewGroup.hide()
                yearSummaryRecyclerSlider.show()
                yearSummaryButtonsBackgroundView.show()
                yearSummaryShareButton.setColor(VelvarenButtonColor.BRAND_BLACK_TEXT)
                yearSummaryShareButton.show()
                processIntent(YearSummaryIntent.OnAnimateRecyclerTransitionEnded)
            }, 2000)
        }
    }

    /**
     * Both close controls send the same intent, leaving the view model to decide between finishing
     * and other handling.
     */
    private fun setListeners() {
        with(getBinding()) {
            yearSummaryCloseButton.setOnClickAntiSpam {
                processIntent(YearSummaryIntent.CloseButtonClicked)
            }
            yearSummaryCloseTopButton.setOnClickAntiSpam {
                processIntent(YearSummaryIntent.CloseButtonClicked)
            }
            yearSummaryShareButton.setOnClickAntiSpam {
                processIntent(YearSummaryIntent.ShareButtonClicked(getString(getCurrentShareTextRes())))
            }
        }
    }

    /**
     * The title image becomes clickable only here, once loading has finished and no refresh is
     * running.
     */
    private fun showMainImageWithAnimation() {
        with(getBinding()) {
            yearSummaryProgressBar.hide()
            yearSummaryTitleImageLottieView.apply {
                show()
                setOnClickAntiSpam {
                    processIntent(YearSummaryIntent.TitleImageClicked)
                }
            }
        }
    }

    /**
     * Returns the view it was given so a caller can chain further setup.
     */
    private fun showAndPlayLottie(lottieAnimationView: LottieAnimationView): LottieAnimationView {
        lottieAnimationView.show()
        lottieAnimationView.playAnimation()
        return lottieAnimationView
    }

    @JvmName("summaryProviderOf") private fun getSummaryProvider() = summaryProvider
    @JvmName("bindingOf") private fun getBinding(): AMultiStepYearSummaryBinding = binding

    /**
     * Builds the adapter once with the first pages. Product clicks and wand effect activations go
     * to the view model as intents rather than being handled here.
     */
    private fun setSummaryPages(summaryPages: List<YearSummaryPageData>) {
        if (pagerAdapter == null) {
            pagerAdapter = YearSummaryPagerAdapter(summaryPages,
                bookClickedListener = {
                    processIntent(YearSummaryIntent.OnProductClicked(it))
                },
                onWandEffectActivatedListener = {
                    processIntent(YearSummaryIntent.OnWandEffectActivated)
                }
            )
            getBinding().yearSummaryRecyclerSlider.setAdapter(pagerAdapter)
        }
    }
}

// The names this screen uses for the views of its bindings.
private val AMultiStepYearSummaryBinding.yearSummaryRecyclerSlider get() = messageSlider
private val AMultiStepYearSummaryBinding.yearSummaryProgressBar get() = loadingIndicator
private val AMultiStepYearSummaryBinding.yearSummaryTitleViewGroup get() = firstGroup
private val AMultiStepYearSummaryBinding.yearSummaryErrorViewGroup get() = secondGroup
/**
 * The share button and retry button are the layout's nextButton and skipButton, so the colours and
 * click listeners set above land on those views.
 */
private val AMultiStepYearSummaryBinding.yearSummaryShareButton get() = nextButton
private val AMultiStepYearSummaryBinding.yearSummaryCloseButton get() = backButton
private val AMultiStepYearSummaryBinding.yearSummaryCloseTopButton get() = closeImage
private val AMultiStepYearSummaryBinding.yearSummaryRetryButton get() = skipButton
/**
 * animationOne is the view made clickable in showMainImageWithAnimation and hidden on a download
 * error.
 */
private val AMultiStepYearSummaryBinding.yearSummaryTitleImageLottieView get() = animationOne
private val AMultiStepYearSummaryBinding.yearSummaryTitleMothLottieView get() = animationThree
private val AMultiStepYearSummaryBinding.yearSummaryTitleTransitionLottieView get() = animationFour
private val AMultiStepYearSummaryBinding.yearSummaryButtonsBackgroundView get() = imageOne
/**
 * rootView returns this container, giving the base class its root for the screen.
 */
private val AMultiStepYearSummaryBinding.yearSummaryContainer get() = stepContainer
