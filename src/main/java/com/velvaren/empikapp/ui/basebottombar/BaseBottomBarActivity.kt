/*
 * Provides a base screen that puts subclass content in a root frame and adds a shared bottom bar
 * with a mini player, while an injected presenter drives the bar and calls back through the
 * presenter-view overrides. onCreate installs the root layout and attaches the presenter; a
 * subclass then calls setContentView and attachBottomBar, which puts the bar into the container
 * from getContentContainer. The injected bottom bar state holds the recently selected tab and the
 * account badge flag, which are reapplied on every resume and after tab clicks. onPause stops the
 * banner and mini player, and onResume restarts them.
 */
package com.velvaren.empikapp.ui.basebottombar

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.velvaren.empikapp.R
import com.velvaren.empikapp.connectionquality.ConnectionQuality
import com.velvaren.empikapp.databinding.ARootBinding
import com.velvaren.empikapp.databinding.IBottomBarBinding
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.empikapp.ui.basebottombar.di.BottomBarAnimProvider
import com.velvaren.empikapp.ui.common.DownloadWithWifiOnlyDialogFactory
import com.velvaren.empikapp.ui.landingpage.LandingPageActivity
import com.velvaren.empikapp.ui.main.MainActivity
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.view.common.VelvarenBottomBar
import com.velvaren.norlenex.design.utils.ScrollDirectionChangeCallback
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.utils.keyboardutils.hideKeyboard
import com.velvaren.norlenex.design.views.ConfirmDialog
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeActivity
import com.velvaren.idleuserprompts.ui.showIdleUserAudiobookPrompt
import org.koin.android.ext.android.inject

abstract class BaseBottomBarActivity : BaseKidsModeActivity(), BottomBarPresenterView, BottomBarAnimProvider {

    private val presenter: BottomBarPresenter by inject()

    private val bottomBarState: BottomBarState by inject()

    /**
     * Frame inside the root layout that receives whatever view setContentView is given.
     */
    val rootContainer: FrameLayout
        get() {
            return viewBinding.frame
        }

    /**
     * Views registered through attachToScroll report scroll-direction changes here, and the flag
     * is forwarded to the mini player with false as its second argument.
     */
    private val scrollDirectionChangeCallback = ScrollDirectionChangeCallback { showLandingPageButton ->
        bottomBarViewBinding.miniPlayer.onScrollDirectionChanged(showLandingPageButton, false)
    }

    /**
     * Inflated against getContentContainer for layout params but not attached, so that container
     * must exist the first time this is read; attachBottomBar does the attaching.
     */
    private val bottomBarViewBinding by lazy {
        IBottomBarBinding.inflate(layoutInflater, getContentContainer(), false)
    }

    private val viewBinding by lazy { ARootBinding.inflate(layoutInflater) }

    /**
     * Nullable view of the same binding's bar; tab selection, titles and the badge are all set
     * through it.
     */
    val bottomNavigationView: VelvarenBottomBar? by lazy { bottomBarViewBinding.bottomBar }

    /**
     * Last view passed to setContentView, kept so that a later call can remove it first.
     */
    private var contentView: ViewGroup? = null

    private val darkModeProvider: IDarkModeProvider by inject()

    protected abstract fun getContentContainer(): ViewGroup

    override fun onBackPressed() {
        super.onBackPressed()
        // Gives no enter animation (0) for the screen being revealed and an exit animation for
        // this one.
        overridePendingTransition(0, R.anim.activity_exit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Calls the superclass directly, because this class's override adds views to the root
        // frame, which would try to nest the root inside its own child.
        super.setContentView(viewBinding.root)
        attachPresenter(presenter, this)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        bottomBarViewBinding.bottomBar.invalidate()
        bottomBarViewBinding.miniPlayer.invalidate()
        bottomNavigationView?.run {
            // A launch with NEW_TASK or CLEAR_TOP, such as the CLEAR_TOP intent from
            // openMainScreen, resets the bar's vertical offset so it shows at its laid-out
            // position.
            if (intent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0 ||
                intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0
            ) {
                translationY = 0F
            }
        }
    }

    override fun onPause() {
        super.onPause()
        presenter.dismissConnectionQualityBanner()
        bottomBarViewBinding.miniPlayer.pause()
    }

    override fun onResume() {
        super.onResume()
        // Reapplies the layout, the stored tab and the badge on every resume.
        refreshLayouts()
        restoreSelectedTab()
        updateAccountBadge()
        presenter.subscribeLandingPageButtonVisibility()
        presenter.refreshBannerSubscription()

        bottomBarViewBinding.miniPlayer.resume()
    }

    override fun setContentView(view: View) {
        // Removes the previous content first, so a second call replaces it instead of stacking;
        // index 1 keeps the content above the frame's first child. Throws ClassCastException if
        // the view is not a ViewGroup.
        contentView?.let(rootContainer::removeView)
        contentView = view as ViewGroup
        rootContainer.addView(contentView, 1)
    }

    // Adds the bottom bar to the screen's content container and starts listening for tab clicks
    fun attachBottomBar() {
        getContentContainer().addView(bottomBarViewBinding.root)
        // The presenter is initialised only after the bar view is attached, and clicks reach it
        // through BottomBarItemClickListener.
        presenter.initBottomBar()
        bottomNavigationView?.setListener(BottomBarItemClickListener())
    }

    private fun refreshLayouts() {
        with(bottomBarViewBinding) {
            miniPlayer.apply {
                requestLayout()
                invalidate()
            }
            bottomBar.apply {
                requestLayout()
                invalidate()
            }
        }
    }

    fun getFullScreenContainer(): FrameLayout {
        return viewBinding.contentFrame
    }

    override fun hideBanner() {}

    override fun onBottomBarReady() {
        // When the screen is not resumed, these steps are skipped because onResume runs them
        // anyway.
        if (isResumed()) {
            restoreSelectedTab()
            presenter.subscribeLandingPageButtonVisibility()
        }
    }

    protected fun restoreSelectedTab() {
        selectTab(bottomBarState.recentlySelectedTab)
    }

    override fun setLandingPageButtonVisible(visible: Boolean) {
        bottomNavigationView?.switchTab(visible)
    }

    override fun setMiniPlayerVisible(visible: Boolean) {
        with(bottomBarViewBinding) {
            miniPlayer.isVisible = visible
            // Keeps the bar drawn above the mini player after the visibility change, and the
            // parent relayout re-measures the space it frees or takes.
            bottomBar.bringToFront()
            bottomBar.parent.requestLayout()
            (bottomBar.parent as? View)?.invalidate()
        }
    }

    fun updateMiniPlayerVisibility(visible: Boolean) {
        // Only toggles visibility, without the reorder and relayout that setMiniPlayerVisible
        // does.
        bottomBarViewBinding.miniPlayer.isVisible = visible
    }

    fun refreshMiniPlayer() {
        bottomBarViewBinding.miniPlayer.refresh()
    }

    override fun attachToScroll(view: View) {
        scrollDirectionChangeCallback.attach(view)
    }

    override fun childResumed(view: View) {
        scrollDirectionChangeCallback.onChildResumed(view)
    }

    override fun updateBackground(darkMode: Boolean) {
        with(bottomBarViewBinding) {
            if (darkMode) {
                separatorView.setBackgroundResource(R.drawable.bottom_bar_divider_dark)
            } else {
                separatorView.setBackgroundResource(R.drawable.bottom_bar_divider_light)
            }
        }
    }

    override fun showWifiOnlyDownloadDialog(confirmAction: () -> Unit, cancelAction: () -> Unit) {
        DownloadWithWifiOnlyDialogFactory.show(
            context = this,
            confirmAction = confirmAction,
            cancelAction = cancelAction,
            supportFragmentManager = supportFragmentManager
        )
    }

    override fun showIdleUserJinglePlayer() {
        // The returned dialog is kept so that hidePlayerBar and onDestroy can clear it, and both
        // continue and exit report back to the presenter.
        idleUserDialog = showIdleUserAudiobookPrompt(
            supportFragmentManager,
            this,
            isKidsModeEnabled(),
            darkModeProvider.isDarkModeEnabled(),
            ::onIdleSessionContinue,
            ::onIdleSessionExit
        )
    }

    override fun closeIdleUserDialogView() {
        bottomBarViewBinding.miniPlayer.hide()
    }

    override fun hidePlayerBar() {
        idleUserDialog?.dismiss()
        idleUserDialog = null
    }

    override fun closeKeyboard() {
        hideKeyboard()
    }

    override fun onAudioBookChanged() {
        restoreSelectedTab()
    }

    override fun showQuality(connectionQuality: ConnectionQuality) {
        // Delegates to the updateQuality hook, so nothing is shown unless a subclass overrides it.
        updateQuality(connectionQuality)
    }

    override fun updateQuality(connectionQuality: ConnectionQuality) {
        //empty, doesn't necessarily have to be overridden
    }

    override fun showStopNoInternet() {
        // Anchored to the view the subclass returns from getAnchorView.
        getSnackbarWithAnchor(getAnchorView()).setText(R.string.no_internet_connection).show()
    }

    open fun showNoInternetSnackbar(view: View) {
        SnackbarHelper.showNoInternetSnackbar(view)
    }

    /**
     * Forwards bar taps to the presenter; the badge is read again after a selection because the
     * shared state decides it.
     */
    private inner class BottomBarItemClickListener : VelvarenBottomBar.OnBottomBarItemClickListener {

        override fun onItemClick(menuTab: MenuTab) {
            presenter.selectMenuTab(menuTab)
            updateAccountBadge()
        }

        override fun onSelectedItemReclick() {
            // A tap on the tab that is already selected tells the presenter that the page was
            // opened again.
            presenter.onPageOpened()
        }
    }

    // Secondary screens have no tab content: a tab tap goes back to the main screen on that tab.
    override fun resetTabSelection() = openMainScreen()

    override fun prepareTabChange() {}

    override fun refreshTabs() {
        // Rebuilds the tabs by starting the landing page instead of changing this screen's bar.
        startActivity(LandingPageActivity.createIntent(this))
    }

    fun updateAccountBadge() {
        bottomNavigationView?.setAccountBadgeVisible(bottomBarState.shouldShowAccountTabBadge())
    }

    abstract fun getAnchorView(): View

    override fun onDestroy() {
        super.onDestroy()
        // Drops the dialog reference once the activity is destroyed.
        idleUserDialog = null
    }

    override fun openMainScreen() {
        startActivity(MainActivity.createIntent(this).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
    }

    /**
     * True only when the concrete activity also implements BottomBarHandler, which
     * animateTabChange depends on.
     */
    override fun isTabAnimationEnabled(): Boolean = (this is BottomBarHandler)

    override fun animateTabChange(previousMenuTab: MenuTab, currentMenuTab: MenuTab) {
        (this as BottomBarHandler).handleTabChange(previousMenuTab, currentMenuTab)
    }

    override fun showRemoteConfigValues(
        home: String,
        search: String,
        library: String,
        account: String
    ) {
        // Only four titles are passed in; the middle tab's title comes from a string resource,
        // which gives five titles in bar order.
        val tab4Id = getString(R.string.bottom_bar_middle_tab)
        bottomNavigationView?.setTabTitles(home, search, tab4Id, library, account)
    }

    private fun onIdleSessionContinue() {
        presenter.onIdleUserDialogDismissed()
    }

    private fun onIdleSessionExit() {
        presenter.closeIdleUserDialog()
    }

    /**
     * Set by showIdleUserJinglePlayer and cleared by hidePlayerBar and onDestroy.
     */
    private var idleUserDialog: ConfirmDialog? = null

    private fun selectTab(menuTab: MenuTab?) {
        // When no tab is stored, null is passed straight to the bar.
        bottomNavigationView?.setSelectedTab(menuTab)
    }

    companion object
}
