/*
 * Drives the bottom navigation bar by relaying tab selections to the view, analytics and the
 * account refresh, and by mapping audiobook player events, mini-player state and login events onto
 * view calls. initBottomBar starts the long-lived subscriptions. After that, player events
 * re-create the connection quality banner subscription whenever the book or chapter changes, keyed
 * by a product id read from the notifier's last event. The only state kept is that one replaceable
 * banner subscription, plus the recently selected tab in the shared BottomBarState.
 */
package com.velvaren.empikapp.ui.basebottombar

import androidx.compose.runtime.internal.StabilityInferred
import com.velvaren.empikapp.analytics.toAnalyticsTab
import com.velvaren.empikapp.connectionquality.ConnectionQualityBannerManager
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.player.service.AudioBookPlayerNotifier
import com.velvaren.empikapp.player.service.PlayerEvent
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.landingpage.usecase.ShowLandingPageUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.view.miniplayer.usecase.MiniPlayerEnabledUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.remoteconfig.IRemoteConfigProvider
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

@StabilityInferred(parameters = 0)
class BottomBarPresenter(
    private val compositeDisposable: CompositeDisposable,
    private val rxAndroidTransformer: IRxAndroidTransformer,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val bottomBarState: BottomBarState,
    private val analyticsHelper: AnalyticsHelper,
    private val audioBookPlayerNotifier: AudioBookPlayerNotifier,
    private val getMemberGetMemberUseCase: GetMemberGetMemberUseCase,
    private val miniPlayerEnabledUseCase: MiniPlayerEnabledUseCase,
    private val showLandingPageUseCase: ShowLandingPageUseCase,
    private val loginEventNotifier: LoginEventNotifier,
    private val connectionQualityBannerManager: ConnectionQualityBannerManager,
) : Presenter<BottomBarPresenterView>(rxAndroidTransformer) {

    /**
     * Held separately so a new banner subscription can dispose of the previous one; null until
     * subscribeToConnectionQualityBannerUpdates first runs.
     */
    private var connectionQualityBannerDisposable: Disposable? = null

    private fun handleAccountTab(menuTab: MenuTab) {
        // Member data is refreshed only when switching to the account tab and the use case reports
        // that a refresh is due; every other tab is ignored here.
        if (menuTab == MenuTab.ACCOUNT && getMemberGetMemberUseCase.shouldRefresh()) {
            getMemberGetMemberUseCase.refresh()
        }
    }

    private fun showConnectionQualityBanner(productId: String) {
        // One-shot lookup, unlike the observed stream in
        // subscribeToConnectionQualityBannerUpdates; it calls updateQuality rather than
        // showQuality, and only when the data says to show and carries a quality.
        subscribeSingle(connectionQualityBannerManager.getBannerData(productId)) { data ->
            if (data.shouldShow() && data.quality() != null) {
                attachedView?.updateQuality(data.quality()!!)
            }
        }
    }

    private fun subscribeMiniPlayerState() {
        subscribe(miniPlayerEnabledUseCase.observe()) {
            attachedView?.setMiniPlayerVisible(it)
        }
    }

    private fun subscribeToAudioBookPlayerNotifier() {
        // Paused and finished books hide the banner, a changed book or chapter re-subscribes the
        // banner for the new product, and a dialog-closed event hides the player bar; snooze,
        // skip-value and any other events do nothing.
        subscribe(audioBookPlayerNotifier.events()) { event ->
            when (event) {
                is PlayerEvent.AudioBookChanged -> {
                    attachedView?.onAudioBookChanged()
                    subscribeToConnectionQualityBannerUpdates()
                }
                is PlayerEvent.AudioBookPaused -> hideConnectionQualityBanner()
                is PlayerEvent.AudioBookFinished -> hideConnectionQualityBanner()
                is PlayerEvent.AudioBookPlaying -> handleAudioBookPlaying(event)
                is PlayerEvent.AudioBookChapterChanged -> subscribeToConnectionQualityBannerUpdates()
                is PlayerEvent.SnoozeEnded -> { }
                is PlayerEvent.IdleUserJinglePlayed -> onIdleUserJinglePlayed()
                is PlayerEvent.IdleUserPlayerDialogClosed -> hideIdleUserPrompt()
                is PlayerEvent.PlayQueueStoppedNoInternet -> attachedView?.showStopNoInternet()
                is PlayerEvent.SkipValuesUpdated -> { }
                else -> { }
            }
        }
    }

    // Replaces any previous banner subscription with one for the current product.
    private fun subscribeToConnectionQualityBannerUpdates() {
        // Disposing first keeps at most one banner stream alive; without it every book or chapter
        // change would add another subscriber still updating the view for an old product.
        connectionQualityBannerDisposable?.dispose()
        // Null when the notifier's last event is none of the three product-carrying types, for
        // example after a pause; the null is passed on to observeBannerData as is.
        val productId = getCurrentProductId()
        connectionQualityBannerDisposable = subscribe(
            connectionQualityBannerManager.observeBannerData(productId)
        ) { data ->
            if (data.shouldShow() && data.quality() != null) {
                attachedView?.showQuality(data.quality()!!)
            }
        }
    }

    private fun getCurrentProductId(): String? {
        return when (val event = audioBookPlayerNotifier.lastEvent()) {
            is PlayerEvent.AudioBookChanged -> event.audioBook.productId
            is PlayerEvent.AudioBookPlaying -> event.productId
            is PlayerEvent.AudioBookChapterChanged -> event.productId
            else -> null
        }
    }

    private fun hideConnectionQualityBanner() {
        attachedView?.hideBanner()
    }

    private fun handleAudioBookPlaying(event: PlayerEvent.AudioBookPlaying) {
        // A playing event without a product id changes nothing: the player bar stays and no banner
        // lookup runs.
        if (event.productId != null) {
            attachedView?.hidePlayerBar()
            showConnectionQualityBanner(productId = event.productId)
        }
    }

    private fun hideIdleUserPrompt() {
        attachedView?.hidePlayerBar()
    }

    fun selectMenuTab(menuTab: MenuTab) {
        // View work runs only while a view is attached, but the analytics event and account
        // refresh below run regardless.
        attachedView?.also { view ->
            view.prepareTabChange()
            // Read before overwriting so the animation receives the previous tab as its start; the
            // shared state is updated even when animation is off.
            val recentTab = bottomBarState.recentlySelectedTab
            bottomBarState.recentlySelectedTab = menuTab

            if (view.isTabAnimationEnabled()) {
                view.animateTabChange(recentTab, menuTab)
            } else {
                view.resetTabSelection()
            }
        }
        analyticsHelper.trackBottomBarTab(toAnalyticsTab(menuTab))
        handleAccountTab(menuTab)
    }

    fun subscribeLandingPageButtonVisibility() {
        // Login state is sampled once, when subscribing, so a later login is not reflected unless
        // this is called again; on error the button is hidden.
        subscribeWithHandlers(
            showLandingPageUseCase.execute(LoginState.isLoggedIn()),
            onData = { isVisible -> attachedView?.setLandingPageButtonVisible(isVisible) },
            onErr = { attachedView?.setLandingPageButtonVisible(false) }
        )
    }

    fun initBottomBar() {
        // The banner is subscribed before player events are observed, so it starts from whatever
        // product the notifier last reported.
        subscribeToConnectionQualityBannerUpdates()

        with(remoteConfigProvider) {
            attachedView?.showRemoteConfigValues(
                currentHomeName = tabBarHome,
                currentSearchName = tabBarSearch,
                currentLibraryName = tabBarLibrary,
                currentAccountName = tabBarAccount
            )
        }
        subscribeToAudioBookPlayerNotifier()
        subscribeMiniPlayerState()
        // Every login event tells the view the bar is ready; the event's payload is not used.
        subscribe(
            observable = loginEventNotifier.loginEvents(),
            onDataChanged = { attachedView?.onBottomBarReady() }
        )
    }

    fun refreshBannerSubscription() {
        subscribeToConnectionQualityBannerUpdates()
    }

    fun onIdleUserDialogDismissed() {
        // Sends the event through the notifier; when it arrives on events(), the handler in
        // subscribeToAudioBookPlayerNotifier hides the player bar. closeIdleUserDialog sends the
        // same event after closing the dialog view itself.
        audioBookPlayerNotifier.send(PlayerEvent.IdleUserPlayerDialogClosed)
    }

    fun closeIdleUserDialog() {
        attachedView?.closeIdleUserDialogView()
        audioBookPlayerNotifier.send(PlayerEvent.IdleUserPlayerDialogClosed)
    }

    fun onPageOpened() {
        attachedView?.also { view ->
            view.prepareTabChange()
            // Unlike selectMenuTab, the page-open analytics event is tracked only when a view is
            // attached.
            analyticsHelper.trackPageOpened()
            view.refreshTabs()
        }
    }

    fun dismissConnectionQualityBanner() {
        attachedView?.hideBanner()
    }

    fun onIdleUserJinglePlayed() {
        attachedView?.showIdleUserJinglePlayer()
    }
}
