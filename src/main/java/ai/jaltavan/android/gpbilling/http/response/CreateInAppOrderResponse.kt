/*
 * Gson model for the reply to creating an in-app order: top-level amount, currency, signature and
 * transaction fields, plus a list of per-product orders. Every constructor parameter has a
 * default, so keys absent from the JSON leave empty strings, zero or an empty list.
 */
package ai.jaltavan.android.gpbilling.http.response

import com.google.gson.annotations.SerializedName

data class CreateInAppOrderResponse(
    @SerializedName("amount")
    val amount: Float = 0f,
    @SerializedName("busiId")
    val busiId: Int = 0,
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("sign")
    val sign: String = "",
    @SerializedName("termValid")
    val termValid: String = "",
    @SerializedName("time")
    val time: String = "",
    @SerializedName("tranOrder")
    val tranOrder: String = "",
    @SerializedName("userId")
    val userId: String = "",
    @SerializedName("orderRespList")
    val orderRespList: List<OrderResponse> = emptyList()
) {

    /**
     * One entry of orderRespList; all its values, including price and status, are kept as strings.
     */
    data class OrderResponse(
        @SerializedName("orderNo")
        val orderNo: String = "",
        @SerializedName("unionOrderNo")
        val unionOrderNo: String = "",
        @SerializedName("currency")
        val currency: String = "",
        @SerializedName("orderPrice")
        val orderPrice: String = "",
        @SerializedName("userId")
        val userId: String = "",
        @SerializedName("status")
        val status: String = "",
        @SerializedName("productId")
        val productId: String = "",
        @SerializedName("validityTermEnd")
        val validityTermEnd: String = ""
    )
}
