package com.velvaren.empikapp.ui.audiobook.data

import android.os.Parcelable
import com.velvaren.empikapp.model.bookmarks.BookmarkModel
import com.velvaren.empikapp.ui.product.data.ProductSubscriptionAvailability
import kotlinx.parcelize.Parcelize

/**
 * What the player is opened with besides the book: a bookmark to start at, and whether the book
 * can be had in a subscription.
 */
@Parcelize
data class AdditionalPlayerData(
    val bookmarkModel: BookmarkModel?,
    val subscriptionAvailability: ProductSubscriptionAvailability
) : Parcelable
