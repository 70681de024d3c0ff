/*
 * Callbacks that BaseUserMarksListPresenter makes on its screen, covering list and empty states,
 * title, navigation, closing, and returning removed item ids.
 */
package com.velvaren.empikapp.ui.usermarkslist

import com.velvaren.empikapp.mvp.IProgressBarPresenterView
import com.velvaren.empikapp.ui.search.data.model.SearchItemModel

interface UserMarksListPresenterView<T : SearchItemModel> : IProgressBarPresenterView {
    fun showUserMarks(data: List<T>)
    fun showEmptyState2()
    fun setToolbarTitle(title: String)
    fun returnRemovedItems(removedItemIds: List<String>)
    fun showItem(item: T)
    fun closeScreen()
    fun openProductDetails(productId: String)
}
