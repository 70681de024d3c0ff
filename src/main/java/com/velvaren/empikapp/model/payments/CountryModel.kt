package com.velvaren.empikapp.model.payments

import android.os.Parcelable
import com.velvaren.empikapp.net.dto.payments.VatCountryDto
import kotlinx.parcelize.Parcelize

/**
 * A country of the VAT and invoice address lists; spinners show its name.
 */
@Parcelize
data class CountryModel(val countryId: String, val countryName: String) : Parcelable {

    constructor(vatCountryDto: VatCountryDto) : this(vatCountryDto.countryId, vatCountryDto.countryName)

    /**
     * Spinners show toString, so changing it changes what the country lists display.
     */
    override fun toString(): String = countryName
}
