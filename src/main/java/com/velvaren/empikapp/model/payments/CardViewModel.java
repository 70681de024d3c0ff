/*
 * Holds a saved payment card prepared for display: id, logo, number, owner, a formatted expiry
 * string and a selection flag. It is built from a card model or rebuilt from a Parcel, and setters
 * can change any field. Equality and hash code compare the id and the four strings but not the
 * selection flag, so a checked copy and an unchecked copy of the same card are equal.
 */
package com.velvaren.empikapp.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvaren.empikapp.model.account.CardModel;
import com.velvaren.empikapp.util.Formatter;

public class CardViewModel implements Parcelable {
    public static final Creator<CardViewModel> CREATOR = new Creator<CardViewModel>() {
        @Override
        public CardViewModel createFromParcel(Parcel in) {
            return new CardViewModel(in);
        }

        @Override
        public CardViewModel[] newArray(int size) {
            return new CardViewModel[size];
        }
    };
    private int creditCardId;
    private String logoUrl;
    private String cardNumber;
    private String expirationDate;
    private String owner;
    private boolean checked;

    public CardViewModel(boolean checked, CardModel model) {
        this.checked = checked;
        this.creditCardId = model.getCreditCardId();
        this.logoUrl = model.getLogo();
        this.cardNumber = model.getNumber();
        // The expiry month and year are merged here into one display string, and the separate
        // parts are not kept.
        this.expirationDate = Formatter.formatExpirationDate(model.getExpDateMonth(), model.getExpDateYear());
        this.owner = model.getHolderName();
    }

    /**
     * Compares exactly the fields that hashCode mixes, and handles null strings. The checked flag
     * is ignored, so toggling selection never changes equality.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        CardViewModel model = (CardViewModel) o;

        if (creditCardId != model.creditCardId) return false;
        if (logoUrl != null ? !logoUrl.equals(model.logoUrl) : model.logoUrl != null) return false;
        if (cardNumber != null ? !cardNumber.equals(model.cardNumber) : model.cardNumber != null)
            return false;
        if (expirationDate != null ? !expirationDate.equals(model.expirationDate) : model.expirationDate != null)
            return false;
        return owner != null ? owner.equals(model.owner) : model.owner == null;
    }

    public String getCardNumber() {
        return cardNumber;
    }

    public int getCreditCardId() {
        return creditCardId;
    }

    public String getExpirationDate() {
        return expirationDate;
    }

    public String getLogoUrl() {
        return logoUrl;
    }

    public String getOwner() {
        return owner;
    }

    /**
     * Hashes the id and the four strings with the usual multiplier of 31, and a null string adds
     * 0. Keep this consistent with equals: a field added to one must be added to the other.
     */
    @Override
    public int hashCode() {
        int result = creditCardId;
        result = 31 * result + (logoUrl != null ? logoUrl.hashCode() : 0);
        result = 31 * result + (cardNumber != null ? cardNumber.hashCode() : 0);
        result = 31 * result + (expirationDate != null ? expirationDate.hashCode() : 0);
        result = 31 * result + (owner != null ? owner.hashCode() : 0);
        return result;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setCardNumber(String cardNumber) {
        this.cardNumber = cardNumber;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setCreditCardId(int creditCardId) {
        this.creditCardId = creditCardId;
    }

    public void setExpirationDate(String expirationDate) {
        this.expirationDate = expirationDate;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl = logoUrl;
    }

    public void setOwner(String owner) {
        this.owner = owner;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the checked flag as a byte, then the four strings, then the id. The
        // parcel constructor reads in the same order.
        dest.writeByte(checked ? (byte) 1 : 0);
        dest.writeString(logoUrl);
        dest.writeString(cardNumber);
        dest.writeString(expirationDate);
        dest.writeString(owner);
        dest.writeInt(creditCardId);
    }

    protected CardViewModel(Parcel in) {
        // Any non-zero byte is read as checked.
        checked = in.readByte() != 0;
        logoUrl = in.readString();
        cardNumber = in.readString();
        expirationDate = in.readString();
        owner = in.readString();
        creditCardId = in.readInt();
    }
}
