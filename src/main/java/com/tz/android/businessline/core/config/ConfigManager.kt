/*
 * Fetches the remote client configuration and keeps the parsed result in one shared instance. A
 * caller passes a country and a debug flag to getServerConfig, which stores them in fields and
 * then calls getConfigFromServer. That method builds the URL from getUrl and getArgs and sends an
 * asynchronous GET. The response callback parses the body, replaces serverConfig when the envelope
 * reports success and posts a ConfigUpdateEvent so listeners know to read it again. Network and
 * parse failures are only logged and leave the earlier serverConfig in place.
 */
package com.tz.android.businessline.core.config

import org.greenrobot.eventbus.EventBus
import android.os.Build
import android.util.Log
import app.util2.AppUtils
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import event.ConfigUpdateEvent
import com.google.gson.Gson
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess
import com.google.gson.reflect.TypeToken
import java.io.IOException

class ConfigManager private constructor() {
    private val TAG = "ConfigManager"
    /**
     * Holds the raw body of the latest response; it is stored before parsing, so it is kept even
     * when parsing fails or the envelope reports an error.
     */
    private var configString = ""
    private var countryCode = "US"
    private var isDebug = false
    /**
     * Stays null until a successful response arrives. It is written from the OkHttp callback
     * thread, and becomes null if a successful envelope carries no config.
     */
    var serverConfig: ServerConfig.Config? = null

    companion object {
        /**
         * Created on first access; lazy is synchronized by default, so concurrent first callers
         * get the same instance.
         */
        val INSTANCE: ConfigManager by lazy {
            ConfigManager()
        }
    }

    private fun getArgs(): String {
        // With countryCode "CA" this yields
        // ?cc=CA&appType=<AppUtils.appType>&osType=2&group=common&source=-1; only cc and appType
        // vary between calls.
        return "?cc=$countryCode&appType=${AppUtils.appType}&osType=2&group=common&source=-1"
    }

    private fun getConfigFromServer() {
        val client = OkHttpClient()
        val url = getUrl() + getArgs()
        val request: Request = Request.Builder().get().url(url).build()
        val call: Call = client.newCall(request)
        TZLog.i(TAG, "getConfigFromServer url $url")
        // The call runs asynchronously, so getServerConfig returns before serverConfig changes.
        call.enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.d(TAG, "getConfigFromServer onFailure ${e.message}")
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                try {
                    // A null body throws here and lands in the catch below.
                    configString = response.body!!.string()
                    TZLog.i(TAG, "getConfigFromServer onResponse $configString")
                    // The TypeToken subclass keeps the full generic type, which Gson needs to
                    // build the nested ServerConfig instead of a plain map.
                    val type = object : TypeToken<DtBaseModel<ServerConfig>>() {}.type
                    val configResponse =
                        Gson().fromJson<DtBaseModel<ServerConfig>>(configString, type)
                    if (isSuccess(configResponse)) {
                        TZLog.i(TAG, "configResponse = $configResponse")
                        serverConfig = configResponse.data?.config
                        // Posted from the network thread; subscribers read serverConfig after
                        // receiving it.
                        EventBus.getDefault().post(ConfigUpdateEvent())
                    }
                } catch (e: Exception) {
                    TZLog.e(TAG, "getConfigFromServer onResponse Exception")
                    e.printStackTrace()
                }
            }
        })
    }

    private fun getUrl(): String {
        return if (isDebug) {
            GET_CONFIG_URL_DN1
        } else {
            GET_CONFIG_URL
        }
    }

    fun getServerConfig(country: String?, isDebug: Boolean) {
        // LOLLIPOP is API 21, so devices on 21 or lower make no request and the stored country and
        // flag stay unchanged.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "android version small 5.0 return")
            return
        }
        countryCode = if (country.isNullOrEmpty()) "US" else country
        this.isDebug = isDebug
        // Only errors thrown while building or enqueueing the call reach this catch; network and
        // parse errors are handled inside the callbacks.
        try {
            getConfigFromServer()
        } catch (e: Exception) {
            Log.e(TAG, "initConfig Exception")
            e.printStackTrace()
        }
    }
}
