/*
 * Flags saying which inputs are required to finish a payment: a BLIK code, a country id, a CVV
 * code and an authorisation code. Each flag corresponds by name to a field of
 * FinalizationSettingsDto, whose values are set only in its constructor.
 */
package com.velvaren.empikapp.net.dto.payments;

public class FinalizationStateDto {

    private boolean blikCodeNeeded;
    private boolean countryIdNeeded;
    private boolean cvvCodeNeeded;
    private boolean authCodeNeeded;

    public FinalizationStateDto(boolean blikCodeNeeded, boolean countryIdNeeded, boolean cvvCodeNeeded, boolean authCodeNeeded) {
        this.blikCodeNeeded   = blikCodeNeeded;
        this.countryIdNeeded  = countryIdNeeded;
        this.cvvCodeNeeded    = cvvCodeNeeded;
        this.authCodeNeeded   = authCodeNeeded;
    }

    public boolean isAuthCodeNeeded() {
        return authCodeNeeded;
    }

    public boolean isBlikCodeNeeded() {
        return blikCodeNeeded;
    }

    public boolean isCountryIdNeeded() {
        return countryIdNeeded;
    }

    public boolean isCvvCodeNeeded() {
        return cvvCodeNeeded;
    }
}
