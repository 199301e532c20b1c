package ai.jaltavan.android.gpbilling.http.request

import app.billing.BillingRegistry

/**
 * 创建Google内购订单请求参数
 */
data class CreateInAppOrderRequest(val orderProduct: OrderProduct) {

    /**
     * This is not a BaseRequest subclass, so timestamp, payWay and domainId are not added here.
     * With no listener, bizNo and userId become empty strings.
     */
    fun toMapParams(): MutableMap<String, Any> {
        // LinkedHashMap keeps the keys in insertion order.
        val map: MutableMap<String, Any> = LinkedHashMap()
        // 业务编号
        map["bizNo"] = BillingRegistry.productDetailsListener?.getAppType() ?: ""
        // 币种 USD
        map["currency"] = "USD"
        // 订单价格
        map["orderPrice"] = orderProduct.price
        // APP类型
        map["osType"] = 2
        // 用户id
        map["userId"] = BillingRegistry.productDetailsListener?.getApiKey() ?: ""
        // 订单失效时间
        map["validityTermEnd"] = System.currentTimeMillis() + (60 * 1000 * 30)
        // 产品列表
        map["productList"] = listOf(orderProduct)
        // validityTermEnd is 30 minutes after now: 60 × 1000 × 30 = 1,800,000 ms. productList
        // always holds exactly one product.
        return map
    }

    /**
     *  Google Play下单参数
     *
     * @property price 商品价格
     * @property productId 商品id
     * @property transparent 透传信息
     */
    data class OrderProduct(
        val price: Float = 0f,
        val productId: String = "",
        val transparent: String = ""
    )

    /**
     * 金币透传信息
     */
    data class CreditTransparent(
        val price: Float = 0f,
        val amount: Long = 0,
        val productId: String = "",
        val couponId: Int = 0,
        val welfareList: String = "",
        val appId: String = "com.example.app",
        val sign: String = ""
    )

    /**
     * 号码透传信息
     *
     * @property privateNum 手机号
     * @property countryCode 国家电话代码
     * @property isoCountryCode 国家代码
     * @property areaCode 区域
     * @property providerId 运营商
     * @property packageserviceId 套餐id
     * @property sourceType 来源类型
     * @property newPaySwitchStatus 支付开关状态
     */
    data class PhoneTransparent(
        val privateNum: String = "",
        val type: Int = 0,
        val countryCode: Int = 0,
        val isoCountryCode: String = "",
        val areaCode: Int = 0,
        val providerId: Int = 0,
        val packageserviceId: String = "",
        val payFlag: Int = 0,
        val sourceType: Int = 0,
        val newPaySwitchStatus: Int = 0,
        val deviceId: String = BillingRegistry.productDetailsListener?.getBaseUrl() ?: "",
        val appId: String = "com.example.app",
        val sign: String = ""
    )

}
