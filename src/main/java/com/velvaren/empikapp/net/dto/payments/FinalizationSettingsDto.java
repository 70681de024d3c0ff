/*
 * Holds the values supplied to finish a payment: a country id and BLIK, authorisation and CVV
 * codes. Every field is final, so an instance never changes after construction, and nothing here
 * checks the values for null or format.
 */
package com.velvaren.empikapp.net.dto.payments;

public class FinalizationSettingsDto {

    private final String countryId;
    private final String blikCode;
    private final String authCode;
    private final String cvvCode;

    public FinalizationSettingsDto(String countryId, String blikCode, String authCode, String cvvCode) {
        this.countryId = countryId;
        this.blikCode  = blikCode;
        this.authCode  = authCode;
        this.cvvCode   = cvvCode;
    }

    public String getAuthCode() {
        return authCode;
    }

    public String getBlikCode() {
        return blikCode;
    }

    public String getCountryId() {
        return countryId;
    }

    public String getCvvCode() {
        return cvvCode;
    }
}
