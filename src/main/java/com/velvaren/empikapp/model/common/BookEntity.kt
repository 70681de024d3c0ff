/*
 * Stores one user's copy of a book's data as a row of the Room table "book". Room builds rows
 * through the (productId, userId) constructor and then fills the other properties. The second
 * constructor copies a BookModel and converts some values to storable forms: formats get a
 * fallback, the file formats become strings, and the subscription availabilities become database
 * models.
 */
package com.velvaren.empikapp.model.common

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.Ignore
import com.velvaren.empikapp.enums.MediaFormat
import com.velvaren.empikapp.enums.Purchase
import com.velvaren.empikapp.net.dto.product.AllSubscriptionAvailability
import com.velvaren.empikapp.ui.common.data.BaseUserEntity
import com.melsavia.empikebookreader.data.FreeSampleModel

@Entity(tableName = BookEntity.TABLE_NAME)
class BookEntity : BaseUserEntity {
    constructor(productId: String, userId: String) : super() {
        this.productId = productId
        setUserId(userId)
    }

    @Ignore
    constructor(bookModel: BookModel, userId: String) : super() {
        this.productId = bookModel.productId
        this.cover = bookModel.cover
        this.title = bookModel.title
        this.discountValue = bookModel.discountValue
        this.novelty = bookModel.novelty
        // A null formats list becomes [UNKNOWN], so this constructor always sets the lateinit
        // formats.
        this.formats = bookModel.formats ?: listOf(MediaFormat.UNKNOWN)
        this.bestseller = bookModel.bestseller
        this.authors = bookModel.authors
        this.lector = bookModel.lector
        this.rating = bookModel.rating
        this.lineId = bookModel.lineId
        this.purchase = bookModel.purchase
        this.freeSampleModel = bookModel.freeSampleModel
        this.completed = bookModel.completed
        this.archived = bookModel.archived
        this.lastOpened = bookModel.lastOpened
        // Both formats are kept as their toString() text, or null when the model has none.
        this.fileFormat = bookModel.fileFormat?.toString()
        this.freeSampleFormat = bookModel.freeSampleFormat?.toString()
        this.productInAnySubscription = bookModel.productInAnySubscription
        // A null list stays null. Entries whose conversion throws are dropped, so the stored list
        // can be shorter than the model's.
        this.specialSubscriptionAvailabilities =
            bookModel.specialSubscriptionAvailabilities?.mapNotNull(::mapToDatabaseModel)
        setUserId(userId)
        this.kidsContent = bookModel.kidsContent
        this.isPodcast = bookModel.isPodcast
    }

    companion object {
        const val TABLE_NAME = "book"
    }

    /**
     * Neither the lateinit formats nor productId has a default. Reading formats before Room or the
     * copying constructor has set it throws UninitializedPropertyAccessException.
     */
    lateinit var formats: List<MediaFormat>
    /**
     * Neither constructor sets premium or premiumFree, so they stay null unless something else
     * assigns them.
     */
    var premium: Boolean? = null
    var premiumFree: Boolean? = null
    var kidsContent: Boolean? = false
    var isPodcast: Boolean? = false
    lateinit var productId: String
    var cover: String? = null
    var title: String? = null
    var discountValue: Int? = null
    var novelty: Boolean? = null
    var bestseller: Boolean? = null
    var authors: List<String>? = null
    var lector: String? = null
    var rating: Float? = null
    var lineId: String? = null
    var purchase: Purchase? = null
    @Embedded
    var freeSampleModel: FreeSampleModel? = null
    var completed: Boolean? = null
    var archived: Boolean = false
    var lastOpened: Long? = null
    var fileFormat: String? = null
    var freeSampleFormat: String? = null
    var productInAnySubscription: Boolean = false
    var specialSubscriptionAvailabilities: List<DatabaseAllSubscriptionAvailability>? = null

    /**
     * Returns null instead of throwing, which lets mapNotNull in the copying constructor skip the
     * entry.
     */
    private fun mapToDatabaseModel(dto: AllSubscriptionAvailability): DatabaseAllSubscriptionAvailability? =
        // Catch exceptions to filter out invalid items
        try {
            DatabaseAllSubscriptionAvailability(
                dto.definitionId,
                dto.subscriptionVariant,
                dto.rawSubscriptionVariant
            )
        } catch (e: Exception) {
            null
        }
}
