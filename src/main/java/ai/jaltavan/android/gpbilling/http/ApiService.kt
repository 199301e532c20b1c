/*
 * Sends in-app order, payment, Google Play validation and subscription requests to a billing
 * server as JSON over one shared OkHttp client, and hands each parsed reply back through a typed
 * callback. Each public method builds a parameter map and wraps the caller's callback. executePost
 * or executeGet then queues a task on the networkIO executor. That task joins the current domain
 * with a path, runs the call synchronously, parses the body into the handler's type with Gson and
 * posts the outcome to the mainThread executor. The wrapper then turns a missing or unsuccessful
 * reply into a BillingException. The server domain and the RSA key used by encrypt are looked up
 * again on every access, so a connection listener registered in BillingRegistry takes effect on
 * the next request.
 */
package ai.jaltavan.android.gpbilling.http

import ai.jaltavan.android.gpbilling.http.request.CreateInAppOrderRequest
import ai.jaltavan.android.gpbilling.http.request.CreateSubsOrderRequest
import ai.jaltavan.android.gpbilling.http.request.DeliverSubsOrderRequest
import ai.jaltavan.android.gpbilling.http.request.RestoreSubsRequest
import ai.jaltavan.android.gpbilling.http.response.BaseResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.CreateSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.DeliverSubsOrderResponse
import ai.jaltavan.android.gpbilling.http.response.InAppOrderInfoResponse
import ai.jaltavan.android.gpbilling.http.response.RestoreSubsResponse
import ai.jaltavan.android.gpbilling.http.response.ValidateInAppPayOrderResponse
import ai.jaltavan.android.gpbilling.http.response.getErrDesc
import ai.jaltavan.android.gpbilling.http.response.isSuccess
import android.util.Base64
import app.billing.BillingRegistry
import billing.BillingException
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import app.config2.ServerConfig2
import crypto.rsa.RsaUtil
import executors.AppExecutors as ExecutorHolder
import app.chat.util.AccountConfig
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * 网络服务
 *
 */
object ApiService {

    /**
     * Timeouts in milliseconds, applied to the client in init; for example 20 * 1000 gives a
     * 20-second connect limit.
     */
    private val DEFAULT_CONNECT_TIMEOUT_MILLIS: Long = 20 * 1000
    private val DEFAULT_READ_TIMEOUT_MILLIS: Long = 15 * 1000
    private val DEFAULT_WRITE_TIMEOUT_MILLIS: Long = 20 * 1000
    /**
     * 10 * 1024 * 1024 is computed as an Int and widened to Long, giving 10,485,760 bytes.
     */
    private val HTTP_RESPONSE_DISK_CACHE_MAX_SIZE = (10 * 1024 * 1024).toLong()

    /**
     * Paths are appended to the domain by plain string joining, so each starts with a slash and a
     * domain must not end with one.
     */
    private val PATH_CREATE_INAPP_ORDER_CREATE = "/order/order/create"

    private val PATH_NOTIFY_PAY = "/cashier/pay"

    private val PATH_VALIDATE_GOOGLE_PAY = "/cashier/googlepay/validate"

    private val PATH_CREATE_SUBS_ORDER = "/dtpay/subscription/v2/create"

    private val PATH_DELIVER_SUBS_ORDER = "/dtpay/subscription/v2/deliver"

    private val PATH_RESTORE_SUBS = "/dtpay/subscription/v2/restore"

    private val PATH_CREATE_INAPP_ORDER_INFO = "/order/order/getOrderInfo"

    /**
     * Assigned once in init and shared by every request, so its timeouts and logging interceptor
     * apply to all calls.
     */
    private val okHttpClient: OkHttpClient

    private var TAG = "GPBC.req"

    /**
     * Consulted on every read of domain and encryptKey; each method prefers a value from the
     * registered connection listener and falls back to built-in values otherwise.
     */
    private var defaultCfg = object : ServerConfig2 {
        override fun getEnv(): ServerConfig2.Environment2 {
                // With no listener registered, the environment is always DN.
                val connectionListener = BillingRegistry.connectionListener
                if( connectionListener != null ) {
                    return connectionListener.getEnv()
                }
                return ServerConfig2.Environment2.DN
            }

        override fun getSvrApiDomainByEnv(svrEnv: ServerConfig2.Environment2): String {
            val connectionListener = BillingRegistry.connectionListener
            if( connectionListener != null ) {
                // A null or empty value from the listener falls through to the built-in URLs, so a
                // listener may override only some environments.
                val url = connectionListener.getSvrApiDomainByEnv(svrEnv)
                if( !url.isNullOrEmpty() ) {
                    return url
                }
            }
            // Identity check on the enum constant; every environment other than PN gets the second
            // URL.
            if( svrEnv === ServerConfig2.Environment2.PN ) {
                // 生产环境
                return "https://dt-apigatewayv2.dt-pn1.com"
            }
            // 测试环境
            return "http://apigateway.dt-dn1.com:9230"
        }

        // Same precedence as the domain: a non-empty key from the listener wins, otherwise a
        // built-in Base64 public key is chosen by environment.
        override fun getSvrApiEncryptKeyByEnv(svrEnv: ServerConfig2.Environment2): String {
            val connectionListener = BillingRegistry.connectionListener
            if( connectionListener != null ) {
                val url = connectionListener.getSvrApiEncryptKeyByEnv(svrEnv)
                if( !url.isNullOrEmpty() ) {
                    return url
                }
            }
            if( svrEnv === ServerConfig2.Environment2.PN ) {
                // 生产环境
                return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDH+HTJgiCTn/nuXy8PI2rmxh3ChdCT3LClOHbbsyX+AVUKPpJ+8ssRYW0H0szv+0z5GZ21mvLdlZZnI/u+CF6kGgtJH6lbkrb6aH00c+p6py8pTdVNQLd+l8uaG/rfIOwl/xAY4l6E3HA/hJVILcGIj6Tp2cWm9uhjPBfjrb0qoQIDAQAB"
            }
            // 测试环境
            return "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCn8mHGBUleTc/vX+3lnXBkbiIGJWDxRyVSLWl/ttqSlNstHm/BeTJ4t8mSFazcOxKe4Gmkf4YwfnRti1Wn3vs12ScNIyQ2d6Kx9Uc5mSDofsbyXUiM2IfY69FKFbAkqEV4C2dSRyb1d4XtMxuKXZBisFB05JMMAEnyjMgnRPkLkwIDAQAB"
        }
    }
    /**
     * Recomputed on each access, so a change of listener or environment applies to the next
     * request without rebuilding the client.
     */
    private val domain: String
        get() {
            return defaultCfg.getSvrApiDomainByEnv(defaultCfg.getEnv())
        }
    /**
     * Public and read again on every encrypt call, following the same listener-first lookup as the
     * domain.
     */
    val encryptKey: String
        get() {
            return defaultCfg.getSvrApiEncryptKeyByEnv(defaultCfg.getEnv())
        }

    // Lazily creates the shared executors: one for network work, one for delivering callbacks
    private fun executors(): ExecutorHolder {
        if (ExecutorHolder.instance == null) {
            ExecutorHolder.instance = ExecutorHolder(
                Executors.newSingleThreadExecutor(),
                Executors.newFixedThreadPool(3),
                ExecutorHolder.MainThreadExecutor()
            )
        }
        return ExecutorHolder.instance!!
    }

    /**
     * Blocks the calling thread until the response arrives; reached on networkIO through
     * executeGet, or directly through runGet.
     */
    private fun <T> executeGetTask(
        path: String,
        params: Map<String, String>,
        callBack: GsonResponseHandler<T>
    ) {
        try {
            val requestUrl = "${domain}${path}"
            // toHttpUrlOrNull returns null for a malformed URL, and the !! then throws; the catch
            // below reports that as a BillingException.
            val httpUrl: HttpUrl.Builder = requestUrl.toHttpUrlOrNull()!!.newBuilder()
            if (params.isNotEmpty()) {
                for (key in params.keys) {
                    val value = params[key] ?: ""
                    // addQueryParameter percent-encodes both key and value before adding them to
                    // the URL.
                    httpUrl.addQueryParameter(key, value)
                }
            }
            val requestBuilder = Request.Builder().url(httpUrl.build())
            val request = requestBuilder.build()
            val call = okHttpClient.newCall(request)
            // Synchronous call; a timeout set in init surfaces as an IOException and reaches the
            // catch below.
            val response: Response = call.execute() // 同步
            // use closes the response on both the success and the error branch.
            response.use {
                // isSuccessful covers codes 200 to 299; any other code, for example 404 with "Not
                // Found", becomes the message "#404,Not Found".
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    // Gson parses into the handler's mType; an empty body makes fromJson return
                    // null, which the public wrappers report as "Unknown Error".
                    val rtn: T = GsonBuilder().create().fromJson(body ?: "", callBack.mType)
                    // The parsed result is handed to the callback on the mainThread executor, not
                    // on the network thread.
                    executors().mainThread.execute {
                        callBack.invoke(rtn, null)
                    }
                } else {
                    executors().mainThread.execute {
                        callBack.invoke(null, BillingException("#${response.code},${response.message}"))
                    }
                }
            }
        } catch (e: Throwable) {
            // Failures in URL building, the network call or parsing are logged under TAG and
            // passed to the callback wrapped in a BillingException.
            AccountConfig.error(TAG, e)
            callBack.invoke(null, BillingException(e))
        }
    }

    /**
     * Takes params before path, the reverse of executePost and runPost's own order.
     */
    private fun <T> executePostTask(
        params: Map<String, Any?>,
        path: String,
        callBack: GsonResponseHandler<T>
    ) {
        try {
            val strJson = GsonBuilder().disableHtmlEscaping().create().toJson(params)
            val requestUrl = "${domain}${path}"
            val mediaType = "application/json; charset=utf-8".toMediaType()
            val requestBody: RequestBody =
                strJson.toRequestBody(mediaType)
            val requestBuilder = Request.Builder().url(requestUrl)
            val request = requestBuilder.method("POST", requestBody).build()
            val call = okHttpClient.newCall(request)
            val response: Response = call.execute()
            response.use {
                if (response.isSuccessful) {
                    val body = response.body?.string()
                    val rtn: T = GsonBuilder().create().fromJson(body ?: "", callBack.mType)
                    executors().mainThread.execute {
                        callBack.invoke(rtn, null)
                    }
                } else {
                    executors().mainThread.execute {
                        callBack.invoke(null, BillingException("#${response.code},${response.message}"))
                    }
                }
            }
        } catch (e: Throwable) {
            AccountConfig.error(TAG, e)
            callBack.invoke(null, BillingException(e))
        }
    }

    /**
     * RSA-encrypts the UTF-8 bytes of value with the current encryptKey and returns them
     * Base64-encoded; any exception yields an empty string.
     */
    private fun encrypt(value: String): String {
        try {
            BillingRegistry.logger.info("encrypt before", value)
            val enKey = encryptKey
            val source = value.toByteArray(Charsets.UTF_8)
            val encrypt =
                RsaUtil.encrypt(enKey, source)
            // NO_WRAP keeps the Base64 text on one line, without the line breaks the default flags
            // would insert.
            return Base64.encodeToString(
                encrypt,
                Base64.NO_WRAP
            )
        } catch (e: Exception) {
            // an empty string signals that encryption failed
        }
        // Reached only when the try block above throws.
        return ""
    }

    /**
     * Queues the POST on networkIO and returns at once; the callback runs later.
     */
    private fun <T> executePost(
        path: String,
        params: Map<String, Any?>,
        callBack: GsonResponseHandler<T>
    ) {
        executors().networkIO.execute {
            executePostTask(
                params, path, callBack
            )
        }
    }

    /**
     * GET counterpart of executePost, with string-only query parameters.
     */
    private fun <T> executeGet(
        path: String,
        params: Map<String, String>,
        callBack: GsonResponseHandler<T>
    ) {
        executors().networkIO.execute {
            executeGetTask(
                path, params, callBack
            )
        }
    }

    /**
     * 内购下单
     * @param request app向服务器订单请求
     * @param callBack handle
     */
    fun createInAppOrder(
        request: CreateInAppOrderRequest,
        callBack: GsonResponseHandler<BaseResponse<CreateInAppOrderResponse>>
    ) =
        executePost(PATH_CREATE_INAPP_ORDER_CREATE, request.toMapParams(), object : GsonResponseHandler<BaseResponse<CreateInAppOrderResponse>>() {
            // Picks the error in order: a transport or parse error first, then "Unknown Error" for
            // a null reply, then the server's error description when isSuccess is false; a
            // successful reply gets no error.
            override fun invoke(response: BaseResponse<CreateInAppOrderResponse>?, error: BillingException?) {
                callBack.invoke(response,
                    (error
                        ?: if (response == null || !response.isSuccess()) {
                            if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                        } else {
                            null
                        })
                )
            }
        })

    /**
     * 内购付单
     * @param createOrderResp 下单结果
     * @param callBack handle
     */
    fun createInAppPayOrder(
        createOrderResp: CreateInAppOrderResponse,
        callBack: GsonResponseHandler<BaseResponse<CreateInAppPayOrderResponse>>
    ) {
        // Forwards each field of the order-creation reply under its own name; null fields are
        // dropped when the map is serialized.
        val params: MutableMap<String, Any?> = HashMap()
        params["amount"] = createOrderResp.amount
        params["busiId"] = createOrderResp.busiId
        params["currency"] = createOrderResp.currency
        params["sign"] = createOrderResp.sign
        params["termValid"] = createOrderResp.termValid
        params["time"] = createOrderResp.time
        params["tranOrder"] = createOrderResp.tranOrder
        params["userId"] = createOrderResp.userId
        executePost(PATH_NOTIFY_PAY, params, object : GsonResponseHandler<BaseResponse<CreateInAppPayOrderResponse>>() {
            override fun invoke(response: BaseResponse<CreateInAppPayOrderResponse>?, error: BillingException?) {
                callBack.invoke(response,
                    (error
                        ?: if (response == null || !response.isSuccess()) {
                            if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                        } else {
                            null
                        })
                )
            }
        })
    }

    /**
     * Same wrapping pattern as createInAppOrder, posting the subscription order request's map.
     */
    fun createSubsOrder(
        request: CreateSubsOrderRequest,
        callBack: GsonResponseHandler<BaseResponse<CreateSubsOrderResponse>>
    ) =
        executePost(PATH_CREATE_SUBS_ORDER, request.toMapParams(), object : GsonResponseHandler<BaseResponse<CreateSubsOrderResponse>>() {
            override fun invoke(response: BaseResponse<CreateSubsOrderResponse>?, error: BillingException?) {
                callBack.invoke(response,
                    (error
                        ?: if (response == null || !response.isSuccess()) {
                            if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                        } else {
                            null
                        })
                )
            }
        })

    /**
     * Same wrapping pattern, posting the delivery request's map.
     */
    fun deliverSubsOrder(
        request: DeliverSubsOrderRequest,
        callBack: GsonResponseHandler<BaseResponse<DeliverSubsOrderResponse>>
    ) =
        executePost(PATH_DELIVER_SUBS_ORDER, request.toMapParams(), object : GsonResponseHandler<BaseResponse<DeliverSubsOrderResponse>>() {
            override fun invoke(response: BaseResponse<DeliverSubsOrderResponse>?, error: BillingException?) {
                callBack.invoke(response,
                    (error
                        ?: if (response == null || !response.isSuccess()) {
                            if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                        } else {
                            null
                        })
                )
            }
        })

    /**
     * Serializes obj with a default Gson, which keeps HTML escaping, and then encrypts the JSON;
     * failure at either step yields an empty string. Callers outside this object reach this
     * overload even with a String, so "abc" is encrypted as the quoted JSON text "\"abc\"".
     */
    fun encrypt(obj: Any?): String {
        return try {
            encrypt(Gson().toJson(obj))
        } catch (e1: Exception) {
            ""
        }
    }


    /**
     * Sent as a GET, with orderNo and userId added as query parameters.
     */
    fun qryInAppOrderInfo(
        orderNo: String,
        userId: String,
        callBack: GsonResponseHandler<BaseResponse<InAppOrderInfoResponse>>
    ) =
        executeGet(
            PATH_CREATE_INAPP_ORDER_INFO,
            mapOf("orderNo" to orderNo,
                "userId" to userId),
            object : GsonResponseHandler<BaseResponse<InAppOrderInfoResponse>>() {
                override fun invoke(response: BaseResponse<InAppOrderInfoResponse>?, error: BillingException?) {
                    callBack.invoke(response,
                        (error
                            ?: if (response == null || !response.isSuccess()) {
                                if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                            } else {
                                null
                            })
                    )
                }
            }
        )

    /**
     * Same wrapping pattern, posting the restore request's map.
     */
    fun restoreSubs(
        request: RestoreSubsRequest,
        callBack: GsonResponseHandler<BaseResponse<RestoreSubsResponse>>
    ) =
        executePost(PATH_RESTORE_SUBS, request.toMapParams(), object : GsonResponseHandler<BaseResponse<RestoreSubsResponse>>() {
            override fun invoke(response: BaseResponse<RestoreSubsResponse>?, error: BillingException?) {
                callBack.invoke(response,
                    (error
                        ?: if (response == null || !response.isSuccess()) {
                            if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                        } else {
                            null
                        })
                )
            }
        })

    /**
     * payOrder becomes null, and is then omitted from the JSON, when createCgOrderResult is null.
     * packageName likewise is null when no product details listener is registered.
     */
    fun validateGooglePlayInAppPayOrder(
        createCgOrderResult: CreateInAppPayOrderResponse?,
        productId: String,
        purchaseToken: String,
        callBack: GsonResponseHandler<BaseResponse<ValidateInAppPayOrderResponse>>
    ) {
        val params: MutableMap<String, Any?> = HashMap()
        params["productId"] = productId
        params["payOrder"] = createCgOrderResult?.payOrder
        params["gToken"] = purchaseToken
        params["packageName"] = BillingRegistry.productDetailsListener?.getDomain()
        executePost(PATH_VALIDATE_GOOGLE_PAY, params, object : GsonResponseHandler<BaseResponse<ValidateInAppPayOrderResponse>>() {
            override fun invoke(response: BaseResponse<ValidateInAppPayOrderResponse>?, error: BillingException?) {
                callBack.invoke(response,
                    (error
                        ?: if (response == null || !response.isSuccess()) {
                            if (response == null) BillingException("Unknown Error") else BillingException(response.getErrDesc().toString())
                        } else {
                            null
                        })
                )
            }
        })
    }

    /**
     * The main-thread delivery steps of the GET and POST tasks above, as the app's task runners
     * run them: a parsed result, or the "#code,message" error of a failed response.
     */
    /** The network-thread steps of executeGet/executePost, as the app's task runners run them. */
    @JvmStatic
    fun <T> runGet(path: String, params: Map<String, String>, callBack: GsonResponseHandler<T>) = executeGetTask(path, params, callBack)

    /**
     * Runs the POST synchronously on the caller's thread and swaps the arguments into
     * executePostTask's params-then-path order.
     */
    @JvmStatic
    fun <T> runPost(path: String, params: Map<String, Any?>, callBack: GsonResponseHandler<T>) = executePostTask(params, path, callBack)

    /**
     * Passes on the value held in the Kotlin Ref box, which may be null, with no error.
     */
    @JvmStatic
    fun <T> deliverGetResult(callBack: GsonResponseHandler<T>, result: kotlin.jvm.internal.Ref.ObjectRef<T>) {
        callBack.invoke(result.element, null)
    }

    /**
     * Builds the same "#code,message" text as the tasks above; for example, 500 with "Internal
     * Server Error" gives "#500,Internal Server Error".
     */
    @JvmStatic
    fun <T> deliverGetError(callBack: GsonResponseHandler<T>, response: Response) {
        callBack.invoke(null, BillingException("#${response.code},${response.message}"))
    }

    /**
     * POST failures are reported in exactly the same format as GET failures.
     */
    @JvmStatic
    fun <T> deliverPostError(callBack: GsonResponseHandler<T>, response: Response) = deliverGetError(callBack, response)

    /**
     * Takes the response type from the type argument of the concrete subclass,
     * so that the JSON body can be parsed into it.
     */
    abstract class GsonResponseHandler<T> {

        // Set once in init from the subclass's type argument and passed to Gson as the target type
        // when parsing.
        var mType: Type

        init {
            // For an anonymous subclass such as object : GsonResponseHandler<BaseResponse<X>>(),
            // this is a ParameterizedType whose argument keeps the full generic type for Gson.
            val superClass = javaClass.genericSuperclass
            // A subclass that extends the raw class has a plain Class here and is rejected at
            // construction.
            if (superClass is Class<*>) {
                throw RuntimeException("Missing type parameter.")
            }
            // Only the direct superclass is examined, so a handler must extend GsonResponseHandler
            // directly with a concrete type argument.
            mType = (superClass as ParameterizedType).actualTypeArguments[0]
        }

        // The public wrappers may pass a non-null response together with an error when the server
        // reports failure, so receivers should check the error first.
        abstract operator fun invoke(response: T?, error: BillingException?)

    }

    /**
     * Runs on first access to ApiService, after the property initializers above it in textual
     * order, so the timeout constants and TAG already hold their values when read here.
     */
    init {
        val builder =
            OkHttpClient.Builder()
        builder.readTimeout(DEFAULT_READ_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.writeTimeout(DEFAULT_WRITE_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)
        builder.connectTimeout(DEFAULT_CONNECT_TIMEOUT_MILLIS, TimeUnit.MILLISECONDS)

        // Sends OkHttp's log lines to AccountConfig.info under TAG; an exception thrown while
        // logging is caught, so logging does not fail the request.
        val logIntercept =
            HttpLoggingInterceptor(object : HttpLoggingInterceptor.Logger {
                override fun log(message: String) {
                    try {
                        AccountConfig.info(TAG, message)
                    } catch (e: Throwable) {
                        AccountConfig.error(TAG, e)
                    }
                }
            })
        // BODY level logs the headers and the full body of each request and response.
        logIntercept.level = HttpLoggingInterceptor.Level.BODY
        builder.addInterceptor(logIntercept)
        okHttpClient = builder.build()
    }

}
