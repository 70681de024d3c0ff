package com.velvaren.empikapp.ui.usermarkslist

import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.empikapp.rx.IRxAndroidTransformer
import com.velvaren.empikapp.ui.library.usecase.LibraryRefreshUseCase
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.disposables.CompositeDisposable

/**
 * Provides logic for user marks list screens
 */
abstract class BaseUserMarksListPresenter<T : SearchItemModel, V : UserMarksListPresenterView<in T>> constructor(
    rxAndroidTransformer: IRxAndroidTransformer,
    compositeDisposable: CompositeDisposable,
    private val libraryRefreshUseCase: LibraryRefreshUseCase
) : Presenter<V>(rxAndroidTransformer, compositeDisposable) {

    abstract fun fetchUserMarks(productId: String): Maybe<List<T>>
    abstract fun removeUserMark(productId: String, itemId: String): Maybe<List<T>>

    /**
     * Collects ids removed during this screen's lifetime so they can be handed back on exit.
     */
    private val removedItemIds = mutableListOf<String>()

    /**
     * Gets user marks
     */
    private fun loadData(productId: String) {
        v?.showProgress()
        // On error only the progress is hidden. No empty or error state is shown.
        subscribe(
            fetchUserMarks(productId),
            { listData ->
                showData(listData)
            },
            {
                v?.hideProgress()
            })
    }

    private fun showData(list: List<T>) {
        v?.hideProgress()
        // An empty result shows the empty placeholder. A non-empty result replaces the list.
        if (list.isNullOrEmpty()) {
            v?.showEmptyState2()
        } else {
            v?.showUserMarks(list)
        }
    }

    /**
     * Called when back is pressed
     */
    fun handleBack() {
        // With no removals the screen just closes. Otherwise the accumulated ids are returned, so
        // the caller can update.
        v?.also {
            if (removedItemIds.isEmpty()) {
                it.closeScreen()
            } else {
                it.returnRemovedItems(removedItemIds)
            }
        }
    }

    /**
     * Called when product tile is clicked and opens product details activity
     */
    fun onProductClicked(productId: String) {
        v?.openProductDetails(productId)
    }

    /**
     * Reloads user marks data
     */
    fun reloadData(productId: String) {
        loadData(productId)
    }

    /**
     * Called when user mark item is clicked.
     */
    open fun onItemClicked(item: T, fromSearch: Boolean, fromOutside: Boolean) {
        onMarkClicked(item, false, !fromOutside)
    }

    /**
     * canOpen tells a list that was not opened from outside; the marks list decides by format what that opens.
     */
    open fun onMarkClicked(mark: T, isPremium: Boolean, canOpen: Boolean) {
        v?.showItem(mark)
    }

    /**
     * Called once screen is opened
     */
    fun initialize(productId: String?, productName: String?) {
        v?.setToolbarTitle(productName.orEmpty())

        // A null product id closes the screen without loading. The toolbar title is set either
        // way.
        productId?.also {
            loadData(productId)
        } ?: v?.closeScreen()
    }

    /**
     * Called when the remove action of a user mark item is clicked
     */
    fun onRemoveClicked(item: T) {
        removeUserMarkAndRefresh(
            item.productID,
            item.itemId
        )
    }

    /**
     * Refreshes library and reloads data
     */
    fun onRefreshRequested(productId: String) {
        // The library refresh is fired before reloading, and its result is not awaited.
        libraryRefreshUseCase.invoke()
        loadData(
            productId
        )
    }

    /**
     * Removes item from user marks list and triggers library refresh
     */
    fun removeUserMarkAndRefresh(productId: String, itemId: String) {
        subscribe(
            removeUserMark(
                productId,
                itemId
            ), { userMarks ->
                libraryRefreshUseCase.invoke()
                // The id is recorded only after a successful removal, so a failed removal is never
                // reported back.
                removedItemIds.add(itemId)
                // Removing the last mark leaves nothing to show, so the removed ids are returned
                // immediately rather than showing the empty state.
                if (userMarks.isEmpty()) {
                    v?.returnRemovedItems(removedItemIds)
                } else {
                    showData(userMarks)
                }
            }, { throwable ->
                throwable.printStackTrace()
                v?.hideProgress()
            })
    }
}
