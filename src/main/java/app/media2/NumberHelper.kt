/*
 * Fetches phone-number details from the edge HTTP API, caches them in memory and reports numbers
 * for blocking. getNumberDetail turns the callback-based edgeGet into a suspending call, fills in
 * a missing filter setting and caches the data. queryNumberInfo answers from that cache, or
 * launches a main-dispatcher coroutine that fetches and then reads the cache back.
 */
package app.media2

import me.syvovik.im.core.edgehttp.DtRequestParams
import app.api.ApiService2
import app.api.DtHttpResumeCallBackTwentyThird
import app.chat.ui.CommonUtils
import app.config.UserSessionState
import app.hub.AccountHolder
import app.messaging.network.TpClientManager
import app.util4.AppUtils
import com.tz.android.businessline.core.model.response.FilterSetting
import com.tz.android.businessline.core.model.response.NumberInfo
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil

object NumberHelper {
    /**
     * Keys are the phone number exactly as passed in, so differently formatted forms of one number
     * get separate entries.
     */
    @JvmField
    val numberCache = HashMap<String, NumberInfo>()

    suspend fun getNumberDetail(phoneNumber: String): DtBaseModel<NumberInfo?>? {
        val params = DtRequestParams()
        params.add("userId", UserSessionState.SessionHolder.instance.userIdText)
        params.add("deviceId", TpClientManager.getInstance().getDeviceId())
        params.add("phoneNumber", phoneNumber)
        val buildSuffix = ApiService2.buildSuffix
        // suspendCoroutine parks the caller until the DtHttpResumeCallBackTwentyThird resumes it
        // with the parsed model.
        val baseModel: DtBaseModel<NumberInfo?>? = suspendCoroutine { coroutine ->
            DtHttpUtil.edgeGet("/number/user/phone/detail",
                    buildSuffix,
                    params,
                    true,
                    object : DtHttpResumeCallBackTwentyThird<DtBaseModel<NumberInfo?>>(coroutine) {})
        }
        if (baseModel != null) {
            val data = baseModel.data
            if (data != null) {
                // Replaces a null filter setting with a default FilterSetting, so every entry
                // cached here carries one.
                if (data.filterSetting == null) {
                    data.filterSetting = FilterSetting()
                }
                numberCache.put(phoneNumber, data)
            }
        }
        return baseModel
    }

    @JvmStatic
    fun queryNumberInfo(number: String, callback: Function1<NumberInfo?, Unit>?) {
        val cache = numberCache[number]
        if (cache != null) {
            if (callback != null) {
                callback.invoke(cache)
            }
        } else {
            // On a miss, the callback gets numberCache[number] after the fetch; it is null when
            // the model or its data came back null.
            CoroutineScope(Dispatchers.Main).launch {
                getNumberDetail(number)
                if (callback != null) {
                    callback.invoke(numberCache[number])
                }
            }
        }
    }

    @JvmStatic
    fun reportBlockedNumber(info: NumberInfo?, blockNumber: String) {
        val inputNumber = AppUtils.normalizeUsNumber(blockNumber)
        val list = listOf(inputNumber)
        val accountApi = AccountHolder.current
        DtPstnHelper.querySmsGateway(list, accountApi?.deviceId, PrivateNumberNotifier(info))
    }
}
