/*
 * Holds the three codes entered for this payment method: awers digits, rewers digits and an online
 * code. They are mutable strings that can pass between Android components as a Parcelable. Nothing
 * here validates them, so the values are stored exactly as given.
 */
package com.velvaren.empikapp.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class DGCPaymentModel implements Parcelable {
    public static final Creator<DGCPaymentModel> CREATOR = new Creator<DGCPaymentModel>() {
        @Override
        public DGCPaymentModel createFromParcel(Parcel in) {
            return new DGCPaymentModel(in);
        }

        @Override
        public DGCPaymentModel[] newArray(int size) {
            return new DGCPaymentModel[size];
        }
    };
    private String awersDigits;
    private String rewersDigits;
    private String onlineCode;

    /**
     * Any of the codes may be null. Parcel writes a null string and reads it back as null.
     */
    public DGCPaymentModel(String awersDigits, String rewersDigits, String onlineCode) {
        this.awersDigits = awersDigits;
        this.rewersDigits = rewersDigits;
        this.onlineCode = onlineCode;
    }

    public String getAwersDigits() {
        return awersDigits;
    }

    public String getOnlineCode() {
        return onlineCode;
    }

    public String getRewersDigits() {
        return rewersDigits;
    }

    public void setAwersDigits(String awersDigits) {
        this.awersDigits = awersDigits;
    }

    public void setOnlineCode(String onlineCode) {
        this.onlineCode = onlineCode;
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
        // The three strings are written in a fixed order that the parcel constructor mirrors.
        // Reordering either side would swap the awers and rewers digits after restore.
        dest.writeString(awersDigits);
        dest.writeString(rewersDigits);
        dest.writeString(onlineCode);
    }

    protected DGCPaymentModel(Parcel in) {
        awersDigits = in.readString();
        rewersDigits = in.readString();
        onlineCode = in.readString();
    }
}
