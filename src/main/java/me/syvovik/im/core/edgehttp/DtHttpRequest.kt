/*
 * Runs one HTTP call described by a DtRequestParams, either through the com.zhy okhttp builders
 * (Normal) or by handing it to DtHttpUtil.edgeRequest (Edge). Callers set serverAddress, type,
 * method and mediaType first, then call executeAsync or one of the sync methods. The URL is
 * serverAddress followed by the params path. Async Normal calls deserialize the body to the type
 * captured by the DtRequestCallBack and report through it. Sync calls return either the raw
 * Response or an object parsed with a given Class.
 */
package me.syvovik.im.core.edgehttp

import com.google.gson.Gson
import com.zhy.http.okhttp.builder.GetBuilder
import com.zhy.http.okhttp.builder.PostFormBuilder
import com.zhy.http.okhttp.builder.PostStringBuilder
import com.zhy.http.okhttp.callback.Callback
import me.syvovik.app.im.log.TZLog
import okhttp3.Call
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Response

/**
 * requestCallBack may be null for async Normal calls, which then run but report to no one; Edge
 * calls require it to be non-null.
 */
class DtHttpRequest(val requestParams: DtRequestParams, val requestCallBack: DtRequestCallBack<Any>?) {

    companion object{
        private const val TAG ="EdgeHttp.DtHttpRequest"
    }

    /**
     * No separator is added: base "a/" plus path "b" gives "a/b".
     */
    var serverAddress: String = ""
    var type: HttpRequestType = HttpRequestType.Normal
    var method:RequestMethod = RequestMethod.Get
    var mediaType:MediaType = MediaType.JSON
    var siteId: String = ""


    /**
     * GET and form POST send parameters as strings. JSON POST sends the Gson encoding of the raw
     * map with a fixed UTF-8 JSON content type.
     */
    private fun useHongYangHttpUtilDoItAsync(){

        val url = serverAddress + requestParams.path
        TZLog.i(TAG, "start DtHttpRequest url = $url?${requestParams.buildNormalRequestParams()}")
        val strRequestCallBack = object : Callback<Any>(){
            // Deserializes the response body off the main thread before onResponse is delivered
            override fun parseNetworkResponse(response: Response?, id: Int): Any? {
                // A null body or a null callback yields null, which onResponse then reports as a
                // failure.
                val responsePayload = response?.body?.string()
                if (responsePayload != null) {
                    TZLog.i(TAG, "DtHttpRequest url : $url    Response : $responsePayload")
                    if (requestCallBack != null) {
                        return DtHttpUtil.gsonDeserializeFrom(responsePayload, requestCallBack.type)
                    }
                }
                return null
            }

            override fun onResponse(response: Any?, id: Int) {
                // Null here covers a missing body, a missing callback, or a deserializer that
                // returned null.
                if (response != null){
                    requestCallBack?.onRequestSuccessful(response)
                }else{
                    requestCallBack?.onRequestFailed(DtRequestFailedReason("Return data is null after deserialize"))
                }
            }

            override fun onError(call: Call?, e: Exception?, id: Int) {
                requestCallBack?.onRequestFailed(DtRequestFailedReason(e))
            }

        }
        if (method == RequestMethod.Get) {
            GetBuilder().also {
                it.url(url)
                // toStringMapParams rewrites stored values to strings in place, so later reads of
                // toMapParams also see strings.
                it.params(requestParams.toStringMapParams())
                it.headers(requestParams.getHeaders())
            }.build().execute(strRequestCallBack)
        }else if (method == RequestMethod.Post){
            if (mediaType == MediaType.JSON) {
                try {
                    // Failures while building or sending the JSON post are passed to onError with
                    // id 0, so the callback treats them like network errors.
                    val json = Gson().toJson(requestParams.toMapParams())
                    PostStringBuilder().also {
                        it.url(url)
                        it.mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                        it.content(json)
                        it.headers(requestParams.getHeaders())
                    }.build().execute(strRequestCallBack)
                } catch (e: Exception) {
                    // Runs on the calling thread, not through the library's dispatch.
                    strRequestCallBack.onError(null, e, 0)
                }
            }else{
                PostFormBuilder().also {
                    it.url(url)
                    it.params(requestParams.toStringMapParams())
                    it.headers(requestParams.getHeaders())
                }.build().execute(strRequestCallBack)
            }

        }

    }

    /**
     * Blocks the caller. Returns null when the JSON post throws, because that exception is only
     * logged. Exceptions from GET and form POST propagate.
     */
    private fun useHongYangHttpUtilDoItSync(): Response?{

        var response: Response? = null
        if (method == RequestMethod.Get) {
            response = GetBuilder().also {
                it.url(serverAddress + requestParams.path)
                it.params(requestParams.toStringMapParams())
                it.headers(requestParams.getHeaders())
            }.build().execute()
        }else if (method == RequestMethod.Post){
            if (mediaType == MediaType.JSON) {
                try {
                    val json = Gson().toJson(requestParams.toMapParams())
                    response = PostStringBuilder().also {
                        it.url(serverAddress + requestParams.path)
                        it.mediaType("application/json; charset=utf-8".toMediaTypeOrNull())
                        it.content(json)
                        it.headers(requestParams.getHeaders())
                    }.build().execute()
                } catch (e: Exception) {
                    TZLog.i(TAG, "DtHttpRequest sync json post failed url = ${serverAddress + requestParams.path}  error : $e")
                }
            }else{
                response = PostFormBuilder().also {
                    it.url(serverAddress + requestParams.path)
                    it.params(requestParams.toStringMapParams())
                    it.headers(requestParams.getHeaders())
                }.build().execute()
            }
        }
        return response
    }

    fun executeAsync(){
        // The !! throws NullPointerException when an Edge request has no callback.
        if (type == HttpRequestType.Edge) {
            DtHttpUtil.edgeRequest(requestParams.path, requestParams, requestCallBack!!)
        }else if (type == HttpRequestType.Normal){
            useHongYangHttpUtilDoItAsync()
        }
    }

    fun executeSync(): Response? {
        // Only Normal can run synchronously. Edge and any other type throw
        // UnsupportedOperationException.
        return when (type) {
            HttpRequestType.Normal -> {
                useHongYangHttpUtilDoItSync()
            }
            HttpRequestType.Edge -> {
                throw UnsupportedOperationException("不支持edge request 同步请求！！！")
            }
            else -> {
                throw UnsupportedOperationException("未知的请求类型！！！！${type.name}")
            }
        }
    }

    /**
     * Parses with the given Class, not a callback's TypeToken. Returns null when there is no
     * response or no body.
     */
    fun <Type>executeSyncAndReturn(type: Class<Type>):Type?{
        val url = serverAddress + requestParams.path
        TZLog.i(TAG, "start DtHttpRequest url : $url")
        val response = executeSync()
        // string() reads the whole body into memory, and it can be read only once.
        val responsePayload = response?.body?.string()
        var returnedDataObj:Type? = null
        if (responsePayload != null) {
            TZLog.i(TAG, "response DtHttpRequest Path : $url  Response : $responsePayload")
            returnedDataObj = DtHttpUtil.gsonDeserializeFrom(responsePayload, type)
        }
        return returnedDataObj
    }
}
