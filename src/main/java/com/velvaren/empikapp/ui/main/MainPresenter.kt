/*
 * Drives the main screen from splash to loaded content. On start it may apply a themed splash and
 * wait for the splash-closed signal, or for a timeout, before selecting a tab and wiring up the
 * bottom bar, player, shortcut and login-token observers. Each token emission sets the login
 * state, then loads initial data, which ends in refreshMainScreen. Load errors go through
 * initialDataErrorConsumer, which on 401 parks a retry pair until runPendingLoginAction runs it.
 * Separately, initUpdatesAndPurchases checks for an in-app update and, on its first call only,
 * fetches billing purchases and acknowledges the first one.
 */
package com.velvaren.empikapp.ui.main

import android.app.Activity
import android.os.Build
import com.velvaren.empikapp.analytics.subscriptionconsumption.usecase.SubscriptionProductsConsumptionsUseCase
import com.velvaren.empikapp.analytics.toAnalyticsTab
import com.velvaren.empikapp.enums.MenuTab
import com.velvaren.empikapp.extension.logException
import com.velvaren.empikapp.extension.toBookModelFromProduct
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.flavours.IStoreFlavorProvider
import com.velvaren.empikapp.googleplaybilling.net.usecase.PurchaseAcknowledgeUseCase
import com.velvaren.empikapp.googleplaybilling.usecase.GetGooglePlayBillingPurchasesUseCase
import com.velvaren.empikapp.googleplaybilling.usecase.GooglePlayBillingSupportedUseCase
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayBillingPurchaseResult
import com.velvaren.empikapp.googleplaybilling.util.GooglePlayPurchasesFetchListener
import com.velvaren.empikapp.model.common.BottomBarState
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.PlaceholdersErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.player.service.PlayerServiceRunningNotifier
import com.velvaren.empikapp.R
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.login.LoginState
import com.velvaren.empikapp.ui.login.data.ITokenStoreManager
import com.velvaren.empikapp.ui.main.usecase.InitialDataUseCase
import com.velvaren.empikapp.ui.main.usecase.RemoveObsoleteProductsUseCase
import com.velvaren.empikapp.ui.product.usecase.GetProductDetailsUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.empikapp.util.defaultSubscriptionTitle
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.empikapp.util.shortucts.IShortcutsManager
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.analytics.DevicePropertiesAnalytics
import com.velvaren.inappupdate.IGooglePlayInAppUpdateInteractor
import com.velvaren.inappupdate.InAppUpdateData
import com.velvaren.onboarding.error.CustomSplashException
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.CustomSplashTheme
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * Extends the shared Presenter and uses its execute, subscribe and addDisposable helpers, so the
 * presenter's disposable container owns every subscription started here.
 */
class MainPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val initialDataUseCase: InitialDataUseCase,
    private val subscriptionProductsConsumptionsUseCase: SubscriptionProductsConsumptionsUseCase,
    private val devicePropertiesAnalytics: DevicePropertiesAnalytics,
    private val bottomBarState: BottomBarState,
    private val analyticsHelper: AnalyticsHelper,
    private val removeObsoleteProductsUseCase: RemoveObsoleteProductsUseCase,
    private val tokenStoreManager: ITokenStoreManager,
    private val loginEventNotifier: LoginEventNotifier,
    private val getProductDetailsUseCase: GetProductDetailsUseCase,
    private val shortcutsManager: IShortcutsManager,
    private val storeFlavorProvider: IStoreFlavorProvider,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase,
    private val appUpdateInteractor: IGooglePlayInAppUpdateInteractor,
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val playerServiceRunningNotifier: PlayerServiceRunningNotifier,
    private val userSession: UserSession,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val splashClosedNotifier: Notifier,
    private val getGooglePlayBillingPurchasesUseCase: GetGooglePlayBillingPurchasesUseCase,
    private val purchaseAcknowledgeUseCase: PurchaseAcknowledgeUseCase,
    private val subscriptionsManagementUseCase: SubscriptionsManagementUseCase,
    private val googlePlayBillingSupportedUseCase: GooglePlayBillingSupportedUseCase,
    private val appStatusProvider: IAppStatusProvider,
) : Presenter<MainPresenterView>(rxAndroidTransformer, compositeDisposable) {

    // Built on first access, so the view passed to the handler is the view at that moment, not the
    // view at each later error.
    val initialDataErrorConsumer: PlaceholdersErrorHandler by lazy {
        object : PlaceholdersErrorHandler(feedbackDataProvider, view) {
            override fun doBeforeErrorHandle() {
                // Makes the next refreshMainScreen call selectTab once. It also makes
                // isTabReselectPendingFor report true for HOME and SEARCH until then.
                tabReselectPending = true
            }

            override fun onServerError(serverErrorData: ServerErrorData) {
                // On 401 the retry is deferred until the login state is known
                if (serverErrorData.code == HttpURLConnection.HTTP_UNAUTHORIZED) {
                    // Both actions are always set as a pair, and runPendingLoginAction runs one of
                    // them only while both are non-null. A later 401 replaces an unconsumed pair
                    // rather than queuing a second one.
                    onLoggedInAction = {
                        downloadInitialDataAndInit()
                    }
                    onLoggedOutAction = {
                        refreshMainScreen()
                    }
                } else {
                    // Every code other than 401 gets the base placeholder handling.
                    super.onServerError(serverErrorData)
                }
            }
        }
    }

    private var onLoggedInAction: (() -> Unit)? = null
    private var onLoggedOutAction: (() -> Unit)? = null
    // Set by the error handler and cleared in refreshMainScreen right after the reselect, so one
    // error causes at most one selectTab.
    private var tabReselectPending = false
    // True only after a non-STANDARD splash theme was applied. selectMenuTab resets it once the
    // tab flow begins.
    private var customSplashShown = false
    // Stays null until startFlexibleUpdate stores the available version code;
    // onFlexibleUpdateDownloaded reports whatever value is held then.
    private var updateStaleness: Int? = null
    // Cleared only by initUpdatesAndPurchases, after queryGooglePlayPurchases has already read it.
    private var firstLaunch = true
    // The token callback set in refreshLoginStateAndContinueInit; onDestroy stops it.
    private var tokenCallback: (String?) -> Unit = {}

    companion object {}

    private fun queryGooglePlayPurchases() {
        // Purchases are fetched only during the first initUpdatesAndPurchases call.
        if (!firstLaunch) return

        getGooglePlayBillingPurchasesUseCase.fetchPurchases(object : GooglePlayPurchasesFetchListener {
            override fun onPurchasesFetched(result: GooglePlayBillingPurchaseResult?) {
                // A null result is ignored; any non-null result is handed on, and the
                // response-code check happens there.
                result?.let {
                    acknowledgePurchasesOnGoogleBillingResult(result)
                }
            }
        })
    }

    private fun checkForGooglePlayAppUpdate() {
        // The shown-counter is incremented before every check, whether or not an update turns out
        // to be available.
        appUpdateInteractor.incrementLastUpdateShown()
        // The numeric first argument is passed through unchanged. The first callback forwards
        // update data to the view; the second reacts only when its flag reports the flexible
        // update as downloaded.
        appUpdateInteractor.checkForUpdate(
            3130707,
            Build.VERSION.SDK_INT,
            ::showInAppUpdate,
            { isDownloaded ->
                if (isDownloaded) onFlexibleUpdateDownloaded()
            }
        )
    }

    private fun selectMenuTab(tab: MenuTab?) {
        googlePlayBillingSupportedUseCase.updateAvailability()
        appUpdateInteractor.clearRestartRequired()
        customSplashShown = false
        view?.showProgressBar()
        // A null tab falls back to HOME. The tab is stored before the analytics call below reads
        // it back.
        bottomBarState.recentlySelectedTab = tab ?: MenuTab.HOME
        devicePropertiesAnalytics.updateDeviceProperties()
        subscribeOnBottomBarStateChanges()
        // Registers the token callback, which is what eventually triggers the initial data
        // download.
        refreshLoginStateAndContinueInit()
        analyticsHelper.trackTabSelected(bottomBarState.recentlySelectedTab.toAnalyticsTab())

        view?.showLoginScreen()

        updateShortcuts()
        storeFlavorProvider.prepare()
        subscribePlayerRunningEvents()
        view?.showProgress()
    }

    // Returns null when the billing config is missing or no supported subscription has a matching
    // id. For example, an id absent from the list yields null, and the caller then uses
    // defaultSubscriptionTitle.
    private fun findSubscriptionTitle(subscriptionId: String?): String? {
        return remoteConfigProvider.googlePlayBillingConfig?.supportedSubscriptions
            ?.find { sub -> sub.googlePlaySubscriptionId == subscriptionId }
            ?.title
    }

    private fun showCustomSplash(theme: CustomSplashTheme) {
        // With STANDARD nothing is applied and customSplashShown keeps its value.
        if (theme != CustomSplashTheme.STANDARD) {
            customSplashShown = true
            view?.applySplashTheme(theme)
        }
    }

    // Exhaustive over MenuTab and reached only when the user reselects the current tab; ACCOUNT
    // deliberately does nothing.
    private fun showMenuTabView(tab: MenuTab) = when (tab) {
        MenuTab.HOME -> view?.openTab(tab)
        MenuTab.SEARCH -> view?.hideMiniPlayer()
        MenuTab.LIBRARY -> view?.openTab(tab)
        MenuTab.ACCOUNT -> {}
    }

    private fun refreshMainScreen() {
        // The tab is read before any view call, so the reselect and the content shown use the same
        // value.
        val tab = bottomBarState.recentlySelectedTab
        // The obsolete-product removal is fired without a result handler and does not delay the
        // screen refresh.
        execute(removeObsoleteProductsUseCase.removeObsoleteProducts())
        view?.apply {
            clearContent()
            if (tabReselectPending) selectTab(tab)
            tabReselectPending = false
            showTabContent(tab)
            showEmptyState()
        }
    }

    // Called on every bottom-bar state emission; loading is hidden for every tab except SEARCH.
    private fun updateSearchBar() {
        if (bottomBarState.recentlySelectedTab != MenuTab.SEARCH) {
            view?.hideLoading()
        }
    }

    private fun refreshLoginStateAndContinueInit() {
        // Runs again on every token emission, so each token change re-reads the login state and
        // reloads initial data and consumptions. A null token means logged out.
        tokenCallback = {
            LoginState.setLoggedIn(it != null, loginEventNotifier)

            val maybe = Maybe.defer { Maybe.just(userSession.userId) }
            subscribeWithErrorHandler(maybe, {
                downloadInitialDataAndInit()
                subscriptionProductsConsumptionsUseCase.reloadConsumptions()
            }, initialDataErrorConsumer)
        }
        tokenStoreManager.observeData(tokenCallback)
    }

    // Offline fallback that fills userSession.userSubscriptions from getUserSubscriptions when the
    // initial load fails.
    private fun setOfflineUserSubscriptions() {
        subscribe(getUserSubscriptionsUseCase.getUserSubscriptions()) {
            userSession.userSubscriptions = it
        }
    }

    private fun updateShortcuts() {
        // The build disposable is added to the presenter's container, so it is disposed along with
        // the presenter.
        addDisposable(shortcutsManager.buildShortcuts())
        execute(shortcutsManager.observeShortcuts())
    }

    private fun subscribeOnBottomBarStateChanges() {
        subscribeToObservable(bottomBarState.stateObservable) {
            updateSearchBar()
        }
    }

    private fun subscribePlayerRunningEvents() {
        subscribeToObservable(playerServiceRunningNotifier.subject) {
            view?.setBottomBarVisible(it)
        }
    }

    fun runPendingLoginAction() {
        // No-op unless a 401 has parked a pair. The branch is chosen from the login state at call
        // time, and both slots are cleared afterwards so the pair runs once.
        if (onLoggedInAction != null && onLoggedOutAction != null) {
            if (LoginState.isLoggedIn()) {
                onLoggedInAction?.invoke()
            } else {
                onLoggedOutAction?.invoke()
            }

            onLoggedInAction = null
            onLoggedOutAction = null
        }
    }

    fun downloadInitialDataAndInit() {
        view?.showProgressBar()

        // doOnError only adds the offline subscription load; the error still reaches
        // initialDataErrorConsumer, which may set tabReselectPending or park a retry.
        val maybe = initialDataUseCase.loadInitialData().doOnError { setOfflineUserSubscriptions() }

        subscribeWithErrorHandler(maybe, {
            refreshMainScreen()
        }, initialDataErrorConsumer)
    }

    fun onFlexibleUpdateDownloaded() {
        analyticsHelper.trackFlexibleUpdateDownloaded(updateStaleness)
        // Logged through the exception logger so the download shows up in error reporting; nothing
        // is thrown.
        logException(Exception("Flexible update downloaded!"))
        view?.hideSplash()
    }

    fun isFirstLaunch(): Boolean = firstLaunch
    fun isCustomSplashShown(): Boolean = customSplashShown

    fun launchBookIfNeeded(productId: String?) {
        // A null id does nothing. Audiobooks open the subscription view and every other product
        // opens the preview, both with the product's subscription availability.
        productId?.let {
            subscribe(getProductDetailsUseCase.getProductDetails(it)) {
                val bookModel = it.toBookModelFromProduct()
                if (bookModel.isAudioBook()) {
                    view?.showBookSubscription(
                        bookModel,
                        it.productSubscriptionAvailability
                    )
                } else {
                    view?.showBookPreview(bookModel, it.productSubscriptionAvailability)
                }
            }
        }
    }

    fun openDeepLink(deepLinkSource: String?, deepLink: String?) {
        // Tracking and URI building happen only when both source and link are present.
        if (deepLinkSource != null && deepLink != null) {
            analyticsHelper.trackDeepLink(deepLinkSource)
            executeWithHandler(shortcutsManager.buildDeepLinkUri(deepLink))
        }
    }

    fun logInAppUpdateData(inAppUpdateData: InAppUpdateData) {
        // runCatching swallows any exception from tracking or logging, so reporting can never
        // break the update flow.
        runCatching {
            if (inAppUpdateData.isForceUpdate) {
                analyticsHelper.trackForceUpdate(3130707)
                logException(Exception("Force update detected! Update data: $inAppUpdateData"))
            } else {
                logException(Exception("User requested update with priority: ${inAppUpdateData.priority} and staleness ${inAppUpdateData.availableVersionCode}"))
            }
        }
    }

    fun initUpdatesAndPurchases() {
        // Order matters: the update check runs on every call, but the purchase query must run
        // before firstLaunch is cleared or it would never fetch.
        checkForGooglePlayAppUpdate()
        queryGooglePlayPurchases()
        firstLaunch = false
    }

    override fun onDestroy() {
        super.onDestroy()
        // Consumption tracking started by reloadConsumptions is stopped here, and the same token
        // callback instance is unregistered.
        subscriptionProductsConsumptionsUseCase.stopTracking()
        tokenStoreManager.stopObservingData(tokenCallback)
    }

    fun showInAppUpdate(inAppUpdateData: InAppUpdateData) {
        view?.showInAppUpdate(inAppUpdateData)
    }

    fun showUpdateReminder() {
        view?.openSearch()
    }

    fun updateMenuTabView() {
        val tab = bottomBarState.recentlySelectedTab
        view?.apply {
            // Only an unavailable tab triggers a dialog: the default tab gets the rate dialog, and
            // any other tab gets onboarding.
            if (!isTabAvailable(tab)) {
                if (tab == MenuTab.getDefaultTab()) showRateDialog() else showOnboarding()
            }
        }
    }

    fun closeMainScreen() {
        appUpdateInteractor.clearUpdateRequested()
        view?.close()
    }

    fun onMainScreenStart(tab: MenuTab?, showSplash: Boolean) {
        val config = remoteConfigProvider.getCustomSplashScreenConfig()
        // The splash path is taken only when both the caller asks for it and the remote theme is
        // not STANDARD; otherwise the tab is selected at once.
        if (showSplash && config.customSplashTheme != CustomSplashTheme.STANDARD) {
            showCustomSplash(config.customSplashTheme)
            val observable =
                splashClosedNotifier.subject.timeout(5000L, TimeUnit.MILLISECONDS).take(1)
            subscribeToObservableWithError(observable, {
                selectMenuTab(tab)
            }, {
                // A timeout or stream error is logged and the screen still proceeds to the tab.
                CustomSplashException.logError(it)
                selectMenuTab(tab)
            })
        } else {
            selectMenuTab(tab)
        }
    }

    fun openLandingPageProduct(model: LandingPageProductModel?) {
        if (googlePlayBillingSupportedUseCase.isStoreAvailable() && !appStatusProvider.isAppActive()) {
            view?.showStoreUnavailable()
        } else {
            view?.openLandingPage(model)
        }
    }

    fun reloadInitialData() {
        // Clears the current loading UI before a fresh download, which shows the progress bar
        // again.
        view?.finishLoading()
        downloadInitialDataAndInit()
    }

    fun resumeInAppUpdate() {
        appUpdateInteractor.completeUpdate()
    }

    fun showMessageIfRequested(show: Boolean, message: String?) {
        if (show && message != null) {
            view?.showMessage(message)
        }
    }

    fun onResume() {
        view?.showLoading()
    }

    fun onTabChanged(previouslySelectedMenuTab: MenuTab, menuTab: MenuTab) {
        // Content is always shown for the new tab. The per-tab extra action happens only when the
        // same tab is selected twice.
        view?.showTabContent(menuTab)
        if (previouslySelectedMenuTab == menuTab) {
            showMenuTabView(menuTab)
        }
    }

    fun startFlexibleUpdate(
        activityContext: Activity,
        inAppUpdateData: InAppUpdateData,
        requestCode: Int,
        resultCode: Int,
    ) {
        // Stored before the update starts, so a later download callback can report this value.
        updateStaleness = inAppUpdateData.availableVersionCode
        logInAppUpdateData(inAppUpdateData)
        appUpdateInteractor.startUpdate(
            activityContext,
            inAppUpdateData,
            requestCode,
            resultCode
        )
    }

    // True only while a reselect is pending after an error, and only for HOME or SEARCH.
    fun isTabReselectPendingFor(menuTab: MenuTab) =
        tabReselectPending && (menuTab == MenuTab.HOME || menuTab == MenuTab.SEARCH)

    fun showPurchaseError(show: Boolean) {
        if (show) view?.showToast(resourceProvider.getString(R.string.purchase_generic_error))
    }

    fun acknowledgePurchasesOnGoogleBillingResult(googlePlayBillingPurchaseResult: GooglePlayBillingPurchaseResult) {
        // 0 is the billing OK response code
        if (googlePlayBillingPurchaseResult.billingResultCode == 0) {
            // Only the first purchase in the result is acknowledged; when there is none, nothing
            // happens.
            val purchase = googlePlayBillingPurchaseResult.findFirstPurchase()
            purchase?.let {
                subscribeSingle(purchaseAcknowledgeUseCase.acknowledgePurchase(
                    purchaseToken = it.purchaseToken,
                    subscriptionId = it.product
                ), {
                    // After a successful acknowledge the subscription list is refreshed in the
                    // background, and a dialog shows the configured title or, failing that, the
                    // default one.
                    execute(subscriptionsManagementUseCase.refreshSubscriptions())
                    val subscriptionTitle =
                        findSubscriptionTitle(purchase.product) ?: defaultSubscriptionTitle()
                    view?.showDialog(
                        subscriptionTitle,
                        purchase.product
                    )
                }, {
                    // Acknowledge failures are only printed, with no user-facing message.
                    it.printStackTrace()
                })
            }
        }
    }

}
