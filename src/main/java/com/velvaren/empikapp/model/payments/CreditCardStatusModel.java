/*
 * Wraps a credit card status response. The shared fields go to the base model, and the status enum
 * is copied once and never changed afterwards.
 */
package com.velvaren.empikapp.model.payments;

import com.velvaren.empikapp.enums.CreditCardStatus;
import com.velvaren.empikapp.model.common.DefaultModel;
import com.velvaren.empikapp.net.dto.payments.CreditCardStatusDto;

public class CreditCardStatusModel extends DefaultModel {
    private final CreditCardStatus creditCardStatus;

    public CreditCardStatusModel(CreditCardStatusDto dto) {
        super(dto);
        creditCardStatus = dto.getCreditCardStatus();
    }

    public CreditCardStatus getCreditCardStatus() {
        return creditCardStatus;
    }
}
