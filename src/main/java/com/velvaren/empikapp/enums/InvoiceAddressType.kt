/*
 * Distinguishes personal from company invoice addresses, plus an UNKNOWN constant.
 */
package com.velvaren.empikapp.enums

enum class InvoiceAddressType {
    PERSONAL,
    COMPANY,
    UNKNOWN
}
