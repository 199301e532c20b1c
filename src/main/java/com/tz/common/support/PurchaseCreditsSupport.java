/*
 * Records a credits purchase report: step, order and product ids, amount, bonus, prior balance,
 * success flag, paid amount, error and pay type.
 */
package com.tz.common.support;

/**
 * 购买点数信息上报
 */
public class PurchaseCreditsSupport extends BaseSupport{

    /**
     * The GP_ and PAYPAL_ constants name values for step, but step is a plain String, so other
     * values are not rejected.
     */
    public static final String GP_VERIFY = "gp_verify";
    public static final String GP_PURCHASE = "gp_purchase";
    public static final String GP_CONSUME = "gp_consume";
    public static final String GP_ORDER = "gp_order";
    public static final String GP_DELIVER = "gp_deliver";

    public static final String PAYPAL_PURCHASE = "paypal_purchase";
    public static final String PAYPAL_VERIFY = "paypal_verify";

    private String step;
    private String orderId;
    private String productId;
    private String amount;
    private int productBonus;
    private String preBalance;
    private boolean isPurchaseSuceess;
    private String payAmount;
    private int errorCode;
    private String errorDes;
    private String payType;
}
