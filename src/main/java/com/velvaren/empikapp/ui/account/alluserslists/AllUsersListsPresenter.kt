/*
 * Presenter that loads the user's lists and adds a product to a chosen list, showing progress,
 * results and messages on the attached view. Each use case stream goes to the base subscribe with
 * a success callback and an error handler. Every request shows progress first, and the callbacks
 * hide it again. A successful add ends the screen through finishWithAddedMessage with false, while
 * showInfoMessage ends it with true.
 */
package com.velvaren.empikapp.ui.account.alluserslists

import com.velvaren.empikapp.R
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorWithPlaceholdersHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.alluserslists.usecase.AddProductToListUseCase
import com.velvaren.empikapp.ui.account.alluserslists.usecase.GetAllUsersListsUseCase
import com.velvaren.empikapp.util.resourceprovider.ResourceProvider
import com.velvaren.norlenex.analytics.AnalyticsHelper

class AllUsersListsPresenter(
    rxAndroidTransformer: IRxAndroidTransformer,
    private val getAllUsersListsUseCase: GetAllUsersListsUseCase,
    private val addProductToListUseCase: AddProductToListUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val resourceProvider: ResourceProvider
) : Presenter<AllUsersListsPresenterView>(rxAndroidTransformer) {

    private var messagePending = false

    /**
     * Becomes true after the first successful load and stays true. loadUserLists passes its
     * current value to the error handler, so only failures before any list was shown pass false.
     */
    private var loaded = false

    private fun loadUserLists(message: String?) {
        view?.showProgress()
        subscribe(getAllUsersListsUseCase.getAllUsersLists(), { model -> showUserLists(model.userLists, message) }, DefaultInternetErrorWithPlaceholdersHandler(view, loaded))
    }

    private fun showModelMessage(model: DefaultModel) {
        view?.run {
            hideProgress()
            hideCreateNewListButton()
            finishWithAddedMessage(model.message, false)
        }
    }

    private fun showUserLists(userLists: List<*>?, message: String?) {
        loaded = true
        view?.run {
            hideProgress()
            // A null list leaves the shown content as it is, but progress is still hidden.
            userLists?.run {
                showProducts(this)
            }
            // The message is shown only while messagePending is set, and the flag is then cleared
            // so it appears once.
            if (messagePending) {
                showMessage(message)
                messagePending = false
            }
        }
    }

    fun addProductToList(listId: String, listName: String?, productId: String?, isNew: Boolean) {
        // A missing list name stops here, before progress or analytics, and the generic error is
        // shown instead.
        if (listName == null) {
            view?.showErrorMessage(resourceProvider.getString(R.string.default_error_message))
            return
        }
        view?.showProgress()
        analyticsHelper.trackAddProductToList(listName, isNew)
        subscribe(addProductToListUseCase.addProductToList(listId, listName, productId), ::showModelMessage, object : DefaultInternetErrorHandler(view) {
            // Server errors hide progress and show the server's own message; other failures keep
            // DefaultInternetErrorHandler's handling.
            override fun onServerError(serverErrorData: ServerErrorData) {
                this@AllUsersListsPresenter.view?.run {
                    hideProgress()
                    showErrorMessage(serverErrorData.message)
                }
            }
        })
    }

    fun reloadUserLists() {
        loadUserLists(null)
    }

    fun showInfoMessage(message: String?) {
        view?.finishWithAddedMessage(message, true)
    }

    /**
     * Returns null and skips analytics when no view is attached. Otherwise it tracks the click,
     * then opens the list named by message, or shows the generic error when message is null.
     */
    fun handleListCreated(message: String?): Unit? = view?.run {
        analyticsHelper.trackNewUsersListClicked()
        message?.run { openNewUsersList(this) }
            ?: view?.showErrorMessage(resourceProvider.getString(R.string.default_error_message))
    }
}
