/*
 * Drives the trends screen. setSlides reads the stored category filters and has the view build its
 * controls and slides. Each slide change shows a progress indicator until that slide's background
 * has loaded, then reports the selection. loadDestination, also reached through setDestination,
 * cancels any earlier listing request and replaces the listing from categoryUseCase; resetSort
 * appends the next page from the same use case. Filter and sort choices are written through
 * getCategoryStoredFiltersUseCase. Listing errors go through errorHandler: full loads show
 * placeholders, and paging shows notices.
 */
package com.velvaren.empikapp.ui.trends

import com.velvaren.destination.Destination
import com.velvaren.destination.SortBy
import com.velvaren.empikapp.enums.ProductFilterOption
import com.velvaren.empikapp.enums.toMediaFormats
import com.velvaren.empikapp.googleplaybilling.util.IGooglePlayBillingAvailableStoreManager
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.model.common.UserSession
import com.velvaren.empikapp.model.home.TrendsDestination
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.mvp.errorHandlers.ErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.category.CategoryScreenType
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.ui.category.usecase.CategoryUseCase
import com.velvaren.empikapp.ui.category.usecase.GetCategoryStoredFiltersUseCase
import com.velvaren.empikapp.ui.common.usecase.ManageMySubscriptionEnabledUseCase
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.product.subscriptionlistpanel.GetUserSubscriptionsDataUseCase
import io.reactivex.rxjava3.disposables.Disposable

/**
 * Trends and inspirations: each slide is a destination; the selected slide's titles are listed
 * below the pager, filtered and sorted like a category, and paged in as the list scrolls.
 */
class TrendsAndInspirationsPresenter(
    transformer: IRxAndroidTransformer,
    private val categoryUseCase: CategoryUseCase,
    private val userSubscriptionsDataUseCase: GetUserSubscriptionsDataUseCase,
    private val manageMySubscriptionsUseCase: ManageMySubscriptionEnabledUseCase,
    private val userSession: UserSession,
    private val getCategoryStoredFiltersUseCase: GetCategoryStoredFiltersUseCase,
    private val googlePlayBillingAvailableStoreManager: IGooglePlayBillingAvailableStoreManager,
) : Presenter<TrendsAndInspirationsPresenterView>(transformer) {

    /**
     * The listing request in flight. A new loadDestination disposes it, so a slower earlier
     * response cannot overwrite the newer listing.
     */
    private var destinationDisposable: Disposable? = null

    fun setSlides(trendsDestination: TrendsDestination?) {
        // A missing trends destination leaves nothing to show, so the error placeholder takes the
        // screen and no filters are read.
        if (trendsDestination == null) {
            view?.showErrorPlaceholder()
            return
        }
        // defaultIfEmpty turns a source with no stored filters into empty filters, and the
        // fallback passes empty filters too, so the slides are built whether filters are stored,
        // absent or unreadable.
        subscribeWithFallback(
            getCategoryStoredFiltersUseCase.getStoredFilters().defaultIfEmpty(CategoryFiltersData.empty()),
            { filters -> showSlides(trendsDestination, filters) },
            { showSlides(trendsDestination, CategoryFiltersData.empty()) }
        )
    }

    private fun showSlides(trendsDestination: TrendsDestination, filters: CategoryFiltersData) {
        // initViews runs before initSlides; a destination with no selected slide gets a default
        // Destination().
        view?.initViews(trendsDestination.selectedDestination ?: Destination(), filters)
        view?.initSlides(trendsDestination)
    }

    fun setSlideIndex(index: Int) = onSlideChanged(index)

    fun onSlideChanged(position: Int) {
        // The progress indicator stays until loadSlideBackground calls back, so a background that
        // never finishes loading leaves it shown.
        view?.showSlidesProgress()
        view?.loadSlideBackground(position) { view?.hideSlidesProgress() }
        view?.onSlideSelected(position)
    }

    fun loadDestination(destination: Destination): Disposable? {
        // Disposing first means only the latest destination's response reaches showDestination.
        destinationDisposable?.dispose()
        view?.showListProgress()
        destination.fillEmptyValuesWithDefaultForCategory()
        destinationDisposable = subscribe(
            categoryUseCase.loadCategory(destination, CategoryScreenType.SPECIAL_CATEGORY_SCREEN, true),
            ::showDestination,
            errorHandler(withPlaceholders = true)
        )
        return destinationDisposable
    }

    private fun showDestination(model: CategoryModel) {
        view?.apply {
            hideListProgress()
            showRecycler()
            showCategory(model)
            // An empty result shows the empty state instead of an empty list; isAllDataLoaded is
            // passed along in both cases.
            if (model.books.isEmpty()) showEmptyState(model.isAllDataLoaded) else replaceBooks(model.books, model.isAllDataLoaded)
        }
    }

    /** The list reached its end: the next page of the selected slide's titles. */
    fun resetSort() {
        // Paging uses the handler without placeholders, so failures go to notifyNoInternet,
        // notifyNoServer or showMessage rather than to the error placeholder calls.
        subscribe(categoryUseCase.loadNextPage(), { view?.addBooks(it.books, it.isAllDataLoaded) }, errorHandler(withPlaceholders = false))
    }

    fun requestFilters(onSubscriptionsLoaded: (List<String>) -> Unit) {
        subscribeWithFallback(
            userSubscriptionsDataUseCase.getUserSubscriptions(),
            { subscriptions ->
                onSubscriptionsLoaded(subscriptions.filter { it.isOngoingSubscription() }.map { it.definitionId.toString() })
            },
            { onSubscriptionsLoaded(emptyList()) }
        )
    }

    fun hasSubscriptionsFilter() = manageMySubscriptionsUseCase.isEnabled()

    fun isSubscriptionAvailable() = userSession.hasAnySubscription()

    fun setSubscriptionFilter(enabled: Boolean) = manageMySubscriptionsUseCase.setEnabled(enabled)

    fun setFilters(filters: Set<ProductFilterOption>) {
        // Filter options are converted to media formats and deduplicated by toSet before being
        // stored; nothing here reloads the listing.
        execute(getCategoryStoredFiltersUseCase.storeFilters(filters.toMediaFormats().toSet()))
    }

    fun setSortBy(sortBy: SortBy) {
        // Stores the sort order only; the listing is not reloaded here.
        execute(getCategoryStoredFiltersUseCase.storeSortBy(sortBy))
    }

    /** A filtered or sorted destination replaces the listing. */
    fun setDestination(destination: Destination) {
        loadDestination(destination)
    }

    fun openLandingPage(model: LandingPageProductModel?) {
        // When the Google Play billing store is available the user goes to subscriptions; the
        // landing page model, which may be null, is used only otherwise.
        if (googlePlayBillingAvailableStoreManager.isAvailable()) {
            view?.openSubscriptions()
        } else {
            view?.openLandingPage(model)
        }
    }

    /**
     * withPlaceholders is true for full listing loads and false for paging, and it chooses between
     * the placeholder calls and the notify or message calls.
     */
    private fun errorHandler(withPlaceholders: Boolean) = object : ErrorHandler() {
        override fun invoke(throwable: Throwable) {
            // Progress is hidden before super.invoke dispatches the error, so it is hidden
            // whatever kind of failure follows.
            view?.hideListProgress()
            super.invoke(throwable)
        }

        override fun onNoInternet() {
            if (withPlaceholders) view?.showNoInternetErrorPlaceholder() else view?.notifyNoInternet()
        }

        override fun onNoServerConnection(connectionErrorData: ConnectionErrorData) {
            if (withPlaceholders) view?.showNoServerConnectionErrorPlaceholder() else view?.notifyNoServer()
        }

        override fun onServerError(serverErrorData: ServerErrorData) {
            // Without placeholders the server's own message is shown; it may be null, which
            // showMessage accepts.
            if (withPlaceholders) view?.showErrorPlaceholder() else view?.showMessage(serverErrorData.message)
        }
    }
}
