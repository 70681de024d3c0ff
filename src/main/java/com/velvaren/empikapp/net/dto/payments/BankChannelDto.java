/*
 * Holds one bank channel as its numeric id, name and logo, set once by the constructor and only
 * read afterwards through getters, since there are no setters.
 */
package com.velvaren.empikapp.net.dto.payments;

public class BankChannelDto {

    private int    bankChannelId;
    private String name;
    private String logo;

    public BankChannelDto(int bankChannelId, String name, String logo) {
        this.bankChannelId = bankChannelId;
        this.name          = name;
        this.logo          = logo;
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
}
