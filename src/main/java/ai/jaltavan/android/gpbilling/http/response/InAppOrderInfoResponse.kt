/*
 * Holds the server's reply on an in-app order's delivery, mapped by Gson from the annotated JSON
 * keys. isDeliverSuccess reads only status, checked against the companion constants.
 */
package ai.jaltavan.android.gpbilling.http.response

import com.google.gson.annotations.SerializedName

/**
 * 验证订单是否发货成功等
 */
data class InAppOrderInfoResponse(
    @SerializedName("orderNo")
    val orderNo: String = "",
    @SerializedName("transactionId")
    val transactionId: String = "",
    @SerializedName("reason")
    val reason: String = "",
    @SerializedName("status")
    val status: Int = 0,
    @SerializedName("productId")
    val productId: String = "",
    @SerializedName("unionOrderNo")
    val unionOrderNo: String = "",
    @SerializedName("coupon")
    val coupon: Int = -1
) {
    /**
     * True only when status equals STATUS_DELIVER_SUCCESS (8); STATUS_PENDING (10) and the default
     * 0 both give false.
     */
    fun isDeliverSuccess(): Boolean {
        return status == STATUS_DELIVER_SUCCESS
    }

    companion object {
        const val STATUS_DELIVER_SUCCESS = 8
        const val STATUS_PENDING = 10
    }
}
