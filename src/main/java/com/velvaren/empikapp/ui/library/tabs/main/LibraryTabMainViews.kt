/*
 * Thin top-level wrappers that give the library main tab its own names for shared design helpers.
 * They cover placeholder builders over NoConnectionPlaceholderFactory, snackbar calls over
 * SnackbarHelper, extensions on the edit banner and search field, and alias properties on the
 * f_library_main binding. None of them keeps state, and most forward straight to a single call.
 * Details such as how a null view is handled are therefore left to the helper they call.
 */
package com.velvaren.empikapp.ui.library.tabs.main

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.databinding.FLibraryMainBinding
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.extension.show
import com.velvaren.empikapp.ui.search.view.SearchView
import com.velvaren.norlenex.design.views.BottomBannerView
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory

// The library tab's placeholders and snackbars. A placeholder's button runs retry, or refresh
// when there is no retry.

internal fun showFeedbackViews(feedbackData: FeedbackData, retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry ?: refresh)

/**
 * Same body as showFeedbackViews: a no-server-connection error gets the same feedback placeholder
 * built from feedbackData, with the third argument false.
 */
internal fun showNoServerConnectionViews(feedbackData: FeedbackData, retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry ?: refresh)

/**
 * No FeedbackData is used here; the title is always the design library's generic_error string.
 */
internal fun showTechnicalBreakViews(retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.showPlaceholder(container = container, titleRes = R.string.generic_error, onClick = retry ?: refresh)

/**
 * The code is handed over as its decimal text, e.g. 503 becomes "503", and the first argument is
 * null.
 */
internal fun showServerErrorViews(code: Int, retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.createServerErrorPlaceholder(null, container, code.toString(), retry ?: refresh)

/**
 * Only the container and the click action are given; the first and third arguments are null.
 */
internal fun showNoInternetFeedbackViews(retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.createNoInternetPlaceholder(null, container, null, retry ?: refresh)

/**
 * Loading replaces any error placeholder shown over the list.
 */
internal fun showLoadingOverlay(container: ViewGroup) = NoConnectionPlaceholderFactory.clearPlaceholder(container)

/**
 * view may be null, and the call is passed on as is, so whatever SnackbarHelper does with a null
 * view applies.
 */
internal fun showErrorSnackbar(view: View?, message: String?) = SnackbarHelper.showErrorSnackbar(view, message)

internal fun showConnectionErrorSnackbar(view: View?) = SnackbarHelper.showNoInternetError(view)

internal fun showMessageSnackbar(view: View?, message: String?) = SnackbarHelper.showMessage(view, message)

internal fun showGenericErrorSnackbar(view: View?) = SnackbarHelper.showError(view)

/**
 * Returns the Snackbar itself, so the caller can chain setMessageRes or setMessage on it.
 */
internal fun createSnackbar(view: View?): Snackbar = SnackbarHelper.createSnackbar(view)

/**
 * Snackbar.setText returns the same Snackbar, which keeps the chain going.
 */
internal fun Snackbar.setMessageRes(@StringRes messageRes: Int): Snackbar = setText(messageRes)

/**
 * A null message becomes an empty string, because Snackbar.setText takes a non-null CharSequence.
 */
internal fun Snackbar.setMessage(message: String?): Snackbar = setText(message.orEmpty())

// The edit mode banner and the search field under the names this screen uses.

internal fun BottomBannerView.isBannerVisible() = visibility == View.VISIBLE

/**
 * The text is set before show(), so the banner does not appear with the previous message.
 */
internal fun BottomBannerView.showBanner(text: String) {
    binding.bannerText.text = text
    show()
}

internal fun BottomBannerView.hideBanner() = hide()

/**
 * The listener ignores which view was clicked; only a click on the banner's image runs it.
 */
internal fun BottomBannerView.setIconListener(listener: () -> Unit) = binding.bannerImage.setOnClickListener { listener() }

/**
 * Both arguments go unchanged to setClearSearchIconVisibility; action may be null.
 */
internal fun SearchView.setButtonVisibility(show: Boolean, action: (() -> Unit)?) = setClearSearchIconVisibility(show, action)

// The f_library_main binding's views under the names this screen uses.
internal val FLibraryMainBinding.libraryRootView get() = coordinatorLayout
internal val FLibraryMainBinding.libraryToolbar get() = appBar
internal val FLibraryMainBinding.libraryRecyclerView get() = mainRecycler
internal val FLibraryMainBinding.librarySearchView get() = searchView
internal val FLibraryMainBinding.libraryFilterProductsView get() = filtersView
/**
 * The filter chips are a list of their own, separate from the main product list.
 */
internal val FLibraryMainBinding.libraryFilterChips get() = listRecycler
internal val FLibraryMainBinding.libraryNoDataPlaceholder get() = placeholder
internal val FLibraryMainBinding.libraryProgressBar get() = progressBar
internal val FLibraryMainBinding.libraryEditBottomBanner get() = bannerView
internal val FLibraryMainBinding.libraryLimitGroup get() = contentGroup
internal val FLibraryMainBinding.libraryLimitInfoBadge get() = emptyImage
internal val FLibraryMainBinding.libraryLimitDivider get() = spacer
internal val FLibraryMainBinding.libraryDefaultAppBar get() = headerLayout
internal val FLibraryMainBinding.libraryEditAppBar get() = bodyLayout
internal val FLibraryMainBinding.libraryProductsTitle get() = titleText
internal val FLibraryMainBinding.libraryProductsEditTitle get() = subtitleText
internal val FLibraryMainBinding.libraryEditButton get() = topImage
internal val FLibraryMainBinding.libraryCloseEditButton get() = middleImage
internal val FLibraryMainBinding.libraryProductsEditBackIcon get() = bottomImage
