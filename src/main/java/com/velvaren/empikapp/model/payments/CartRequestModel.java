/*
 * Carries the product identifiers for a cart request, optionally with a coupon code. With the
 * one-argument constructor the coupon stays null.
 */
package com.velvaren.empikapp.model.payments;

import java.util.List;

public class CartRequestModel {
    private List<String> productsInCart;
    private String couponCode;

    public CartRequestModel(List<String> productInCartDtos) {
        this.productsInCart = productInCartDtos;
    }

    public CartRequestModel(List<String> productInCartDtos, String couponCode) {
        this.productsInCart = productInCartDtos;
        this.couponCode = couponCode;
    }
}
