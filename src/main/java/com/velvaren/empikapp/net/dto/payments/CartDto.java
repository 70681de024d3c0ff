/*
 * Carries the cart state used at checkout: the products, the applied coupon code, the payment
 * methods the user may pick from, invoice addresses, VAT countries, the previously made choices
 * and any errors. The single constructor sets every field at once, and the class has no setters,
 * so changing a value means building a new instance. Callers read each part through its getter.
 */
package com.velvaren.empikapp.net.dto.payments;

import com.velvaren.empikapp.net.dto.common.DefaultDto;

import java.util.List;

public class CartDto extends DefaultDto {

    /**
     * The constructor stores the given list references as they are, so a caller that later changes
     * one of those lists also changes what the getters return.
     */
    private List<ProductInCartDto>      productsInCart;
    private String                      couponCode;
    private List<EnabledPaymentMethodDto> enabledPaymentMethods;
    private List<InvoiceAddressDto>     invoiceAddresses;
    private List<VatCountryDto>         vatCountries;
    private LastChoicesDto              lastChoices;
    private ErrorsDto                   errors;

    public CartDto(List<ProductInCartDto> productsInCart, String couponCode, List<EnabledPaymentMethodDto> enabledPaymentMethods, List<InvoiceAddressDto> invoiceAddresses, List<VatCountryDto> vatCountries, LastChoicesDto lastChoices, ErrorsDto errors) {
        this.productsInCart        = productsInCart;
        this.couponCode            = couponCode;
        this.enabledPaymentMethods = enabledPaymentMethods;
        this.invoiceAddresses      = invoiceAddresses;
        this.vatCountries          = vatCountries;
        this.lastChoices           = lastChoices;
        this.errors                = errors;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public List<EnabledPaymentMethodDto> getEnabledPaymentMethods() {
        return enabledPaymentMethods;
    }

    public ErrorsDto getErrors() {
        return errors;
    }

    public List<InvoiceAddressDto> getInvoiceAddresses() {
        return invoiceAddresses;
    }

    public LastChoicesDto getLastChoices() {
        return lastChoices;
    }

    public List<ProductInCartDto> getProductsInCart() {
        return productsInCart;
    }

    public List<VatCountryDto> getVatCountries() {
        return vatCountries;
    }
}
