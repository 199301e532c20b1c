/*
 * Gson model for an in-app payment order reply, pairing the transaction order with its pay order,
 * token, amount and currency.
 */
package ai.jaltavan.android.gpbilling.http.response

import com.google.gson.annotations.SerializedName

data class CreateInAppPayOrderResponse(
    @SerializedName("amount")
    val amount: Float = 0f,
    @SerializedName("currency")
    val currency: String = "",
    @SerializedName("payOrder")
    val payOrder: String = "",
    @SerializedName("payToken")
    val payToken: String = "",
    @SerializedName("tranOrder")
    val tranOrder: String = ""
)
