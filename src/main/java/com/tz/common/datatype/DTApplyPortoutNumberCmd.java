/*
 * Holds a port-out number application as public fields: device id, the phone number split into
 * country code, area code and number, provider and package service ids, client version, port-out
 * info and an int purchased flag. The fields add to those inherited from
 * DTInteTopupGetProductListCmd.
 */
package com.tz.common.datatype;

public class DTApplyPortoutNumberCmd extends DTInteTopupGetProductListCmd {
    public String deviceId;
    public int countryCode;
    public String areaCode;
    public String phoneNumber;
    public String providerId;
    public String packageServiceId;
    public String clientversion;//soft version
    public String portoutInfo;
    public int isPurchased;


    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("deviceId:").append(deviceId)
                .append(", countryCode:").append(countryCode)
                .append(", areaCode:").append(areaCode)
                .append(", phoneNumber:").append(phoneNumber)
                .append(", providerId:").append(providerId)
                .append(", phoneNumber:").append(phoneNumber)
                .append(", packageServiceId:").append(packageServiceId)
                .append(", clientversion:").append(clientversion)
                .append(", portoutInfo:").append(portoutInfo)
                .append(", isPurchased:").append(isPurchased);
        return builder.toString();
    }
}
