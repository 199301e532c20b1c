/*
 * Carries one country's anonymous-dial settings as plain fields: a country code string, a rate and
 * a call-limit balance.
 */
package com.tz.common.entity;

public class CountryAnonymousDialConfig {
    private String CountryCode;
    private int CountryRate;
    /**
     * Defaults to 15 until setAnonymousCallLimitBalance replaces it; the code and rate start as
     * null and 0.
     */
    private int anonymousCallLimitBalance = 15;

    public int getAnonymousCallLimitBalance() {
        return anonymousCallLimitBalance;
    }

    public String getCountryCode() {
        return CountryCode;
    }

    public int getCountryRate() {
        return CountryRate;
    }

    public void setAnonymousCallLimitBalance(int anonymousCallLimitBalance) {
        this.anonymousCallLimitBalance = anonymousCallLimitBalance;
    }

    public void setCountryCode(String countryCode) {
        CountryCode = countryCode;
    }

    public void setCountryRate(int countryRate) {
        CountryRate = countryRate;
    }
}
