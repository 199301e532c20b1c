/*
 * Request for a private phone number. It filters by country, state, city, area code, nearby area
 * codes, npanxx and provider ids, and carries a balance, an API version and a check type. The two
 * getters flatten the list fields into comma-separated strings. toString logs only the location,
 * useStateCity, version and check-type fields.
 */
package com.tz.common.datatype;

import app.billing.StringUtils;

import app.chat.ui.StringHelper;

import b3.EnumNameMapper;

import java.util.ArrayList;

import me.syvovik.app.im.datatype.DTRestCallBase;

public class DTRequestPrivateNumberCmd extends DTRestCallBase{

    public String isoCountryCode;
    public int countryCode;
    public String state;
    public String city;
    public int areaCode;
    public ArrayList<String> nearByareaCodeList;
    public int npanxx;
    public int useStateCity;
    public ArrayList<String> providerIdList;
    /**
     * Defaults to true, so a caller must clear it explicitly to leave it off.
     */
    public boolean supportCA = true;
    public int apiVersion;
    public float balance;
    public int forceCheckNearByType;

    /**
     * Joins the list with commas and no spaces, with no trailing comma, so ["212","646"] gives
     * "212,646". A null or empty list returns null rather than "", so callers must handle null.
     */
    public String getNearByAreaCode() {
        if (nearByareaCodeList != null && nearByareaCodeList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int size = nearByareaCodeList.size();
            for (int i = 0; i < size; i++) {
                String areaCode = nearByareaCodeList.get(i);
                if (i == size - 1) {
                    sb.append(areaCode);
                } else {
                    sb.append(areaCode + ",");
                }
            }
            return sb.toString();
        }
        return null;
    }
    
    /**
     * Applies the same join to providerIdList. A single id "5" returns "5", and a null element is
     * written as the text null.
     */
    public String getProviderIdList() {
        if (providerIdList != null && providerIdList.size() > 0) {
            StringBuilder sb = new StringBuilder();
            int size = providerIdList.size();
            for (int i = 0; i < size; i++) {
                String providerId = providerIdList.get(i);
                if (i == size - 1) {
                    sb.append(providerId);
                } else {
                    sb.append(providerId + ",");
                }
            }
            return sb.toString();
        }
        return null;
    }

    @Override
    public String toString() {
        StringBuilder buffer = new StringBuilder();
        buffer.append(EnumNameMapper.appendChain(StringHelper.appendAndNewBuilder(StringUtils.newBuilder("areaCode:"), areaCode, buffer, ", state:"), state, buffer, ", city:")
                .append(city).toString());
        // Shows true only when useStateCity is exactly 1, so 2 or -1 both print false.
        buffer.append(", useStateCity:" + (useStateCity == 1));
        return buffer.append(StringHelper.appendAndNewBuilder(new StringBuilder().append(", apiVersion:"), apiVersion, buffer,
                ", forceCheckNearByType:").append(forceCheckNearByType).toString()).toString();
    }
}
