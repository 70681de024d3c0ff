/*
 * An invoice address from the server, made parcelable and usable as a short-list item; the
 * secondary constructor maps the DTO's differently named fields onto it.
 */
package com.velvaren.empikapp.model.payments

import android.os.Parcelable
import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto
import com.velvaren.empikapp.view.common.ShortListModel
import kotlinx.parcelize.Parcelize

/**
 * An invoice address of the user, personal or company.
 */
@Parcelize
data class InvoiceAddressModel(
    val invoiceAddressId: String?,
    val addressType: String,
    val firstName: String?,
    val lastName: String?,
    val companyName: String?,
    val nip: String?,
    val street: String,
    val buildingNumber: String,
    val placeNumber: String?,
    val postalCode: String,
    val city: String,
    val phoneNumber: String?,
    val countryId: String,
) : Parcelable, ShortListModel {

    /**
     * A null invoiceAddressId becomes an empty id.
     */
    override val id: String get() = invoiceAddressId.orEmpty()

    /**
     * Maps by position: name to firstName, surname to lastName, flatNumber to placeNumber, phone
     * to phoneNumber.
     */
    constructor(dto: InvoiceAddressDto) : this(
        dto.invoiceAddressId, dto.addressType, dto.name, dto.surname, dto.companyName, dto.nip, dto.street,
        dto.buildingNumber, dto.flatNumber, dto.postalCode, dto.city, dto.phone, dto.countryId
    )
}
