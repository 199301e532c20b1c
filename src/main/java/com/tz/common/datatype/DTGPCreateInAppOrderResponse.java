package com.tz.common.datatype;

import k9.b_2;

/**
 * @ClassName DTGPCreateInAppOrderResponse
 * @Description google play 商品订单
 */
public class DTGPCreateInAppOrderResponse {
    /**
     * Does not extend DTRestCallBase, so errCode, reason and result are declared here.
     * developerPayload, domainId, currency and productId carry no annotation, unlike the other
     * fields.
     */
    public String developerPayload;
    public String domainId;
    @b_2("bundleId")
    public String bid;
    @b_2("MaxQuota")
    public int maxQuota;

    @b_2("UsedQuota")
    public int usedQuota;

    /**
     * 币种
     */
    public String currency;

    /**
     * 商品id
     */
    public String productId;

    @b_2("ErrCode")
    public int errCode;

    @b_2("Reason")
    public String reason;

    @b_2("Result")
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
