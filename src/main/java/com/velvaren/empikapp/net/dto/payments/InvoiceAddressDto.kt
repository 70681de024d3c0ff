/*
 * Invoice address data, built by two factories that set addressType to PERSONAL or COMPANY and
 * take countryId from a CountryModel. Each factory leaves invoiceAddressId null, as a new address
 * has no id yet, and leaves null the fields that belong to the other address type. The factories
 * take every field as a non-null String, so a missing flat number or phone arrives as whatever
 * string the caller passes.
 */
package com.velvaren.empikapp.net.dto.payments

import com.velvaren.empikapp.model.payments.CountryModel

/**
 * An invoice address, PERSONAL (name and surname) or COMPANY (company name and tax id); a new
 * address has no id yet.
 */
data class InvoiceAddressDto(
    val invoiceAddressId: String? = null,
    val addressType: String,
    val name: String? = null,
    val surname: String? = null,
    val companyName: String? = null,
    val nip: String? = null,
    val street: String,
    val buildingNumber: String,
    val flatNumber: String? = null,
    val postalCode: String,
    val city: String,
    val phone: String? = null,
    val countryId: String,
) {
    companion object {
        @JvmStatic
        fun createNewPersonalAddress(
            name: String, surname: String, street: String, buildingNumber: String,
            flatNumber: String, postalCode: String, city: String, phone: String, country: CountryModel,
        ) = InvoiceAddressDto(
            addressType = "PERSONAL", name = name, surname = surname, street = street,
            buildingNumber = buildingNumber, flatNumber = flatNumber, postalCode = postalCode,
            city = city, phone = phone, countryId = country.countryId,
        )

        /**
         * Built like the personal form, except that nip comes last among the parameters, after
         * country, and name and surname stay null.
         */
        @JvmStatic
        fun createNewCompanyAddress(
            companyName: String, street: String, buildingNumber: String, flatNumber: String,
            postalCode: String, city: String, phone: String, country: CountryModel, nip: String,
        ) = InvoiceAddressDto(
            addressType = "COMPANY", companyName = companyName, nip = nip, street = street,
            buildingNumber = buildingNumber, flatNumber = flatNumber, postalCode = postalCode,
            city = city, phone = phone, countryId = country.countryId,
        )
    }
}
