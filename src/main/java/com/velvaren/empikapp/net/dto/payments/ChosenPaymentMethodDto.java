/*
 * Describes one payment method the user picked, with the details that method needs, such as a bank
 * channel id, a saved card id, card digits or online and e-card codes. It can be passed between
 * Android components as a Parcelable. The setter for the method type also fills returnUrl from
 * that type, while every other field is set on its own. writeToParcel and the Parcel constructor
 * must handle the fields in the same order, because a Parcel is read back purely by position.
 */
package com.velvaren.empikapp.net.dto.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvaren.empikapp.enums.PaymentMethodType;

public class ChosenPaymentMethodDto implements Parcelable {

    private PaymentMethodType paymentMethodType;
    /**
     * Integer rather than int, so "not chosen" can be null. writeValue and readValue keep that
     * null through a Parcel.
     */
    private Integer           bankChannelId;
    private String            returnUrl;
    private Integer           creditCardId;
    private String            awersDigits;
    private String            rewersDigits;
    private String            onlineCode;
    private String            ecardCode;

    public ChosenPaymentMethodDto() {
    }

    public String getAwersDigits() {
        return awersDigits;
    }

    public Integer getBankChannelId() {
        return bankChannelId;
    }

    public Integer getCreditCardId() {
        return creditCardId;
    }

    public String getEcardCode() {
        return ecardCode;
    }

    public String getOnlineCode() {
        return onlineCode;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    public String getReturnUrl() {
        return returnUrl;
    }

    public String getRewersDigits() {
        return rewersDigits;
    }

    public void setAwersDigits(String awersDigits) {
        this.awersDigits = awersDigits;
    }

    public void setBankChannelId(Integer bankChannelId) {
        this.bankChannelId = bankChannelId;
    }

    public void setCreditCardId(Integer creditCardId) {
        this.creditCardId = creditCardId;
    }

    public void setECardCode(String ecardCode) {
        this.ecardCode = ecardCode;
    }

    public void setOnlineCode(String onlineCode) {
        this.onlineCode = onlineCode;
    }

    public void setPaymentMethodType(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
        // Keeps returnUrl tied to the type. Passing null clears returnUrl as well, and setting a
        // new type replaces any earlier returnUrl.
        this.returnUrl         = paymentMethodType != null ? paymentMethodType.getReturnUrl() : null;
    }

    public void setRewersDigits(String rewersDigits) {
        this.rewersDigits = rewersDigits;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is written as its ordinal, with -1 standing for null. For example, a type at
        // ordinal 2 is written as 2 and read back as values()[2].
        dest.writeInt(this.paymentMethodType == null ? -1 : this.paymentMethodType.ordinal());
        dest.writeValue(this.bankChannelId);
        dest.writeString(this.returnUrl);
        dest.writeValue(this.creditCardId);
        dest.writeString(this.awersDigits);
        dest.writeString(this.rewersDigits);
        dest.writeString(this.onlineCode);
        dest.writeString(this.ecardCode);
    }

    public ChosenPaymentMethodDto(PaymentMethodType paymentMethodType) {
        this.paymentMethodType = paymentMethodType;
    }

    /**
     * copy constructor
     *
     * @param from source object
     */
    public ChosenPaymentMethodDto(ChosenPaymentMethodDto from) {
        // Every copied field is an enum, Integer or String, all immutable, so later setter calls
        // on either object never affect the other.
        this.paymentMethodType = from.getPaymentMethodType();
        this.bankChannelId     = from.getBankChannelId();
        this.returnUrl         = from.getReturnUrl();
        this.creditCardId      = from.getCreditCardId();
        this.awersDigits       = from.getAwersDigits();
        this.rewersDigits      = from.getRewersDigits();
        this.onlineCode        = from.getOnlineCode();
        this.ecardCode         = from.getEcardCode();
    }

    protected ChosenPaymentMethodDto(Parcel in) {
        int tmpPaymentMethodType = in.readInt();
        // Reverses the -1 encoding from writeToParcel, and reads each value in exactly the order
        // it was written.
        this.paymentMethodType = tmpPaymentMethodType == -1 ? null : PaymentMethodType.values()[tmpPaymentMethodType];
        this.bankChannelId     = (Integer) in.readValue(Integer.class.getClassLoader());
        this.returnUrl         = in.readString();
        this.creditCardId      = (Integer) in.readValue(Integer.class.getClassLoader());
        this.awersDigits       = in.readString();
        this.rewersDigits      = in.readString();
        this.onlineCode        = in.readString();
        this.ecardCode         = in.readString();
    }

    /**
     * Android uses this to rebuild instances from a Parcel; ValidatePaymentRequestDto relies on it
     * when reading its chosenPaymentMethods list.
     */
    public static final Creator<ChosenPaymentMethodDto> CREATOR = new Creator<ChosenPaymentMethodDto>() {
        @Override
        public ChosenPaymentMethodDto createFromParcel(Parcel source) {
            return new ChosenPaymentMethodDto(source);
        }

        @Override
        public ChosenPaymentMethodDto[] newArray(int size) {
            return new ChosenPaymentMethodDto[size];
        }
    };
}
