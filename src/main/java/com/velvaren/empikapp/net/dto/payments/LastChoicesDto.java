/*
 * Records the options chosen on an earlier checkout: the invoice address id, the payment method
 * type, and a bank channel or card id. The two ids are Integer, so either can be null when that
 * choice is absent. All values are fixed at construction.
 */
package com.velvaren.empikapp.net.dto.payments;

import com.velvaren.empikapp.enums.PaymentMethodType;

public class LastChoicesDto {

    private String            invoiceAddressId;
    private PaymentMethodType paymentMethodType;
    private Integer           bankChannelId;
    private Integer           creditCardId;

    public LastChoicesDto(String invoiceAddressId, PaymentMethodType paymentMethodType, Integer bankChannelId, Integer creditCardId) {
        this.invoiceAddressId  = invoiceAddressId;
        this.paymentMethodType = paymentMethodType;
        this.bankChannelId     = bankChannelId;
        this.creditCardId      = creditCardId;
    }

    public Integer getBankChannelId() {
        return bankChannelId;
    }

    public Integer getCreditCardId() {
        return creditCardId;
    }

    public String getInvoiceAddressId() {
        return invoiceAddressId;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
