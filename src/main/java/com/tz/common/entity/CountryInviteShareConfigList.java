/*
 * Holds two string lists, the countries where invite sharing is supported and the share types
 * offered; both stay null until set.
 */
package com.tz.common.entity;

import java.util.List;

public class CountryInviteShareConfigList {
    /**
     * The getters return the stored list objects themselves, so changes made through them alter
     * this config.
     */
    private List<String> supportInviteShareCountryList;
    private List<String> inviteShareTypeList;

    public List<String> getInviteShareTypeList() {
        return inviteShareTypeList;
    }

    public List<String> getSupportInviteShareCountryList() {
        return supportInviteShareCountryList;
    }

    public void setInviteShareTypeList(List<String> inviteShareTypeList) {
        this.inviteShareTypeList = inviteShareTypeList;
    }

    public void setSupportInviteShareCountryList(List<String> supportInviteShareCountryList) {
        this.supportInviteShareCountryList = supportInviteShareCountryList;
    }
}
