package com.velvaren.empikapp.ui.product.usecase

import android.content.Intent
import com.velvaren.empikapp.ui.product.data.IProductDetailsVisitCountStoreManager
import com.velvaren.empikapp.util.darkmode.IDarkModeProvider
import com.velvaren.empikapp.util.feedback.FeedbackProvider

/**
 * Counts product details visits and builds the feedback e-mail offered after enough of them.
 */
class FeedbackUseCase(
    private val feedbackProvider: FeedbackProvider,
    private val countStoreManager: IProductDetailsVisitCountStoreManager,
    private val darkModeProvider: IDarkModeProvider,
) {
    /**
     * Returns true on the visit at which feedback should be asked for.
     */
    fun onProductDetailsVisited(): Boolean {
        // The increment happens before the read, so the visit that brings the count to 10 is the
        // one that returns true.
        countStoreManager.incrementVisitCount()
        // The check is equality, not >=, so it is true only once while the count keeps growing.
        return countStoreManager.visitCount == FEEDBACK_VISIT_COUNT
    }

    fun createFeedbackIntent(subject: String): Intent = feedbackProvider.createFeedbackIntent(subject)

    fun isDarkMode(): Boolean = darkModeProvider.isDarkModeEnabled()

    companion object {
        private const val FEEDBACK_VISIT_COUNT = 10
    }
}
