/*
 * Turns a DtRequestParams into a DTCommonRestCallCmd for the edge rest-call path. Callers set the
 * params, method, content type and restCallType, then call encode. encode fills the inherited
 * command with the path, tag, query string and a JSON payload.
 */
package me.syvovik.im.core.edgehttp

import me.syvovik.app.im.datatype.DTCommonRestCallCmd
import me.syvovik.app.im.datatype.DTRestCallBase
import me.syvovik.app.im.restcall.RestCallEncoder
import org.json.JSONObject

class SealRestCallEncoder : RestCallEncoder(DTRestCallBase()) {

    var restCallType: Int = 0
    /**
     * Starts as the shared EMPTY instance, whose lateinit path is unset, so encode throws unless
     * setRequestParams ran first.
     */
    private var requestParams: DtRequestParams = DtRequestParams.EMPTY
    var method: RequestMethod = RequestMethod.Post
    var contentType: MediaType = MediaType.JSON

    fun setRequestParams(requestParams: DtRequestParams) {
        this.requestParams = requestParams
    }

    private fun buildParams(): String{
        return requestParams.buildEdgeRequestParams()
    }

    /**
     * Method is always present. POST adds Body as a JSON string and Headers, with Content-Type
     * first, followed by caller headers, which can overwrite it.
     */
    private fun getPayLoad(): JSONObject{
        val payLoad = JSONObject()
        payLoad.put("Method", method.type)
        if (method == RequestMethod.Post){
            payLoad.put("Body", requestParams.buildEdgePostRequestParams().toString())
            val headers = JSONObject()
            headers.put("Content-Type", contentType.type)
            for ((k,v ) in requestParams.getHeaders()) {
                headers.put(k, v)
            }
            payLoad.put("Headers", headers)
        }
        return payLoad
    }

    override fun encode(): DTCommonRestCallCmd {
        return super.encode().also {
            it.apiName = requestParams.path
            it.commandTag = restCallType
            // POST carries its parameters only in the payload Body, so apiParams is empty; GET
            // sends them as key=value pairs.
            it.apiParams = if (method == RequestMethod.Post) "" else buildParams()
            it.payload = getPayLoad().toString()

        }
    }

}
