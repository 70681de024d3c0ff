/*
 * Builds and shows the categories screen by combining favourite categories, all categories for the
 * current content mode and the user's subscriptions into one ordered list of rows. load starts the
 * first load with animation and subscribes to login events and favourite-change notifications, and
 * each of these later reloads the list without animation. Click handlers either expand or collapse
 * a category that has subcategories, or log an analytics event and ask the view to open a category
 * destination. Every view call is null-safe, so handlers return null while no view is attached.
 */
package com.velvaren.empikapp.ui.categories

import com.velvaren.destination.Destination
import com.velvaren.empikapp.R
import com.velvaren.empikapp.feedback.IFeedbackDataProvider
import com.velvaren.empikapp.model.categories.CategoriesBriefModel
import com.velvaren.empikapp.model.categories.SubcategoryModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.PlaceholdersErrorHandler
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.rx.Notifier
import com.velvaren.empikapp.ui.account.contenttype.toContentType
import com.velvaren.empikapp.ui.account.main.usecase.GetUserSubscriptionsUseCase
import com.velvaren.empikapp.ui.categories.model.CategoriesBriefViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesFavouriteViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesTitleViewModel
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.categories.model.CategoryFavourite
import com.velvaren.empikapp.ui.categories.usecase.GetAllCategoriesUseCase
import com.velvaren.empikapp.ui.categories.usecase.GetFavouritesCategoriesUseCase
import com.velvaren.empikapp.ui.categories.usecase.GetRecommendedCategoriesUseCase
import com.velvaren.empikapp.util.IAppStatusProvider
import com.velvaren.empikapp.util.LoginEventNotifier
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.schedulers.Schedulers

class AllCategoriesPresenter(
    iRxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val analyticsHelper: AnalyticsHelper,
    private val categoriesEnterInsertNotifier: Notifier,
    private val getAllCategoriesUseCase: GetAllCategoriesUseCase,
    private val getFavouritesCategoriesUseCase: GetFavouritesCategoriesUseCase,
    private val getRecommendedCategoriesUseCase: GetRecommendedCategoriesUseCase,
    private val loginEventNotifier: LoginEventNotifier,
    private val feedbackDataProvider: IFeedbackDataProvider,
    private val appStatusProvider: IAppStatusProvider,
    private val getUserSubscriptionsUseCase: GetUserSubscriptionsUseCase
) : Presenter<AllCategoriesPresenterView>(iRxAndroidTransformer, compositeDisposable) {

    private var categoriesLoaded = false

    /**
     * Only this first load animates; later reloads from login or favourite changes pass the
     * default false.
     */
    fun load() {
        loadCategories(true)
        subscribeLoginEvents()
        observeFavoriteCategories()
    }

    /**
     * Clears the view and shows loading before the three sources are zipped, so an old list never
     * stays visible during a reload.
     */
    private fun loadCategories(withAnimation: Boolean = false) {
        view?.clearContent()
        view?.showLoading()
        subscribeMaybe(
            Maybe.zip(
                getFavouritesCategoriesUseCase.execute(),
                getAllCategoriesUseCase.execute(appStatusProvider.isKidsMode().toContentType()),
                getUserSubscriptionsUseCase.getUserSubscriptions()
            ) { favouriteCategoriesViewModel: CategoriesFavouriteViewModel,
                categories,
                subscriptions ->

                val isPremium = subscriptions.filter { it.isActiveSubscription() }.any { it.isPremiumSubscription() }
                // isPremium is true only if at least one subscription is both active and premium;
                // an empty subscription list gives false.
                val recommendedCategoryViewModel = getRecommendedCategoriesUseCase.execute(isPremium)

                // Rows are ordered as recommended, favourites title and favourites block, then
                // all-categories title and categories. For example, with kids mode off, some
                // favourites and 5 categories the list has 9 entries, but with kids mode on it has
                // 6.
                val viewModels = mutableListOf<CategoriesViewModel>()

                if (!appStatusProvider.isKidsMode()) {
                    viewModels.add(recommendedCategoryViewModel)
                }

                val favouriteCategories = favouriteCategoriesViewModel.favourites
                // The favourites block is one view model holding the whole favourites list, so it
                // is added once after its title, and only when that list is non-empty.
                if (favouriteCategories.isNotEmpty() && !appStatusProvider.isKidsMode()) {
                    viewModels.add(CategoriesTitleViewModel(R.string.favourite_categories))
                    viewModels.add(favouriteCategoriesViewModel)
                }

                viewModels.add(CategoriesTitleViewModel(R.string.all_categories))
                viewModels.addAll(categories)

                return@zip viewModels
            },
            successAction = { viewModels -> renderCategories(viewModels, withAnimation) },
            errorHandler = createErrorHandler()
        )
    }

    /**
     * Loading is hidden only on success; errors go to the placeholder handler instead.
     */
    private fun renderCategories(viewModels: List<CategoriesViewModel>, withAnimation: Boolean) {
        categoriesLoaded = true
        view?.hideLoading()
        view?.showCategories(viewModels, withAnimation)
    }

    fun onCategoryClick(
        model: CategoriesBriefViewModel,
        position: Int
    ): Unit? {
        // Categories with subcategories toggle in place using the model's collapsed flag and
        // position; only categories without subcategories navigate.
        return if (model.category.containsSubcategories()) {
            if (model.isCollapsed) {
                view?.expandCategory(model, position)
            } else {
                view?.collapseCategory(model, position)
            }
        } else {
            openCategory(model.category)
        }
    }

    /**
     * The click is tracked before navigating, so it is logged even when no view is attached to
     * open the destination.
     */
    private fun openCategory(categoryBrief: CategoriesBriefModel): Unit? {
        analyticsHelper.trackCategoryClick(
            categoryBrief.name, categoryBrief.categoryIds
        )
        return view?.openCategoryDestination(
            destination = buildDestination(categoryBrief.name, categoryBrief.categoryIds),
            categoryIcon = categoryBrief.iconUrl,
            categoryName = categoryBrief.name
        )
    }

    private fun buildDestination(categoryName: String, categoryIds: List<Long>) =
        Destination.createCategoryDestination(categoryName, categoryIds)

    fun onSubcategoryClick(subcategoryModel: SubcategoryModel): Unit? {
        analyticsHelper.trackCategoryClick(
            subcategoryModel.name,
            subcategoryModel.categoryIds
        )
        return view?.openCategoryDestination(
            destination = buildDestination(subcategoryModel.name, subcategoryModel.categoryIds),
            categoryIcon = subcategoryModel.iconUrl,
            categoryName = subcategoryModel.name
        )
    }

    /**
     * Unlike plain category clicks, favourite clicks also report the row position to analytics.
     */
    fun onFavouriteClick(categoryFavourite: CategoryFavourite, position: Int): Unit? {
        analyticsHelper.trackFavouriteCategoryClick(
            categoryFavourite.name,
            categoryFavourite.categoryIds,
            position
        )
        return view?.openCategoryDestination(
            destination = buildDestination(categoryFavourite.name, categoryFavourite.categoryIds),
            categoryIcon = categoryFavourite.iconUrl,
            categoryName = categoryFavourite.name
        )
    }

    fun openSearch() {
        analyticsHelper.trackSearchClick()
        view?.openSearch()
    }

    fun refreshAccountMode() {
        view?.setAccountMode(appStatusProvider.isKidsMode())
    }

    private fun subscribeLoginEvents() {
        subscribeObservable(
            observable = loginEventNotifier.observeLoginEvents(),
            successAction = {
                refreshOnLogin()
            }
        )
    }

    /**
     * Reloads without animation, so the category list reflects the new account after a login.
     */
    fun refreshOnLogin() {
        loadCategories()
    }

    /**
     * Each notification is moved onto the io scheduler before it reaches subscribeObservable, and
     * every one triggers a full reload.
     */
    private fun observeFavoriteCategories() {
        subscribeObservable(
            observable = categoriesEnterInsertNotifier
                .subject.observeOn(Schedulers.io()),
            successAction = {
                loadCategories()
            }
        )
    }

    fun openDestination(categoryDestination: CategoryDestination) {
        // The zen zone has its own view entry point; every other destination is forwarded
        // unchanged.
        if (categoryDestination == CategoryDestination.ZEN_ZONE) {
            view?.openZenZone()
        } else {
            view?.openDestination(categoryDestination)
        }
    }

    /**
     * The handler is built with the view present at call time, so a view attached later is not
     * used by an earlier request.
     */
    private fun createErrorHandler() = PlaceholderErrorHandler(
        feedbackDataProvider = feedbackDataProvider,
        view = view
    )

    private class PlaceholderErrorHandler(
        feedbackDataProvider: IFeedbackDataProvider,
        view: AllCategoriesPresenterView?
    ) : PlaceholdersErrorHandler(
        feedbackDataProvider = feedbackDataProvider,
        view = view
    ) {
        // The override is required by PlaceholdersErrorHandler but does nothing here.
        override fun doBeforeErrorHandle() {
            // Nothing to prepare before the error is handled
        }
    }
}
