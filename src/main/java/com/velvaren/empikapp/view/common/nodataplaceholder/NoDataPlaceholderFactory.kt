/*
 * Maps each empty-list case to string resources for a NoDataPlaceholderView and wires up its
 * button. Every case goes through one private extension, which sets the content first and then the
 * click action.
 */
package com.velvaren.empikapp.view.common.nodataplaceholder

import com.velvaren.empikapp.R

/**
 * The placeholders that lists show when they are empty. The kids mode argument is kept for the
 * callers; the placeholder looks the same in both modes.
 */
class NoDataPlaceholderFactory {

    /**
     * The library asks a logged-out user to log in.
     */
    fun show(view: NoDataPlaceholderView, onClick: () -> Unit) =
        view.showWith(R.string.library_login_required, null, R.string.library_login_button, onClick)

    fun showNoResults(view: NoDataPlaceholderView, isKidsMode: Boolean) =
        view.showWith(R.string.library_no_results)

    fun showNoDownloadedProducts(view: NoDataPlaceholderView, isKidsMode: Boolean) =
        view.showWith(R.string.library_no_downloaded_books)

    /**
     * With showSubtitle false the detail resource becomes null, so the view hides the detail line.
     * The button is always shown in this case.
     */
    fun showEmptyLibrary(view: NoDataPlaceholderView, isKidsMode: Boolean, showSubtitle: Boolean, onClick: () -> Unit) =
        view.showWith(R.string.library_empty_title, R.string.library_empty_subtitle.takeIf { showSubtitle }, R.string.library_empty_button, onClick)

    fun showNoData(view: NoDataPlaceholderView, isKidsMode: Boolean) =
        view.showWith(R.string.ebook_reader_empty_state)

    /**
     * The reset button appears only when a click action is given. With onClick null, both the
     * button resource and the action are null, so the view hides the button and clears its
     * listener.
     */
    fun showNoProductsDueToFilters(view: NoDataPlaceholderView, isKidsMode: Boolean, onClick: (() -> Unit)? = null) =
        view.showWith(R.string.category_no_products_for_filters, null, R.string.category_reset_filters.takeIf { onClick != null }, onClick)

    fun showNoProductsDueToSubscriptionFilter(view: NoDataPlaceholderView, isKidsMode: Boolean, onClick: (() -> Unit)? = null) =
        view.showWith(R.string.category_no_products_in_subscription, null, R.string.category_reset_filters.takeIf { onClick != null }, onClick)

    private fun NoDataPlaceholderView.showWith(messageRes: Int, detailRes: Int? = null, buttonRes: Int? = null, onClick: (() -> Unit)? = null) {
        setContent(messageRes, detailRes, buttonRes)
        setOnPlaceholderClicked(onClick)
    }
}
