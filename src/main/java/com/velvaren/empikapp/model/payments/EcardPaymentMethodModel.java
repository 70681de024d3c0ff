/*
 * Holds one e-card code as a mutable Parcelable, so it can pass between Android components. The
 * CREATOR rebuilds it by reading back the single string that writeToParcel wrote.
 */
package com.velvaren.empikapp.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

public class EcardPaymentMethodModel implements Parcelable {
    public static final Creator<EcardPaymentMethodModel> CREATOR = new Creator<EcardPaymentMethodModel>() {
        @Override
        public EcardPaymentMethodModel createFromParcel(Parcel in) {
            return new EcardPaymentMethodModel(in);
        }

        @Override
        public EcardPaymentMethodModel[] newArray(int size) {
            return new EcardPaymentMethodModel[size];
        }
    };
    private String ecardCode;

    public EcardPaymentMethodModel(String ecardCode) {
        this.ecardCode = ecardCode;
    }

    public String getEcardCode() {
        return ecardCode;
    }

    /**
     * Changes the code in place. A copy already written to a Parcel keeps the old value.
     */
    public void setEcardCode(String ecardCode) {
        this.ecardCode = ecardCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ecardCode);
    }

    protected EcardPaymentMethodModel(Parcel in) {
        ecardCode = in.readString();
    }
}
