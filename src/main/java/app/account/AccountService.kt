package app.account

import android.app.Activity
import android.content.Intent
import androidx.fragment.app.Fragment
import app.api.ApiService2
import app.api.ClientRequestParams
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.hub.ContactBridge
import app.hub.ResultCallback
import app.media2.NumberHelper
import app.util3.AppInfoUtil
import app.util3.LocalInfoStore
import app.util3.PasswordUtils
import app.util4.AppUtils
import broadcast.BroadcastActions
import com.tz.android.account.ui.LoginActivity
import com.tz.android.account.ui.RegisterActivity
import com.tz.android.businessline.core.model.response.BusinessStatistics
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import com.tz.android.businessline.core.model.response.bindNumber
import com.tz.android.businessline.core.model.response.decryptBlockNumberList
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.core.model.response.isNumberBanded
import com.tz.android.businessline.core.model.response.isPortInIng
import com.tz.android.businessline.core.model.response.isPwdSetted
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.easycontact.module.ContactItem
import json.JsonMapper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import login.LoginHelper
import me.syvovik.im.core.RtProperties
import me.syvovik.app.im.datatype.DTLoginResponse
import me.syvovik.app.im.log.TZLog
import me.syvovik.core.account.login.model.UserInfo
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.isSuccess
import org.greenrobot.eventbus.EventBus
import java.io.File
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * The account: login, logout, registration screens, user info and its cache. Assigned to
 * [AccountHolder.api] by the application.
 */
/** Reads a string kept in the "local_info" store. */
fun getStringCache(key: String, defaultValue: String): String {
    LocalInfoStore.ensureLocalInfoEditor()
    return LocalInfoStore.localInfo?.decodeString(key, defaultValue) ?: defaultValue
}

fun setStringCache(key: String, value: String) {
    LocalInfoStore.ensureLocalInfoEditor()
    LocalInfoStore.localInfo?.encode(key, value)
}

object AccountService : AccountHolder.AccountApi {
    private const val TAG = "AccountService"
    private const val KEY_USER_INFO_CACHE = "local_cache_easyline_userinfo"
    private const val KEY_PORT_IN_WAITING = "portInWaitingFor"
    private const val KEY_USER_INFO_ERROR = "getUserInfoFromServer_error"

    /** Once-flag of the port-in / message-type check after the first number info. */
    var portInCheckPending = false

    /** Once-flag of the queries after login. */
    var loggingOut = false

    var cachedUserInfo: EasyLineUserInfo? = null

    /** User-info fetches asked for, and the latest of them whose answer is stored. */
    private val fetchesAsked = java.util.concurrent.atomic.AtomicInteger()
    private var fetchStored = 0

    private val settings = HashMap<String, Boolean>()
    @set:JvmName("storeStatus")
    private var status: Int
        get() = if (LocalInfoStore.ensureLocalInfoEditor()) LocalInfoStore.localInfo.decodeInt("voipStatus$userId", 0) else 0
        set(value) { if (LocalInfoStore.ensureLocalInfoEditor()) LocalInfoStore.localInfo.encode("voipStatus$userId", value) }

    /** Fetches the user info when a user id is stored; without one, or when the fetch fails, Splash is told. */
    override fun onResume() = fetchUserInfoIfLoggedIn()

    fun fetchUserInfoIfLoggedIn() {
        if (!isLoggedIn()) return RtProperties.put(KEY_USER_INFO_ERROR, true)
        CoroutineScope(Dispatchers.IO).launch { fetchUserInfo() }
    }

    private suspend fun fetchUserInfo(afterLogin: Boolean = true): EasyLineUserInfo? {
        // a signed-out device asks nothing for a user (a login answered after a log out comes here with no user id)
        if (!isLoggedIn()) return null
        val askedFor = UserInfo.userID
        val asked = fetchesAsked.incrementAndGet()
        val params = ClientRequestParams()
        params.add("userId", askedFor)
        val model = DtHttpUtil.edgeGet<DtBaseModel<EasyLineUserInfo>>("/bussiness/user/info", ApiService2.buildSuffix, params)
        // an answer that comes after a log out (which clears the user id) changes nothing
        if (UserInfo.userID != askedFor) return null
        val info = model?.data
        if (isSuccess(model) && info != null) {
            // an answer that comes after a later fetch's answer is stored (a slow thread) is not stored over it
            synchronized(this) {
                if (asked > fetchStored) {
                    fetchStored = asked
                    cachedUserInfo = info
                    AccountHolder.currentUser = info
                    setStringCache(KEY_USER_INFO_CACHE, JsonMapper().toJson(info))
                }
            }
            // the number's details (plan, expiry) go with the user info: the next query fetches them again
            NumberHelper.numberCache.clear()
            EventBus.getDefault().post(UserInfoUpdatedEvent())
            if (afterLogin) {
                // A port-in under way is checked after each login; the checker tells the user once.
                if (info.isPortInIng) PortInStatusChecker().run()
                afterLoginQry("fetchUserInfo")
            }
        } else {
            RtProperties.put(KEY_USER_INFO_ERROR, true)
        }
        return info
    }

    /** Logs in with the phone number and password; on success the user info is fetched (EasyLineUserInfoUpdateEvent follows). */
    suspend fun loginByPhoneNumber(context: android.content.Context, phoneNumber: String, password: String): DTLoginResponse? {
        val result = LoginHelper.loginByPhoneNumber(context, phoneNumber, password)
        if (result != null && result.errCode == 0) {
            context.sendBroadcast(Intent(BroadcastActions.loginSuccess).setPackage(context.packageName))
            // Fetched after the caller's return, so its listener for the update event is registered first.
            CoroutineScope(Dispatchers.Main).launch { fetchUserInfo() }
        }
        return result
    }

    /** Registration: binds the verified number to this account. */
    suspend fun updatePhoneNumber(countryCode: Int, phoneNumber: String, code: String): DtBaseModel<*>? =
        ApiService2.bindPhone(countryCode, phoneNumber, code) as? DtBaseModel<*>

    /** Registration: sets the password of the number just bound to this account (its code was taken by the binding). */
    suspend fun setPassword(phoneNumber: String, password: String, confirmCode: String): DtBaseModel<Any>? {
        val params = ClientRequestParams()
        params.add("phoneNum", phoneNumber)
        params.add("password", PasswordUtils.encrypt(password))
        params.add("confirmCode", confirmCode)
        val model = DtHttpUtil.edgeRequestData<DtBaseModel<Any>>("/bussiness/user/setPassword", ApiService2.buildSuffix, params, false)
        if (isSuccess(model)) fetchUserInfo()
        return model
    }

    /** The number a port-in waits for; [clear] forgets it after reading. */
    fun getPortInWaitingFor2(clear: Boolean): String? {
        LocalInfoStore.ensureLocalInfoEditor()
        val store = LocalInfoStore.localInfo ?: return null
        val number = store.decodeString(KEY_PORT_IN_WAITING, null)
        if (clear) store.removeValueForKey(KEY_PORT_IN_WAITING)
        return number
    }

    override fun getToken(): String = getStringCache("signature" + userId, "")
    override fun isRegistered(): Boolean = cachedUserInfo.isNumberBanded && cachedUserInfo.isPwdSetted
    /** In-app (VoIP) calling switched on (changeStatus(1) from the VoIP setting; 0 = calls go out through the phone). */
    override fun isGuest(): Boolean = status == 1
    override fun isVip(): Boolean = flag("userSurveyCompleted")
    override fun isPremium(): Boolean = flag("userSurveySubmitted")
    override fun isEnabled(): Boolean = status == 0
    override fun isDebugEnabled(): Boolean = flag("userSurveySkipped")
    override fun isLoggedIn(): Boolean = UserInfo.userID.let { it.isNotEmpty() && it != "0" }
    override fun isSynced(): Boolean = flag("userSurveyShown")
    override fun isCallRecording(): Boolean = flag("userSurveyNeedsSent")
    override fun isNetworkAvailable(): Boolean = flag("signatureEnabled")
    override fun isDebugMode(enabled: Boolean): Boolean = isDebugEnabled() == enabled
    override val userId: Long get() = UserInfo.userID.toLongOrNull() ?: 0L
    override val username: String get() = cachedUserInfo.bindNumber ?: ""
    /** The business number of the account (its team number): callers send it as the caller and team number. */
    override val deviceId: String get() = cachedUserInfo?.teamInfo?.teamPhoneNum.orEmpty()
    override val isSmsLimitReached: Boolean get() = flag("smsLimitDialogShown")
    override fun getLocale(): String = cachedUserInfo?.phoneNum ?: ""
    /** The user's own phone number (its callers send a text to it, compare a caller with it). */
    override fun getCountryCode(): String = username
    override fun getUnreadCount(): Int = LocalInfoStore.localInfo?.decodeInt("userSurveyStep" + userId, -1) ?: -1
    override fun getCacheFile(): File? = File(AppInfoUtil.getAppContext().filesDir, "account")
    /** Refreshes the user info (its callers read AccountHolder.currentUser after it); true when it came. */
    override suspend fun hasPermission(): Boolean = fetchUserInfo(false) != null
    /** Sets the auto-record type of the business number (0 = off), kept at the server in the number's info. */
    override suspend fun checkLimit(type: Int): Boolean = hasPermission() &&
        NumberHelper.getNumberDetail(deviceId)?.data?.let { ApiService2.updatePhoneNumber(deviceId, it.copy(recordType = type))?.result == 1 } == true
    /** The survey's thanks page was shown: the survey is over (isDebugEnabled). */
    override fun setNotificationsEnabled(enabled: Boolean) = setUserSurveySkipped(enabled)
    override fun setBadgeVisible(visible: Boolean): Boolean {
        saveSetting("badge", visible)
        return visible
    }
    override fun setAutoLogin(enabled: Boolean) = saveSetting("autoLogin", enabled)
    /** The survey's business type was sent (isPremium). */
    override fun setDebugMode(enabled: Boolean) = setUserSurveySubmitted(enabled)
    /** The survey's first page was shown: Splash offers the rest at launch (isSynced). */
    override fun setCallRecording(enabled: Boolean) = setUserSurveyShown(enabled)
    /** The survey's needs page was answered (isCallRecording). */
    override fun setMuted(muted: Boolean) = setFlag("userSurveyNeedsSent", muted)
    /** Its one caller, the port-in form, hands the number the port-in waits for ([getPortInWaitingFor2] reads it). */
    override fun setUserId2(userId: String) = setStringCache(KEY_PORT_IN_WAITING, userId)

    override fun saveSetting(key: String, value: Boolean) {
        settings[key] = value
    }

    override fun clearCache() {
        cachedUserInfo = null
        AccountHolder.currentUser = null
        LocalInfoStore.localInfo?.removeValueForKey(KEY_USER_INFO_CACHE)
    }

    override fun clearSession() {
        portInCheckPending = false
        loggingOut = false
        UserInfo.userID = ""
        UserInfo.elraniaID = ""
        // the device signs up or in again before it acts for a user (DeviceRegistrant registers it anew)
        UserInfo.isActivated = false
    }

    override fun openProfileSettings(activity: ProfileSettingActivity) {
        activity.startActivity(Intent(activity, ProfileSettingActivity::class.java))
    }

    /** Opens registration (number, code, password) for a user without a password. */
    override fun registerListener(listener: BaseChatActivity) {
        listener.startActivity(Intent(listener, RegisterActivity::class.java))
    }

    /** Opens the sign-in screen from the guide. */
    override fun showFragment(activity: Activity) {
        activity.startActivity(Intent(activity, LoginActivity::class.java))
    }

    /** Back to sign-in, clearing the task (kick-off, number change). */
    override fun showLoginScreen(activity: Activity) {
        logout()
        activity.startActivity(Intent(activity, LoginActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK))
    }

    override fun logout() {
        TZLog.i(TAG, "logout")
        clearCache()
        clearSession()
        AccountHolder.isKickedOffByAnotherDevice = false
        AccountHolder.isReadOnly = false
        // signed out: Splash, at the next launch, goes to the guide as for a new device
        fetchUserInfoIfLoggedIn()
    }

    override suspend fun login(): DTLoginResponse {
        val result = LoginHelper.sendLoginCommand(AppInfoUtil.getAppContext(), 1, null, null)
        if (result != null && result.errCode == 0) fetchUserInfo()
        return result ?: DTLoginResponse()
    }

    override suspend fun refreshLogin(): DTLoginResponse? = if (isLoggedIn()) login() else null

    /** Keeps the VoIP switch in the account's "local_info" store, so it holds across starts; true once stored. */
    override suspend fun changeStatus(status: Int): Boolean {
        this.status = status
        return this.status == status
    }

    /** Blocks (enabled) or unblocks [phone] in the block list of the business number's info, stored at the server. */
    override suspend fun updatePhone(phone: String, enabled: Boolean): Pair<Boolean, String?>? =
        suspendCoroutine<Pair<Boolean, String>> { c -> NumberHelper.queryNumberInfo(deviceId, NumberInfoCallback(phone, c, enabled)) }

    /** Whether [number] is in the block list of the business number's info. */
    override suspend fun isNumberBlocked(number: String): Boolean = suspendCoroutine { c ->
        NumberHelper.queryNumberInfo(deviceId) { info ->
            c.resume(info?.decryptBlockNumberList?.any { AppUtils.normalizeUsNumber(it) == AppUtils.normalizeUsNumber(number) } == true)
        }
    }

    /** Reloads the device contacts into the app's contact store. */
    override suspend fun syncContacts() {
        ContactBridge.actions?.loadContacts(AppInfoUtil.getAppContext(), ContactBridge.ContactSource.Phone, object : ResultCallback<List<ContactItem>> {
            override fun onResult(result: List<ContactItem>?, error: Throwable?) {
                TZLog.i(TAG, "syncContacts ${result?.size} ${error?.message}")
            }
        }, false)
    }

    override suspend fun fetchStatistics(): DtBaseModel<BusinessStatistics> =
        DtHttpUtil.edgeGet<DtBaseModel<BusinessStatistics>>("/bussiness/statistics/report", ApiService2.buildSuffix) ?: DtBaseModel()

    override suspend fun loadMessageIds(ids: List<Int>) {
        ApiService2.reportStatisticsBatch(ids)
    }

    override suspend fun uploadRecord(id: Long, timestamp: Long, phoneNumber: String, text: String, format: Int) {
        ApiService2.reportStatistics(id, timestamp, phoneNumber, text, format)
    }

    override fun setStatus(status: Int) {
        this.status = status
    }

    override fun setSyncing(syncing: Boolean) = setFlag("smsLimitDialogShown", syncing)
    override fun onBroadcastLimitClosed() = setFlag("broadcastLimitDialogShown", true)
    override fun setUserSurveyShown(shown: Boolean) = setFlag("userSurveyShown", shown)
    override fun setUserSurveyCompleted(completed: Boolean) = setFlag("userSurveyCompleted", completed)
    override fun setUserSurveySkipped(skipped: Boolean) = setFlag("userSurveySkipped", skipped)
    override fun setUserSurveySubmitted(submitted: Boolean) = setFlag("userSurveySubmitted", submitted)
    override fun setUserSurveyStep(step: Int) {
        LocalInfoStore.ensureLocalInfoEditor()
        LocalInfoStore.localInfo?.encode("userSurveyStep" + userId, step)
    }

    /** The survey's use type (read back by getUnreadCount); choosing it completes the first page (isVip). */
    override fun setUseType(type: Int) {
        setUserSurveyStep(type)
        setUserSurveyCompleted(true)
    }

    /** The text signature: whether it is used, and its text (read back by getToken). */
    override fun saveSignature(enabled: Boolean, signature: String) {
        setFlag("signatureEnabled", enabled)
        setStringCache("signature" + userId, signature)
    }

    // Per-account flags in the "local_info" store.
    private fun flag(key: String): Boolean {
        LocalInfoStore.ensureLocalInfoEditor()
        return LocalInfoStore.localInfo?.decodeBool(key + userId, false) ?: false
    }

    private fun setFlag(key: String, value: Boolean) {
        LocalInfoStore.ensureLocalInfoEditor()
        LocalInfoStore.localInfo?.encode(key + userId, value)
    }
}
