/*
 * Describes one payment method available for the cart: its type, display name, available amount as
 * text, logo, and the bank channels or saved cards the user can pick within it. All values are
 * fixed by the constructor and only read afterwards.
 */
package com.velvaren.empikapp.net.dto.payments;

import com.velvaren.empikapp.enums.PaymentMethodType;
import com.velvaren.empikapp.net.dto.account.CardDto;

import java.util.List;

public class EnabledPaymentMethodDto {

    private PaymentMethodType   paymentMethodType;
    private String              methodName;
    /**
     * Kept as a String, so any number formatting is already done by whoever builds this object,
     * and no arithmetic happens here.
     */
    private String              availableAmount;
    private String              logo;
    private List<BankChannelDto> bankChannels;
    private List<CardDto>       cards;

    public EnabledPaymentMethodDto(PaymentMethodType paymentMethodType, String methodName, String availableAmount, String logo, List<BankChannelDto> bankChannels, List<CardDto> cards) {
        this.paymentMethodType = paymentMethodType;
        this.methodName        = methodName;
        this.availableAmount   = availableAmount;
        this.logo              = logo;
        this.bankChannels      = bankChannels;
        this.cards             = cards;
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public List<BankChannelDto> getBankChannels() {
        return bankChannels;
    }

    public List<CardDto> getCards() {
        return cards;
    }

    public String getLogo() {
        return logo;
    }

    public String getMethodName() {
        return methodName;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }
}
