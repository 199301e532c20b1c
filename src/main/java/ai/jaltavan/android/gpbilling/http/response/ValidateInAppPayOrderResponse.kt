package ai.jaltavan.android.gpbilling.http.response

import k9.b_2

/**
 * 验证订单返回值
 */
data class ValidateInAppPayOrderResponse(
    @b_2("tranOrder")
    val tranOrder: String = "",
    @b_2("payOrder")
    val payOrder: String = "",
    @b_2("amount")
    val amount: String = "",
    @b_2("currency")
    val currency: String = ""
)
