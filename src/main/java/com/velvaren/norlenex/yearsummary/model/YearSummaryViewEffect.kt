/*
 * Lists the one-off actions the year-summary screen can be told to perform: take or share a
 * screenshot, jump to a page, go back, or start one of two animations.
 */
package com.velvaren.norlenex.yearsummary.model

import java.io.File

sealed class YearSummaryViewEffect {
    data object TakeSummaryScreenshot : YearSummaryViewEffect()
    data class ShareSummaryScreenshot(val file: File) : YearSummaryViewEffect()

    /**
     * The secondary constructor sets pageIndex; the protected one leaves it at index 0.
     */
    class GoToSummaryPage protected constructor() : YearSummaryViewEffect() {
        var pageIndex: Int = 0
        private set

        constructor(pageIndex: Int) : this() {
            this.pageIndex = pageIndex
        }

        override fun toString() = "GoToSummaryPage(pageIndex=$pageIndex)"
        /**
         * Equality and hashCode depend on pageIndex alone, so two effects aimed at the same page
         * compare equal. For example, GoToSummaryPage(2) equals another GoToSummaryPage(2) and
         * hashes to 2.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GoToSummaryPage) return false
            if (pageIndex != other.pageIndex) return false
            return true
        }

        override fun hashCode(): Int = pageIndex
    }

    data object GoToPreviousScreen : YearSummaryViewEffect()
    data object AnimateRecyclerTransition : YearSummaryViewEffect()
    data object AnimateBroomCapybara : YearSummaryViewEffect()
}
