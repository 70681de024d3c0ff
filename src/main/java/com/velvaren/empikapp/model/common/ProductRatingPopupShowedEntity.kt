package com.velvaren.empikapp.model.common

import androidx.room.Entity
import com.velvaren.empikapp.ui.common.data.BaseUserEntity

/**
 * A product whose rating popup the user has already seen.
 */
@Entity(tableName = "product_rating_popup_showed", primaryKeys = ["userId", "productId"])
data class ProductRatingPopupShowedEntity(
    val productId: String,
    override var userId: String,
) : BaseUserEntity()
