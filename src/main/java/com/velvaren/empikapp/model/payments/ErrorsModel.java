/*
 * Collects the server's per-field error messages into a map keyed by the Error enum. Each of the
 * eleven fields is stored only if its message passes isNotEmpty, so the map holds just the fields
 * that reported an error. Instances are made only through from, which returns null for a null
 * input, and the map is exposed read-only.
 */
package com.velvaren.empikapp.model.payments;

import com.velvaren.empikapp.net.dto.payments.ErrorsDto;
import com.velvaren.empikapp.util.StringUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ErrorsModel {
    private final Map<Error, String> errorMap = new HashMap<>();

    private ErrorsModel(ErrorsDto errorsDto) {
        processError(Error.MONEY_AMOUNT, errorsDto.getMoneyAmount());
        processError(Error.CREDIT_CARD_ID, errorsDto.getCreditCardId());
        processError(Error.ECARD_CODE, errorsDto.getEcardCode());
        processError(Error.DGC_AWERS_DIGITS, errorsDto.getDgcAwersDigits());
        processError(Error.DGC_REWERS_DIGITS, errorsDto.getDgcRewersDigits());
        processError(Error.DGC_ONLINE_CODE, errorsDto.getDgcOnlineCode());
        processError(Error.PAYMENT_METHOD_TYPE, errorsDto.getPaymentMethodType());
        processError(Error.COUPON_CODE, errorsDto.getCouponCode());
        processError(Error.BLIK_CODE, errorsDto.getBlikCode());
        processError(Error.AUTH_CODE, errorsDto.getAuthCode());
        processError(Error.CVV_CODE, errorsDto.getCvvCode());
    }

    public static ErrorsModel from(ErrorsDto errorsDto) {
        return errorsDto == null ? null : new ErrorsModel(errorsDto);
    }

    private void processError(Error error, String errorDto) {
        // Messages that fail isNotEmpty are left out, so a missing key means no error for that
        // field.
        if (StringUtils.isNotEmpty(errorDto)) {
            errorMap.put(error, errorDto);
        }
    }

    public Map<Error, String> getErrorMap() {
        // Callers get a read-only view backed by the live map, and any attempt to put into it
        // throws UnsupportedOperationException.
        return Collections.unmodifiableMap(errorMap);
    }

    public enum Error {
        MONEY_AMOUNT, CREDIT_CARD_ID, ECARD_CODE, DGC_AWERS_DIGITS, DGC_REWERS_DIGITS, DGC_ONLINE_CODE, PAYMENT_METHOD_TYPE, COUPON_CODE, BLIK_CODE, AUTH_CODE, CVV_CODE
    }

}
