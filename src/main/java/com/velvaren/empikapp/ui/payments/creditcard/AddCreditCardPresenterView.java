/*
 * View contract that the add-credit-card presenter drives: the card form, the progress snackbar
 * and bar, the keyboard, the banner, several error kinds and finishing the screen, plus the
 * inherited no-internet contract.
 */
package com.velvaren.empikapp.ui.payments.creditcard;

import com.velvaren.empikapp.mvp.INoInternetPresenterView;

public interface AddCreditCardPresenterView extends INoInternetPresenterView {

    void showCreditCardForm();

    void showSaveError();

    void hideProgressSnackbar();

    void showValidationError(String error);

    void showProgressSnackbar();

    void showNoServerConnectionError();

    void finishScreen();

    void showServerError(String error);

    void hideKeyboard();

    void showCardNumberError();

    void showBanner();

    void hideBanner();

    void showProgressBar();

    void hideProgressBar();

    /**
     * Both defaults map non-error snackbars onto the banner calls, so implementers only supply
     * showBanner and hideBanner.
     */
    default void showNonErrorSnackbars() { showBanner(); }

    default void hideNonErrorSnackbars() { hideBanner(); }
}
