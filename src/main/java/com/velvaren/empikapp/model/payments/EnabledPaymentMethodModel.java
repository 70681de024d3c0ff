/*
 * Describes one payment method offered for the cart: its type, name, available amount and logo,
 * plus the bank channels and saved cards converted from the transfer object. A missing channel or
 * card list becomes an empty list. refreshCreditCards can later swap the card list. The object is
 * Parcelable, storing the type by its enum ordinal and both lists as typed lists.
 */
package com.velvaren.empikapp.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvaren.empikapp.enums.PaymentMethodType;
import com.velvaren.empikapp.model.account.CardModel;
import com.velvaren.empikapp.net.dto.account.CardDto;
import com.velvaren.empikapp.net.dto.payments.BankChannelDto;
import com.velvaren.empikapp.net.dto.payments.EnabledPaymentMethodDto;

import java.util.ArrayList;
import java.util.List;

public class EnabledPaymentMethodModel implements Parcelable {
    public static final Creator<EnabledPaymentMethodModel> CREATOR = new Creator<EnabledPaymentMethodModel>() {
        @Override
        public EnabledPaymentMethodModel createFromParcel(Parcel in) {
            return new EnabledPaymentMethodModel(in);
        }

        @Override
        public EnabledPaymentMethodModel[] newArray(int size) {
            return new EnabledPaymentMethodModel[size];
        }
    };
    private PaymentMethodType paymentMethodType;
    private String methodName;
    private String availableAmount;
    private String logo;
    private List<BankChannelModel> bankChannels;
    private List<CardModel> cards;

    public EnabledPaymentMethodModel(EnabledPaymentMethodDto enabledPaymentMethodDto) {
        paymentMethodType = enabledPaymentMethodDto.getPaymentMethodType();
        methodName = enabledPaymentMethodDto.getMethodName();
        availableAmount = enabledPaymentMethodDto.getAvailableAmount();
        logo = enabledPaymentMethodDto.getLogo();
        bankChannels = new ArrayList<>();
        if (enabledPaymentMethodDto.getBankChannels() != null) {
            for (BankChannelDto bankChannel : enabledPaymentMethodDto.getBankChannels()) {
                bankChannels.add(new BankChannelModel(bankChannel));
            }
        }
        cards = new ArrayList<>();
        if (enabledPaymentMethodDto.getCards() != null) {
            for (CardDto card : enabledPaymentMethodDto.getCards()) {
                cards.add(new CardModel(card));
            }
        }
    }

    public String getAvailableAmount() {
        return availableAmount;
    }

    public List<BankChannelModel> getBankChannels() {
        return bankChannels;
    }

    public List<CardModel> getCards() {
        return cards;
    }

    public String getLogo() {
        return logo;
    }

    public String getMethodName() {
        return methodName;
    }

    public PaymentMethodType getPaymentMethodType() {
        return paymentMethodType;
    }

    /**
     * Stores the given list itself, not a copy, so later changes to that list are seen through
     * getCards.
     */
    public void refreshCreditCards(ArrayList<CardModel> creditCards) {
        cards = creditCards;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The type is stored as its ordinal, with -1 standing for null. Reordering or inserting
        // constants in PaymentMethodType therefore changes which type an existing parcel restores:
        // ordinal 2 always comes back as whichever constant is third.
        dest.writeInt(this.paymentMethodType == null ? -1 : this.paymentMethodType.ordinal());
        dest.writeString(this.methodName);
        dest.writeString(this.availableAmount);
        dest.writeString(this.logo);
        // The lists are written after the strings. The parcel constructor must read them in the
        // same order, using the matching CREATORs.
        dest.writeTypedList(this.bankChannels);
        dest.writeTypedList(this.cards);
    }

    protected EnabledPaymentMethodModel(Parcel in) {
        int tmpPaymentMethodType = in.readInt();
        this.paymentMethodType = tmpPaymentMethodType == -1 ? null : PaymentMethodType.values()[tmpPaymentMethodType];
        this.methodName = in.readString();
        this.availableAmount = in.readString();
        this.logo = in.readString();
        // createTypedArrayList rebuilds each element through its CREATOR. A list written as null
        // comes back as null, not empty.
        this.bankChannels = in.createTypedArrayList(BankChannelModel.CREATOR);
        this.cards = in.createTypedArrayList(CardModel.CREATOR);
    }
}
