/*
 * Holds one bank payment channel, with its id, name and logo, copied from a transfer object. As a
 * Parcelable it can pass between Android components. It is written as an int followed by two
 * strings, and the CREATOR rebuilds it through the parcel constructor.
 */
package com.velvaren.empikapp.model.payments;

import android.os.Parcel;
import android.os.Parcelable;

import com.velvaren.empikapp.net.dto.payments.BankChannelDto;

public class BankChannelModel implements Parcelable {
    public static final Creator<BankChannelModel> CREATOR = new Creator<BankChannelModel>() {
        @Override
        public BankChannelModel createFromParcel(Parcel in) {
            return new BankChannelModel(in);
        }

        @Override
        public BankChannelModel[] newArray(int size) {
            return new BankChannelModel[size];
        }
    };
    private int bankChannelId;
    private String name;
    private String logo;

    public BankChannelModel(BankChannelDto bankChannelDto) {
        bankChannelId = bankChannelDto.getBankChannelId();
        name = bankChannelDto.getName();
        logo = bankChannelDto.getLogo();
    }

    public int getBankChannelId() {
        return bankChannelId;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(bankChannelId);
        dest.writeString(name);
        dest.writeString(logo);
    }

    /**
     * The fields must be read in exactly the order writeToParcel wrote them. If only one side
     * changes, the name and logo come back swapped or misread.
     */
    protected BankChannelModel(Parcel in) {
        bankChannelId = in.readInt();
        name = in.readString();
        logo = in.readString();
    }
}
