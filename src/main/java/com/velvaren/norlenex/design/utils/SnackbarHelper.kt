/*
 * Builds Material snackbars on a given view with a long default duration and records the latest
 * one. Every builder goes through make, so the snackbar made last is the one hide dismisses, even
 * if it was never shown. Most show and no-connection names are thin wrappers. They call show,
 * which falls back to the generic error text, or showSnackbar, which switches to the no-internet
 * text when offline.
 */
package com.velvaren.norlenex.design.utils

import android.view.View
import androidx.annotation.ColorInt
import com.google.android.material.snackbar.Snackbar
import com.velvaren.norlenex.design.R

/**
 * Shows the app's snackbars. The last shown one is kept, so the hide and dismiss calls close it.
 * A call without a message shows the generic error text; the show calls do nothing without a view.
 */
object SnackbarHelper {

    /**
     * Set by each make call and cleared by hide. The helper is a singleton, so a snackbar made for
     * one screen stays here until another is made or hide runs.
     */
    private var current: Snackbar? = null

    /**
     * requireNotNull throws IllegalArgumentException for a null view, so the make-style builders
     * need a view, unlike the show calls, which return early.
     */
    fun make(view: View?): Snackbar =
        Snackbar.make(requireNotNull(view), "", Snackbar.LENGTH_LONG).also { current = it }

    fun makeSnackbar(view: View?): Snackbar = make(view)

    fun create(view: View?): Snackbar = make(view)

    fun createSnackbar(view: View?, onDismissed: (() -> Unit)? = null): Snackbar =
        make(view).apply {
            onDismissed?.let { listener ->
                addCallback(object : Snackbar.Callback() {
                    override fun onDismissed(transientBottomBar: Snackbar?, event: Int) = listener()
                })
            }
        }

    /**
     * LENGTH_INDEFINITE keeps the snackbar on screen until its OK action is pressed or it is
     * dismissed.
     */
    fun makeSnackbarWithAction(view: View?, onOkClicked: () -> Unit): Snackbar =
        make(view).setDuration(Snackbar.LENGTH_INDEFINITE).setAction(R.string.ok) { onOkClicked() }

    fun applyColors(snackbar: Snackbar, duration: Int, @ColorInt textColor: Int): Snackbar =
        snackbar.setDuration(duration).setTextColor(textColor)

    fun show(view: View?, message: String? = null, actionText: String? = null, action: (() -> Unit)? = null) {
        view ?: return
        make(view).setText(message ?: view.context.getString(R.string.generic_error)).apply {
            // The action is added only when both a label and a callback are given. Either one
            // alone is ignored.
            if (actionText != null && action != null) setAction(actionText) { action() }
        }.show()
    }

    fun showSnackbar(
        rootView: View?,
        headerText: String? = null,
        onDismissed: (() -> Unit)? = null,
        isOnline: Boolean = true
    ) {
        rootView ?: return
        // When offline, headerText and onDismissed are not used.
        if (!isOnline) return showNoInternetError(rootView)
        createSnackbar(rootView, onDismissed)
            .setText(headerText ?: rootView.context.getString(R.string.generic_error)).show()
    }

    fun showAnchoredMessage(view: View?, message: String, actionButton: View? = null) {
        view ?: return
        make(view).setText(message).setAnchorView(actionButton).show()
    }

    fun showRetrySnackbar(view: View?, onDismissed: (() -> Unit)? = null) =
        showSnackbar(view, onDismissed = onDismissed)

    fun showMessage(view: View?, message: String? = null) = show(view, message)

    fun showInfo(view: View?, message: String? = null) = show(view, message)

    fun showError(view: View?, message: String? = null) = show(view, message)

    fun showErrorMessage(view: View?, message: String? = null) = show(view, message)

    fun showErrorSnackbar(rootView: View?, errorText: String? = null) = show(rootView, errorText)

    fun showNotice(view: View?) = show(view)

    fun showInfoSnackbar(view: View?) = show(view)

    fun showDefault(view: View?) = show(view)

    fun showDefaultError(view: View?) = show(view)

    fun showDismissible(view: View?) {
        view ?: return
        // The OK button calls hide, which dismisses whichever snackbar current holds at that
        // moment. That is this one unless another was made since.
        make(view).setText(R.string.generic_error).setAction(R.string.ok) { hide(view) }.show()
    }

    fun showNoInternetError(view: View?) = show(view, view?.context?.getString(R.string.no_internet_connection))

    fun showNoInternetSnackbar(view: View?) = showNoInternetError(view)

    fun showNoInternetConnectionSnackbar(view: View?) = showNoInternetError(view)

    fun showNoConnection(view: View?) = showNoInternetError(view)

    /**
     * isOnline true means the server could not be reached, so the server message is shown. false
     * shows the no-internet message.
     */
    fun showNoInternetErrorSnackbar(view: View?, isOnline: Boolean) =
        if (isOnline) showNoServerConnectionError(view) else showNoInternetError(view)

    fun showNoServerConnectionError(view: View?) = show(view, view?.context?.getString(R.string.no_server_connection))

    fun showServerErrorSnackbar(view: View?) = showNoServerConnectionError(view)

    fun hide(view: View?) {
        // Dismissing and then clearing current makes a second hide do nothing.
        current?.dismiss()
        current = null
    }

    fun dismiss(view: View?) = hide(view)

    fun hideSnackbar(view: View?) = hide(view)

    fun dismissSnackbar(view: View?, onDismissed: (() -> Unit)? = null) {
        hide(view)
        // onDismissed runs straight after the dismiss request, not from a snackbar callback, and
        // it runs even when no snackbar was showing.
        onDismissed?.invoke()
    }
}
