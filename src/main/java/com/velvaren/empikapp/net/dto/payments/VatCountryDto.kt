/*
 * One country to choose for VAT: its id and display name.
 */
package com.velvaren.empikapp.net.dto.payments

data class VatCountryDto(
    val countryId: String,
    val countryName: String,
)
