/*
 * Collects a request path, parameters and headers in insertion order. It renders them as a JSON
 * object, a key=value string, or maps for the HTTP builders. DtHttpRequest and SealRestCallEncoder
 * read it, and path must be assigned before any of them uses it.
 */
package me.syvovik.im.core.edgehttp

import me.syvovik.app.im.tp.TpClientForJNI
import org.json.JSONObject

open class DtRequestParams {

    companion object{
        /**
         * A single shared instance, so anything added to it is seen by every holder.
         */
        val EMPTY =  DtRequestParams()
    }

    lateinit var path: String

    private val keValueMap: MutableMap<String, Any?> by lazy {
        LinkedHashMap<String, Any?>()
    }

    private val keyValueHeader: MutableMap<String, String> by lazy {
        LinkedHashMap<String, String>()
    }

    /**
     * Milliseconds; the default is 60 seconds.
     */
    var timeout:Long = 60*1000
    fun add(key:String,any:Any?){
        keValueMap.put(key,any)
    }

    fun addHeader(key: String,value:String){
        keyValueHeader[key] = value
    }

    fun buildEdgePostRequestParams(): JSONObject{
        val jsonObject = JSONObject()
        for ((key, value) in keValueMap) {
            jsonObject.put(key,value)
        }

        return jsonObject
    }

    /**
     * Values are appended unencoded. For example, a=1 and b=x give "a=1&b=x", and a null value
     * becomes "b=null".
     */
    fun buildEdgeRequestParams(): String{
        val builder = StringBuilder()
        for ((key, value) in keValueMap) {
            builder.append(key).append("=").append(value).append("&")
        }
        var params = builder.toString()
        if (params.endsWith("&")) {
            params = params.removeSuffix("&")
        }
        return params
    }

    fun buildNormalRequestParams():String{
        return buildEdgeRequestParams()
    }

    /**
     * Prefixes the device id and login token from the native client, and DtHttpUtil.loginUserId,
     * to the parameter string.
     */
    fun getFullRequestParamsString(): String{
        val tpClient = TpClientForJNI.INSTANCE
        val ptr = tpClient.getmPtr()
        val deviceId = tpClient.nativeGetDeviceId(ptr)
        val userId = DtHttpUtil.loginUserId
        val token = tpClient.nativeGetLoginToken(ptr)
        return "deviceId=${deviceId}&userId=${userId}&token=${token}&${buildEdgeRequestParams()}"
    }

    fun addAll(keyValues: Map<String, Any>) {
        keValueMap.putAll(keyValues)
    }

    fun getHeaders(): Map<String, String>{
        return keyValueHeader
    }

    fun toMapParams():Map<String,Any?>{
        return keValueMap
    }

    /**
     * Replaces every stored value with its toString() result in place, so a null value becomes the
     * text "null".
     */
    fun toStringMapParams():Map<String,String>?{
        for ((key, value) in keValueMap) {
            value.let {
                keValueMap[key] = it.toString()
            }
        }

        return keValueMap as? MutableMap<String, String>
    }

    override fun toString(): String {
        return "DtRequestParams(path='$path',edgeRequestParams=${buildEdgeRequestParams()})"
    }

}
