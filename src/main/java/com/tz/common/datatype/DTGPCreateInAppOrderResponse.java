/*
 * Maps by Gson the reply to creating a Google Play in-app order: developer payload, domain, bundle
 * id, quota counts, currency, product id and the error code, reason and result. It does not extend
 * DTRestCallBase, so it carries its own status fields.
 */
package com.tz.common.datatype;

import com.google.gson.annotations.SerializedName;

/**
 * @ClassName DTGPCreateInAppOrderResponse
 * @Description google play 商品订单
 */
public class DTGPCreateInAppOrderResponse {
    public String developerPayload;
    public String domainId;
    /**
     * The JSON key bundleId fills bid. MaxQuota, UsedQuota, ErrCode, Reason and Result fill the
     * lower-case fields below, and fields without an annotation match keys by their own names.
     */
    @SerializedName("bundleId")
    public String bid;
    @SerializedName("MaxQuota")
    public int maxQuota;

    @SerializedName("UsedQuota")
    public int usedQuota;

    /**
     * 币种
     */
    public String currency;

    /**
     * 商品id
     */
    public String productId;

    @SerializedName("ErrCode")
    public int errCode;

    @SerializedName("Reason")
    public String reason;

    @SerializedName("Result")
    public int result;

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("DTGPCreateInAppOrderResponse{");
        builder.append("developerPayload='").append(developerPayload).append('\'');
        builder.append(", domainId='").append(domainId).append('\'');
        builder.append(", bid='").append(bid).append('\'');
        builder.append(", maxQuota=").append(maxQuota);
        builder.append(", usedQuota=").append(usedQuota);
        builder.append(", currency='").append(currency).append('\'');
        builder.append(", productId='").append(productId).append('\'');
        builder.append(", errCode=").append(errCode);
        builder.append(", reason='").append(reason).append('\'');
        builder.append(", result=").append(result);
        builder.append('}');
        return builder.toString();
    }
}
