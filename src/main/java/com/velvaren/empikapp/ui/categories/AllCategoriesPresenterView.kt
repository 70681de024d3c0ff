/*
 * Lists the screen operations the categories presenter drives, from loading state and rendering
 * the ordered row list to expanding categories and opening destinations. Its error handling comes
 * from the inherited placeholder view contract.
 */
package com.velvaren.empikapp.ui.categories

import com.velvaren.destination.Destination
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.ui.categories.model.CategoriesBriefViewModel
import com.velvaren.empikapp.ui.categories.model.CategoryDestination
import com.velvaren.empikapp.ui.categories.model.CategoriesViewModel

interface AllCategoriesPresenterView : IServerOrLocalErrorStandardAndPlaceholderPresenterView {
    fun clearContent()
    /**
     * The presenter passes its kids-mode flag here.
     */
    fun setAccountMode(isAccountMode: Boolean)
    fun showCategories(viewModels: List<CategoriesViewModel>, withAnimation: Boolean)
    /**
     * Receives the prebuilt destination together with the icon URL and name of the clicked
     * category.
     */
    fun openCategoryDestination(destination: Destination, categoryIcon: String, categoryName: String)
    fun openDestination(destination: CategoryDestination)
    fun openZenZone()
    fun openSearch()
    fun expandCategory(view: CategoriesBriefViewModel, position: Int)
    fun collapseCategory(view: CategoriesBriefViewModel, position: Int)
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String?)
    fun onNoCategories()
    fun reloadCategories()
}
