/*
 * Gives the book-finished screen readable names for the generically named views of its generated
 * layout binding. Each name is an extension property that returns the matching binding field, so
 * callers write addReviewButton rather than primaryButton. Which binding field a name returns is
 * what gives that view its role: pointing a getter at another field moves the role to that view.
 * Renaming a layout view breaks its getter at compile time. The Snackbar helpers at the end wrap
 * SnackbarHelper: one builds a snackbar for a view, one sets its text from a string resource, and
 * one shows the no-internet message with a try-again action that calls the given retry lambda.
 */
package com.velvaren.empikapp.ui.bookfinished

import android.content.Intent
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.annotation.StringRes
import com.google.android.material.snackbar.Snackbar
import com.velvaren.empikapp.R
import com.velvaren.empikapp.databinding.ABookFinishedBinding
import com.velvaren.empikapp.view.common.ImageViewWithInternetResource
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.buttons.VelvarenPrimaryButton

/*
 * The names this package's screens use for the views of their layouts. A view the layout does not
 * have is a new view, not attached anywhere.
 */

internal val ABookFinishedBinding.backButton: ImageButton
    get() = fourthImageButton

/**
 * Each getter reads the field again on every call and caches nothing, so it returns whatever view
 * the receiver binding holds.
 */
internal val ABookFinishedBinding.addReviewButton: VelvarenPrimaryButton
    get() = primaryButton

internal val ABookFinishedBinding.addToStoryImageButton: ImageButton
    get() = firstImageButton

internal val ABookFinishedBinding.shareImageButton: ImageButton
    get() = secondImageButton

internal val ABookFinishedBinding.copyLinkImageButton: ImageButton
    get() = thirdImageButton

internal val ABookFinishedBinding.reviewEditText: AppCompatEditText
    get() = editText

internal val ABookFinishedBinding.container: ConstraintLayout
    get() = rootLayout

internal val ABookFinishedBinding.readInAppText: TextView
    get() = firstTextView

internal val ABookFinishedBinding.authorText: TextView
    get() = secondTextView

internal val ABookFinishedBinding.rateBookText: TextView
    get() = thirdTextView

internal val ABookFinishedBinding.shareAndRecommendTitleText: TextView
    get() = fourthTextView

internal val ABookFinishedBinding.shareTextView: TextView
    get() = fifthTextView

internal val ABookFinishedBinding.copyLinkTextView: TextView
    get() = sixthTextView

internal val ABookFinishedBinding.titleText: TextView
    get() = seventhTextView

internal val ABookFinishedBinding.shareCoverBackgroundContainer: ConstraintLayout
    get() = firstConstraintLayout

internal val ABookFinishedBinding.coverBackgroundContainer: ConstraintLayout
    get() = secondConstraintLayout

internal val ABookFinishedBinding.shareContainer: ConstraintLayout
    get() = thirdConstraintLayout

internal val ABookFinishedBinding.reviewExpander: ConstraintLayout
    get() = fourthConstraintLayout

/**
 * Despite the progress-bar name, this returns the binding's plain ImageView, so only ImageView
 * members are available on it.
 */
internal val ABookFinishedBinding.progressBarOverlay: ImageView
    get() = imageView

/**
 * The three internet-image views map by position: first is the cover background, second the share
 * book cover, third the share cover background. Swapping these getters swaps which view each image
 * call loads into.
 */
internal val ABookFinishedBinding.coverBackground: ImageViewWithInternetResource
    get() = firstInternetImageView

internal val ABookFinishedBinding.shareBookCoverView: ImageViewWithInternetResource
    get() = secondInternetImageView

internal val ABookFinishedBinding.shareCoverBackground: ImageViewWithInternetResource
    get() = thirdInternetImageView

internal val ABookFinishedBinding.similarTitlesRotatorContainer: LinearLayout
    get() = linearLayout

/**
 * The possibly null view is passed on to SnackbarHelper unchanged.
 */
internal fun makeSnackbar(view: View?): Snackbar = SnackbarHelper.makeSnackbar(view)

/**
 * Returns the same Snackbar so calls can chain, as in makeSnackbar(view).setMessage(res).show().
 */
internal fun Snackbar.setMessage(@StringRes messageRes: Int): Snackbar = setText(messageRes)

/**
 * The no-internet message with a button that runs [retry].
 */
@Suppress("UNUSED_PARAMETER")
internal fun showRetrySnackbar(intent: Intent, view: View, retry: () -> Unit) = SnackbarHelper.show(
    view,
    view.context.getString(R.string.no_internet_connection),
    view.context.getString(R.string.alert_try_again),
    retry
)
