/*
 * Records a phone purchase report: prices, coupon, payload, payment type, provider, purchased
 * number, result, error and step.
 */
package com.tz.common.support;

/**
 * 购买电话信息上报
 */
public class PrivatePhoneSupport extends BaseSupport{
    /**
     * paymentType and step are plain Strings; these constants supply the credits value and the
     * subscription and PayPal step names, but any value is stored.
     */
    public static final String PAYMENT_CREDITS = "credits";

    public static final String GP_SUB_GET_STATUS = "gp_sub_get_status";
    public static final String GP_SUB_PURCHASE = "gp_sub_purchase";
    public static final String GP_SUB_VERIFY = "gp_sub_verify";
    public static final String GP_SUB_ORDER = "gp_sub_order";
    public static final String PAYPAL_PHONE_PURCHASE = "paypal_phone_purchase";
    public static final String PAYPAL_PHONE_VERIFY = "paypal_phone_verify";

    private double cashPrice;
    private String coupon;
    private String developPayload;
    private boolean hasFreeChance;
    private int payType;
    private String paymentType;
    private int payPrice;
    private int providerId;
    private String purchasePhoneNumber;
    private int purchaseResult;
    private String errorReason;
    private String specialPhoneType;
    private String step;
}
