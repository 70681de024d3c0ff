/*
 * Gives each payment method constant an optional return URL string: four constants hold a URL and
 * four hold null, so callers of getReturnUrl must handle null.
 */
package com.velvaren.empikapp.enums;

public enum PaymentMethodType {
    VIRTUAL_ACCOUNT(null),
    BANK_TRANSFER("http://app-redirect.example/payment/banktransfer"),
    ONE_CLICK_CREDIT_CARD("http://app-redirect.example/payment/oneclickcreditcard"),
    PAYPAL("http://app-redirect.example/payment/paypal"),
    BLIK(null),
    DGC(null),
    MASTER_PASS("http://app-redirect.example/payment/masterpass"),
    ECARD(null);

    private final String returnUrl;

    PaymentMethodType(String returnUrl) {
        this.returnUrl = returnUrl;
    }

    public String getReturnUrl() {
        return returnUrl;
    }
}
