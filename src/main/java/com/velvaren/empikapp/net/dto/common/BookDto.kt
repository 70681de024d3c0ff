/*
 * Holds one book's fields as exchanged over the network, filled in either by a JSON parser or from
 * a BookModel through the companion factory. isValid accepts an instance only when productId is
 * set and formats holds at least one non-null entry. When it rejects an instance, it passes it to
 * InvalidBookErrorException.report before returning false, so every call on a bad instance reports
 * it again.
 */
package com.velvaren.empikapp.net.dto.common

import com.velvaren.empikapp.model.common.BookModel
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailabilityDto
import com.velvaren.empikapp.net.errors.InvalidBookErrorException

data class BookDto(
    val productId: String?,
    val cover: String?,
    val title: String?,
    val discountValue: Int?,
    val novelty: Boolean?,
    val formats: List<String>,
    val bestseller: Boolean?,
    val authors: List<String>?,
    val averageRating: String?,
    val lineId: String?,
    val purchase: String?,
    val completed: Boolean?,
    val archived: Boolean,
    val fileFormat: String? = null,
    val freeSampleFormat: String? = null,
    val allSubscriptionAvailabilities: List<AllSubscriptionAvailabilityDto>? = null,
    val productInAnySubscription: Boolean? = null,
    val kidsContent: Boolean?,
    val isPodcast: Boolean?
) {
    companion object {

        /**
         * Copies a BookModel field by field, and a null formats list becomes an empty list, so
         * that result fails isValid. freeSampleFormat, allSubscriptionAvailabilities and
         * productInAnySubscription are never set here and keep their null defaults.
         */
        fun from(
            bookModel: BookModel
        ): BookDto = BookDto(
            productId = bookModel.productId,
            cover = bookModel.cover,
            title = bookModel.title,
            discountValue = bookModel.discountValue,
            novelty = bookModel.novelty,
            formats = bookModel.formats?.map { it.name } ?: listOf(),
            bestseller = bookModel.bestseller,
            authors = bookModel.authors,
            averageRating = bookModel.rating.toString(),
            lineId = bookModel.lineId,
            purchase = bookModel.purchase?.name,
            completed = bookModel.completed,
            archived = bookModel.archived,
            fileFormat = bookModel.fileFormat?.toString(),
            kidsContent = bookModel.kidsContent,
            isPodcast = bookModel.isPodcast
        )
    }



    // formats may still be null when the object was filled in by a JSON parser
    fun isValid(): Boolean = (productId != null && formats?.filterNotNull()?.isNotEmpty() == true)
        .also { if(!it) InvalidBookErrorException.report(this) }
}
