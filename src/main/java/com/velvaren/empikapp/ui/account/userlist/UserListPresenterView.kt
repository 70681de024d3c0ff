/*
 * Screen contract that UserListPresenter drives: loader, content and empty states, remove dialogs,
 * navigation and messages. It extends INoInternetPresenterViewWithPlaceholders.
 */
package com.velvaren.empikapp.ui.account.userlist

import android.widget.ImageView
import com.velvaren.empikapp.model.account.ListProductModel
import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders

interface UserListPresenterView : INoInternetPresenterViewWithPlaceholders {
    fun showContent()
    fun showProducts(list: List<ListProductModel>)
    fun showEmptyList()
    fun showEmptySearchResults()
    fun showRemoveProductDialog(productId: String)
    fun showRemoveProductConfirmation(productId: String, listId: String)
    fun loadCover(productId: String?,  imageView: ImageView?)
    fun openAddListScreen()
    fun openSearch()
    fun openList(listId: String)
    fun setClearButtonVisible(isVisible: Boolean)
    fun showMessage(message: String?)
    /**
     * listIsEmpty is computed after the product has been dropped from the presenter's cache.
     */
    fun showRemoveProductResult(message: String?, listIsEmpty: Boolean)
    fun showLoader()
    fun hideLoader()
}
