/*
 * Wraps the response to adding a credit card: the shared fields go to the base model, and the
 * redirect URL is kept for the caller to read.
 */
package com.velvaren.empikapp.model.payments;

import com.velvaren.empikapp.model.common.DefaultModel;
import com.velvaren.empikapp.net.dto.payments.AddCreditCardResponseDto;

public class AddCreditCardResponseModel extends DefaultModel {

    private String redirectUrl;

    public AddCreditCardResponseModel(AddCreditCardResponseDto addCreditCardResponseDto) {
        super(addCreditCardResponseDto);
        this.redirectUrl = addCreditCardResponseDto.getRedirectUrl();
    }

    public String getRedirectUrl() {
        return redirectUrl;
    }
}
