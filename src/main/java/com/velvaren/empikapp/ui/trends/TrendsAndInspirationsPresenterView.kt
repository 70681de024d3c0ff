/*
 * The contract the trends presenter drives: slide setup and selection, slide and list progress,
 * the listing itself, error placeholders or notices, and navigation to subscriptions or a landing
 * page.
 */
package com.velvaren.empikapp.ui.trends

import com.velvaren.destination.Destination
import com.velvaren.empikapp.model.categories.CategoryModel
import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.model.home.TrendsDestination
import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders
import com.velvaren.empikapp.ui.category.data.CategoryFiltersData
import com.velvaren.empikapp.ui.landingpage.model.LandingPageProductModel

/**
 * The trends screen: a pager of slides over the listing of the selected slide's destination.
 */
interface TrendsAndInspirationsPresenterView : INoInternetPresenterViewWithPlaceholders {
    fun initViews(destination: Destination, filtersData: CategoryFiltersData)
    fun initSlides(destination: TrendsDestination)
    fun showSlidesProgress()
    fun hideSlidesProgress()
    /**
     * The presenter passes a callback that hides the slides progress, so the callback has to be
     * called once the background is in.
     */
    fun loadSlideBackground(index: Int, actionAfterLoad: () -> Unit)
    fun onSlideSelected(position: Int)
    fun showCategory(model: CategoryModel)
    /**
     * For addBooks, replaceBooks and showEmptyState the presenter passes the model's
     * isAllDataLoaded as resetAll.
     */
    fun addBooks(books: List<BookModel>, resetAll: Boolean)
    fun replaceBooks(books: List<BookModel>, resetAll: Boolean)
    fun showEmptyState(resetAll: Boolean)
    fun showMessage(message: String?)
    fun showListProgress()
    fun hideListProgress()
    fun showRecycler()
    fun hideRecycler()
    /**
     * Used for paging failures, in place of the placeholder calls.
     */
    fun notifyNoInternet()
    fun notifyNoServer()
    fun openSubscriptions()
    fun openLandingPage(landingPageModel: LandingPageProductModel?)
}
