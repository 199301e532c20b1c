/*
 * Queues edge HTTP requests, sends each one through a native rest call once the connection is up
 * (and, for account-system requests, once a user is logged in), and routes the native response
 * back to the caller's callback. The public entry points build a DtHttpRequest and put it on one
 * of two blocking queues. Two IO coroutines started in init take from those queues, get a rest
 * call type id from SealRestCallTypePool and pass it to executeOldHttpRequest. That method
 * registers the request under the id and schedules a main-thread timeout. Whichever of
 * onEdgeRequestResponse or the timeout removes the entry from the running map first recycles the
 * id and reaches the callback.
 */
package me.syvovik.im.core.edgehttp

import android.os.Handler
import android.os.Looper
import android.util.Log
import com.dt.client.android.analytics.DTEvent
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import me.syvovik.app.im.datatype.DTCommonRestCallCmd
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.connect.Connector
import java.lang.reflect.Type
import java.lang.reflect.TypeVariable
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.LinkedBlockingQueue
import kotlin.coroutines.resume

object DtHttpUtil {

    const val TAG = "EdgeHttp.DtHttpUtil"

    /**
     * Both maps are keyed by rest call type ids from the pool, so they are pre-sized to the pool's
     * number of types.
     */
    private val initialCapacity = SealRestCallTypePool.restCallTypes.size

    internal val gson by lazy { Gson() }

    /**
     * The account-system consumer loop polls this every 100 ms and takes nothing from its queue
     * while it is null.
     */
    var loginUserId: Long? = null

    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * Holds in-flight requests by rest call type. Entries are added in executeOldHttpRequest and
     * removed by either the response or the timeout.
     */
    private val mRunningRequestMap = ConcurrentHashMap<Int, DtHttpRequest>(initialCapacity)

    /**
     * Unbounded queue, so put in the enqueueing methods never blocks the caller. Consumed only
     * after login.
     */
    private val mWaitingRequestQueue = LinkedBlockingQueue<DtHttpRequest>()

    /**
     * Keeps each pending timeout runnable so a response can cancel it with removeCallbacks.
     */
    private val mTimeoutRunnableMap = ConcurrentHashMap<Int, Runnable>(initialCapacity)

    /**
     * Paths listed here skip the login wait even when accountSystemHttpRequest is true.
     */
    private val requestApiPathsBeforeLogin = listOf("/gwebsvr/GetConfigPropertyListEx")

    /**
     * Consumed as soon as the connection is up, with no login check.
     */
    private val mWaitingRequestQueueBeforeLogin = LinkedBlockingQueue<DtHttpRequest>()

    /**
     * The delay is requestParams.timeout milliseconds on the main looper: with 15000 the runnable
     * fires 15 s later unless a response removed it first. Because remove on the concurrent map is
     * atomic, only one of the timeout and the response gets the request.
     */
    private fun dealRequestTimeout(restCallType: Int, requestParams: DtRequestParams) {
        val runnable = Runnable {
            val httpRequest = mRunningRequestMap.remove(restCallType) ?: return@Runnable
            mTimeoutRunnableMap.remove(restCallType)
            SealRestCallTypePool.recycleRestCallType(restCallType)
            httpRequest?.requestCallBack?.onRequestFailed(DtRequestFailedReason("time out after ${httpRequest.requestParams.timeout}"))
        }
        mTimeoutRunnableMap[restCallType] = runnable
        handler.postDelayed(runnable, requestParams.timeout)
    }

    private fun edgeCommonRestCall(siteId: String, cmd: DTCommonRestCallCmd) {
        TpClientForJNI.INSTANCE.run {
            // 2304 is the native command id of the edge common rest call
            nativeRestCall(getmPtr(), 2304, siteId, cmd)
        }
    }

    /**
     * restCallType must be an id taken from the pool and not in use. It is encoded into the
     * command and comes back as restCallId in onEdgeRequestResponse.
     */
    internal fun executeOldHttpRequest(restCallType: Int, httpRequest: DtHttpRequest) {
        val requestParams = httpRequest.requestParams
        val restCallCmd = SealRestCallEncoderPool.obtainRestCallEncoder().let {
            it.setRequestParams(requestParams)
            it.restCallType = restCallType
            it.method = httpRequest.method
            it.contentType = httpRequest.mediaType
            it.encode()
        }
        TZLog.i(TAG, "RestCallType : $restCallType, path = ${requestParams.path} request params = ${requestParams.getFullRequestParamsString()}")
        TZLog.d(TAG, "siteId = ${httpRequest.siteId} restCallCmd=$restCallCmd")
        mRunningRequestMap[restCallType] = httpRequest
        // The timeout is also armed before sending, so even an immediate response finds a runnable
        // to cancel.
        dealRequestTimeout(restCallType, requestParams)
        // Sent last, after the request is registered, so a fast response finds it.
        edgeCommonRestCall(httpRequest.siteId, restCallCmd)
    }

    /**
     * The first loop serves account-system requests and waits for both a connection and a login.
     * The second waits only for a connection. Both block on take while their queue is empty,
     * holding an IO thread each.
     */
    private fun startLooperForConsumingRequest() {
        GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                if (!Connector.isConnected()) {
                    Thread.sleep(100)
                    continue
                }
                // requests of the account system wait until a user is logged in
                while (loginUserId == null) {
                    Thread.sleep(100)
                }
                // Blocks until a request is queued; the id is obtained only after a request is in
                // hand.
                val httpRequest = mWaitingRequestQueue.take()
                val newRestCallType = SealRestCallTypePool.obtainRestCallType()
                executeOldHttpRequest(newRestCallType, httpRequest)
            }
        }

        GlobalScope.launch(Dispatchers.IO) {
            while (true) {
                if (!Connector.isConnected()) {
                    Thread.sleep(100)
                } else {
                    val httpRequest = mWaitingRequestQueueBeforeLogin.take()
                    val newRestCallType = SealRestCallTypePool.obtainRestCallType()
                    executeOldHttpRequest(newRestCallType, httpRequest)
                }
            }
        }
    }

    /**
     * Kotlin runs this on first access to the object, so the consumer loops start with the first
     * use of DtHttpUtil.
     */
    init {
        startLooperForConsumingRequest()
    }

    /**
     * Uses an empty siteId and counts as an account-system request, so it waits for login unless
     * its path is in requestApiPathsBeforeLogin.
     */
    fun <T> edgeRequest(
        path: String,
        requestParams: DtRequestParams,
        requestCallBack: DtRequestCallBack<T>
    ) {
        edgeRequest(path, "", requestParams, true, requestCallBack)
    }

    /**
     * The result is cast to T unchecked. A mismatch between type and T shows up only where the
     * value is used.
     */
    fun <T> gsonDeserializeFrom(json: String, type: Type): T {
        return gson.fromJson(json, type)
    }

    /**
     * path, requestMethod and server are lateinit, so build throws if any of them was never set.
     * build only returns the request and does not queue it.
     */
    class Builder {

        lateinit var path: String

        var requestParams = DtRequestParams.EMPTY

        var callBack: DtRequestCallBack<*>? = null

        lateinit var requestMethod: RequestMethod

        var mediaType = MediaType.JSON

        lateinit var server: String

        fun build(): DtHttpRequest {
            requestParams.path = path
            val httpRequest = DtHttpRequest(requestParams, callBack as DtRequestCallBack<Any>?)
            httpRequest.serverAddress = server
            httpRequest.type = me.syvovik.im.core.edgehttp.HttpRequestType.Normal
            httpRequest.method = requestMethod
            httpRequest.mediaType = mediaType
            return httpRequest
        }

        fun callBack(value: DtRequestCallBack<*>): Builder {
            callBack = value
            return this
        }

        fun mediaType(value: MediaType): Builder {
            mediaType = value
            return this
        }

        fun path(value: String): Builder {
            path = value
            return this
        }

        fun requestMethod(value: RequestMethod): Builder {
            requestMethod = value
            return this
        }

        fun requestParams(value: DtRequestParams): Builder {
            requestParams = value
            return this
        }

        fun server(value: String): Builder {
            server = value
            return this
        }
    }

    /**
     * An id with no running entry, such as one that already timed out, leaves httpRequest null,
     * and the response is dropped.
     */
    fun onEdgeRequestResponse(restCallId: Int, responseData: String, connectId: Int) {
        val httpRequest = mRunningRequestMap.remove(restCallId)
        handler.removeCallbacks(mTimeoutRunnableMap.remove(restCallId))
        mRunningRequestMap.remove(restCallId)
        httpRequest?.let {
            SealRestCallTypePool.recycleRestCallType(restCallId)
            // Without a callback, the id is still recycled and the response is discarded.
            val callBack = it.requestCallBack ?: return
            // A callback declared with a bare type parameter gives no concrete type; every edge
            // response is a DtBaseModel, so that is what it is parsed into.
            val clazz = callBack.type.let { t -> if (t is TypeVariable<*>) DtBaseModel::class.java else t }
            TZLog.i(TAG, "path = ${httpRequest.requestParams.path},response = $responseData ")
            // A String target gets the raw response at once on the calling thread, with no parsing
            // and no switch to Main.
            if (clazz.hashCode() == String::class.java.hashCode()) {
                callBack.onRequestSuccessful(responseData)
            } else {
                // Other targets are parsed on the default dispatcher and reported on Main. An
                // empty response makes Gson return null and ends in onRequestFailed.
                GlobalScope.launch {
                    val returnObj = try {
                        gson.fromJson<Any>(responseData, clazz)
                    } catch (e: Exception) {
                        // A parse error is logged as an analytics event with the path and the raw
                        // response, then treated as a null result.
                        DTEvent.event(
                            "Stacktrace",
                            "Exception",
                            Log.getStackTraceString(Exception(
                                "Gson Parse Type $clazz Exception Happened at request path = ${httpRequest.requestParams.path} with response data: $responseData", e))
                        )
                        null
                    }
                    if (returnObj != null) {
                        withContext(Dispatchers.Main) {
                            callBack.onRequestSuccessful(returnObj)
                        }
                    } else {
                        withContext(Dispatchers.Main) {
                            callBack.onRequestFailed(DtRequestFailedReason("Returned Object is null"))
                        }
                    }
                }
            }
        }
    }

    /**
     * Fire-and-forget: only onRequestSuccessful is overridden, and its result is discarded.
     */
    fun simpleEdgeRequest(path: String, requestParams: DtRequestParams = DtRequestParams.EMPTY) {
        edgeRequest(path, requestParams, object : DtRequestCallBack<Any>() {
            override fun onRequestSuccessful(response: Any) {
                // the response is ignored
            }
        })
    }

    /**
     * Sets path on the caller's requestParams object and only enqueues the request; sending
     * happens later on a consumer loop.
     */
    fun <T> edgeRequest(
        path: String,
        siteId: String,
        requestParams: DtRequestParams,
        accountSystemHttpRequest: Boolean = true,
        requestCallBack: DtRequestCallBack<T>) {
        requestParams.path = path
        val httpRequest = DtHttpRequest(requestParams, requestCallBack as DtRequestCallBack<Any>)
        httpRequest.siteId = siteId
        httpRequest.method = RequestMethod.Post
        httpRequest.siteId = siteId
        httpRequest.method = RequestMethod.Post
        httpRequest.mediaType = MediaType.JSON
        // For example, a call with accountSystemHttpRequest false, or with path
        // /gwebsvr/GetConfigPropertyListEx, goes to the before-login queue. Every other call waits
        // for login.
        if (accountSystemHttpRequest && path !in requestApiPathsBeforeLogin) {
            mWaitingRequestQueue.put(httpRequest)
        } else {
            mWaitingRequestQueueBeforeLogin.put(httpRequest)
        }
    }

    /**
     * Same routing as edgeRequest, but with GET, and the media type is not set here.
     */
    fun <T> edgeGet(
        path: String,
        siteId: String = "",
        requestParams: DtRequestParams,
        accountSystemHttpRequest: Boolean = true,
        requestCallBack: DtRequestCallBack<T>) {
        requestParams.path = path
        val httpRequest = DtHttpRequest(requestParams, requestCallBack as DtRequestCallBack<Any>)
        httpRequest.siteId = siteId
        httpRequest.method = RequestMethod.Get
        if (accountSystemHttpRequest && path !in requestApiPathsBeforeLogin) {
            mWaitingRequestQueue.put(httpRequest)
        } else {
            mWaitingRequestQueueBeforeLogin.put(httpRequest)
        }
    }

    /**
     * Suspends until the callback fires. Any failure, including a timeout or a parse error,
     * resumes with null instead of throwing.
     */
    suspend inline fun <reified T> edgeRequestData(
        path: String,
        requestParams: DtRequestParams = DtRequestParams.EMPTY
    ): T? {
        return suspendCancellableCoroutine { continuation ->
            edgeRequest(path, requestParams, object : DtRequestCallBack<T>() {
                override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
                    TZLog.e(TAG, "DtHttp Request Failed $requestFailedReason")
                    continuation.resume(null)
                }
                override fun onRequestSuccessful(response: T) {
                    continuation.resume(response)
                }
            })
        }
    }

    /**
     * serverAddress is passed in the siteId position of the callback-based edgeGet.
     */
    suspend inline fun <reified T> edgeGet(
        path: String,
        serverAddress: String,
        requestParams: DtRequestParams = DtRequestParams.EMPTY,
        accountSystemHttpRequest: Boolean = true
    ): T? {
        return suspendCancellableCoroutine { continuation ->
            edgeGet(path, serverAddress, requestParams, accountSystemHttpRequest, object : DtRequestCallBack<T>() {
                override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
                    TZLog.e(TAG, "DtHttp Request Failed $requestFailedReason")
                    continuation.resume(null)
                }
                override fun onRequestSuccessful(response: T) {
                    continuation.resume(response)
                }
            })
        }
    }

    /**
     * As in the GET variant, serverAddress becomes the request's siteId. Failures resume with
     * null.
     */
    suspend inline fun <reified T> edgeRequestData(
        path: String,
        serverAddress: String,
        requestParams: DtRequestParams = DtRequestParams.EMPTY,
        accountSystemHttpRequest: Boolean = true
    ): T? {
        return suspendCancellableCoroutine { continuation ->
            edgeRequest(path, serverAddress, requestParams, accountSystemHttpRequest, object : DtRequestCallBack<T>() {
                override fun onRequestFailed(requestFailedReason: DtRequestFailedReason) {
                    TZLog.e(TAG, "DtHttp Request Failed $requestFailedReason")
                    continuation.resume(null)
                }
                override fun onRequestSuccessful(response: T) {
                    continuation.resume(response)
                }
            })
        }
    }
}
