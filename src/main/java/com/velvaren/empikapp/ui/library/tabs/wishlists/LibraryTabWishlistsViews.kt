/*
 * Top-level wrappers for the wishlists tab over NoConnectionPlaceholderFactory and SnackbarHelper,
 * like the library main tab's helpers but under other names. Placeholder builders return the View
 * the factory creates, and a placeholder's button runs retry or, without one, refresh.
 * hidePlaceholder clears the placeholder from the container, and hideContentView hides whatever
 * view it is given.
 */
package com.velvaren.empikapp.ui.library.tabs.wishlists

import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.extension.hide
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.norlenex.design.R
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory

// The wishlists tab's placeholders and snackbars. A placeholder's button runs retry, or refresh
// when there is no retry.

internal fun createLocalErrorPlaceholder(feedbackData: FeedbackData, retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry ?: refresh)

/**
 * Same body as createLocalErrorPlaceholder, so both error kinds get the same feedback placeholder.
 */
internal fun createServerConnectionPlaceholder(feedbackData: FeedbackData, retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry ?: refresh)

/**
 * The caller picks the title through titleRes, and the generic showPlaceholder is used rather than
 * a dedicated no-internet builder.
 */
internal fun createNoInternetPlaceholder(retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit, @StringRes titleRes: Int): View =
    NoConnectionPlaceholderFactory.showPlaceholder(container = container, titleRes = titleRes, onClick = retry ?: refresh)

internal fun createTechnicalBreakPlaceholder(retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.showPlaceholder(container = container, titleRes = R.string.generic_error, onClick = retry ?: refresh)

/**
 * The code goes in as decimal text, e.g. 404 becomes "404".
 */
internal fun createServerErrorPlaceholder(code: Int, retry: (() -> Unit)?, container: ViewGroup, refresh: () -> Unit): View =
    NoConnectionPlaceholderFactory.createServerErrorPlaceholder(null, container, code.toString(), retry ?: refresh)

internal fun hidePlaceholder(container: ViewGroup) = NoConnectionPlaceholderFactory.clearPlaceholder(container)

/**
 * A null view is skipped rather than failing.
 */
internal fun hideContentView(view: View?) {
    view?.hide()
}

internal fun showSnackbar(view: View?, message: String?) = SnackbarHelper.showSnackbar(view, message)

/**
 * Returns the Snackbar rather than a shown message, so the caller configures it.
 */
internal fun makeSnackbar(view: View?): Snackbar = SnackbarHelper.makeSnackbar(view)
