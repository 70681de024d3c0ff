/*
 * Holds one parcelable review with its rating and blocked flag; author returns userId when
 * present, otherwise name.
 */
package com.velvaren.empikapp.model.product

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RateModel(
    val name: String,
    val rating: Int,
    val review: String?,
    val userId: String?,
    val reviewId: String,
    var blocked: Boolean = false
) : Parcelable {

    val author: String get() = userId ?: name
}
