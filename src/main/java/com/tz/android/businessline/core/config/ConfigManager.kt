package com.tz.android.businessline.core.config

import af.b_2
import android.os.Build
import android.util.Log
import appinfo.AppInfo
import ee.c0_2
import ee.d_2
import ee.w_2
import ee.y_2
import event.ConfigUpdateEvent
import app.routing.e_2
import json.k_2
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.isSuccess
import o9.a_2
import java.io.IOException

class ConfigManager private constructor() {
    private val TAG = "ConfigManager"
    private var configString = ""
    private var countryCode = "US"
    private var isDebug = false
    var serverConfig: ServerConfig.Config? = null

    companion object {
        val INSTANCE: ConfigManager by lazy {
            ConfigManager()
        }
    }

    private fun getArgs(): String {
        return "?cc=$countryCode&appType=${AppInfo.appType}&osType=2&group=common&source=-1"
    }

    private fun getConfigFromServer() {
        val client = w_2()
        val url = getUrl() + getArgs()
        val request: y_2 = y_2.a_2().b().e(url).a()
        val call: e_2 = client.b(request)
        TZLog.i(TAG, "getConfigFromServer url $url")
        call.d(object : ee.e_2 {
            override fun onFailure(call: d_2, e: IOException) {
                Log.d(TAG, "getConfigFromServer onFailure ${e.message}")
                e.printStackTrace()
            }

            override fun onResponse(call: d_2, response: c0_2) {
                try {
                    configString = response.o!!.s()
                    TZLog.i(TAG, "getConfigFromServer onResponse $configString")
                    val type = object : a_2<DtBaseModel<ServerConfig>>() {}.type
                    val configResponse =
                        k_2().c(configString, type) as DtBaseModel<ServerConfig>
                    if (configResponse.isSuccess()) {
                        TZLog.i(TAG, "configResponse = $configResponse")
                        serverConfig = configResponse.data?.config
                        b_2.b().e(ConfigUpdateEvent())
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
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP) {
            Log.i(TAG, "android version small 5.0 return")
            return
        }
        countryCode = if (country.isNullOrEmpty()) "US" else country
        this.isDebug = isDebug
        try {
            getConfigFromServer()
        } catch (e: Exception) {
            Log.e(TAG, "initConfig Exception")
            e.printStackTrace()
        }
    }
}
