/*
 * Converts the server's cart into models. Products, enabled payment methods and invoice addresses
 * each become lists, and VAT countries, last choices, errors and the coupon code are carried over.
 * A null product, method or address list from the server yields an empty list, so callers can
 * iterate without null checks. getFinalPrice totals the products from their price strings.
 */
package com.velvaren.empikapp.model.payments;

import com.velvaren.empikapp.net.dto.common.DefaultDto;
import com.velvaren.empikapp.net.dto.payments.CartDto;
import com.velvaren.empikapp.net.dto.payments.EnabledPaymentMethodDto;
import com.velvaren.empikapp.net.dto.payments.InvoiceAddressDto;
import com.velvaren.empikapp.net.dto.payments.ProductInCartDto;

import java.util.ArrayList;
import java.util.List;

public class CartModel extends DefaultDto {
    /**
     * Initialised here at declaration, unlike the other two lists, which the constructor creates.
     */
    private List<ProductInCartModel> productsInCart = new ArrayList<>();
    private List<EnabledPaymentMethodModel> enabledPaymentMethods;
    private List<InvoiceAddressModel> invoiceAddresses;
    private CountriesModel vatCountries;
    private LastChoicesModel lastChoices;
    private ErrorsModel errors;
    private String couponCode;

    public CartModel(CartDto cartDto) {
        if (cartDto.getProductsInCart() != null) {
            for (ProductInCartDto product : cartDto.getProductsInCart()) {
                this.productsInCart.add(new ProductInCartModel(product));
            }
        }
        couponCode = cartDto.getCouponCode();
        enabledPaymentMethods = new ArrayList<>();
        if (cartDto.getEnabledPaymentMethods() != null) {
            for (EnabledPaymentMethodDto method : cartDto.getEnabledPaymentMethods()) {
                enabledPaymentMethods.add(new EnabledPaymentMethodModel(method));
            }
        }
        invoiceAddresses = new ArrayList<>();
        if (cartDto.getInvoiceAddresses() != null) {
            for (InvoiceAddressDto invoiceAddress : cartDto.getInvoiceAddresses()) {
                invoiceAddresses.add(new InvoiceAddressModel(invoiceAddress));
            }
        }
        // Countries and last choices are wrapped here with no null check. Errors go through
        // ErrorsModel.from, which returns null when the server sent no errors object.
        vatCountries = new CountriesModel(cartDto.getVatCountries());
        lastChoices = new LastChoicesModel(cartDto.getLastChoices());
        errors = ErrorsModel.from(cartDto.getErrors());
    }

    public String getCouponCode() {
        return couponCode;
    }

    public List<EnabledPaymentMethodModel> getEnabledPaymentMethods() {
        return enabledPaymentMethods;
    }

    public ErrorsModel getErrors() {
        return errors;
    }

    public List<InvoiceAddressModel> getInvoiceAddresses() {
        return invoiceAddresses;
    }

    public LastChoicesModel getLastChoices() {
        return lastChoices;
    }

    public List<ProductInCartModel> getProductsInCart() {
        return productsInCart;
    }

    public CountriesModel getVatCountries() {
        return vatCountries;
    }

    /**
     * What the cart costs: each title at its discounted price when it has one.
     */
    public double getFinalPrice() {
        double sum = 0.0;
        for (ProductInCartModel product : productsInCart) {
            // Example: a title priced "20.00" with discount price "15.50" adds 15.5, and a title
            // without a discount adds its regular price.
            String price = product.hasDiscount() ? product.getDiscountPrice() : product.getPrice();
            if (price != null) {
                try {
                    sum += Double.parseDouble(price);
                } catch (NumberFormatException ignored) {
                    // a price the server wrote otherwise counts as nothing
                }
            }
        }
        // An empty cart, or one whose prices are all null or unparseable, returns 0.0.
        return sum;
    }
}
