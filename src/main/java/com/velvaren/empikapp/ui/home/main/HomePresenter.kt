/*
 * Drives the home screen's tab bar. When a child account is active it shows a single kids-mode
 * tab; otherwise it loads B2B subscriptions and builds tabs from them, adding content tabs gated
 * by remote config. The `tabs` list is shared state that each refresh rebuilds, and the positions
 * the view reports index into it, so onTabSelected and indexOfTab rely on the latest build. After
 * a non-kids build it may start the in-app review flow through RateAppInteractor, which reaches
 * the view through presenterView once attachView has registered this presenter.
 */
package com.velvaren.empikapp.ui.home.main

import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.home.modularscreen.interactor.IRateAppPresenterViewProvider
import com.velvaren.empikapp.ui.home.modularscreen.interactor.RateAppInteractor
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.IBuildTypeProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.usecase.ManageKidsModeDialogUseCase
import com.velvaren.onboarding.usecase.SendOnboardingDataUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.storyly.IStorylyInteractor
import com.google.android.play.core.review.ReviewInfo
import io.reactivex.rxjava3.core.Maybe

class HomePresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val rateAppInteractor: RateAppInteractor,
    private val analyticsHelper: AnalyticsHelper,
    private val remoteConfigProvider: IRemoteConfigProvider,
    @Suppress("UnusedPrivateMember")
    private val storylyInteractor: IStorylyInteractor,
    private val b2BSubscriptionInteractor: B2BSubscriptionInteractor,
    private val developerOptionsUseCase: DeveloperOptionsUseCase,
    @Suppress("UnusedPrivateMember")
    private val buildTypeProvider: IBuildTypeProvider,
    private val deeplinkHandler: DeeplinkHandler,
    private val loginEventNotifier: LoginEventNotifier,
    private val userSession: UserSession,
    private val manageKidsModeDialogUseCase: ManageKidsModeDialogUseCase,
    private val appStatusProvider: IAppStatusProvider,
    private val sendOnboardingDataUseCase: SendOnboardingDataUseCase
) : Presenter<HomePresenterView>(rxAndroidTransformer), IRateAppPresenterViewProvider {
    /**
     * Lets RateAppInteractor reach the attached view; this is null while no view is attached.
     */
    override val presenterView: HomePresenterView?
        get() = view

    /**
     * Tabs in the order last passed to showTabs; buildTabs and showKidsModeTabs clear and refill
     * it.
     */
    private val tabs: MutableList<HomeTab> = mutableListOf()

    /**
     * Branches the same way as refreshData but never calls showContent; restoreState uses it.
     */
    private fun refreshTabs(tab: HomeTab? = null) {
        if (appStatusProvider.isChildAccountActive()) {
            showKidsModeTabs()
            view?.setKidsModeVisible(appStatusProvider.isChildAccountActive())
        } else {
            executeWithResult(b2BSubscriptionInteractor.loadSubscriptions()) {
                buildTabs(it, tab)
                requestReview()
            }
        }
    }

    /**
     * A B2B tab shows a message only when the interactor returns one for it, and every other tab
     * hides the message.
     */
    private fun applyTabState(tab: HomeTab) {
        when (tab) {
            is HomeTab.B2B -> {
                val b2bState = b2BSubscriptionInteractor.getB2bMessage(tab)
                if (b2bState != null) {
                    view?.showB2bMessage(b2bState)
                } else {
                    view?.hideB2bMessage()
                }
            }
            else -> view?.hideB2bMessage()
        }
    }

    private fun hasAnyB2bSubscription(list: List<String>): Boolean {
        return list.any {
            b2BSubscriptionInteractor.hasSubscription(it)
        }
    }

    /**
     * When shouldShowRateApp is true, only the dialog is hidden; otherwise the review prompt is
     * built, and if it emits a ReviewInfo the in-app review flow is launched.
     */
    private fun requestReview() {
        if (rateAppInteractor.shouldShowRateApp()) {
            view?.hideDialog()
        } else {
            val maybe = rateAppInteractor.buildReviewPrompt()
                .flatMap { event -> launchReviewFlow(event as? ReviewInfo) }

            execute(maybe)
        }
    }

    /**
     * Returns an empty Maybe when the prompt result is not a ReviewInfo or no activity is
     * available, so nothing is launched.
     */
    private fun launchReviewFlow(info: ReviewInfo?): Maybe<Any> =
        info
            ?.let {
                view?.provideActivity()?.let { activity ->
                    rateAppInteractor.launchReviewFlow(activity, it)
                }
            }
            ?: Maybe.empty()

    /**
     * Builds one B2B tab per subscription string, in input order, and the string is also kept as
     * the sub-variant sent to analytics.
     */
    private fun createB2bTabs(
        subscriptions: List<String>
    ): List<HomeTab> =
        subscriptions.map { sub ->
            HomeTab.B2B(sub).apply {
                subscriptionSubVariant = sub
                subtitle = b2BSubscriptionInteractor.getSubtitle(sub)
                storylyToken = b2BSubscriptionInteractor.getStorylyToken(sub)
            }
        }

    private fun buildTabs(
        list: List<String>,
        tab: HomeTab?
    ): List<HomeTab> {
        val b2Bs = createB2bTabs(list)
        // B2B tabs replace the standard tabs only when the interactor reports at least one listed
        // subscription and the tab list is non-empty.
        val hasB2bTabs = hasAnyB2bSubscription(list) && b2Bs.isNotEmpty()
        val isPodcastsViewpagerScreen = remoteConfigProvider.isPodcastsViewpagerScreen()
        val magazinesViewpagerScreen = remoteConfigProvider.isMagazinesViewpagerScreen()
        val isSportChannelViewpagerScreen = remoteConfigProvider.isSportChannelViewpagerScreen()
        val mainScreenTabNames = remoteConfigProvider.mainScreenTabNames

        tabs.clear()

        // Kids-mode-eligible sessions get only B2B tabs, never the standard set, even when the
        // list is empty.
        if (userSession.hasSubscriptionsEligibleForKidsMode()) {
            tabs += b2Bs
        } else {
            tabs += b2Bs

            // For example, an empty subscription list gives no B2B tabs, so ALL, EBOOKS and
            // AUDIOBOOKS are added, plus any flagged tabs.
            if (!hasB2bTabs) {
                tabs += HomeTab.ALL
                    .apply {
                        subtitle = mainScreenTabNames?.all
                    }

                tabs += HomeTab.EBOOKS
                    .apply {
                        subtitle = mainScreenTabNames?.ebooks
                    }

                tabs += HomeTab.AUDIOBOOKS
                    .apply {
                        subtitle = mainScreenTabNames?.audiobooks
                    }

                // Podcasts, magazines and sport channel are each appended only when their flag is
                // on, always in that order.
                if (isPodcastsViewpagerScreen) {
                    tabs += HomeTab.PODCASTS
                        .apply {
                            subtitle = mainScreenTabNames?.podcasts
                        }
                }

                if (magazinesViewpagerScreen) {
                    tabs += HomeTab.MAGAZINES
                        .apply {
                            subtitle = mainScreenTabNames?.magazines
                        }
                }

                if (isSportChannelViewpagerScreen) {
                    tabs += HomeTab.SPORTCHANNEL
                        .apply {
                            subtitle = mainScreenTabNames?.sportChannel
                        }
                }
            }
        }

        // An unknown or null tab falls back to index 0; with no B2B subscriptions and kids-mode
        // eligibility the list is empty and no tab state is applied.
        val selectedIndex = indexOfTab(tab)
        view?.showTabs(tabs, selectedIndex)
        // Uses getOrNull because index 0 does not exist when the list is empty.
        tabs.getOrNull(selectedIndex)?.let { applyTabState(it) }
        return tabs
    }

    /**
     * Kids mode always yields exactly one tab, selected at index 0, so tabs[0] cannot be out of
     * range here.
     */
    private fun showKidsModeTabs() {
        tabs.clear()
        tabs += HomeTab.KIDSMODE

        view?.showTabs(tabs, 0)
        applyTabState(tabs[0])
    }

    private fun refreshDataNoTab() {
        refreshData()
    }

    /**
     * Each rate-app callback forwards to one RateAppInteractor event method and returns that
     * method's result.
     */
    fun rateAppDismissPrompt() = rateAppInteractor.onRateClicked()

    fun dismissRateApp() = rateAppInteractor.onNotNowClicked()

    fun remindRateAppLater() = rateAppInteractor.onRateAppClosed()

    fun rateAppNever() = rateAppInteractor.onFeedbackRequested()

    fun rateAppSubmitted() = rateAppInteractor.onRateAppDismissed()

    fun clearRateAppState() {
        rateAppInteractor.onAppStoreFlowFinished()
    }

    /**
     * Each login event rebuilds the tabs with the default selection, and onboarding data is sent
     * before the first load.
     */
    fun onScreenStart(tab: HomeTab?) {
        observeEvents(loginEventNotifier.observeLoginEvents()) {
            refreshDataNoTab()
        }
        execute(sendOnboardingDataUseCase.sendOnboardingData())
        refreshData(tab)
    }

    /**
     * The child-account path shows content at once; otherwise showContent runs only after the
     * subscriptions have loaded and the tabs are built.
     */
    fun refreshData(tab: HomeTab? = null) {
        if (appStatusProvider.isChildAccountActive()) {
            showKidsModeTabs()
            view?.setKidsModeVisible(true)
            view?.showContent()
        } else {
            executeWithResult(b2BSubscriptionInteractor.loadSubscriptions()) {
                buildTabs(it, tab)
                requestReview()
                view?.showContent()
            }
        }
    }

    fun updateSubscriptionView() {
        view?.setKidsModeVisible(appStatusProvider.isChildAccountActive())
    }

    /**
     * The dialog is marked as shown before the alert is displayed.
     */
    fun showKidsModeDialog() {
        if (appStatusProvider.isChildAccountActive() && manageKidsModeDialogUseCase.shouldShowDialog()) {
            manageKidsModeDialogUseCase.markDialogShown()
            view?.showKidsModeAlert()
        }
    }

    /**
     * For example, with tabs [ALL, EBOOKS], EBOOKS gives 1, while PODCASTS, absent from the list,
     * gives 0.
     */
    fun indexOfTab(tab: HomeTab?): Int = tab?.let {
        tabs.indexOf(it).takeIf { it != -1 } ?: 0
    } ?: 0

    /**
     * Registers this presenter so RateAppInteractor can reach the view through presenterView.
     */
    override fun attachView(view: HomePresenterView) {
        super.attachView(view)
        rateAppInteractor.presenterViewProvider = this
    }

    fun selectTab(homeTab: HomeTab) {
        view?.selectTabIndex(indexOfTab(homeTab))
    }

    /**
     * refreshTabs fills tabs inside an executeWithResult callback, so selectTab here indexes
     * whatever tabs holds at the moment of the call.
     */
    fun restoreState(reloadTabs: Boolean, tab: HomeTab?, checkKidsModeDialog: Boolean) {
        if (reloadTabs) {
            refreshTabs(tab)
        }
        if (checkKidsModeDialog) {
            showKidsModeDialog()
        }
        tab?.let { selectTab(it) }
    }

    /**
     * The position comes from the view and indexes the tabs last passed to showTabs.
     */
    fun onTabSelected(position: Int) {
        val tab = tabs[position]
        applyTabState(tab)
        when (tab) {
            HomeTab.ALL -> analyticsHelper.trackAllTab()
            HomeTab.EBOOKS -> analyticsHelper.trackEbooksTab()
            HomeTab.AUDIOBOOKS -> analyticsHelper.trackAudiobooksTab()
            HomeTab.PODCASTS -> analyticsHelper.trackPodcastsTab()
            HomeTab.MAGAZINES -> analyticsHelper.trackMagazinesTab()
            HomeTab.SPORTCHANNEL -> {
                /* No analytics */
            }

            HomeTab.KIDSMODE -> {
                /* No analytics */
            }

            is HomeTab.B2B -> analyticsHelper.trackB2bTab(tab.subscriptionSubVariant)
            else -> {
                /* No analytics */
            }
        }
    }
}
