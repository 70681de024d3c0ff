package com.velvaren.empikapp.feedback

/**
 * Interface of class that provides [FeedbackData] which is used to prepare feedback about error occurred in the application.
 */
interface IFeedbackDataProvider {

    /**
     * Result is delivered through the completion callback rather than returned, so callers must
     * not expect data synchronously.
     */
    fun prepareFeedbackData(
        throwable: Throwable,
        isLocalError: Boolean = false,
        shouldPassWholeData: Boolean = false,
        completion: (FeedbackData) -> Unit
    )

}
