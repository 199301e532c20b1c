/*
 * Pairs a list of country strings that support bonus sharing with one BonusSharedConfig; both are
 * plain fields that stay null until their setters run.
 */
package com.tz.common.entity;

import java.util.List;

public class CountryBonusSharedConfigList {
    /**
     * The getter returns this same list object, so changes made through it alter the stored list.
     */
    private List<String> supportBonusSharedCountryList;
    private BonusSharedConfig bonusSharedConfig;

    public BonusSharedConfig getBonusSharedConfig() {
        return bonusSharedConfig;
    }

    public List<String> getSupportBonusSharedCountryList() {
        return supportBonusSharedCountryList;
    }

    public void setBonusSharedConfig(BonusSharedConfig bonusSharedConfig) {
        this.bonusSharedConfig = bonusSharedConfig;
    }

    public void setSupportBonusSharedCountryList(List<String> supportBonusSharedCountryList) {
        this.supportBonusSharedCountryList = supportBonusSharedCountryList;
    }
}
