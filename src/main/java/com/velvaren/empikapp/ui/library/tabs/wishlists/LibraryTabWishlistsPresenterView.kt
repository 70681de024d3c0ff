/*
 * Declares what the wish-list presenter calls on its screen, combining the error-placeholder,
 * subscription and no-internet view contracts. Default methods route the presenter's progress-bar
 * and error calls onto the generic showProgress, hideProgress, showMessage and no-internet
 * placeholder methods, so implementers supply only the abstract ones.
 */
package com.velvaren.empikapp.ui.library.tabs.wishlists

import com.velvaren.empikapp.model.library.WishListModel
import com.velvaren.empikapp.mvp.INoInternetPresenterView
import com.velvaren.empikapp.mvp.IServerOrLocalErrorStandardAndPlaceholderPresenterView
import com.velvaren.empikapp.ui.account.subscriptions.NoAvailableSubscriptionsPresenterView

interface LibraryTabWishlistsPresenterView: IServerOrLocalErrorStandardAndPlaceholderPresenterView, NoAvailableSubscriptionsPresenterView, INoInternetPresenterView {
    fun showWishLists(wishList: List<WishListModel>?)
    fun navigateToWishList(listId: String, listName: String)
    fun showNewListScreen()
    fun setEmptyStateVisible(isVisible: Boolean)
    fun showErrorMessage(message: String)
    fun setUserLoggedIn(isUserLoggedIn: Boolean)
    fun showEmptyState()
    fun showRemoveListDialog(listId: String)
    fun onTabRefresh()
    fun showProgress()
    fun hideProgress()
    fun showContent()
    fun hideWishList()
    override fun showMessage(message: String)
    override fun showNoAvailableSubscription() = Unit
    fun showProgressBar() = showProgress()
    fun hideProgressBar() = hideProgress()
    /**
     * A null message becomes an empty string before it reaches showMessage.
     */
    fun showServerError(message: String?) = showMessage(message.orEmpty())
    fun showNoInternetPlaceholder() = showNoInternetErrorPlaceholder()
}
