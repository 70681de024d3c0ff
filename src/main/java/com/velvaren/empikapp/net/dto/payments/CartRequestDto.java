/*
 * Request body naming the cart's products and, optionally, a coupon code. It has no getters, and
 * the one-argument constructor leaves couponCode null.
 */
package com.velvaren.empikapp.net.dto.payments;

import java.util.List;

public class CartRequestDto {

    private List<ProductInCartDto> productsInCart;
    private String                 couponCode;

    public CartRequestDto(List<ProductInCartDto> productsInCart) {
        this.productsInCart = productsInCart;
    }

    public CartRequestDto(List<ProductInCartDto> productsInCart, String couponCode) {
        this.productsInCart = productsInCart;
        this.couponCode     = couponCode;
    }
}
