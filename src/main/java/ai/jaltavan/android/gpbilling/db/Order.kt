/*
 * Holds one purchase order as nullable strings, and OrdersDao copies each field to and from one
 * column of the orders table. Typed server responses are kept in extInfo. appendExtInfo merges a
 * JSON object under a key, and the two getters later read that key back and map it to a response
 * class, so the key written must match the key the getter reads.
 */
package ai.jaltavan.android.gpbilling.db

import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import app.billing.BillingRegistry
import json.JsonMapper
import org.json.JSONObject

class Order {
    /**
     * The state strings, not the enum names, are what the state column stores and what
     * qryOrdersByState matches, so renaming a string strands rows already saved.
     */
    enum class State(val state: String) {
        CREATED("created"),
        PURCHASED("purchased"),
        CONFIRMED("confirmed")
    }

    var createTime: String? = null
    var skuType: String? = null
    var sku: String? = null
    var developerPayload: String? = null

    /**
     * Set when the Order is built to the current API key, or to an empty string when no
     * productDetailsListener is registered; OrdersDao's list queries filter by this same value.
     */
    var accountId: String? =
        BillingRegistry.logger.run { BillingRegistry.productDetailsListener?.getApiKey() ?: "" }
    var state: String? = null
    var purchaseToken: String? = null
    var purchaseJson: String? = null

    /**
     * 附加java对象，如：CreateInAppOrderResponse，此字段以json字符串形式保存
     */
    var extInfo: String? = null

    /**
     * Parses the current JSON, puts the key and writes the result back; put replaces an existing
     * key, so appending twice under the same key keeps only the second object.
     */
    fun appendExtInfo(key: String, value: JSONObject) {
        extInfo = if (extInfo == null) {
            JSONObject().apply { put(key, value) }.toString()
        } else {
            JSONObject(extInfo).apply { put(key, value) }.toString()
        }
    }

    /**
     * Returns null when the key is missing or is not an object, and also when mapping fails, after
     * printing the stack trace.
     */
    fun getCreateInAppOrderResponse(): CreateInAppOrderResponse? {
        val createInAppOrderResponseJson = JSONObject(extInfo).optJSONObject("CreateInAppOrderResponse")
        return if (createInAppOrderResponseJson != null) {
            try {
                JsonMapper().fromJson(createInAppOrderResponseJson.toString(),CreateInAppOrderResponse::class.java)
            }catch (t : Throwable){
                t.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    fun getCreateInAppPayOrderResponse(): CreateInAppPayOrderResponse? {
        val createInAppPayOrderResponse = JSONObject(extInfo).optJSONObject("CreateInAppPayOrderResponse")
        return if (createInAppPayOrderResponse != null) {
            try {
                JsonMapper().fromJson(createInAppPayOrderResponse.toString(),CreateInAppPayOrderResponse::class.java)
            }catch (t : Throwable){
                t.printStackTrace()
                null
            }
        } else {
            null
        }
    }

    override fun toString(): String {
        return "Order(createTime=$createTime, skuType=$skuType, sku=$sku, developerPayload=$developerPayload, accountId=$accountId, state=$state, purchaseToken=$purchaseToken, purchaseJson=$purchaseJson, extInfo=$extInfo)"
    }

}
