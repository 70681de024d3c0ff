/*
 * Records which extra inputs the server asks for before a payment can be finalised: a blik code, a
 * country id, a CVV code and an auth code. The four flags are copied from the transfer object. As
 * a Parcelable the object can pass between Android components, written as one byte per flag in a
 * fixed order.
 */
package com.velvaren.empikapp.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvaren.empikapp.net.dto.payments.FinalizationStateDto;

public class FinalizationStateModel implements Parcelable {
    public static final Creator<FinalizationStateModel> CREATOR = new Creator<FinalizationStateModel>() {
        @Override
        public FinalizationStateModel createFromParcel(Parcel in) {
            return new FinalizationStateModel(in);
        }

        @Override
        public FinalizationStateModel[] newArray(int size) {
            return new FinalizationStateModel[size];
        }
    };
    private boolean blikCodeNeeded;
    private boolean countryIdNeeded;
    private boolean cvvCodeNeeded;
    private boolean authCodeNeeded;

    public FinalizationStateModel(FinalizationStateDto finalizationStateDto) {
        this.blikCodeNeeded = finalizationStateDto.isBlikCodeNeeded();
        this.countryIdNeeded = finalizationStateDto.isCountryIdNeeded();
        this.cvvCodeNeeded = finalizationStateDto.isCvvCodeNeeded();
        this.authCodeNeeded = finalizationStateDto.isAuthCodeNeeded();
    }

    public boolean isAuthCodeNeeded() {
        return authCodeNeeded;
    }

    public boolean isBlikCodeNeeded() {
        return blikCodeNeeded;
    }

    public boolean isCountryIdNeeded() {
        return countryIdNeeded;
    }

    public boolean isCvvCodeNeeded() {
        return cvvCodeNeeded;
    }

    /**
     * True only when the country id is the sole requirement. For example, countryIdNeeded true
     * with cvvCodeNeeded also true gives false.
     */
    public boolean isOnlyCountryIdNeeded() {
        return countryIdNeeded && !blikCodeNeeded && !authCodeNeeded && !cvvCodeNeeded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flag order here is blik, country, CVV, auth, and it must match the reads in the
        // parcel constructor.
        dest.writeByte(blikCodeNeeded ? (byte) 1 : 0);
        dest.writeByte(countryIdNeeded ? (byte) 1 : 0);
        dest.writeByte(cvvCodeNeeded ? (byte) 1 : 0);
        dest.writeByte(authCodeNeeded ? (byte) 1 : 0);
    }

    protected FinalizationStateModel(Parcel in) {
        // Any non-zero byte is read as true.
        blikCodeNeeded = in.readByte() != 0;
        countryIdNeeded = in.readByte() != 0;
        cvvCodeNeeded = in.readByte() != 0;
        authCodeNeeded = in.readByte() != 0;
    }
}
