/*
 * Gathers what is sent to validate a payment: the cart products, the coupon code, the chosen
 * payment methods and an invoice address id. It can be passed between Android components as a
 * Parcelable. It can be built empty and filled by setters, or built through constructors; the
 * three-argument one leaves invoiceAddressId null. writeToParcel and the Parcel constructor must
 * handle the four fields in the same order.
 */
package com.velvaren.empikapp.net.dto.payments;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ValidatePaymentRequestDto implements Parcelable {

    private List<ProductInCartDto>       productsInCart;
    private String                       couponCode;
    private List<ChosenPaymentMethodDto> chosenPaymentMethods;
    private String                       invoiceAddressId;

    public ValidatePaymentRequestDto() {
    }

    public List<ChosenPaymentMethodDto> getChosenPaymentMethods() {
        return chosenPaymentMethods;
    }

    public String getCouponCode() {
        return couponCode;
    }

    public String getInvoiceAddressId() {
        return invoiceAddressId;
    }

    public List<ProductInCartDto> getProductsInCart() {
        return productsInCart;
    }

    /**
     * Setters store list references as given, without copying, so later changes to the caller's
     * list show up here.
     */
    public void setChosenPaymentMethods(List<ChosenPaymentMethodDto> chosenPaymentMethods) {
        this.chosenPaymentMethods = chosenPaymentMethods;
    }

    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }

    public void setInvoiceAddressId(String invoiceAddressId) {
        this.invoiceAddressId = invoiceAddressId;
    }

    public void setProductsInCart(List<ProductInCartDto> productsInCart) {
        this.productsInCart = productsInCart;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList needs ProductInCartDto to be Parcelable. A null list is written as a
        // length of -1 and read back by createTypedArrayList as null, so null survives a round
        // trip.
        dest.writeTypedList(this.productsInCart);
        dest.writeString(this.couponCode);
        dest.writeTypedList(this.chosenPaymentMethods);
        dest.writeString(this.invoiceAddressId);
    }

    public ValidatePaymentRequestDto(List<ProductInCartDto> productsInCart, String couponCode, List<ChosenPaymentMethodDto> chosenPaymentMethods) {
        this.productsInCart       = productsInCart;
        this.couponCode           = couponCode;
        this.chosenPaymentMethods = chosenPaymentMethods;
    }

    public ValidatePaymentRequestDto(List<ProductInCartDto> productsInCart, String couponCode, List<ChosenPaymentMethodDto> chosenPaymentMethods, String invoiceAddressId) {
        this.productsInCart       = productsInCart;
        this.couponCode           = couponCode;
        this.chosenPaymentMethods = chosenPaymentMethods;
        this.invoiceAddressId     = invoiceAddressId;
    }

    protected ValidatePaymentRequestDto(Parcel in) {
        // createTypedArrayList builds a new ArrayList using each element type's CREATOR, so after
        // reading from a Parcel the lists and their elements are new instances, not the ones that
        // were written.
        this.productsInCart       = in.createTypedArrayList(ProductInCartDto.CREATOR);
        this.couponCode           = in.readString();
        this.chosenPaymentMethods = in.createTypedArrayList(ChosenPaymentMethodDto.CREATOR);
        this.invoiceAddressId     = in.readString();
    }

    public static final Creator<ValidatePaymentRequestDto> CREATOR = new Creator<ValidatePaymentRequestDto>() {
        @Override
        public ValidatePaymentRequestDto createFromParcel(Parcel source) {
            return new ValidatePaymentRequestDto(source);
        }

        @Override
        public ValidatePaymentRequestDto[] newArray(int size) {
            return new ValidatePaymentRequestDto[size];
        }
    };
}
