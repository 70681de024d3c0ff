package com.velvaren.empikapp.model.payments

import com.velvaren.empikapp.net.dto.payments.VatCountryDto

/**
 * The countries the cart offers for the VAT invoice.
 */
class CountriesModel(vatCountries: List<VatCountryDto>?) {
    /**
     * A null list from the server gives no countries instead of failing.
     */
    val allCountries: List<CountryModel> = vatCountries.orEmpty().map(::CountryModel)
}
