/*
 * Helpers for the categories tab. One ties a presenter to the fragment; the others show or clear
 * no-connection and server-error placeholders in a container, or show snackbars. Each placeholder
 * helper hands its retry lambda to NoConnectionPlaceholderFactory as the click action.
 */
package com.velvaren.empikapp.ui.categories

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.empikapp.mvp.IPresenterView
import com.velvaren.empikapp.mvp.Presenter
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory

// The categories tab's presenter binding, placeholders and snackbars. A placeholder's retry
// removes it first.

/**
 * Attaches [view] to [presenter] and destroys the presenter with this fragment.
 */
internal fun <V : IPresenterView> Fragment.bindPresenter(presenter: Presenter<V>, view: V) {
    // The view is attached at once, while destruction waits for the lifecycle's ON_DESTROY, so one
    // call sets up both.
    presenter.attachView(view)
    lifecycle.addObserver(object : DefaultLifecycleObserver {
        // This observes the fragment's own lifecycle, not its view's, so the presenter survives
        // view recreation until the fragment itself is destroyed.
        override fun onDestroy(owner: LifecycleOwner) = presenter.onDestroy()
    })
}

internal fun hidePlaceholder(container: ViewGroup) = NoConnectionPlaceholderFactory.clearPlaceholder(container)

internal fun showMessageSnackbar(view: View?, message: String?) = SnackbarHelper.showMessage(view, message)

/**
 * Makes the same call as showLocalErrorView: the feedback placeholder with false, running retry on
 * click.
 */
internal fun showNoServerConnectionPlaceholder(feedbackData: FeedbackData, intent: Intent?, container: ViewGroup, retry: () -> Unit) =
    NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry)

internal fun showTechnicalBreakView(intent: Intent?, container: ViewGroup, retry: () -> Unit) =
    NoConnectionPlaceholderFactory.createServerErrorPlaceholder(intent, container, onClick = retry)

/**
 * The code is passed as its decimal string, so 503 becomes "503". showTechnicalBreakView makes the
 * same call without a code.
 */
internal fun showServerErrorView(code: Int, intent: Intent?, container: ViewGroup, retry: () -> Unit) =
    NoConnectionPlaceholderFactory.createServerErrorPlaceholder(intent, container, code.toString(), retry)

internal fun showLocalErrorView(feedbackData: FeedbackData, container: ViewGroup, retry: () -> Unit) =
    NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry)

internal fun showConnectionErrorPlaceholder(view: View?) = SnackbarHelper.showNoInternetError(view)
