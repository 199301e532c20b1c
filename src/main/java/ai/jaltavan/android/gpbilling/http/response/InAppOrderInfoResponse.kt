package ai.jaltavan.android.gpbilling.http.response

import k9.b_2

/**
 * 验证订单是否发货成功等
 */
data class InAppOrderInfoResponse(
    @b_2("orderNo")
    val orderNo: String = "",
    @b_2("transactionId")
    val transactionId: String = "",
    @b_2("reason")
    val reason: String = "",
    @b_2("status")
    val status: Int = 0,
    @b_2("productId")
    val productId: String = "",
    @b_2("unionOrderNo")
    val unionOrderNo: String = "",
    @b_2("coupon")
    val coupon: Int = -1
) {
    /**
     * Only status 8 counts as delivered; the pending status 10 and the default 0 both return
     * false.
     */
    fun isDeliverSuccess(): Boolean {
        return status == STATUS_DELIVER_SUCCESS
    }

    companion object {
        const val STATUS_DELIVER_SUCCESS = 8
        const val STATUS_PENDING = 10
    }
}
