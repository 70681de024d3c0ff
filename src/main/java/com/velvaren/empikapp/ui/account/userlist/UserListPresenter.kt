/*
 * Presents the products of one user list. Products are loaded on each screen start and cached in
 * userListProducts, and search filtering and product removal both work from that cache. Loads and
 * removals go through the base Presenter's subscribe with their use cases, and private handlers
 * take the results, hide the loader and update the view. Removing a product first shrinks the
 * cache and then sets the list cover to the first remaining product. View calls go through the
 * nullable view, so results that arrive while it is null change nothing on screen.
 */
package com.velvaren.empikapp.ui.account.userlist

import android.widget.ImageView
import com.velvaren.empikapp.model.account.ListProductModel
import com.velvaren.empikapp.model.common.DefaultModel
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.DefaultInternetErrorWithPlaceholdersHandler
import com.velvaren.empikapp.mvp.errorHandlers.InternetErrorHandler
import com.velvaren.empikapp.mvp.errorHandlers.ServerErrorData
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.account.userlist.usecase.GetUserListUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.RemoveListUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.RemoveProductFromListUseCase
import com.velvaren.empikapp.ui.account.userlist.usecase.UpdateCoverUseCase
import com.velvaren.norlenex.analytics.AnalyticsHelper
import io.reactivex.rxjava3.disposables.CompositeDisposable

class UserListPresenter(
    compositeDisposable: CompositeDisposable,
    rxAndroidTransformer: IRxAndroidTransformer,
    private val getUserListUseCase: GetUserListUseCase,
    private val removeProductFromListUseCase: RemoveProductFromListUseCase,
    private val removeListUseCase: RemoveListUseCase,
    private val analyticsHelper: AnalyticsHelper,
    private val updateCoverUseCase: UpdateCoverUseCase,
) : Presenter<UserListPresenterView>(rxAndroidTransformer, compositeDisposable) {

    /**
     * Holds the last loaded list. Each load replaces it in full and each confirmed removal shrinks
     * it, and search filtering reads only from it.
     */
    private val userListProducts = mutableListOf<ListProductModel>()
    /**
     * Set on the first successful load and never reset in this class.
     */
    private var userListLoaded = false

    fun onUserListScreenStart(listId: String) {
        view?.showLoader()
        // The handler is built at this call, so it gets userListLoaded as it stands now: false
        // before any successful load and true on later reloads.
        subscribe(getUserListUseCase.getUserList(listId), { userList ->
            showUserList(userList)
        }, DefaultInternetErrorWithPlaceholdersHandler(view, userListLoaded))
    }

    fun onSearchQueryChanged(query: String) {
        view?.let { view ->
            view.setClearButtonVisible(query.isNotEmpty())

            // The query is trimmed and lowercased, so a blank query such as "  " matches every
            // title and the whole cache is shown.
            val filteredProducts = filterProducts(query)
            when {
                filteredProducts.isEmpty() -> view.showEmptySearchResults()
                else -> view.showProducts(filteredProducts)
            }
        }
    }

    fun onCoverClicked(productId: String, imageView: ImageView) {
        analyticsHelper.trackCoverClicked()
        view?.loadCover(productId, imageView)
    }

    fun onSearchClicked() {
        view?.openSearch()
    }

    fun onRemoveProductTapped(productId :String) {
        analyticsHelper.trackRemoveProductTapped()
        view?.showRemoveProductDialog(productId)
    }

    /**
     * Only this confirmed path calls the remove use case. The tapped and clicked handlers above
     * only open dialogs.
     */
    fun removeProductFromListConfirmedClicked(productId: String, listId: String) {
        view?.showLoader()
        removeProduct(productId, listId)
    }

    fun onRemoveProductClicked(productId: String, listId: String) {
        analyticsHelper.trackRemoveProductClicked()
        view?.showRemoveProductConfirmation(productId, listId)
    }

    fun onDeleteListClicked(listId: String) {
        analyticsHelper.trackDeleteListClicked()
        // The presenter asks for no confirmation here, and the cache is left as it is after the
        // list is removed.
        removeList(listId)
    }

    fun onListOpened(listId: String, listName: String) {
        analyticsHelper.trackListOpened(listName)
        view?.openList(listId)
    }

    fun onUserListsViewed() {
        analyticsHelper.trackUserListsViewed()
    }

    fun onAddListClicked() {
        view?.openAddListScreen()
    }

    private fun showUserList(list: List<ListProductModel>) {
        userListLoaded = true
        view?.let { view ->
            view.hideLoader()
            // Clearing before addAll keeps the cache equal to the newest response instead of
            // appending to it.
            userListProducts.clear()
            userListProducts.addAll(list)
            when {
                list.isNotEmpty() -> {
                    view.showContent()
                    view.showProducts(list)
                }
                else -> view.showEmptyList()
            }
        }
    }

    private fun removeProduct(productId: String, listId: String) {
        subscribe(removeProductFromListUseCase.removeProductFromList(listId, productId), {
            handleRemoveProductResult(it, listId, productId)
        }, createErrorHandler())
    }

    private fun handleRemoveProductResult(model: DefaultModel, listId: String, productId: String) {
        view?.let { view ->
            view.hideLoader()
            // This runs before showRemoveProductResult, so the emptiness flag it passes reflects
            // the list without the removed product.
            removeProductLocally(productId)
            view.showRemoveProductResult(model.message, userListProducts.isEmpty())
        }
        // When no products remain, both cover and productId passed on are null.
        val firstProduct = userListProducts.firstOrNull()
        updateCover(listId, firstProduct?.cover, firstProduct?.productId)
    }

    private fun removeProductLocally(productId: String) {
        userListProducts.let { list ->
            val productToRemove = list.first { it.productId == productId }
            list.remove(productToRemove)
            // toList gives the view a copy, so later edits to the cache don't change the list the
            // view holds.
            view?.showProducts(userListProducts.toList())
        }
    }

    private fun filterProducts(query: String): List<ListProductModel> {
        return userListProducts.filter { model ->
            val matchesTitle = model.title.lowercase().contains(normalizeQuery(query))
            val matchingAuthor = model.authors?.firstOrNull { author ->
                author.lowercase().contains(normalizeQuery(query))
            }
            // An empty author name never counts as a match
            val matchesAuthor = !matchingAuthor.isNullOrEmpty()
            matchesTitle || matchesAuthor
        }
    }

    private fun normalizeQuery(query: String) = query.lowercase().trim()

    private fun removeList(listId: String) {
        view?.showLoader()
        subscribe(removeListUseCase.removeUserList(listId), {
            handleRemoveListResult(it)
        }, createErrorHandler())
    }

    private fun handleRemoveListResult(model: DefaultModel) {
        view?.let { view ->
            view.hideLoader()
            view.showMessage(model.message)
        }
    }

    private fun updateCover(listId: String, cover: String?, productId: String?) {
        // The outcome of the cover update is never shown to the user.
        subscribeWithoutResult(updateCoverUseCase.updateListCover(listId, cover, productId))
    }

    private fun createErrorHandler(): InternetErrorHandler {
        // Server errors hide the loader and show the error placeholder. Every other error kind
        // falls back to DefaultInternetErrorHandler.
        return object : DefaultInternetErrorHandler(view) {
            override fun onServerError(serverErrorData: ServerErrorData) {
                // The label reads the presenter's view as it is when the error arrives.
                this@UserListPresenter.view?.hideLoader()
                this@UserListPresenter.view?.showErrorPlaceholder()
            }
        }
    }
}
