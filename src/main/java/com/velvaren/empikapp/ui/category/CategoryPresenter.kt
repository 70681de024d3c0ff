/*
 * Drives a category screen: it loads category pages through CategoryUseCase, renders books or
 * placeholders on the attached view, and records a visited-category entry for signed-in users. The
 * entry point is onScreenCreated. When the screen type has filters, it first zips the user's
 * subscriptions with stored filters to set up the filter bar, then triggers the first
 * refreshCategoryScreen. Filter and sort changes are stored through
 * GetCategoryStoredFiltersUseCase, reported to analytics, and followed by a reload with
 * reloadCategories set to true, while onScrolledToLastItem appends further pages. Every view call
 * goes through the nullable view, so calls made with no view attached do nothing.
 */
package com.velvaren.empikapp.ui.category

import android.widget.ImageView

import com.velvaren.destination.Destination
import com.velvaren.destination.DestinationParameters
import com.velvaren.empikapp.analytics.toAnalyticsDuration
import com.velvaren.empikapp.analytics.toAnalyticsFormat
import com.velvaren.empikapp.analytics.toAnalyticsSort
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.TimeSpan
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.common.CategoryEnterEntity
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.PlaceholdersErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.rx.zipToPair
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.ui.category.usecase.CategoryUseCase
import com.velvaren.empikapp.ui.category.usecase.GetCategoryEnterUseCase
import com.velvaren.empikapp.ui.category.usecase.GetCategoryStoredFiltersUseCase
import com.velvaren.empikapp.ui.category.usecase.InsertCategoryEntryUseCase
import com.velvaren.empikapp.ui.common.usecase.ManageMySubscriptionEnabledUseCase
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import com.velvaren.empikapp.util.isNotNullOrEmpty
import com.velvaren.norlenex.analytics.AnalyticsHelper
import com.velvaren.norlenex.kidsmode.usecase.PromoteKidsModeDialogUseCase
import com.velvaren.remoteconfig.IRemoteConfigProvider
import com.velvaren.remoteconfig.data.CategoryBanner

import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable

/**
 * compositeDisposable is passed straight to the Presenter base and is not kept as a property here.
 */
class CategoryPresenter(
    private val rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val categoriesEnterInsertNotifier: Notifier,
    private val insertCategoryEntryUseCase: InsertCategoryEntryUseCase,
    private val getCategoryEnterUseCase: GetCategoryEnterUseCase,
    private val categoryUseCase: CategoryUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsDataUseCase,
    private val manageMySubscriptionEnabledUseCase: ManageMySubscriptionEnabledUseCase,
    private val userSession: UserSession,
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val promoteKidsModeDialogUseCase: PromoteKidsModeDialogUseCase,
    private val remoteConfigProvider: IRemoteConfigProvider,
    private val getCategoryStoredFiltersUseCase: GetCategoryStoredFiltersUseCase,
    private val googlePlayBillingAvailableStoreManager: IGooglePlayBillingAvailableStoreManager,
) : Presenter<CategoryPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Set only in onScreenCreated. When false, the kids mode dialog is requested, and product
     * clicks go to subscriptions if billing is available.
     */
    private var isScreenActive = false
    /**
     * Becomes true once a category result is shown; this class never sets it back to false.
     */
    private var dataLoaded = false

    /**
     * The entry is persisted before rendering, and the model's own isAllDataLoaded flag decides
     * whether more pages are expected.
     */
    private fun onCategoryLoaded(categoryModel: CategoryModel) {
        persistCategoryEntry(categoryModel)
        showCategory(categoryModel, categoryModel.isAllDataLoaded)
    }

    /**
     * Saving needs a non-empty userId plus every piece below; any missing piece silently skips it.
     * For example, an empty books list gives no first cover, so the method returns.
     */
    private fun persistCategoryEntry(categoryModel: CategoryModel) {
        if (userSession.userId.isNotNullOrEmpty()) {
            val coverImageUrl = categoryModel.books.firstOrNull()?.cover ?: return
            val iconImageUrl = view?.getCategoryId() ?: return
            val categoryIds = view?.getDestination()?.filters?.categoryIds ?: return
            saveCategoryEntry(categoryModel.categoryName, iconImageUrl, coverImageUrl, categoryIds)
        }
    }

    private fun saveCategoryEntry(
        categoryName: String?,
        iconImage: String,
        coverImage: String,
        categoryIds: List<Long>?
    ) {
        // Only the CATEGORY_SCREEN type with a non-null name records entries; other screen types
        // are never stored.
        if (view?.getScreenType() == CategoryScreenType.CATEGORY_SCREEN && categoryName != null) {
            // Looks up the stored entry by name, and when none exists builds a new one with 0L and
            // the session user id. Either way, the map then overwrites images and ids with the
            // current values, so an existing entry keeps its other fields but gets fresh images.
            val categoryEnterEntityMaybe =
                getCategoryEnterUseCase
                    .getCategoryEnter(categoryName)
                    .switchIfEmpty(
                        Maybe.just(
                            CategoryEnterEntity(
                                categoryName,
                                categoryIds.orEmpty(),
                                iconImage,
                                coverImage,
                                0L,
                                userSession.userId
                            )
                        )
                    )
                    .map {
                        it.copy(iconImageUrl = iconImage, coverImageUrl = coverImage, categoryIds = categoryIds.orEmpty())
                    }
                    .flatMapCompletable {
                        insertCategoryEntryUseCase.insertCategoryEntry(it)
                    }

            // The callback emits on categoriesEnterInsertNotifier so listeners hear about the new
            // or updated entry.
            executeCompletable(categoryEnterEntityMaybe, {
                categoriesEnterInsertNotifier.emit()
            })
        }
    }

    /**
     * For an empty list the checks run in a fixed order, so refreshing takes priority over active
     * filters. Both filter placeholders receive the negation of kids-mode subscription
     * eligibility. A non-empty list goes to setBooks, which unlike appendBooks is used for a first
     * page.
     */
    private fun showBooksOrPlaceholder(books: List<BookModel>, allDataLoaded: Boolean) {
        view?.apply {
            hideProgressBar()
            if (books.isEmpty()) {
                if (isRefreshing()) {
                    showNoProductsDueToSubscriptionFilterPlaceholder(!userSession.hasSubscriptionsEligibleForKidsMode())
                } else if (isFilterEnabled()) {
                    showNoProductsDueToFiltersPlaceholder(!userSession.hasSubscriptionsEligibleForKidsMode())
                } else {
                    showNoDataPlaceholder()
                }
            } else {
                setBooks(books, allDataLoaded)
            }
        }
    }

    private fun showCategoryName(categoryName: String?) {
        if (!categoryName.isNullOrEmpty()) {
            view?.showTitle(categoryName)
        }
    }

    private fun showServerError(message: String?) {
        view?.apply {
            hideProgressBar()
            showMessageSnackbar(message)
        }
    }

    /**
     * Used only for paging: the page is appended to the books already shown instead of replacing
     * them.
     */
    private fun renderBooks(categoryModel: CategoryModel, allDataLoaded: Boolean) {
        view?.apply {
            appendBooks(categoryModel.books, allDataLoaded)
            hideProgressBar()
        }
    }

    /**
     * Matches on exact name equality and returns the first hit. A missing config or banner list
     * yields null, and so does any other lack of a match.
     */
    private fun findCategoryBanner(categoryName: String?): CategoryBanner? {
        return remoteConfigProvider.getCategoriesBannerConfig()?.categoriesBanners?.find {
            it.categoryName == categoryName
        }
    }

    private fun showCategoryBanner(categoryName: String?) {
        val categoryBanner = findCategoryBanner(categoryName)
        if (categoryBanner != null) {
            view?.showBanner(categoryBanner)
        }
    }

    private fun showCategory(categoryModel: CategoryModel, allDataLoaded: Boolean) {
        dataLoaded = true
        view?.showCategory(categoryModel)
        showCategoryName(categoryModel.categoryName)
        showBooksOrPlaceholder(categoryModel.books, allDataLoaded)
    }

    /**
     * Subtitle comes from the view's category id and title from its category title. Each is
     * applied only when non-empty, so a blank value leaves the view's current text.
     */
    private fun restoreViewState() {
        view?.getCategoryId()?.takeIf {
            it.isNotEmpty()
        }?.let {
            view?.showSubtitle(it)
        }

        view?.getCategoryTitle()?.takeIf { it.isNotEmpty() }?.let {
            view?.showTitle(it)
        }
    }

    fun isKidsModeEnabled(): Boolean {
        return manageMySubscriptionEnabledUseCase.isEnabled()
    }

    fun hasKidsModeSubscriptions(): Boolean {
        return userSession.hasSubscriptionsEligibleForKidsMode()
    }

    /**
     * Returns the result of goBack, or null when no view is attached.
     */
    fun onBackPressed() = view?.goBack()

    fun loadBookCover(bookModel: BookModel, imageView: ImageView) {
        view?.loadBookCover(bookModel.productId, imageView)
    }

    /**
     * A banner without productIds yields no destination, so the click is ignored.
     */
    fun onCategoryBannerClicked(categoryBanner: CategoryBanner) {
        createDestinationFromBanner(categoryBanner)?.let {
            view?.openDestination(it)
        }
    }

    fun onDestinationClicked(destination: CategoryDestination) {
        // ZEN_ZONE is handled in place by showing the empty state; every other destination is
        // navigated to.
        if (destination == CategoryDestination.ZEN_ZONE) {
            view?.showEmpty()
        } else {
            view?.navigateTo(destination)
        }
    }

    /**
     * Clearing is done by applying an empty format set, which stores it and reloads just like a
     * user-chosen filter.
     */
    fun resetFilters() {
        analyticsHelper.trackKidsModeState(manageMySubscriptionEnabledUseCase.isEnabled())
        view?.hideProgress()
        applyFilters(emptySet())
    }

    fun applyFilters(filters: Set<MediaFormat>) {
        val updateInStore = getCategoryStoredFiltersUseCase.storeFilters(filters)
        // Falls back to DURATION_ALL when the destination has no duration facet; only the first
        // facet is stored.
        val updateDurationSpan = view?.getDestination()?.filters?.durationFacet?.firstOrNull() ?: TimeSpan.DURATION_ALL
        // andThen stores the duration span only after the formats are stored.
        val updateSpanAndCompletable = updateInStore
            .andThen(getCategoryStoredFiltersUseCase.storeDurationSpan(updateDurationSpan))

        executeCompletable(updateSpanAndCompletable)

        // Analytics reads the filters from the view's destination, not from the filters argument.
        view?.getDestination()?.filters?.apply {
            // Formats become a set of analytics values, selected subscriptions shrink to a single
            // yes/no flag, and durations stay null when there is no facet.
            val formats = HashSet(formats?.map { it.toAnalyticsFormat() } ?: emptyList())
            val subscriptionIds = !subscriptionIds.isNullOrEmpty()
            val durations = durationFacet?.map { it.toAnalyticsDuration() }?.toSet()

            analyticsHelper.trackFiltersApplied(formats, subscriptionIds, durations)
        }

        // The reload is requested right after the store completable is handed off, and the load
        // reads the destination from the view.
        refreshCategoryScreen(reloadCategories = true)
    }

    fun onFiltersCleared() {
        analyticsHelper.trackFiltersCleared()
        view?.showRetry()
    }

    fun setKidsModeEnabled(enabled: Boolean) {
        manageMySubscriptionEnabledUseCase.setEnabled(enabled)
    }

    fun onProductClicked(model: LandingPageProductModel?) {
        // Example: billing available and isScreenActive false opens subscriptions. Billing
        // unavailable, or an active screen, opens the landing page with the model, which may be
        // null.
        if (googlePlayBillingAvailableStoreManager.isAvailable() && !isScreenActive) {
            view?.openSubscriptions()
        } else {
            view?.openLandingPage(model)
        }
    }

    fun onScreenCreated(isScreenActive: Boolean, categoryId: String?, loadingFlag: String?) {
        this.isScreenActive = isScreenActive
        if (!isScreenActive) {
            requestKidsModeDialogIfNecessary()
        }
        view?.apply {
            if (getScreenType().hasFilters) {
                val subscriptionsMaybe = getUserSubscriptionsUseCase.getUserSubscriptions()
                val filtersMaybe = getCategoryStoredFiltersUseCase.getStoredFilters()
                // The zip pairs subscriptions with stored filters, so the success lambda gets both
                // at once as first and second.
                val combined = Maybe.zip(subscriptionsMaybe, filtersMaybe, zipToPair())
                subscribeWithFallback(
                    combined,
                    {
                        // Only ongoing subscriptions count, passed as their definition ids in
                        // string form.
                        initFilters(it.first.filter { sub -> sub.isOngoingSubscription() }.map { sub -> sub.definitionId.toString() }, it.second)
                        refreshCategoryScreen()
                    },
                    {
                        // The fallback uses no subscriptions and empty filter data and still
                        // refreshes, so the screen loads without them.
                        initFilters(emptyList(), CategoryFiltersData.empty())
                        refreshCategoryScreen()
                    }
                )
            } else {
                hideFilterBar()
                refreshCategoryScreen()
            }
            // Title, subtitle and banner are applied right after the load starts in every branch,
            // not after it completes.
            restoreViewState()
            // The banner lookup compares this categoryId argument against each banner's
            // categoryName.
            showCategoryBanner(categoryId)
            // Any non-null loadingFlag shows the progress bar; its value is not inspected.
            if (loadingFlag != null) {
                view?.showProgressBar()
            }
        }
    }

    /**
     * Next pages come from loadNextPage with no arguments. A server error here hides the progress
     * bar and shows a snackbar, while other errors go to the placeholder handler.
     */
    fun onScrolledToLastItem() {
        val categoryModels = categoryUseCase.loadNextPage()
        subscribeWithErrorHandling(
            categoryModels,
            { renderBooks(it, it.isAllDataLoaded) },
            object : PlaceholdersErrorHandler(feedbackDataProvider, view) {
                override fun doBeforeErrorHandle() = Unit

                override fun onServerError(serverErrorData: ServerErrorData) {
                    showServerError(serverErrorData.message)
                }
            }
        )
    }

    fun onSortChanged() {
        // A null sortBy skips both storing and tracking, but the screen still reloads.
        val changeOrder = view?.getDestination()?.sortBy
        changeOrder?.let {
            executeCompletable(getCategoryStoredFiltersUseCase.storeSortBy(it))
            analyticsHelper.trackSortChanged(changeOrder.toAnalyticsSort())
        }

        refreshCategoryScreen(reloadCategories = true)
    }

    fun refreshCategoryScreen(reloadCategories: Boolean = false): Disposable? {
        return view?.let {
            // Books are reset before loading, so the result replaces the old list. Returns null
            // when no view is attached, otherwise the subscription's Disposable.
            it.resetBooks()
            val categoryModels = categoryUseCase.loadCategory(it.getDestination(), it.getScreenType(), reloadCategories)
            subscribeWithErrorHandling(
                categoryModels,
                { categoryModel -> onCategoryLoaded(categoryModel) },
                object : PlaceholdersErrorHandler(feedbackDataProvider, view) {
                    override fun doBeforeErrorHandle() = Unit
                },
            )
        }
    }

    fun requestKidsModeDialogIfNecessary() {
        // Category ids are compared as strings by their first six characters. An id whose first
        // six digits appear in kidsModeCategoryIds matches whatever follows them, and an empty id
        // list never shows the dialog.
        subscribeWithDialog(promoteKidsModeDialogUseCase.observePromotionDue()) { shouldBeShown ->
            val categoryIds = view?.getDestination()?.filters?.categoryIds?.map { it.toString() } ?: emptyList()
            // The dialog is offered only when every selected category belongs to the kids section
            if (categoryIds.isNotEmpty()) {
                val hasNonKidsCategory = categoryIds.any { it.take(6) !in kidsModeCategoryIds }
                if (hasNonKidsCategory) return@subscribeWithDialog
                // Besides the category check, the promotion must be due and the user must have no
                // kids-mode eligible subscription.
                if (shouldBeShown && !userSession.hasSubscriptionsEligibleForKidsMode()) {
                    analyticsHelper.trackKidsModeDialogShown()
                    view?.showKidsModePromotionDialog()
                }
            }
        }
    }

    /**
     * Tracks the action and completes the dismissPromotion completable through executeCompletable.
     */
    fun onKidsModeDialogShown() {
        analyticsHelper.trackKidsModeDialogAction()
        executeCompletable(promoteKidsModeDialogUseCase.dismissPromotion())
    }

    /**
     * Returns null when the banner has no productIds; otherwise the banner's title and product ids
     * seed the parameters, and empty values get category defaults.
     */
    fun createDestinationFromBanner(categoryBanner: CategoryBanner): Destination? {
        val productIds = categoryBanner.productIds ?: return null
        val parameters = DestinationParameters().apply {
            initializeWithTitleAndProductIds(categoryBanner.title, productIds)
        }

        return Destination.createFromParams(parameters).apply {
            fillEmptyValuesWithDefaultForCategory()
        }
    }

    companion object {
        /**
         * Prefixes checked against the first six characters of each selected category id in
         * requestKidsModeDialogIfNecessary.
         */
        private val kidsModeCategoryIds = arrayOf(
            "350151",
            "350231",
            "350150",
            "350230"
        )
    }
}
