/*
 * Defines the Room row in computed_section that holds one laid-out section of a product for a
 * user: its formatted content, page count, and anchor and quote page maps. It is built from a
 * ComputeSectionResult.
 */
package com.melsavia.empikebookreader.loader.data

import androidx.room.Entity

import com.velvaren.empikapp.ui.common.data.BaseUserEntity
import com.melsavia.empikebookreader.computation.model.ComputeSectionResult

@Entity(tableName = "computed_section")
data class ComputedSectionEntity(
    val productId: String,
    val sectionUrl: String,
    val href: String,
    val formattedContent: String,
    val pagesCount: Int,
    val anchorToPageMap: Map<String, Int>,
    val quoteToPageInChapterMap: Map<String, Int>,
    override var userId: String,
) : BaseUserEntity() {
    companion object {
        /**
         * Renames two fields on the way in: pageCount becomes pagesCount and
         * chapterAnchorIdToPageMap becomes anchorToPageMap. The section's bookmark tags are not
         * kept in this row; they go to bookmark_to_xpath.
         */
        fun create(productId: String, computeSectionResult: ComputeSectionResult, userId: String) = ComputedSectionEntity(
            productId = productId,
            sectionUrl = computeSectionResult.sectionUrl,
            href = computeSectionResult.href,
            formattedContent = computeSectionResult.formattedContent,
            pagesCount = computeSectionResult.pageCount,
            anchorToPageMap = computeSectionResult.chapterAnchorIdToPageMap,
            quoteToPageInChapterMap = computeSectionResult.quoteToPageInChapterMap,
            userId = userId
        )
    }
}
