/*
 * Reply holder for a purchase verification, with four values, plain accessors and a toString for
 * logging.
 */
package com.tz.common.datatype;

import com.google.gson.annotations.SerializedName;

/**
 * ErrCode, Reason and Result are capitalized keys in the JSON. developerPayload has no SerializedName and
 * keeps its field name as its key.
 */
public class DTGPVerifyPurchaseDataResponse {
    @SerializedName("ErrCode")
    private int errCode;
    @SerializedName("Reason")
    private String reason;
    /**
     * Result is stored separately from ErrCode, and nothing here relates one to the other.
     */
    @SerializedName("Result")
    private int result;
    private String developerPayload;


    /**
     * The ints stay 0 and the strings stay null until they are set or filled from JSON.
     */
    public DTGPVerifyPurchaseDataResponse() {
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    @Override
    public String toString() {
        // Prints the lower-case field names rather than the capitalized JSON keys.
        return "DTGPVerifyPurchaseDataResponse{" +
                "errCode=" + errCode +
                ", reason='" + reason + '\'' +
                ", result=" + result +
                ", developerPayload='" + developerPayload + '\'' +
                '}';
    }
}
