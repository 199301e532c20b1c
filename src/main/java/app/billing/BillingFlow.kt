/*
 * Runs Google Play purchases against a backend order server. launchOrderRoutine picks the
 * subscription or in-app path by SKU type, and each path creates a server order whose response
 * goes to a handler class. Subscription orders carry device facts (screen size, root, emulator,
 * VPN, country); in-app orders carry only price and SKU. acknowledgePurchase marks the stored
 * Order confirmed and calls deliverSubsOrder, while validateGooglePlayInAppPayOrder polls the
 * server until delivery succeeds; on success both delete the stored Order. Each step reports to a
 * listener and then ends with one success or failure callback, with ObjectRef holders sharing the
 * order across async callbacks.
 */
package app.billing

import ai.jaltavan.android.gpbilling.db.Order
import ai.jaltavan.android.gpbilling.db.OrdersDao
import ai.jaltavan.android.gpbilling.http.ApiService
import ai.jaltavan.android.gpbilling.http.request.CreateInAppOrderRequest
import ai.jaltavan.android.gpbilling.http.request.CreateSubsOrderRequest
import ai.jaltavan.android.gpbilling.http.request.DeliverSubsOrderRequest
import ai.jaltavan.android.gpbilling.http.response.BaseResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.isDeliverSuccess
import ai.jaltavan.android.gpbilling.http.response.InAppOrderInfoResponse
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse

import android.content.res.Resources
import android.net.ConnectivityManager
import android.os.Build
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.WindowManager

import billing.BillingException
import executors.AppExecutors as BillingClientHolder
import app.chat.util.AccountConfig
import app.chat.util.Analytics
import kotlin.jvm.internal.Ref.ObjectRef
import subscribe.BaseSubscriptionActivity

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetails

import java.io.BufferedReader
import java.io.File
import java.io.InputStreamReader
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.Executors

/**
 * The value is nullable, so callers invoke it with ?.invoke. This class calls it as (this, true,
 * null) after a successful delivery and as (this, false, exception) on every failure branch.
 */
typealias SubsOrderCallback = ((PlayOrderManager, Boolean, BillingException?) -> Unit)?

class PlayOrderManager(val gpContext: BillingContext) {

  // This is the tag for every AccountConfig.log call in the class. It is a var, so it can be
  // changed per instance.
  var logTag = "GPBC.ABCtx"

  // Caller-supplied extras for the subscription create-order request. advertiseId, latitude,
  // longitude and geoCCs are copied into ClientInfo, and extParams is passed straight into the
  // request body. The in-app path ignores this class.
  class CreateOrderParams(
      var advertiseId: String = "",
      var latitude: String = "",
      var longitude: String = "",
      var geoCCs: String = "",
      var extParams: String = ""
  ) {
    /**
     * gpsAdid, androidId and ip are printed as fixed empty strings, not read from fields. This
     * matches the empty AdjustInfo values sent with the request.
     */
    override fun toString(): String {
      return "CreateOrderParams4SUBS(advertiseId='" + advertiseId + "', latitude='" + latitude +
          "', longitude='" + longitude + "', geoCCs='" + geoCCs + "', extParams='" + extParams +
          "', gpsAdid='', androidId='', ip='')"
    }
  }

  // 升降级标记
  data class UpOrDownGradeParam(
      var oldPurchase: Purchase? = null,
      var replaceSkusProrationMode: Int? = null
  )

  // Per-step progress for the subscription flow. Within this class only onAcknowledge and
  // onDeliver are called; the listener is also passed into CreateSubsOrderHandler.
  interface SubsOrderListener {
    fun onCreateOrder(response: CreateSubsOrderResponse?, e: BillingException?)
    fun onPurchase(purchase: Purchase?, e: BillingException?)
    fun onAcknowledge(success: Boolean, e: BillingException?)
    fun onDeliver(response: DeliverSubsOrderResponse?, e: BillingException?)
  }

  // Per-step progress for the in-app flow. Within this class only onOrderInfo is called, from the
  // polling in validateGooglePlayInAppPayOrder.
  interface InAppOrderListener {
    fun onCreateInAppOrder(response: CreateInAppOrderResponse?, e: BillingException?)
    fun onCreateInAppPay(response: CreateInAppPayOrderResponse?, e: BillingException?)
    fun onInAppPurchase(purchase: Purchase?, e: BillingException?)
    fun onInAppAcknowledge(success: Boolean, e: BillingException?)
    fun onValidate(response: ValidateInAppPayOrderResponse?, e: BillingException?)
    fun onOrderInfo(response: InAppOrderInfoResponse?, e: BillingException?)
  }

  // Joins both listener types so that launchOrderRoutine can take one listener and route it to
  // either path.
  interface OrderListener : SubsOrderListener, InAppOrderListener {
    fun onFailure(e: BillingException?)
  }

  // Polls the server's in-app order info until it reports delivery. The order must already hold a
  // create-in-app-order response with a non-null tranOrder, or the first run throws. Polling runs
  // on the main-thread handler of the shared executor holder.
  fun validateGooglePlayInAppPayOrder(
      callId: String,
      skuDetails: SkuDetails,
      order: Order,
      listener: InAppOrderListener,
      callback: SubsOrderCallback
  ) {
    // The callback and listener are wrapped before capture, and the holders let the nested
    // response handler reach them.
    val callbackRef = ObjectRef<SubsOrderCallback>().also { it.element = PurchaseCallbackWrapper(callback) }
    val listenerRef = ObjectRef<InAppOrderListener>().also { it.element = InAppCallbackDispatcher(listener) }
    // This is a mutable holder so the success branch can clear the order after it is deleted from
    // storage.
    var ordersRef = ObjectRef<Order?>().also { it.element = order }

    // An anonymous Runnable is used, not a lambda, so it can keep a retry counter and post itself
    // again through self.
    val validateTask = object : Runnable {
      var retryTimes = 0

      // 供回调中重新投递自身
      val self: Runnable = this

      // For example, run 1 sets retryTimes to 1; failures at runs 1 through 4 repost after 1000
      // ms, and a failure at run 5 fails the retryTimes < 5 check and reports the error. That
      // gives at most five queries.
      override fun run() {
        retryTimes++
        AccountConfig.log(logTag,
                          StringBuilder().append('#').append(callId).append(
                              "# step6:validateGooglePlayInAppPayOrder #").append(retryTimes).append(
                              " bgn").toString())
        // After a delivery success this holder is null, so this line would throw if the task were
        // somehow run again.
        val tranOrder = ordersRef.element?.getCreateInAppOrderResponse()?.tranOrder!!
        // A missing productDetailsListener yields an empty API key rather than an error.
        val apiKey = BillingRegistry.productDetailsListener?.getApiKey() ?: ""
        ApiService.qryInAppOrderInfo(tranOrder, apiKey,
                                     object : ApiService.GsonResponseHandler<BaseResponse<InAppOrderInfoResponse>>() {
          override fun invoke(response: BaseResponse<InAppOrderInfoResponse>?, e: BillingException?) {
            // A null response, null data or not-delivered result counts as a failure here and
            // leads to a retry or the final error.
            if (response?.data?.isDeliverSuccess() == true) {
              Analytics.trackDeliver(skuDetails.sku, null, true)
              AccountConfig.log(logTag,
                                StringBuilder().append('#').append(callId).append(
                                    "# step6:validateGooglePlayInAppPayOrder #").append(retryTimes).append(
                                    " DeliverSuccess").toString())
              // 发货成功,清除
              OrdersDao.asyncDelete(ordersRef.element?.developerPayload!!)
              ordersRef.element = null
              // Order of steps: delete the stored order, clear the holder, notify the listener,
              // then fire the callback.
              listenerRef.element.onOrderInfo(response?.data, null)
              callbackRef.element?.invoke(this@PlayOrderManager, true, null)
            } else if (retryTimes < 5) {
              // 最多查询5次, 间隔1秒
              if (BillingClientHolder.instance == null) {
                val diskIO = Executors.newSingleThreadExecutor()
                BillingClientHolder.instance = BillingClientHolder(diskIO, Executors.newFixedThreadPool(3),
                                                                   BillingClientHolder.MainThreadExecutor())
              }
              // This runs from the response handler, so the next query is posted with a delay
              // instead of being called directly.
              BillingClientHolder.instance!!.mainThread.handler.postDelayed(self, 1000L)
            } else {
              // When the request itself did not fail, a new exception records the unsuccessful
              // response, call id and SKU for analytics.
              val errorJson = if (e != null) {
                e.toJson()
              } else {
                BillingException("look any").also {
                  it.extra = response
                  it.callId = callId
                  it.skuDetails = skuDetails
                }.toJson()
              }
              Analytics.trackDeliver(skuDetails.sku, errorJson, false)
              AccountConfig.log(logTag,
                                StringBuilder().append('#').append(callId).append(
                                    "# step6:validateGooglePlayInAppPayOrder #").append(retryTimes).append(
                                    " err:").append(e?.message).toString())
              // This exception is built whether or not e is null. It attaches the response and the
              // order, which is still stored because nothing deleted it.
              val ex = BillingException(e).also {
                it.extra = response
                it.order = ordersRef.element
                it.callId = callId
                it.skuDetails = skuDetails
              }
              listenerRef.element.onOrderInfo(null, ex)
              callbackRef.element?.invoke(this@PlayOrderManager, false, ex)
            }
          }
        })
      }
    }

    if (BillingClientHolder.instance == null) {
      val diskIO = Executors.newSingleThreadExecutor()
      BillingClientHolder.instance = BillingClientHolder(diskIO, Executors.newFixedThreadPool(3),
                                                         BillingClientHolder.MainThreadExecutor())
    }
    // The first query is posted without delay; only retries wait one second.
    BillingClientHolder.instance!!.mainThread.handler.post(validateTask)
  }

  // The entry point for a purchase, which branches on skuDetails.type. SUBS goes to the
  // subscription routine with the device-info request. INAPP goes to the in-app routine. Any other
  // type runs DispatchRunnable on the main thread with the callback, this manager, the listener
  // and 0, and creates no order.
  fun launchOrderRoutine(
      activity: BaseSubscriptionActivity,
      skuDetails: SkuDetails,
      upDownGradeParams: UpOrDownGradeParam?,
      params: CreateOrderParams,
      listener: OrderListener,
      callback: SubsOrderCallback
  ) {
    when (skuDetails.type) {
      BillingClient.SkuType.SUBS -> {
        launchSubsOrderRoutineWrapped(activity, skuDetails, upDownGradeParams, params,
                                      SubscriptionCallbackDispatcher(listener), PurchaseCallbackWrapper(callback))
      }
      BillingClient.SkuType.INAPP -> {
        launchInappOrderRoutine(activity, skuDetails, InAppCallbackDispatcher(listener),
                                PurchaseCallbackWrapper(callback))
      }
      else -> {
        if (BillingClientHolder.instance == null) {
          val diskIO = Executors.newSingleThreadExecutor()
          BillingClientHolder.instance = BillingClientHolder(diskIO, Executors.newFixedThreadPool(3),
                                                             BillingClientHolder.MainThreadExecutor())
        }
        BillingClientHolder.instance!!.mainThread.execute(DispatchRunnable(callback,
                                                                           this, listener, 0))
      }
    }
  }

  // 订阅
  private fun launchSubsOrderRoutineWrapped(
      activity: BaseSubscriptionActivity,
      skuDetails: SkuDetails,
      upDownGradeParams: UpOrDownGradeParam?,
      params: CreateOrderParams,
      listener: SubsOrderListener,
      callback: SubsOrderCallback
  ) {
    // The server order is created first; the response and all later steps are handled in
    // CreateSubsOrderHandler.
    AccountConfig.log(logTag, "#launchSubsOrderRoutine# step1:createSubsOrder bgn")

    val productId = skuDetails.sku
    BillingRegistry.purchaseUpdateListener?.track("createOrder", hashMapOf("productId" to productId))

    // Each entry point wraps the callback and listener it receives. When called through
    // launchOrderRoutine, they are wrapped again here.
    val callbackRef = ObjectRef<SubsOrderCallback>().also { it.element = PurchaseCallbackWrapper(callback) }
    val listenerRef = ObjectRef<SubsOrderListener>().also { it.element = SubscriptionCallbackDispatcher(listener) }

    val clientInfo = CreateSubsOrderRequest.BD.ClientInfo()
    clientInfo.osVersion = Build.VERSION.RELEASE
    // If package lookup fails, appVersion becomes an empty string instead of stopping the order.
    clientInfo.appVersion = try {
      activity.packageManager?.getPackageInfo(activity.packageName, 0)?.versionName ?: ""
    } catch (e: Exception) {
      e.printStackTrace()
      ""
    }
    clientInfo.deviceModel = Build.MODEL

    // 屏幕对角线 >= 6 英寸为 2; 取不到 WindowManager 时按 SIM 卡是否就绪判断
    val windowManager = activity.getSystemService("window") as? WindowManager
    // When there is no window service, a ready SIM state (5) stands in for the size test.
    // Otherwise the diagonal is computed from pixels over dpi. For example, 1080 px / 400 xdpi =
    // 2.7 in and 2340 px / 400 ydpi = 5.85 in, so sqrt(7.29 + 34.22) ≈ 6.44 ≥ 6, giving deviceType
    // 2.
    val deviceTypeFlag = if (windowManager == null) {
      val telephonyManager = activity.getSystemService("phone") as? TelephonyManager
      telephonyManager != null && 5 == telephonyManager.simState
    } else {
      val metrics = DisplayMetrics()
      windowManager.defaultDisplay.getMetrics(metrics)
      val pow = Math.pow(metrics.widthPixels.toDouble() / metrics.xdpi, 2.0)
      Math.sqrt(Math.pow(metrics.heightPixels.toDouble() / metrics.ydpi, 2.0) + pow) >= 6.0
    }
    clientInfo.deviceType = if (deviceTypeFlag) 2 else 1
    clientInfo.deviceName = Build.MANUFACTURER + "_" + Build.MODEL

    // root 检测: test-keys, su 文件, which su
    val tags = Build.TAGS
    // The checks run cheapest first and stop at the first hit: build tags, then known su file
    // paths, then a which su process.
    val rooted = if (tags != null && tags.contains("test-keys")) {
      true
    } else {
      val suPaths = arrayOf("/system/app/Superuser.apk", "/sbin/su", "/system/bin/su", "/system/xbin/su",
                            "/data/local/xbin/su", "/data/local/bin/su", "/system/sd/xbin/su",
                            "/system/bin/failsafe/su", "/data/local/su")
      if (suPaths.any { File(it).exists() }) {
        true
      } else {
        var process: Process? = null
        try {
          process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
          // Any output line from which means su was found on the path. If exec fails or the output
          // is empty, the result is false, and the process is destroyed either way.
          BufferedReader(InputStreamReader(process.inputStream)).readLine() != null
        } catch (e: Throwable) {
          false
        } finally {
          process?.destroy()
        }
      }
    }
    clientInfo.rooted = if (rooted) 1 else 0

    // 模拟器检测
    val simulator = Build.FINGERPRINT.startsWith("generic") ||
        Build.MODEL.contains("google_sdk") ||
        Build.MODEL.contains("Emulator") ||
        Build.MODEL.contains("Android SDK built for x86") ||
        Build.MANUFACTURER.contains("Genymotion") ||
        (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
        "google_sdk" == Build.PRODUCT
    clientInfo.simulator = if (simulator) 1 else 0

    // VPN 检测 (17 为 VPN 网络类型)
    val connectedVPN: Boolean = run {
      // A lookup that throws falls back to AccountConfig.isVpnActive(). So does a null service or
      // a missing VPN network entry, after the try blocks. Only an existing entry uses its
      // isConnectedOrConnecting state.
      try {
        val connectivityManager = activity.getSystemService("connectivity") as? ConnectivityManager
        try {
          if (connectivityManager != null && connectivityManager.getNetworkInfo(17) != null) {
            val networkInfo = connectivityManager.getNetworkInfo(17)
            return@run networkInfo!!.isConnectedOrConnecting
          }
        } catch (e: Throwable) {
          return@run AccountConfig.isVpnActive()
        }
      } catch (e: Throwable) {
        e.printStackTrace()
      }
      AccountConfig.isVpnActive()
    }
    clientInfo.connectedVPN = if (connectedVPN) 1 else 0

    // SIM 国家码, 取不到时非 CDMA 用网络国家码
    val phoneManager = activity.getSystemService("phone") as? TelephonyManager
    // A two-letter SIM country is upper-cased, for example "us" becomes "US". On CDMA phones
    // (phoneType 2) there is no network-country fallback. Any other result or any exception gives
    // an empty string.
    clientInfo.simCC = try {
      val simCountryIso = phoneManager?.simCountryIso
      if (simCountryIso != null && simCountryIso.length == 2) {
        simCountryIso.uppercase(Locale.US)
      } else if (!(phoneManager != null && phoneManager.phoneType == 2)) {
        val networkCountryIso = phoneManager?.networkCountryIso
        if (networkCountryIso != null && networkCountryIso.length == 2) {
          networkCountryIso.uppercase(Locale.US)
        } else {
          ""
        }
      } else {
        ""
      }
    } catch (e: Throwable) {
      e.printStackTrace()
      ""
    }
    clientInfo.language = Resources.getSystem().configuration.locale.language
    clientInfo.timezone = TimeZone.getDefault().id
    // Unlike timezone, which is the zone ID, this is the short standard-time display name in US
    // English. It ignores daylight saving because the first argument is false.
    clientInfo.tzOffset = TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT, Locale.US)
    clientInfo.adId = params.advertiseId
    clientInfo.geoCCs = params.geoCCs
    clientInfo.lng = params.longitude
    clientInfo.lat = params.latitude

    // The Adjust identifiers are always sent empty.
    val adjustInfo = CreateSubsOrderRequest.BD.AdjustInfo()
    adjustInfo.gpsAdid = ""
    adjustInfo.androidId = ""
    adjustInfo.ip = ""
    val identifier = CreateSubsOrderRequest.BD.ReportIdentifier()
    identifier.adjust = adjustInfo

    // Missing registry values become an empty base URL, an empty API key and app type 0.
    val request = CreateSubsOrderRequest.BD(
        BillingRegistry.productDetailsListener?.getBaseUrl() ?: "",
        BillingRegistry.productDetailsListener?.getApiKey() ?: "",
        BillingRegistry.productDetailsListener?.getAppType()?.toInt() ?: 0,
        skuDetails.sku,
        clientInfo,
        identifier,
        params.extParams)
    ApiService.createSubsOrder(CreateSubsOrderRequest(request),
                               CreateSubsOrderHandler(skuDetails, this, listenerRef, activity,
                                                      upDownGradeParams, callbackRef))
  }

  // 内购
  private fun launchInappOrderRoutine(
      activity: BaseSubscriptionActivity,
      skuDetails: SkuDetails,
      listener: InAppOrderListener,
      callback: SubsOrderCallback
  ) {
    AccountConfig.log(logTag, "#launchInappOrderRoutine# step1:createInAppOrder bgn")

    val productId = skuDetails.sku
    BillingRegistry.purchaseUpdateListener?.track("createOrder", hashMapOf("productId" to productId))

    val callbackRef = ObjectRef<SubsOrderCallback>().also { it.element = PurchaseCallbackWrapper(callback) }
    val listenerRef = ObjectRef<InAppOrderListener>().also { it.element = InAppCallbackDispatcher(listener) }

    // Micros are converted to a float currency amount. For example, 990000 / 1E06F = 0.99.
    val price = skuDetails.priceAmountMicros / 1E06F
    val product = CreateInAppOrderRequest.OrderProduct(price, skuDetails.sku)
    // Only the price and SKU go to the server; the response is handled in CreateInAppOrderHandler.
    ApiService.createInAppOrder(CreateInAppOrderRequest(product),
                                CreateInAppOrderHandler(skuDetails, this, listenerRef, activity, callbackRef))
  }

  // Acknowledges the purchase through gpContext.consumePurchase, then chains into
  // deliverSubsOrder. The order must be non-null with a developerPayload, since both are
  // dereferenced with !! on success.
  fun acknowledgePurchase(
      callId: String,
      purchase: Purchase,
      skuDetails: SkuDetails,
      order: Order?,
      listener: SubsOrderListener,
      callback: SubsOrderCallback
  ) {
    val callbackRef = ObjectRef<SubsOrderCallback>().also { it.element = PurchaseCallbackWrapper(callback) }
    val listenerRef = ObjectRef<SubsOrderListener>().also { it.element = SubscriptionCallbackDispatcher(listener) }
    var ordersRef = ObjectRef<Order?>().also { it.element = order }

    gpContext.consumePurchase(purchase, skuDetails) { gpCtx, success, e ->
      Analytics.trackAcknowledge(skuDetails.sku, e?.toJson(), success)
      if (success) {
        AccountConfig.log(logTag, StringBuilder().append('#').append(callId).append("# step3: acknowledge success").toString())
        // The stored copy is reloaded by payload and marked CONFIRMED. If no row is found, the
        // passed order is used unchanged for delivery.
        val orderNew = OrdersDao.qryOrderByPayload(ordersRef.element?.developerPayload!!)
        if (null != orderNew) {
          orderNew.state = Order.State.CONFIRMED.state
          OrdersDao.update(orderNew)
          ordersRef.element = orderNew
        }
        listenerRef.element.onAcknowledge(success, null)
        AccountConfig.log(logTag,
                          StringBuilder().append('#').append(callId).append("# step4: deliverSubsOrder bgn").toString())
        // The already-wrapped listener and callback are passed on, and deliverSubsOrder wraps them
        // once more.
        deliverSubsOrder(callId, skuDetails, ordersRef.element!!, listenerRef.element, callbackRef.element)
      } else {
        AccountConfig.log(logTag,
                          StringBuilder().append('#').append(callId).append("# step3: acknowledge err:").append(
                              e?.message).toString())
        // On failure, the exception carries the order, purchase, call id and SKU, and the flow
        // stops before delivery.
        val ex = BillingException(e).also {
          it.order = ordersRef.element
          it.purchase = purchase
          it.callId = callId
          it.skuDetails = skuDetails
        }
        listenerRef.element.onAcknowledge(success, ex)
        callbackRef.element?.invoke(this, false, ex)
      }
    }
  }

  /**
   * 发货
   */
  fun deliverSubsOrder(
      callId: String,
      skuDetails: SkuDetails,
      order: Order,
      listener: SubsOrderListener,
      callback: SubsOrderCallback
  ) {
    val callbackRef = ObjectRef<SubsOrderCallback>().also { it.element = PurchaseCallbackWrapper(callback) }
    val listenerRef = ObjectRef<SubsOrderListener>().also { it.element = SubscriptionCallbackDispatcher(listener) }
    var ordersRef = ObjectRef<Order?>().also { it.element = order }

    // Both the developerPayload (sent as the order id) and the purchaseToken (sent as the receipt)
    // must be non-null, or this throws before any request is made.
    val orderId = order.developerPayload!!
    val receipt = ordersRef.element?.purchaseToken!!
    val subNotice = DeliverSubsOrderRequest.BD(
        BillingRegistry.productDetailsListener?.getBaseUrl() ?: "",
        BillingRegistry.productDetailsListener?.getApiKey() ?: "",
        BillingRegistry.productDetailsListener?.getAppType()?.toInt() ?: 0,
        orderId,
        receipt)

    ApiService.deliverSubsOrder(DeliverSubsOrderRequest(subNotice),
                                object : ApiService.GsonResponseHandler<BaseResponse<DeliverSubsOrderResponse>>() {
      override fun invoke(response: BaseResponse<DeliverSubsOrderResponse>?, e: BillingException?) {
        // A null response or null data counts as not delivered for analytics. The branch below
        // re-checks the same condition.
        val deliverSuccess = response?.data?.isDeliverSuccess() ?: false

        Analytics.trackDeliver(skuDetails.sku, e?.toJson(), deliverSuccess)

        if (response?.data?.isDeliverSuccess() == true) {
          AccountConfig.log(logTag,
                            StringBuilder().append('#').append(callId).append("# step4: deliverSubsOrder success").toString())
          // 发货成功,清除
          OrdersDao.asyncDelete(ordersRef.element?.developerPayload!!)
          // The holder is cleared after the async delete is queued. On failure the order is kept
          // and attached to the exception, so the caller can retry with it.
          ordersRef.element = null
          listenerRef.element.onDeliver(response?.data, null)
          callbackRef.element?.invoke(this@PlayOrderManager, true, null)
        } else {
          AccountConfig.log(logTag,
                            StringBuilder().append('#').append(callId).append("# step4: deliverSubsOrder err:").append(
                                e?.message).toString())
          val ex = BillingException(e).also {
            it.extra = response
            it.order = ordersRef.element
            it.callId = callId
            it.skuDetails = skuDetails
          }
          listenerRef.element.onDeliver(null, ex)
          callbackRef.element?.invoke(this@PlayOrderManager, false, ex)
        }
      }
    })
  }
}
