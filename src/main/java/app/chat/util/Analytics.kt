/*
 * Wraps the app's preferences and its analytics events in one object. Reads and two-argument
 * writes use the prefs file named by DEFAULT_FILE, and the three-argument writes open the file
 * they name. Every write goes through write, which picks the typed editor call by the value's
 * runtime type and applies it in the background. MMKV is initialized on first getMmkv. Tracking
 * methods build an ordered map of named parameters and pass it to AnalyticsLogger, and many public
 * names are aliases of the same call. A few helpers format billing results and split US-style
 * phone numbers.
 */
package app.chat.util

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.base.BaseApplication
import com.android.billingclient.api.BillingResult
import com.google.gson.internal.Primitives
import com.tencent.mmkv.MMKV
import kotlinx.coroutines.CoroutineScope
import me.syvovik.app.im.datatype.PstnPhoneNumber
import java.util.Locale

/**
 * Key/value store of the app (SharedPreferences, plus the MMKV stores of app.util3), and the
 * tracking calls whose events go to [AnalyticsLogger].
 *
 * Writers take the value first and the key second; the three-argument forms name a prefs file.
 */
object Analytics {

    /**
     * Prefs file used by every method that takes no file argument.
     */
    private const val DEFAULT_FILE = "sp_default"

    /**
     * Event names for the settings page; each value is its constant's name without the "Event_"
     * prefix.
     */
    const val Event_ClickSettingPage_AutoAttendant = "ClickSettingPage_AutoAttendant"
    const val Event_ClickSettingPage_ManageAutoAttendant = "ClickSettingPage_ManageAutoAttendant"
    const val Event_ClickSettingPage_AutoRecordSwitch = "ClickSettingPage_AutoRecordSwitch"
    const val Event_ClickSettingPage_AutoRecordChoices = "ClickSettingPage_AutoRecordChoices"
    const val Event_ClickSettingPage_ManageAutoRecordFiles = "ClickSettingPage_ManageAutoRecordFiles"
    const val Event_ClickSettingPage_BlockNumberAdd = "ClickSettingPage_BlockNumberAdd"
    const val Event_ClickSettingPage_CustomizeAutoReplayCalls = "ClickSettingPage_CustomizeAutoReplayCalls"
    const val Event_ClickSettingPage_CustomizeAutoReplayCallsAdd = "ClickSettingPage_CustomizeAutoReplayCallsAdd"
    const val Event_ClickSettingPage_CustomizeAutoReplayCallsDelete = "ClickSettingPage_CustomizeAutoReplayCallsDelete"
    const val Event_ClickSettingPage_CustomizeAutoReplayCallsSave = "ClickSettingPage_CustomizeAutoReplayCallsSave"
    const val Event_ClickSettingPage_CustomizeAutoReplayTexts = "ClickSettingPage_CustomizeAutoReplayTexts"
    const val Event_ClickSettingPage_CustomizeAutoReplayTextsAdd = "ClickSettingPage_CustomizeAutoReplayTextsAdd"
    const val Event_ClickSettingPage_CustomizeAutoReplayTextsDelete = "ClickSettingPage_CustomizeAutoReplayTextsDelete"
    const val Event_ClickSettingPage_CustomizeAutoReplayTextsSave = "ClickSettingPage_CustomizeAutoReplayTextsSave"

    /**
     * When set, it is used in place of BaseApplication.instance as the context for all prefs and
     * MMKV access.
     */
    @JvmStatic
    var application: Application? = null

    /** Cached by ActiveCallNotifier on first use. */
    @JvmStatic
    var notificationManager: NotificationManagerCompat? = null

    /**
     * Throws NullPointerException if application is unset and BaseApplication.instance is null, so
     * no store may be touched before one of them exists.
     */
    private val context: Context
        get() = application ?: BaseApplication.instance!!

    // ---- stores ----

    @JvmStatic
    fun getSharedPreferences(name: String): SharedPreferences =
        context.getSharedPreferences(name, Context.MODE_PRIVATE)

    /**
     * Looked up on every access; the platform returns the same cached SharedPreferences instance
     * for a given file name, so the file is not reopened.
     */
    private val prefs: SharedPreferences
        get() = getSharedPreferences(DEFAULT_FILE)

    @JvmStatic
    fun ensureInitialized() {
        // Initializes only while MMKV has no root directory, so repeated calls do not reinitialize
        // it.
        if (MMKV.getRootDir() == null) MMKV.initialize(context)
    }

    @JvmStatic
    fun init() = ensureInitialized()

    @JvmStatic
    fun getMmkv(name: String): MMKV {
        // MMKV must be initialized before mmkvWithID is called, which is why the check comes
        // first.
        ensureInitialized()
        return MMKV.mmkvWithID(name)
    }

    /** Writes are applied at once; this forces them to disk. */
    @JvmStatic
    fun commit() {
        prefs.edit().commit()
    }

    // ---- reads ----

    @JvmStatic
    fun containsKey(key: String): Boolean = prefs.contains(key)

    @JvmStatic
    fun getBoolean(key: String, defValue: Boolean): Boolean = prefs.getBoolean(key, defValue)

    @JvmStatic
    fun getInt(key: String, defValue: Int): Int = prefs.getInt(key, defValue)

    /**
     * defValue is returned only when the key is absent; a key stored with another type, such as a
     * Boolean, makes the platform throw ClassCastException.
     */
    @JvmStatic
    fun getString(key: String, defValue: String?): String? = prefs.getString(key, defValue)

    @JvmStatic
    fun getString(file: String, key: String, defValue: String?): String? =
        getSharedPreferences(file).getString(key, defValue)

    @JvmStatic
    fun getStringOrNull(key: String, defValue: String?): String? = getString(key, defValue)

    @JvmStatic
    fun getCachedValue(key: String, defValue: String?): String? = getString(key, defValue)

    // ---- writes (value, key) ----

    @JvmStatic
    fun put(value: Any?, key: String) {
        // The value comes first and the key second: put("on", "mode") stores "on" under key
        // "mode", and swapping the arguments writes under the wrong key.
        write(prefs, key, value)
    }

    @JvmStatic
    fun set(value: Any?, key: String) = put(value, key)

    @JvmStatic
    fun save(value: Any?, key: String) = put(value, key)

    @JvmStatic
    fun putValue(value: Any?, key: String) = put(value, key)

    @JvmStatic
    fun putBoolean(value: Boolean, key: String) = put(value, key)

    @JvmStatic
    fun setBoolean(value: Boolean, key: String) = put(value, key)

    @JvmStatic
    fun setGrayTest(value: Boolean, key: String) = put(value, key)

    /**
     * A null value removes the key instead of storing null, because write maps null to remove.
     */
    @JvmStatic
    fun saveCachedValue(value: String?, key: String) = put(value, key)

    @JvmStatic
    fun remove(key: String) {
        // apply changes memory at once and writes to disk in the background, with no result to
        // check.
        prefs.edit().remove(key).apply()
    }

    @JvmStatic
    fun removeValue(key: String) = remove(key)

    @JvmStatic
    fun removeCachedValue(key: String) = remove(key)

    // ---- writes (file, key, value) ----

    @JvmStatic
    fun putValue(file: String, key: String, value: Boolean) = write(getSharedPreferences(file), key, value)

    @JvmStatic
    fun putInt(file: String, key: String, value: Int) = write(getSharedPreferences(file), key, value)

    @JvmStatic
    fun putString(file: String, key: String, value: String?) = write(getSharedPreferences(file), key, value)

    @JvmStatic
    fun saveLong(file: String, key: String, value: Long) = write(getSharedPreferences(file), key, value)

    /**
     * The when checks the runtime type, so a Double or any other object falls to the string
     * branch: putting 1.5 stores the String "1.5", which must then be read with getString, not
     * getFloat.
     */
    private fun write(sp: SharedPreferences, key: String, value: Any?) {
        val editor = sp.edit()
        when (value) {
            // Writing null deletes the key, so containsKey returns false afterwards.
            null -> editor.remove(key)
            is Boolean -> editor.putBoolean(key, value)
            is Int -> editor.putInt(key, value)
            is Long -> editor.putLong(key, value)
            is Float -> editor.putFloat(key, value)
            else -> editor.putString(key, value.toString())
        }
        // Each write is applied on its own; several puts in a row make separate applies, not one
        // batch.
        editor.apply()
    }

    // ---- small helpers ----

    @JvmStatic
    fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

    /**
     * For a primitive class such as int.class this returns Integer.class; other classes come back
     * unchanged.
     */
    @JvmStatic
    fun <T> wrap(type: Class<T>): Class<T> = Primitives.wrap(type)

    /**
     * Locale.US keeps the dot as decimal separator: 1.23456 gives "1.235" and 2.0 gives "2.000".
     */
    @JvmStatic
    fun format(value: Double): String = String.format(Locale.US, "%.3f", value)

    /**
     * For example, code 0 with debug message "ok" gives "BillingResult{code=0, msg=ok}".
     */
    @JvmStatic
    fun describe(result: BillingResult): String =
        "BillingResult{code=" + result.responseCode + ", msg=" + result.debugMessage + "}"

    /**
     * Operation comes before reason: operation 2 and reason 5 give "billing#2#5
     * BillingResult{code=..., msg=...}".
     */
    @JvmStatic
    fun buildLogEvent(reason: Int, operation: Int, result: BillingResult): String =
        "billing#" + operation + "#" + reason + " " + describe(result)

    @JvmStatic
    fun parsePhoneNumber(number: String?): PstnPhoneNumber {
        // Only digits are kept, so "+1 (415) 555-0100" becomes "14155550100" and null becomes "".
        val digits = number.orEmpty().filter { it.isDigit() }
        val phoneNumber = PstnPhoneNumber()
        phoneNumber.fullNumber = digits
        // Eleven digits with a leading 1 are split after the 1: "14155550100" gives countryCode
        // "1", destCode "415" and remainNum "5550100".
        if (digits.length == 11 && digits.startsWith("1")) {
            phoneNumber.countryCode = "1"
            phoneNumber.destCode = digits.substring(1, 4)
            phoneNumber.remainNum = digits.substring(4)
        } else if (digits.length == 10) {
            // Ten digits are read as a number without its country code: "4155550100" gives
            // countryCode "1", destCode "415" and remainNum "5550100".
            phoneNumber.countryCode = "1"
            phoneNumber.destCode = digits.substring(0, 3)
            phoneNumber.remainNum = digits.substring(3)
        } else {
            // Any other length keeps all digits in remainNum and leaves countryCode and destCode
            // at whatever PstnPhoneNumber holds by default.
            phoneNumber.remainNum = digits
        }
        // international is false exactly when countryCode is "1" at this point.
        phoneNumber.international = !(phoneNumber.countryCode == "1")
        return phoneNumber
    }

    // ---- tracking: each call becomes one AnalyticsLogger event ----

    private fun event(name: String, vararg params: Pair<String, Any?>) {
        // linkedMapOf keeps the parameters in the order passed and keeps null values as entries;
        // the flag value here is always 12.
        AnalyticsLogger.logEvent(name, linkedMapOf(*params), 12)
    }

    /**
     * Shared shape of the subscription events: status, product id, price, currency and reason
     * under fixed parameter names.
     */
    private fun purchase(name: String, status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        event(name, "status" to status, "productId" to sku, "organicPrice" to price, "currencyCode" to currency, "reason" to reason)

    /**
     * Sends the named event with an empty parameter map.
     */
    @JvmStatic
    fun recordEvent(name: String) = event(name)

    /**
     * AnalyticsLogger turns a numeric code into an event name of the form "Event_<code>".
     */
    @JvmStatic
    fun sendEvent(code: Int, params: Map<String, *>?) = AnalyticsLogger.logEvent(code, params, 12)

    @JvmStatic
    fun sendEvent(name: String, params: Map<String, *>?) = AnalyticsLogger.logEvent(name, params, 12)

    /**
     * Unlike most senders here, this one lets the caller choose flags instead of the fixed 12.
     */
    @JvmStatic
    fun trackEvent(code: Int, params: Map<String, *>?, flags: Int) = AnalyticsLogger.logEvent(code, params, flags)

    @JvmStatic
    fun logEvent(code: Int, params: Map<String, *>?, flags: Int) = AnalyticsLogger.logEvent(code, params, flags)

    /**
     * Page views take the same path as events, with the page name as the event name.
     */
    @JvmStatic
    fun sendPageEvent(pageName: String, params: Map<String, *>?) = AnalyticsLogger.logPage(pageName, params)

    @JvmStatic
    fun logNotification(title: String?, content: String, name: String) =
        event("Notification", "title" to title, "content" to content, "name" to name)

    @JvmStatic
    fun trackOrderStatus(orderId: String?, sku: String?, result: String, price: String?, reason: String?) =
        event("OrderStatus", "orderId" to orderId, "productId" to sku, "result" to result, "price" to price, "reason" to reason)

    @JvmStatic
    fun trackOrderSuccess(orderId: String?, sku: String?, price: String?) =
        event("OrderSuccess", "orderId" to orderId, "productId" to sku, "price" to price)

    @JvmStatic
    fun logSubscribeResult(orderId: String?, sku: String?, result: String, price: String?, reason: String?) =
        event("SubscribeResult", "orderId" to orderId, "productId" to sku, "result" to result, "price" to price, "reason" to reason)

    @JvmStatic
    fun logSubscribeSuccess(orderId: String?, sku: String?, price: String?) =
        event("SubscribeSuccess", "orderId" to orderId, "productId" to sku, "price" to price)

    @JvmStatic
    fun trackSubscriptionV2(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("SubscriptionV2", status, sku, price, currency, reason)

    @JvmStatic
    fun trackSubscriptionExpired(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("SubscriptionExpired", status, sku, price, currency, reason)

    @JvmStatic
    fun trackSubscriptionUpgrade(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("SubscriptionUpgrade", status, sku, price, currency, reason)

    @JvmStatic
    fun trackChangeLinkedNumber(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("ChangeLinkedNumber", status, sku, price, currency, reason)

    @JvmStatic
    fun trackPurchaseResult(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("SubscriptionExpired", status, sku, price, currency, reason)

    @JvmStatic
    fun logExpiredPurchaseFailed(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("SubscriptionExpired", status, sku, price, currency, reason)

    @JvmStatic
    fun logUpgradePurchaseFailed(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("SubscriptionUpgrade", status, sku, price, currency, reason)

    @JvmStatic
    fun logChangeNumberPurchaseFailed(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("ChangeLinkedNumber", status, sku, price, currency, reason)

    @JvmStatic
    fun logChangeNumber(status: Int, sku: String?, price: String?, currency: String?, reason: String?) =
        purchase("ChangeLinkedNumber", status, sku, price, currency, reason)

    /**
     * Status is always 0, and the caller's from value is added as an extra "from" parameter.
     */
    @JvmStatic
    fun logFreeTrialPurchaseFailed(sku: String?, price: String?, currency: String?, from: String, reason: String?) =
        event("FreeTrialPurchase", "status" to 0, "productId" to sku, "organicPrice" to price,
            "currencyCode" to currency, "from" to from, "reason" to reason)

    /**
     * Error text and success flag are sent as given, so a successful order can carry a null error.
     */
    @JvmStatic
    fun trackCreateOrder(sku: String?, orderNo: String?, errorDesc: String?, created: Boolean) =
        event("CreateOrder", "productId" to sku, "orderNo" to orderNo, "error" to errorDesc, "success" to created)

    @JvmStatic
    fun trackDeliver(sku: String?, error: String?, success: Boolean) =
        event("Deliver", "productId" to sku, "error" to error, "success" to success)

    @JvmStatic
    fun trackAcknowledge(sku: String?, error: String?, success: Boolean) =
        event("Acknowledge", "productId" to sku, "error" to error, "success" to success)

    @JvmStatic
    fun logResult(amount: Int, areaCode: String, result: String) =
        event("PhoneNumberList", "amount" to amount, "areaCode" to areaCode, "result" to result)

    /**
     * Same PhoneNumberList event as the String-area-code logResult, but accepts a null area code.
     */
    @JvmStatic
    fun logPhoneNumberListResult(amount: Int, areaCode: String?, result: String) =
        event("PhoneNumberList", "amount" to amount, "areaCode" to areaCode, "result" to result)

    /**
     * The member count is sent under the key "members".
     */
    @JvmStatic
    fun logResult(type: Int, result: String, memberCount: Int) =
        event("CreateChat", "type" to type, "result" to result, "members" to memberCount)

    @JvmStatic
    fun trackResult(type: Int, result: String, memberCount: Int) = logResult(type, result, memberCount)

    @JvmStatic
    fun reportResult(type: Int, result: String, memberCount: Int) = logResult(type, result, memberCount)

    /**
     * ids are joined with commas: [3, 7] gives "3,7" and an empty list gives "".
     */
    @JvmStatic
    fun track(msgId: Any?, ids: List<*>) = event("ScheduleSms", "msgId" to msgId, "ids" to ids.joinToString(","))

    /**
     * Same shape as track, sent as the ScheduleSmsDelete event.
     */
    @JvmStatic
    fun reportDelayIds(msgId: Any?, ids: List<*>) = event("ScheduleSmsDelete", "msgId" to msgId, "ids" to ids.joinToString(","))

    /**
     * isDefault is sent as given, of any type, under the key "default".
     */
    @JvmStatic
    fun trackReplySetting(type: String?, status: String?, isDefault: Any?) =
        event("AutoReplySetting", "type" to type, "status" to status, "default" to isDefault)
}
