/*
 * Tab fragment base that holds one incoming intent until its view exists, and wraps placeholder
 * and snackbar helpers. receiveIntent gives the intent straight to handleIntent once onViewCreated
 * has run; otherwise it stores the intent with its flag. deliverPendingIntent hands the stored
 * pair to handleIntent and then resets it. Subclasses set tabActive through setTabActive, and
 * onTabSelected calls onTabRefresh only while it is false.
 */
package com.velvaren.empikapp.ui.common

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import com.velvaren.empikapp.feedback.FeedbackData
import com.velvaren.norlenex.design.utils.SnackbarHelper
import com.velvaren.norlenex.design.views.placeholderscreen.NoConnectionPlaceholderFactory
import com.velvaren.norlenex.kidsmode.ui.utils.BaseKidsModeFragment

abstract class BaseTabFragment : BaseKidsModeFragment(), ITabFragment {

    /**
     * Only one pending intent is kept: a second receiveIntent before the view exists overwrites
     * the first, along with its flag.
     */
    private var pendingIntent: Intent? = null
    private var pendingFlag: Boolean = false
    private var tabActive = false
    private var viewCreated = false

    override fun onTabSelected() {
        if (!tabActive) {
            onTabRefresh()
        }
    }

    open fun handleIntent(intent: Intent?, flag: Boolean) {}

    /**
     * Nothing in this class calls this. With nothing stored, handleIntent receives (null, false).
     */
    open fun deliverPendingIntent() {
        handleIntent(pendingIntent, pendingFlag)
        pendingIntent = null
        pendingFlag = false
    }

    /**
     * Example: a call before onViewCreated stores (intent, true); a later deliverPendingIntent
     * passes that pair on and resets it to (null, false).
     */
    open fun receiveIntent(intent: Intent?, flag: Boolean) {
        if (viewCreated) {
            handleIntent(intent, flag)
        } else {
            pendingIntent = intent
            pendingFlag = flag
        }
    }

    override fun onPageScrolled(position: Int) {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Stays true afterwards; nothing here sets it back in onDestroyView.
        viewCreated = true
    }

    /**
     * Passing true makes later onTabSelected calls skip onTabRefresh.
     */
    protected fun setTabActive(active: Boolean) {
        this.tabActive = active
    }

    // Error placeholders laid over [container] and snackbars on [view]; a placeholder's retry
    // removes it first. The intent is the one the placeholder's settings button opens.

    protected fun showNoInternetPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit) {
        NoConnectionPlaceholderFactory.showNoInternetConnection(intent, container, onClick = retry)
    }

    protected fun showNoServerConnectionPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit) {
        NoConnectionPlaceholderFactory.createServerErrorPlaceholder(intent, container, onClick = retry)
    }

    /**
     * Shows the same placeholder as showNoServerConnectionPlaceholder for every code value.
     */
    protected fun showServerErrorPlaceholder(code: Int, intent: Intent?, container: ViewGroup, retry: () -> Unit) =
        showNoServerConnectionPlaceholder(intent, container, retry)

    /**
     * Uses the same server-connection placeholder.
     */
    protected fun showTechnicalBreakPlaceholder(intent: Intent?, container: ViewGroup, retry: () -> Unit) =
        showNoServerConnectionPlaceholder(intent, container, retry)

    protected fun showLocalErrorPlaceholder(feedbackData: FeedbackData, container: ViewGroup, retry: () -> Unit) {
        // Shows FeedbackData content instead of a fixed connection message; retry runs on the
        // placeholder's click.
        NoConnectionPlaceholderFactory.showFeedback(feedbackData, container, false, onClick = retry)
    }

    protected fun clearPlaceholder(container: ViewGroup) = NoConnectionPlaceholderFactory.clearPlaceholder(container)

    protected fun showSnackbarMessage(view: View?, message: String?) = SnackbarHelper.showMessage(view, message)

    protected fun showSnackbarError(view: View?) = SnackbarHelper.showDefaultError(view)

    protected fun showConnectionErrorSnackbar(view: View?) = SnackbarHelper.showNoInternetError(view)

    /**
     * Goes through the same SnackbarHelper.showMessage call as showSnackbarMessage, with text as
     * the message.
     */
    protected fun showLoaderOn(view: View?, text: String) = SnackbarHelper.showMessage(view, text)
}
