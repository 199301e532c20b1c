/*
 * Wraps the app's backend HTTP endpoints as suspend functions. Most of them fill a
 * DtRequestParams, send it with DtHttpUtil.edgeRequest or edgeGet together with buildSuffix, and
 * suspend in suspendCoroutine until the callback fires. The inline callbacks and the nested
 * callback classes resume with the parsed response on success, and on failure they log and resume
 * with null, so every caller has to handle null. Identity fields come from UserSessionState,
 * TpClientManager and AccountHolder, and structured payloads are turned into org.json values
 * through JsonMapper. deleteRealDeviceIdRequest is a blocking OkHttp call. reportPushToken chains
 * a token fetch, a native register call and an HTTP report.
 */
package app.api

import android.net.Uri
import app.billing.BillingUtils
import app.billing.EnumUtils
import app.chat.ui2.FileDownloader
import app.chat.util.Analytics
import app.config.UserSessionState
import app.fcm.FcmPushTokenHolder
import app.fcm.FcmTokenPrefixer
import app.fcm.TokenForwarder
import app.hub.AccountHolder
import app.messaging.network.TpClientManager
import app.analytics.AdjustHelper
import app.analytics.FacebookHelper
import app.util4.AppUtils
import com.adjust.sdk.Adjust
import com.tz.android.businessline.core.model.request.ReportBusinessDataBean
import com.tz.android.businessline.core.model.response.BusinessHourResponse
import com.tz.android.businessline.core.model.response.SmsTemplateItem
import com.tz.android.businessline.core.model.response.GetProductList2Response
import com.tz.android.businessline.core.model.response.PortInStatus
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.model.response.GetChangeNumberChanceResponse
import com.tz.android.businessline.core.model.response.CheckPhoneAvailableResponse
import com.tz.android.businessline.core.model.response.FilterSetting
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import com.tz.android.businessline.core.model.response.GetBalanceResponse
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.PortInStatusEnum
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.common.datatype.DTRegisterPushToken
import java.net.URLEncoder
import json.JsonMapper
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.tp.TpClientForJNI
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestCallBack
import me.syvovik.im.core.edgehttp.DtRequestFailedReason
import me.syvovik.im.core.edgehttp.DtRequestParams
import org.json.JSONArray
import okhttp3.Request
import okhttp3.Response
import org.json.JSONObject

/**
 * A Kotlin object, so buildSuffix and every helper are shared by the whole process. The functions
 * keep no other state between calls, and each one reads account and session data fresh when it is
 * invoked.
 */
object ApiService2 {
    // Edge server id sent with every request, chosen by the native build type
    val buildSuffix: String

    /**
     * Runs once, on first access to ApiService2, so buildSuffix never changes afterwards. If
     * nativeGetBuildType returns 1 the suffix is "188", and any other value gives "88". The
     * TpClientManager instance is fetched first and its result is discarded.
     */
    init {
        TpClientManager.getInstance()
        buildSuffix = if (TpClientForJNI.nativeGetBuildType() == 1) "188" else "88"
    }

    /**
     * Bridges a balance request to a Continuation typed Any?, which is why getBalanceInfo has to
     * cast the result back. A suspendCoroutine continuation can be resumed only once, so each
     * instance must serve exactly one request.
     */
    class BalanceCallback(private val continuation: Continuation<Any?>) : DtRequestCallBack<DtBaseModel<GetBalanceResponse>>() {
        override fun onRequestFailed(reason: DtRequestFailedReason) {
            val msg = "DtHttp Request Failed " + reason
            TZLog.e("EdgeHttp.DtHttpUtil", msg)
            continuation.resume(null)
        }

        override fun onRequestSuccessful(resp: DtBaseModel<GetBalanceResponse>) {
            continuation.resume(resp)
        }
    }

    /**
     * If AccountHolder.api is null, account?.deviceId.toString() yields the string "null", and
     * that string is sent as teamPhoneNum. The same applies to every other place in this object
     * that uses this expression.
     */
    suspend fun getForwardSetting(teamForwardNumber: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val account = AccountHolder.api
        val accountDeviceId = account?.deviceId.toString()
        params.add("teamPhoneNum", accountDeviceId)
        // The input number is normalized through AppUtils.normalizeUsNumber before it is sent, and
        // toString() turns the result into the parameter value.
        val forwardNumber = AppUtils.normalizeUsNumber(teamForwardNumber).toString()
        params.add("forwardNumber", forwardNumber)
        DtHttpUtil.edgeRequest("/bussiness/forward/forwardSetting", buildSuffix, params, false, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Maps the arguments onto the server's field names: step becomes defaultGreetings, enable
     * becomes useVoicemail, type becomes voiceType and greetVersionId becomes voicemailId. The
     * user id, the device id and the account's number are added as well.
     */
    suspend fun setVoicemail(step: Int, enable: Int, type: Int, greetVersionId: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        val account = AccountHolder.api
        val accountDeviceId = account?.deviceId.toString()
        params.add("phoneNumber", accountDeviceId)
        // The Int arguments are boxed with Integer.valueOf because DtRequestParams.add is called
        // with object values throughout this file.
        params.add("defaultGreetings", java.lang.Integer.valueOf(step))
        params.add("useVoicemail", java.lang.Integer.valueOf(enable))
        params.add("voiceType", java.lang.Integer.valueOf(type))
        params.add("voicemailId", greetVersionId)
        DtHttpUtil.edgeRequest("/bussiness/vm/setVm", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Sends the phone, the confirmation code (as confirmCode) and the numeric country code. The
     * reply goes through BindPhoneCallback instead of an inline callback.
     */
    suspend fun bindPhone(countryCode: Int, phone: String, code: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("phoneNum", phone)
        params.add("confirmCode", code)
        params.add("countryCode", java.lang.Integer.valueOf(countryCode))
        // The empty object body creates an anonymous subclass of BindPhoneCallback bound to this
        // continuation.
        DtHttpUtil.edgeRequest("/bussiness/user/bindingPhone", buildSuffix, params, false, object : BindPhoneCallback<DtBaseModel<Any>>(continuation) {})
    }

    /**
     * Uses edgeGet rather than edgeRequest and sends only phoneNum. A null result means the
     * request failed, not that the number is unavailable.
     */
    suspend fun checkPhone(phone: String): DtBaseModel<CheckPhoneAvailableResponse>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("phoneNum", phone)
        DtHttpUtil.edgeGet("/bussiness/user/checkPhone", buildSuffix, params, false, object : DtRequestCallBack<DtBaseModel<CheckPhoneAvailableResponse>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<CheckPhoneAvailableResponse>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Runs synchronously on the calling thread through OkHttp's execute(), so it must not run on
     * the Android main thread. Unlike the suspend helpers, a network error surfaces as an
     * IOException instead of null. The caller owns the returned Response and must close it.
     */
    fun deleteRealDeviceIdRequest(targetDeviceId: String): Response {
        // isDN1() picks which of the two base URLs is used, and the device id is appended after
        // the trailing deviceId= query key.
        val currentDomain = if (TpClientForJNI.INSTANCE.isDN1()) {
            "http://gateway-dev.example:9230/bussiness/user/testDelRealDeviceId?deviceId="
        } else {
            "https://gateway.example/bussiness/user/testDelRealDeviceId?deviceId="
        }
        // The device id is appended to the query string through EnumUtils.concat.
        val url = EnumUtils.concat(currentDomain, targetDeviceId)
        // Reuses the shared OkHttp client from FileDownloader rather than DtHttpUtil, so none of
        // the edge parameters or buildSuffix are added.
        val client = FileDownloader.httpClient
        val builder = Request.Builder()
        builder.url(url)
        builder.get()
        val req = builder.build()
        val response = client.newCall(req).execute()
        return response
    }

    /**
     * The number is sent exactly as passed; unlike getForwardSetting, no normalization is applied
     * here.
     */
    suspend fun getVoicemailHours(phoneNumber: String): DtBaseModel<BusinessHourResponse>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("phoneNumber", phoneNumber)
        DtHttpUtil.edgeGet("/bussiness/vm/getHours", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<BusinessHourResponse>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<BusinessHourResponse>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * The only input is the account's number, sent as teamPhoneNum. If there is no account, that
     * value is the string "null".
     */
    suspend fun getForwardSwitchStatus(): DtBaseModel<ForwardPhoneListResponse>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val account = AccountHolder.api
        val accountDeviceId = account?.deviceId.toString()
        params.add("teamPhoneNum", accountDeviceId)
        DtHttpUtil.edgeGet("/bussiness/forward/switch/status", buildSuffix, params, false, object : DtRequestCallBack<DtBaseModel<ForwardPhoneListResponse>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<ForwardPhoneListResponse>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Sends an empty parameter set, so the request carries no fields beyond whatever DtHttpUtil
     * adds itself.
     */
    suspend fun getChance(): DtBaseModel<GetChangeNumberChanceResponse>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        DtHttpUtil.edgeGet("/bussiness/user/chance", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<GetChangeNumberChanceResponse>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<GetChangeNumberChanceResponse>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Combines the caller's isoCC and areaCode with the session user id and the TpClientManager
     * device id. The result is a list of PhoneNumber models wrapped in DtBaseModel.
     */
    suspend fun queryNumberList(isoCC: String, areaCode: String): DtBaseModel<List<PhoneNumber>>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("isoCC", isoCC)
        params.add("areaCode", areaCode)
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        DtHttpUtil.edgeGet("/number/query/list", buildSuffix, params, false, object : DtRequestCallBack<DtBaseModel<List<PhoneNumber>>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<List<PhoneNumber>>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * The countryCode argument is sent under the key areaCode and the areaCode argument under
     * phoneNum, so callers must pass values in the order the server expects for those keys.
     */
    suspend fun getProductList(countryCode: String, areaCode: String, type: Int): DtBaseModel<GetProductList2Response>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("areaCode", countryCode)
        params.add("phoneNum", areaCode)
        params.add("type", java.lang.Integer.valueOf(type))
        // productId is added only when the current user, their teamInfo and its productId are all
        // non-null. Otherwise the request simply omits the field.
        val user = AccountHolder.currentUser
        if (user != null) {
            val teamInfo = user.teamInfo
            if (teamInfo != null) {
                val productId = teamInfo.productId
                if (productId != null) {
                    params.add("productId", productId)
                }
            }
        }
        // The reply is delivered through ProductListCallback, bound to this continuation.
        DtHttpUtil.edgeGet("/bussiness/product/list", buildSuffix, params, true, object : ProductListCallback<DtBaseModel<GetProductList2Response>>(continuation) {})
    }

    /**
     * A fresh, empty DtRequestParams is passed inline, since this endpoint needs no fields.
     */
    suspend fun getAllProduct(): DtBaseModel<List<String>>? = suspendCoroutine { continuation ->
        DtHttpUtil.edgeGet("/bussiness/product/all", buildSuffix, DtRequestParams(), true, object : DtRequestCallBack<DtBaseModel<List<String>>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                TZLog.e("EdgeHttp.DtHttpUtil", "DtHttp Request Failed " + reason)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<List<String>>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Sends only the session's userIdText. The response body is left untyped as DtBaseModel<Any>.
     */
    suspend fun getUserInfo(): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        DtHttpUtil.edgeGet("/bussiness/user/info", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * The code argument is sent as providerId, not as a confirmation code. The request goes out
     * through edgeGet, and the reply is handled by LockNumberCallback.
     */
    suspend fun lockNumber(countryCode: Int, phone: String, code: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("phoneNumber", phone)
        params.add("countryCode", java.lang.Integer.valueOf(countryCode))
        params.add("providerId", code)
        DtHttpUtil.edgeGet("/number/lock", buildSuffix, params, true, object : LockNumberCallback<DtBaseModel<Any>>(continuation) {})
    }

    /**
     * The code argument becomes phoneNumber. Every top-level field of info is then added as its
     * own parameter, next to userId and deviceId.
     */
    suspend fun updatePhoneNumber(code: String, info: NumberInfo): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        params.add("phoneNumber", code)
        // Converts NumberInfo to JSON and back into a JSONObject, which gives a generic key/value
        // view of its fields.
        val json = JsonMapper().toJson(info)
        val obj = JSONObject(json)
        // Flattens one level only. A nested object or array in info is added as a JSONObject or
        // JSONArray value, and an explicit JSON null arrives through opt as JSONObject.NULL.
        val iterator = obj.keys()
        while (iterator.hasNext()) {
            val key = iterator.next()
            val value = obj.opt(key)
            params.add(key, value)
        }
        DtHttpUtil.edgeRequest("/number/user/phone/update", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * teamId is taken from currentUser.teamInfo. If either one is null, teamId stays null and
     * toString() sends the string "null". For example, a team id of 42 is sent as "42".
     */
    suspend fun addPersonalTemplates(beanList: List<Any>): DtBaseModel<List<SmsTemplateItem>>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        var teamId: Long?
        val user = AccountHolder.currentUser
        if (user != null) {
            val teamInfo = user.teamInfo
            if (teamInfo != null) {
                val id = teamInfo.teamId
                // The id is boxed into a Long so it can be assigned to the nullable teamId.
                teamId = java.lang.Long.valueOf(id)!!
            } else {
                teamId = null
            }
        } else {
            teamId = null
        }
        val tId = teamId.toString()
        params.add("teamId", tId)
        val gson = JsonMapper()
        // beanList is serialized as a whole and sent as a single JSONArray parameter, so the
        // element types must be ones JsonMapper can serialize.
        val jsonStr = gson.toJson(beanList)
        val jsonArray = JSONArray(jsonStr)
        params.add("beanList", jsonArray)
        DtHttpUtil.edgeRequest("/bussiness/template/personal/add", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<List<SmsTemplateItem>>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<List<SmsTemplateItem>>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Reads teamId the same way addPersonalTemplates does, so a missing user or team sends the
     * string "null".
     */
    suspend fun listPersonalTemplates(): DtBaseModel<List<SmsTemplateItem>>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        var teamId: Long?
        val user = AccountHolder.currentUser
        if (user != null) {
            val teamInfo = user.teamInfo
            if (teamInfo != null) {
                val id = teamInfo.teamId
                teamId = java.lang.Long.valueOf(id)!!
            } else {
                teamId = null
            }
        } else {
            teamId = null
        }
        val tId = teamId.toString()
        params.add("teamId", tId)
        // Always requests a single page that starts at record 0 with a page size of 50. Nothing
        // here asks for later pages.
        params.add("lastRecId", java.lang.Long.valueOf(0L))
        params.add("pageSize", java.lang.Integer.valueOf(50))
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        // The reply is handled by TemplateListCallback, bound to this continuation.
        DtHttpUtil.edgeGet("/bussiness/template/personal/list", buildSuffix, params, true, object : TemplateListCallback<DtBaseModel<List<SmsTemplateItem>>>(continuation) {})
    }

    /**
     * Reports a port-in outcome. status is sent as its enum value field, and pm is sent as the
     * free-text message.
     */
    suspend fun reportPortInCallback(portInNumber: String, status: PortInStatusEnum, pm: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        // The normalized number is added without a toString() call, unlike getForwardSetting.
        val phone = AppUtils.normalizeUsNumber(portInNumber)
        params.add("phoneNumber", phone)
        params.add("status", status.value)
        params.add("message", pm)
        DtHttpUtil.edgeRequest("/bussiness/portIn/callback", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Sends no fields and resumes with the parsed PortInStatus model, or with null if the request
     * fails.
     */
    suspend fun getPortInStatus(): DtBaseModel<PortInStatus>? = suspendCoroutine { c ->
        val params = DtRequestParams()
        DtHttpUtil.edgeGet("/bussiness/portIn/status", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<PortInStatus>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                c.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<PortInStatus>) {
                c.resume(resp)
            }
        })
    }

    /**
     * Either filter may be null or empty, and in that case its key is omitted. For example,
     * ("212", "") sends only areaCode=212 together with modeFlag.
     */
    suspend fun getSpecialNumberList(areaCode: String?, code: String?): DtBaseModel<List<PhoneNumber>>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        // Treats an empty string like null, so an empty value never reaches the server as a
        // parameter.
        if (areaCode != null && areaCode.length > 0) {
            params.add("areaCode", areaCode)
        }
        if (code != null && code.length > 0) {
            params.add("wildcard", code)
        }
        // modeFlag is always true for this endpoint.
        params.add("modeFlag", java.lang.Boolean.valueOf(true))
        DtHttpUtil.edgeGet("/bussiness/number/list/specialV2", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<List<PhoneNumber>>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<List<PhoneNumber>>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * The numeric code is sent as the string msgType; for example, 3 becomes "3".
     */
    suspend fun getReplyMessageList(code: Int): String? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        val msgType = code.toString()
        params.add("msgType", msgType)
        // The callback is typed String, so the caller receives the raw response text without
        // DtBaseModel parsing and must decode it itself.
        DtHttpUtil.edgeGet("/bussiness/reply/msg/list", buildSuffix, params, true, object : DtRequestCallBack<String>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: String) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Builds one ReportBusinessDataBean from the arguments. A null account deviceId or username
     * becomes an empty string, so the bean never holds null for them.
     */
    suspend fun reportStatistics(beginTime: Long, endTime: Long, fromPhoneNum: String, toPhoneNum: String, type: Int): DtBaseModel<Any>? = suspendCoroutine { c ->
        val params = DtRequestParams()
        // AccountHolder.api is read twice, once for the device id and once for the username, so
        // the two reads are not taken as one snapshot.
        val a = AccountHolder.api
        var dev = a?.deviceId
        if (dev == null) {
            dev = ""
        }
        val a2 = AccountHolder.api
        var user = a2?.username
        if (user == null) {
            user = ""
        }
        // The bean is wrapped in a one-element list because the server expects reportList as an
        // array, even for a single report.
        val bean = ReportBusinessDataBean(dev, beginTime, endTime, fromPhoneNum, toPhoneNum, type, user)
        val beans = listOf(bean)
        val jsonArray = JsonMapper().toJson(beans)
        val array = JSONArray(jsonArray)
        params.add("reportList", array)
        DtHttpUtil.edgeRequest("/bussiness/statistics/report", buildSuffix, params, true, object : ReportStatisticsCallback<DtBaseModel<Any>>(c) {})
    }

    /**
     * Builds one report per event code with zero times and empty from and to numbers.
     * Each code goes into the constructor slot that reportStatistics fills with type. An
     * empty list still sends a request with an empty reportList.
     */
    suspend fun reportStatisticsBatch(eventCodes: List<Int>): DtBaseModel<Any>? = suspendCoroutine { c ->
        val params = DtRequestParams()
        // The list is sized to the number of codes up front, since exactly one bean is added per
        // code.
        val reportDataList = ArrayList<ReportBusinessDataBean>(eventCodes.size)
        for (code in eventCodes!!) {
            // The account is read again on every iteration, so each bean uses the current deviceId
            // and username, with an empty string when either is null.
            val a = AccountHolder.api
            var dev = a?.deviceId
            if (dev == null) {
                dev = ""
            }
            val a2 = AccountHolder.api
            var user = a2?.username
            if (user == null) {
                user = ""
            }
            val data = ReportBusinessDataBean(dev, 0L, 0L, "", "", code, user)
            reportDataList.add(data)
        }
        // All the beans are serialized together and sent as one reportList array in a single
        // request.
        val jsonStr = JsonMapper().toJson(reportDataList)
        val array = JSONArray(jsonStr)
        params.add("reportList", array)
        DtHttpUtil.edgeRequest("/bussiness/statistics/report", buildSuffix, params, true, object : ReportStatisticsBatchCallback<DtBaseModel<Any>>(c) {})
    }

    /**
     * Sends the TpClientManager device id as deviceId and the native original device id as
     * originDeviceId, alongside the phone fields. The code argument is sent as noCode.
     */
    suspend fun sendSmsCode(countryCode: Int, phone: String, code: Int): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        // Reads the original device id straight from the native client through its pointer,
        // separately from gm.getDeviceId().
        val deviceIdMode1 = TpClientForJNI.INSTANCE.nativeGetDeviceIdOrgin(TpClientForJNI.INSTANCE.getmPtr())
        params.add("originDeviceId", deviceIdMode1)
        params.add("countryCode", java.lang.Integer.valueOf(countryCode))
        params.add("phoneNum", phone)
        params.add("noCode", java.lang.Integer.valueOf(code))
        DtHttpUtil.edgeRequest("/bussiness/sms/sendCode", buildSuffix, params, false, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Unlike updatePhoneNumber, the setting is not flattened. It is sent as one nested JSONObject
     * under the filterSetting key.
     */
    suspend fun setFilterSetting(setting: FilterSetting): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        val account = AccountHolder.api
        val accountDeviceId = account?.deviceId.toString()
        params.add("phoneNum", accountDeviceId)
        val json = JsonMapper().toJson(setting)
        val obj = JSONObject(json)
        params.add("filterSetting", obj)
        DtHttpUtil.edgeRequest("/bussiness/filter/set", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * callMenusJson is passed through as a string without parsing, so it has to be valid JSON in
     * the form the server expects. The reply goes to CallMenuCallback.
     */
    suspend fun setCallMenu(phoneNumber: String, callMenusJson: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        params.add("phoneNumber", phoneNumber)
        params.add("callMenusJson", callMenusJson)
        DtHttpUtil.edgeRequest("/bussiness/callMenu/set", buildSuffix, params, true, object : CallMenuCallback<DtBaseModel<Any>>(continuation) {})
    }

    suspend fun setEmail(code: String): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        // The single-argument URLEncoder.encode uses the platform's default charset.
        val encodedEmail = URLEncoder.encode(code)
        params.add("email", encodedEmail)
        // The same event code goes both to Analytics.trackEvent (with the extra argument 12) and
        // to FacebookHelper.
        val fbEventCode = 37
        Analytics.trackEvent(fbEventCode, null, 12)
        FacebookHelper.sendEventByCode(fbEventCode, null)
        DtHttpUtil.edgeGet("/bussiness/user/setting/setEmail", buildSuffix, params, true, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * Each list is sent only if it is non-null and non-empty. If both are null or empty, the
     * request goes out with neither key. Additions and deletions share this one endpoint.
     */
    suspend fun updateForwardPhones(needAddPhones: List<String>?, needDeletePhones: List<String>?): DtBaseModel<Any>? = suspendCoroutine { continuation ->
        val params = DtRequestParams()
        // The !! operators are no-ops after the null check. Each phone string becomes one element
        // of a JSONArray.
        if (needAddPhones != null && !needAddPhones!!.isEmpty()) {
            val array = JSONArray()
            for (item in needAddPhones!!) {
                array.put(item)
            }
            params.add("addForwardPhoneList", array)
        }
        if (needDeletePhones != null && !needDeletePhones!!.isEmpty()) {
            val array = JSONArray()
            for (item in needDeletePhones!!) {
                array.put(item)
            }
            params.add("delForwardPhoneList", array)
        }
        // Uses edgeRequest with false as its fourth argument, the same as getForwardSetting,
        // bindPhone and sendSmsCode.
        DtHttpUtil.edgeRequest("/bussiness/forward/phone/add", buildSuffix, params, false, object : DtRequestCallBack<DtBaseModel<Any>>() {
            override fun onRequestFailed(reason: DtRequestFailedReason) {
                val msg = "DtHttp Request Failed " + reason
                TZLog.e("EdgeHttp.DtHttpUtil", msg)
                continuation.resume(null)
            }

            override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
                continuation.resume(resp)
            }
        })
    }

    /**
     * The coroutine is suspended as Any? because SpeechToTextCallback resumes a
     * Continuation<Any?>. The result is then cast unchecked to the declared type, which this
     * annotation allows.
     */
    @Suppress("UNCHECKED_CAST")
    suspend fun speechToText(filePath: String, goUrl: String, fileUrl: String): DtBaseModel<SpeechToTextResponse>? = suspendCoroutine<Any?> { continuation ->
        val params = DtRequestParams()
        params.add("uriKey", goUrl)
        params.add("fileName", fileUrl)
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        params.add("key", filePath)
        // The parameters are remapped: goUrl becomes uriKey, fileUrl becomes fileName and filePath
        // becomes key.
        DtHttpUtil.edgeRequest("/bussiness/speech/toText", buildSuffix, params, true, SpeechToTextCallback(continuation))
    } as DtBaseModel<SpeechToTextResponse>?

    suspend fun getBalanceInfo(): DtBaseModel<GetBalanceResponse>? {
        // Waits for BalanceCallback, which gives the parsed model on success or null on failure.
        val result = suspendCoroutine<Any?> { c ->
            val params = DtRequestParams()
            DtHttpUtil.edgeGet("/bussiness/balance/info", buildSuffix, params, true, BalanceCallback(c))
        }
        // The cast does not check the type argument at runtime; it relies on BalanceCallback
        // resuming only with DtBaseModel<GetBalanceResponse> or null.
        @Suppress("UNCHECKED_CAST")
        val response = result as DtBaseModel<GetBalanceResponse>?
        // Test switch that makes the account look out of credit
        if (Analytics.getBoolean("setFakeOutOfBalanceTestMode", false)) {
            // When the switch is on, hasCredit is set to 0 on the returned data object itself. A
            // null response or null data passes through untouched.
            val data = if (response == null) null else response.data as GetBalanceResponse?
            if (data != null) {
                val newVal = java.lang.Integer.valueOf(0)
                data.hasCredit = newVal
            }
        }
        return response
    }

    /**
     * Same bridge as BalanceCallback, but for speech-to-text. It resumes with the model or null,
     * exactly once per request.
     */
    class SpeechToTextCallback(private val continuation: Continuation<Any?>) : DtRequestCallBack<DtBaseModel<SpeechToTextResponse>>() {
        override fun onRequestFailed(reason: DtRequestFailedReason) {
            val msg = "DtHttp Request Failed " + reason
            TZLog.e("EdgeHttp.DtHttpUtil", msg)
            continuation.resume(null)
        }

        override fun onRequestSuccessful(resp: DtBaseModel<SpeechToTextResponse>) {
            continuation.resume(resp)
        }
    }

    /**
     * Runs in a fixed order. It first waits for the push token, then registers it natively, then
     * hands it to the Adjust SDK, and finally reports it over HTTP. The HTTP result, which may be
     * null, is returned.
     */
    suspend fun reportPushToken(): Any? {
        // Unlike the HTTP helpers, this wait is cancellable. The continuation is handed on through
        // TokenForwarder and FcmTokenPrefixer to the token request.
        val token = suspendCancellableCoroutine<String> { c -> FcmPushTokenHolder.requestToken(FcmTokenPrefixer(TokenForwarder(c))) }
        val ref = Ref.ObjectRef<String?>()
        ref.element = "registerPushToken"
        // Fills the native register request. The provider type is set to 2, and the token is set
        // below.
        val pushToken = DTRegisterPushToken()
        pushToken.pushServerProviderType = 2
        // The native register call expects the token without the "FCM." prefix
        val prefix = "FCM."
        // replace removes every occurrence of the prefix, not just the leading one. For example,
        // "FCM.abc" becomes "abc", while a token without the prefix is used as is.
        val cleanedToken = if (token.startsWith(prefix, false)) token.replace(prefix, "") else token
        pushToken.pushToken = cleanedToken
        // The fully qualified name selects the package-level PushTokenCallback, not the nested
        // class of the same name further down. The same ref holder is passed to it, so the tag
        // logged below is whatever ref.element holds at that moment.
        TpClientForJNI.INSTANCE.addNativeCallback(app.api.PushTokenCallback(ref))
        val tp = TpClientManager.getInstance().tpClient
        // The native callback is registered before this call is issued, so it is already in place
        // when the native side replies.
        tp.nativeRestCall(tp.getmPtr(), 0x302, pushToken)
        TZLog.i(ref.element, "registerPushToken req with:$pushToken")
        val params = DtRequestParams()
        val session = UserSessionState.SessionHolder.instance
        params.add("userId", session.userIdText)
        val gm = TpClientManager.getInstance()
        val id = gm.getDeviceId()
        params.add("deviceId", id)
        val tp2 = TpClientForJNI.INSTANCE
        val ptr2 = tp2.getmPtr()
        // The token version comes from the native client and is sent with the HTTP report.
        val tokenVersionGot = tp2.nativeGetTokenVersion(ptr2)
        params.add("pushTokenVersion", java.lang.Integer.valueOf(tokenVersionGot))
        // The HTTP report and Adjust get the original token, including any "FCM." prefix, not
        // cleanedToken.
        params.add("pushToken", token)
        // The session authorization is URI-encoded with Uri.encode before it is added as a
        // parameter.
        val encodedAuth = Uri.encode(session.authorization)
        params.add("Authorization", encodedAuth)
        BillingUtils.logString("onGetFireBasePushToken : ", token, "analyse.SDKHelper4Adjust")
        Adjust.setPushToken(token, AdjustHelper.application)
        // Inside this object the simple name PushTokenCallback resolves to the nested class, which
        // resumes with the response or null.
        val result = suspendCoroutine<Any?> { c ->
            DtHttpUtil.edgeRequest("/bussiness/device/reportPushToken", buildSuffix, params, true, PushTokenCallback(c))
        }
        return result
    }

    /**
     * Resumes the report's continuation with the model on success, or logs and resumes with null
     * on failure. It can be resumed only once per request.
     */
    class PushTokenCallback(private val continuation: Continuation<Any?>) : DtRequestCallBack<DtBaseModel<Any>>() {
        override fun onRequestFailed(reason: DtRequestFailedReason) {
            val msg = "DtHttp Request Failed " + reason
            TZLog.e("EdgeHttp.DtHttpUtil", msg)
            continuation.resume(null)
        }

        override fun onRequestSuccessful(resp: DtBaseModel<Any>) {
            continuation.resume(resp)
        }
    }
}
