/*
 * Declares what a category screen's view must offer its presenter: titles, banners, progress,
 * placeholders, snackbars, book list updates, filter setup and navigation. It extends the
 * inherited error and placeholder contract and the mini player request provider. Book list updates
 * come through appendBooks and setBooks, and both carry an isLastPageLoaded flag.
 */
package com.velvaren.empikapp.ui.category

import android.widget.ImageView
import com.velvaren.destination.Destination
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.mvp.errorHandlers.ConnectionErrorData
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.util.MiniPlayerActivityRequestProvider
import com.velvaren.remoteconfig.data.CategoryBanner

interface CategoryPresenterView :
    IServerOrLocalErrorStandardAndPlaceholderPresenterView,
    MiniPlayerActivityRequestProvider {
    fun goBack()
    fun showEmpty()
    fun getCategoryTitle(): String?
    fun showNoProductsDueToFiltersPlaceholder(enabled: Boolean)
    fun showSubtitle(subtitle: String)
    fun isFilterEnabled(): Boolean
    fun isRefreshing(): Boolean
    fun showNoProductsDueToSubscriptionFilterPlaceholder(visible: Boolean)
    /**
     * Returns a CategoryScreenType value; its hasFilters flag is false only for
     * RECOMMENDED_PRODUCTS_SCREEN.
     */
    fun getScreenType(): CategoryScreenType
    fun getCategoryId(): String?
    fun hideFilterBar()
    fun loadBookCover(url: String, imageView: ImageView)
    fun showKidsModePromotionDialog()
    fun showCategory(categoryModel: CategoryModel)
    fun getDestination(): Destination
    fun navigateTo(destination: CategoryDestination)
    fun initFilters(ongoingSubscriptionIds: List<String>, filtersData: CategoryFiltersData)
    fun appendBooks(books: List<BookModel>, isLastPageLoaded: Boolean)
    fun setBooks(books: List<BookModel>, isLastPageLoaded: Boolean)
    fun showBanner(promoBanner: CategoryBanner)
    fun showTitle(value: String)
    fun openDestination(destination: Destination)
    fun showNoDataPlaceholder()
    fun hideProgress()
    fun showProgressBar()
    fun hideProgressBar()
    fun resetBooks()
    fun showRetry()
    fun openSubscriptions()
    fun openLandingPage(model: LandingPageProductModel?)
    fun showMessageSnackbar(message: String?)
    fun showNoInternetSnackbar()
    fun showServerConnectionSnackbar(errorModel: ConnectionErrorData?)
    fun setRecommendedCategoryBanner()
}
