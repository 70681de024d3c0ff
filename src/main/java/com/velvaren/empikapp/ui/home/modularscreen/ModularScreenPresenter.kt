/*
 * Runs a home screen built from modules for the current tab. loadData fetches the tab's modules
 * and hands them to the view; on success it tracks an MGM module, starts the recently-read
 * listener, requests consent and sets up Storyly, in that order. Product impressions are counted
 * per "tab|title" key in productIdsByKey, so only ids not yet stored under a key get tracked. A
 * story that could not be opened right away waits in pendingPair until the next Storyly config
 * takes it. Choosing a tab picks at most one upsell, onboarding or battery dialog.
 */
package com.velvaren.empikapp.ui.home.modularscreen

import com.velvaren.deeplink.DeeplinkHandler
import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.analytics.mapBookToAnalyticsFormat
import com.velvaren.empikapp.analytics.mapTabToAnalytics
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.ModuleType
import com.velvaren.empikapp.extension.excluding
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.home.ModuleModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.PlaceholdersErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.main.usecase.GetMemberGetMemberUseCase
import com.velvaren.empikapp.ui.account.settings.developeroptions.usecase.DeveloperOptionsUseCase
import com.velvaren.empikapp.ui.account.subscriptions.usecase.SubscriptionsManagementUseCase
import com.velvaren.empikapp.ui.home.main.HomeTab
import com.velvaren.empikapp.ui.home.modularscreen.data.PremiumOnboardingShouldShowStoreManager
import com.velvaren.empikapp.ui.home.modularscreen.usecase.B2BSubscriptionInteractor
import com.velvaren.empikapp.ui.home.modularscreen.usecase.BatterySavingUseCase
import com.velvaren.empikapp.ui.home.modularscreen.usecase.ModularDataUseCase
import com.velvaren.empikapp.ui.library.usecase.CheckDownloadSettingsUseCase
import com.velvaren.empikapp.ui.product.usecase.RecentlyReadBooksUseCase
import com.velvaren.empikapp.util.IBuildTypeProvider
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.consent.ConsentUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.storyly.IStorylyInteractor
import com.velvaren.storyly.StorylyTokenType
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import timber.log.Timber

/**
 * Only rxAndroidTransformer and compositeDisposable go to the Presenter base; every other
 * dependency is kept as a private field.
 */
class ModularScreenPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val modularDataUseCase: ModularDataUseCase,
    private val premiumOnboardingShouldShowStoreManager: PremiumOnboardingShouldShowStoreManager,
    private val analyticsHelper: AnalyticsHelper,
    private val recentlyReadBooksUseCase: RecentlyReadBooksUseCase,
    private val subscriptionsManagementUseCase: SubscriptionsManagementUseCase,
    private val resourceProvider: ResourceProvider,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val checkDownloadSettingsUseCase: CheckDownloadSettingsUseCase,
    private val getMemberGetMemberUseCase: GetMemberGetMemberUseCase,
    private val b2BSubscriptionInteractor: B2BSubscriptionInteractor,
    private val buildTypeProvider: IBuildTypeProvider,
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val storylyInteractor: IStorylyInteractor,
    private val userSession: UserSession,
    private val consentUseCase: ConsentUseCase,
    private val batterySavingUseCase: BatterySavingUseCase,
    private val developerOptionsUseCase: DeveloperOptionsUseCase,
    private val deeplinkHandler: DeeplinkHandler,
    private val googlePlayBillingAvailableStoreManager: IGooglePlayBillingAvailableStoreManager
) : Presenter<ModularScreenPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * The current home-data subscription, disposed before each new load so only the latest request
     * can update the view.
     */
    private var dataDisposable: Disposable? = null
    /**
     * The current recently-read subscription, replaced on each start of the listener.
     */
    private var recentlyReadDisposable: Disposable? = null
    /**
     * Type and id of a Storyly story the view could not open, held until takePendingPair clears
     * it.
     */
    private var pendingPair: Pair<Int?, Int?>? = null
    /**
     * Product ids already tracked, keyed by buildCacheKey; nothing here removes entries, so they
     * last as long as the presenter.
     */
    private val productIdsByKey = mutableMapOf<String, List<String>>()

    fun showDestination(destination: Destination) {
        view?.navigateTo(destination = destination)
    }

    fun handleProductsLoaded(title: String, productIds: List<String>, source: String?) {
        val key = buildCacheKey(title)
        val existingProductIds = productIdsByKey[key] ?: emptyList()
        val productIdsNotTracked = productIds.excluding(existingProductIds)

        // Uses the same ALL fallback as getTabKey, so the tracked tab and the cache key agree when
        // the view is detached.
        val tab = view?.currentTab() ?: HomeTab.ALL
        trackTabItems(tab, title, productIdsNotTracked, source)
        // The full incoming list is stored, not just the untracked part, so a key can hold
        // repeats: [a, b] plus [b, c] gives [a, b, b, c].
        addTrackedProductIds(key, productIds)
    }

    fun onRetry() {
        view?.reloadScreen()
    }

    fun refreshMemberGet() {
        getMemberGetMemberUseCase.refresh()
    }

    /**
     * Only a positive type the view did not open is kept.
     */
    fun storePendingPair(type: Int?, id: Int?) {
        storePendingPairIfNotHandled(type, id)
    }

    fun dismissPremiumOnboarding() {
        premiumOnboardingShouldShowStoreManager.setPremiumOnboardingShown(shown = false)
    }

    fun resetDowngradePopUpShown() {
        premiumOnboardingShouldShowStoreManager.setDowngradePopUpShown(shown = false)
    }

    fun onRecentBookClicked(bookModel: BookModel, position: Int) {
        openRecentBook(model = bookModel, position = position)
    }

    fun showBookDetails(bookModel: BookModel) {
        // Book details open only in debug builds; elsewhere the call does nothing.
        if (buildTypeProvider.isDebug()) {
            view?.showBookDetails(bookModel = bookModel)
        }
    }

    fun onTabSelected(homeTab: HomeTab) {
        checkUpsell(tab = homeTab)
    }

    fun onStoreAvailabilityChecked() {
        // The click is tracked before the branch, so it is counted whichever purchase flow opens.
        analyticsHelper.trackUpsellButtonClick()
        if (googlePlayBillingAvailableStoreManager.isAvailable()) {
            view?.openGooglePlayPurchase()
        } else {
            view?.openWebPurchase()
        }
    }

    // region Public API
    fun handleUrl(url: String) {
        // With no view attached the URL is dropped; this is also the Storyly deeplink callback.
        val view = view ?: return
        if (deeplinkHandler.canHandle(url = url)) {
            view.openDeeplink(url = url)
        } else {
            view.openWebUrl(url = url)
        }
    }

    fun loadData() {
        val view = view ?: return
        view.showLoading()
        // Disposing first stops an older, slower request from overwriting the newer result.
        dataDisposable?.dispose()
        // On success the steps run in order: modules shown, loading hidden, then the recently-read
        // listener and Storyly, whose hasModule checks need the modules to be shown.
        dataDisposable = subscribeMaybe(
            maybe = modularDataUseCase.getHomeData(tab = view.currentTab()),
            onSuccess = { modularScreenValue ->
                view.showHomeModel(modularScreenModel = modularScreenValue)
                trackMgmModules(modularScreenValue.modules)
                view.hideLoading()
                addRecentlyReadBooksListener(tab = view.currentTab())
                this.view?.onModulesLoaded()
                view.getHostActivity()?.let { consentUseCase.requestConsent(it) }
                prepareStoryly(view.currentTab())
            },
            errorHandler = object : PlaceholdersErrorHandler(feedbackDataProvider, view) {
                // Nothing extra runs before the base placeholder error handling.
                override fun doBeforeErrorHandle() {
                }
            }
        )
    }
    // endregion

    // region Private Functions
    private fun buildCacheKey(title: String): String {
        // For example, a tab with no subtitle whose title string is "All" and a module title "New"
        // give "All|New".
        return "${getTabKey()}|$title"
    }

    private fun getTabKey(): String {
        val tab = view?.currentTab() ?: HomeTab.ALL
        // The subtitle wins over the title resource, so tabs that share a title resource but have
        // different subtitles get separate keys.
        return tab.subtitle ?: resourceProvider.getString(tab.titleResId)
    }

    private fun addTrackedProductIds(key: String, productIds: List<String>) {
        if (productIdsByKey.containsKey(key)) {
            // An existing key gets the new ids appended to its list.
            productIdsByKey[key] = productIdsByKey[key]?.plus(productIds) ?: emptyList()
        } else {
            productIdsByKey[key] = productIds
        }
    }

    private fun takePendingPair(): Pair<Int?, Int?>? {
        // Returns the pair and clears it, so one pair seeds at most one Storyly config.
        return pendingPair.also { pendingPair = null }
    }

    // Keeps the pair for the Storyly config when the view could not open it right away
    private fun storePendingPairIfNotHandled(type: Int?, id: Int?) {
        // Zero, negative or null types are ignored. With no view the check gives null, which is
        // not true, so the pair is stored: type 3 with no view becomes (3, id).
        if (type != null && type > 0 && view?.openStorylyStory(type = type, id = id) != true) {
            pendingPair = type to id
        }
    }

    private fun openRecentBook(model: BookModel, position: Int) {
        // The format switch runs inside the trueAction given to checkDownloadSettings, and the
        // returned subscription goes through addDisposable.
        addDisposable(
            checkDownloadSettingsUseCase.checkDownloadSettings(
                trueAction = {
                    when (model.firstFormat) {
                        // Only ebooks and audiobooks are tracked and opened; UNKNOWN only logs,
                        // and other formats do nothing.
                        MediaFormat.EBOOK -> {
                            trackRecentBookOpened(model = model, position = position)
                            view?.openEbook(bookModel = model)
                        }
                        MediaFormat.AUDIOBOOK -> {
                            trackRecentBookOpened(model = model, position = position)
                            view?.openAudiobook(bookModel = model)
                        }
                        MediaFormat.UNKNOWN -> Timber.d("Unknown media format")
                        else -> Unit
                    }
                },
                presenterView = view
            )
        )
    }

    private fun showRecentlyReadBooks(list: List<BookModel>) {
        val view = view ?: return
        // A present module and a non-empty list update the row in place. An empty list or a
        // missing module reloads the whole screen, which also restarts this listener.
        if (view.hasModule(moduleType = ModuleType.RECENTLY_READ_BOOKS) && list.isNotEmpty()) {
            view.setRecentlyReadBooks(list = list)
        } else {
            loadData()
        }
    }
    // endregion

    // region Tracking & Analytics
    private fun trackTabItems(tab: HomeTab, title: String, productIds: List<String>, source: String?) {
        val tabTracking = mapTabToAnalytics(tab)
        // One impression event per id; an empty list sends nothing.
        productIds.forEach { productId ->
            analyticsHelper.trackModuleProductImpression(
                tab = tabTracking,
                title = title,
                productId = productId,
                source = source
            )
        }
    }

    private fun trackMgmModules(modules: List<ModuleModel>) {
        // Sent once per load, however many MGM modules there are.
        if (modules.any { it.type == ModuleType.MGM }) {
            analyticsHelper.trackMgmModuleDisplayed()
        }
    }

    private fun trackRecentBookOpened(model: BookModel, position: Int) {
        // The position is sent one-based: index 0 is reported as 1.
        analyticsHelper.trackRecentlyReadBookClick(productId = model.productId, position = position + 1)
        analyticsHelper.trackBookOpened(
            source = R.string.recently_read_books,
            format = mapBookToAnalyticsFormat(model),
            isSubVelvaren = userSession.hasAnySubscription()
        )
    }
    // endregion

    // region Tab Specific Logic
    private fun prepareStoryly(tab: HomeTab) {
        // Debug builds read the developer option before applying; release builds never force the
        // test token.
        if (buildTypeProvider.isDebug()) {
            subscribeSingle(developerOptionsUseCase.isStorylyTestTokenEnabled()) { enable ->
                applyStorylyConfig(tab = tab, forceTestToken = enable)
            }
        } else {
            applyStorylyConfig(tab = tab, forceTestToken = false)
        }
    }

    private fun applyStorylyConfig(tab: HomeTab, forceTestToken: Boolean) {
        // KIDSMODE, B2B and ALL map to a token type; any other tab gives null, so no Storyly
        // config is made.
        val storylyTokenType = when (tab) {
            is HomeTab.KIDSMODE -> StorylyTokenType.KIDS
            is HomeTab.B2B -> StorylyTokenType.B2B.apply { setToken(token = tab.storylyToken) }
            is HomeTab.ALL -> {
                // ALL uses the test token only when the developer option forced it.
                if (forceTestToken) StorylyTokenType.TEST else StorylyTokenType.PROD
            }
            else -> null
        }

        // If createConfig returns null, or the view is gone, nothing is applied.
        storylyTokenType?.let { type ->
            storylyInteractor.createConfig(
                type = type,
                onDeeplink = { handleUrl(it) }
            )?.let { storylyConfig ->
                view?.let { view ->
                    if (view.hasModule(ModuleType.STORYLY)) {
                        // The pending pair is taken only when a STORYLY module exists; otherwise
                        // it stays for a later load.
                        storylyConfig.setInitialStory(pendingPair = takePendingPair())
                        view.setStorylyConfig(storylyConfig = storylyConfig)
                    }
                }
            }
        }
    }

    private fun checkUpsell(tab: HomeTab) {
        when (tab) {
            is HomeTab.B2B -> {
                // A B2B tab with no sub-variant, or one the interactor says not to show, shows no
                // dialog.
                tab.subscriptionSubVariant?.let { subVariant ->
                    if (b2BSubscriptionInteractor.shouldShowSubscription(variant = subVariant)) {
                        b2BSubscriptionInteractor.getSubscription(variant = subVariant)?.let { model ->
                            view?.showB2BSubscriptionDialog(model = model)
                        }
                    }
                }
            }
            HomeTab.ALL -> {
                // Only the first matching branch runs, so the order sets priority: premium
                // onboarding, downgrade pop-up, Premium Free upsell, then battery saving.
                when {
                    // Premium onboarding
                    userSession.hasOngoingPremiumSubscription()
                            && !userSession.hasAnyOngoingSubscriptionThatIsNotPremiumOrFree()
                            && premiumOnboardingShouldShowStoreManager.shouldShowPremiumOnboarding() -> {
                        // The flag is stored before the onboarding is shown.
                        premiumOnboardingShouldShowStoreManager.setPremiumOnboardingShown(true)
                        view?.showPremiumOnboarding()
                    }

                    // Premium Free downgrade pop-up
                    userSession.hasOngoingPremiumFreeSubscription()
                            && !userSession.hasAnyOngoingSubscriptionThatIsNotPremiumOrFree()
                            && !userSession.hasOngoingPremiumSubscription()
                            && !userSession.hasMoreThanOneOngoingSubscription()
                            && premiumOnboardingShouldShowStoreManager.shouldShowDowngradePopUp()
                            && userSession.hasInactivePremiumSubscription() -> {
                        // If remote config has no pop-up, no dialog shows, but the flag below is
                        // still set to shown.
                        remoteConfigProvider.getDowngradePremiumPopUp()?.let {
                            view?.showPremiumFreeDialog(
                                title = it.title,
                                message = "${it.text1}\n${it.text2}"
                            )
                        }
                        premiumOnboardingShouldShowStoreManager.setDowngradePopUpShown(shown = true)
                    }

                    // Premium Free upsell
                    userSession.hasOngoingPremiumFreeSubscription()
                            && !userSession.hasAnyOngoingSubscriptionThatIsNotPremiumOrFree()
                            && !userSession.hasOngoingPremiumSubscription()
                            && !userSession.hasMoreThanOneOngoingSubscription()
                            && premiumOnboardingShouldShowStoreManager.shouldShowDowngradePopUp() -> {
                        // Same checks as the downgrade branch minus the inactive-premium one;
                        // nothing here changes the flag, so this dialog can show again on later
                        // selections.
                        view?.showPremiumFreeDialog(
                            title = resourceProvider.getString(R.string.premium_free_upsell_title),
                            message = resourceProvider.getString(R.string.premium_free_upsell_message)
                        )
                    }

                    // Battery saving dialog
                    batterySavingUseCase.shouldShowBatterySavingDialog() -> {
                        // Marked as shown before the dialog opens.
                        batterySavingUseCase.markBatterySavingDialogShown()
                        view?.showBatterySavingDialog()
                    }
                }
            }
            else -> Unit
        }
    }

    private fun ModularScreenPresenter.addRecentlyReadBooksListener(tab: HomeTab) {
        // Only the ALL and KIDSMODE tabs listen for recently read books; other tabs keep any
        // earlier subscription as it was.
        if (tab != HomeTab.ALL && tab != HomeTab.KIDSMODE) return
        recentlyReadDisposable?.dispose()
        recentlyReadDisposable = subscribeObservable(
            observable = recentlyReadBooksUseCase.observeRecentlyReadBooks(),
            nextAction = ::showRecentlyReadBooks
        )
    }
    // endregion
}
