package com.velvaren.empikapp.model.account

import android.os.Parcelable
import com.velvaren.empikapp.net.dto.account.CardDto
import kotlinx.parcelize.Parcelize

/**
 * A saved payment card, with the number masked by the server.
 */
@Parcelize
data class CardModel(
    val creditCardId: Int,
    val holderName: String?,
    val number: String?,
    val expDateMonth: Int?,
    val expDateYear: Int?,
    val logo: String?,
) : Parcelable {
    /**
     * Month and year arrive as strings; a missing or non-numeric value becomes null instead of
     * throwing.
     */
    constructor(dto: CardDto) : this(dto.creditCardId, dto.holderName, dto.number, dto.expDateMonth?.toIntOrNull(), dto.expDateYear?.toIntOrNull(), dto.logo)
}
