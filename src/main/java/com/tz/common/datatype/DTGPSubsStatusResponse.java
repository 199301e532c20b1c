/*
 * Holds a subscription order status reply. The JSON keys code and msg fill errCode and reason
 * through SerializedName, while success and data bind by their field names. The inner Order
 * carries the order's user ids, developer payload, attach text, description, creation type and a
 * numeric status, which callers compare against the three ORDER_STATUS constants. Neither class
 * checks the values it holds; both only store them and print them for logging.
 */
package com.tz.common.datatype;

import com.google.gson.annotations.SerializedName;

public class DTGPSubsStatusResponse {
    /**
     * The numbers 6, 7 and 8 name the paid, delivery-failed and delivered states of
     * Order.orderStatus. Any other value has no constant here.
     */
    public static final int ORDER_STATUS_PAID = 6;
    public static final int ORDER_STATUS_DELIVER_FAILED = 7;
    public static final int ORDER_STATUS_DELIVERED = 8;

    @SerializedName("code")
    private int errCode;
    @SerializedName("msg")
    private String reason;
    private boolean success;
    /**
     * Stays null unless the reply carries a data object, so callers must check it before reading
     * the order.
     */
    private DTGPSubsStatusResponse.Order data;


    public DTGPSubsStatusResponse() {

    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public DTGPSubsStatusResponse.Order getData() {
        return data;
    }

    public void setData(DTGPSubsStatusResponse.Order data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * This is a non-static inner class, so every Order instance is tied to an enclosing response
     * instance.
     */
    public class Order {

        private String developerPayload;
        private String originalUserId;
        private String attach;
        private String userId;
        /**
         * Defaults to 0, which matches none of the ORDER_STATUS constants.
         */
        private int orderStatus;
        private String desc;
        private String createType;


        public Order() {

        }

        public String getDeveloperPayload() {
            return developerPayload;
        }

        public void setDeveloperPayload(String developerPayload) {
            this.developerPayload = developerPayload;
        }

        public String getOriginalUserId() {
            return originalUserId;
        }

        public void setOriginalUserId(String originalUserId) {
            this.originalUserId = originalUserId;
        }

        public String getAttach() {
            return attach;
        }

        public void setAttach(String attach) {
            this.attach = attach;
        }

        public String getUserId() {
            return userId;
        }

        public void setUserId(String userId) {
            this.userId = userId;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getCreateType() {
            return createType;
        }

        public void setCreateType(String createType) {
            this.createType = createType;
        }

        public int getOrderStatus() {
            return orderStatus;
        }

        public void setOrderStatus(int orderStatus) {
            this.orderStatus = orderStatus;
        }

        @Override
        public String toString() {
            // orderStatus is quoted like the string fields even though it is an int, giving output
            // such as orderStatus='8'.
            return "Order{" +
                    "developerPayload='" + developerPayload + '\'' +
                    ", originalUserId='" + originalUserId + '\'' +
                    ", desc='" + desc + '\'' +
                    ", attach='" + attach + '\'' +
                    ", userId='" + userId + '\'' +
                    ", orderStatus='" + orderStatus + '\'' +
                    ", createType='" + createType + '\'' +
                    '}';
        }
    }


    @Override
    public String toString() {
        // data is printed through Order.toString, or as null when it is absent.
        return "DTGPSubsStatusResponse{" +
                "success=" + success +
                ", errCode=" + errCode +
                ", reason='" + reason + '\'' +
                ", data=" + data +
                '}';
    }

}
