/*
 * Builds the fixed parameters that billing requests share: a millisecond timestamp, the Google
 * Play pay way, and a domain id.
 */
package ai.jaltavan.android.gpbilling.http.request

import app.billing.BillingRegistry

open class BaseRequest {

    companion object {
        // Google Play 支付方式
        const val PAY_WAY_GOOGLE = "2"
    }

    /**
     * 固定参数
     */
    open fun toMapParams(): MutableMap<String, Any?> {
        val map: MutableMap<String, Any?> = LinkedHashMap()
        map["timestamp"] = System.currentTimeMillis()
        map["payWay"] = PAY_WAY_GOOGLE
        // 仅在监听器存在时带上域 id
        map["domainId"] = BillingRegistry.productDetailsListener?.run {
            reset()
            "10"
        }
        return map
    }
}
