package com.velvaren.empikapp.mvp

import com.velvaren.empikapp.feedback.FeedbackData

/**
 * Placeholders for each kind of failure; the feedback data lets the user report the error.
 */
interface IServerOrLocalErrorPlaceholderPresenterView : INoInternetPresenterView {
    /**
     * Takes feedback data, so it is a separate overload from the no-argument call of the same name
     * in INoInternetPresenterViewWithPlaceholders.
     */
    fun showNoServerConnectionErrorPlaceholder(feedbackData: FeedbackData) {}
    fun showTechnicalBreakPlaceholder() {}
    fun showServerErrorPlaceholder(code: Int) {}
    fun showLocalErrorPlaceholder(feedbackData: FeedbackData, isRetryAvailable: Boolean) {}
}
