/*
 * Two constants, PERSONAL_DATA and INVOICE_DATA, with no data attached.
 */
package com.velvaren.empikapp.enums;

public enum PersonalDataModule {
    PERSONAL_DATA,
    INVOICE_DATA
}
