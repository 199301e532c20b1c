/*
 * Records a number port-out report: the number, request and payment success flags, the payment
 * error and the amount.
 */
package com.tz.common.support;

/**
 * 号码转出信息上报
 */
public class PortOutSupport extends BaseSupport{
    private String phoneNumber;
    private boolean isPortOutRequestSuccess;
    private boolean isPaySuccess;
    private int PayErrorCode;
    private String PayErrorDes;
    private String payAmount;
}
