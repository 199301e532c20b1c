package ai.jaltavan.android.gpbilling.http.response

import com.google.gson.annotations.SerializedName

/**
 * 验证订单返回值
 */
data class ValidateInAppPayOrderResponse(
    @SerializedName("tranOrder")
    val tranOrder: String = "",
    @SerializedName("payOrder")
    val payOrder: String = "",
    @SerializedName("amount")
    val amount: String = "",
    @SerializedName("currency")
    val currency: String = ""
)
