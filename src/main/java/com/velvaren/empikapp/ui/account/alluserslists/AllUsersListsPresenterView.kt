/*
 * Contract the presenter drives: progress, list display, messages and errors, opening a newly
 * created list, and finishing the screen with a changed-lists flag.
 */
package com.velvaren.empikapp.ui.account.alluserslists

import com.velvaren.empikapp.mvp.INoInternetPresenterViewWithPlaceholders

interface AllUsersListsPresenterView : INoInternetPresenterViewWithPlaceholders {

    fun showProducts(userLists: List<*>)

    fun finishWithAddedMessage(message: String?, allUserListsChanged: Boolean)

    fun hideCreateNewListButton()

    fun openNewUsersList(listName: String)

    fun showMessage(message: String?)

    fun showErrorMessage(message: String?)

    fun showProgress()

    fun hideProgress()
}
