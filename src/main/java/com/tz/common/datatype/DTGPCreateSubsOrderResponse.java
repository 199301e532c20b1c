/*
 * Maps by Gson the reply to creating a Google Play subscription order: a success flag, an error
 * code and message, and an Order under data with payload, domain, bundle id, quota counts and
 * currency. All fields are private and reached through plain getters and setters. toString nests
 * the Order's own text.
 */
package com.tz.common.datatype;

import com.google.gson.annotations.SerializedName;

public class DTGPCreateSubsOrderResponse {

    /**
     * The JSON key code fills errorCode and msg fills reason; success and data carry no
     * annotation, so they match keys named success and data.
     */
    @SerializedName("code")
    private int errorCode;

    @SerializedName("msg")
    private String reason;
    private boolean success;

    /**
     * Null until assigned; getData then returns null and toString prints data=null.
     */
    private Order data;

    public Order getData() {
        return data;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getReason() {
        return reason;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(Order data) {
        this.data = data;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();

        builder.append("DTGPCreateSubsOrderResponse");
        builder.append("{success=")
                .append(success);
        builder.append(", errorCode=")
                .append(errorCode);
        builder.append(", reason='")
                .append(reason).append('\'');

        builder.append(", data=")
                .append(data);
        builder.append('}');
        return builder.toString();
    }

    /**
     * Order declares no constructor, so it has only the implicit no-argument one. Its fields carry
     * no SerializedName, so JSON keys must match developerPayload, domainId, bid, MaxQuota,
     * UsedQuota and currency exactly, including case.
     */
    public static class Order {

        private String developerPayload;
        private String domainId;
        private String bid;

        public String getBid() {
            return bid;
        }

        public String getCurrency() {
            return currency;
        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        public String getDomainId() {
            return domainId;
        }

        /**
         * Reads the capitalised MaxQuota field; getUsedQuota and the two quota setters likewise
         * map lower-case accessor names onto the capitalised fields.
         */
        public int getMaxQuota() {
            return MaxQuota;
        }

        public int getUsedQuota() {
            return UsedQuota;
        }

        public void setBid(String bid) {
            this.bid = bid;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public void setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
        }

        public void setDomainId(String domainId) {
            this.domainId = domainId;
        }

        public void setMaxQuota(int maxQuota) {
            MaxQuota = maxQuota;
        }

        public void setUsedQuota(int usedQuota) {
            UsedQuota = usedQuota;
        }

        /**
         * Both quota fields are ints that stay 0 when never set.
         */
        private int MaxQuota;

        private int UsedQuota;

        /**
         * 币种
         */
        private String currency;

        @Override
        public String toString() {
            StringBuilder builder = new StringBuilder();
            builder.append("Order{");
            builder.append("developerPayload='")
                    .append(developerPayload).append('\'');
            builder.append(", domainId='")
                    .append(domainId).append('\'');
            builder.append(", bid='")
                    .append(bid).append('\'');
            builder.append(", MaxQuota=")
                    .append(MaxQuota);
            builder.append(", UsedQuota=")
                    .append(UsedQuota);
            builder.append(", currency='")
                    .append(currency).append('\'');
            builder.append('}');
            return builder.toString();
        }
    }
}
