/*
 * Names the contact module kinds: hours, phone, email, address, and UNKNOWN.
 */
package com.velvaren.empikapp.enums

enum class ContactModuleName {
    HOURS,
    PHONE,
    EMAIL,
    ADDRESS,
    UNKNOWN;
}
