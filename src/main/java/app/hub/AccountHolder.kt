package app.hub

import android.app.Activity
import androidx.fragment.app.Fragment
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.BusinessStatistics
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import com.tz.android.businessline.setting.ProfileSettingActivity
import me.syvovik.app.im.datatype.DTLoginResponse
import me.syvovik.im.core.edgehttp.DtBaseModel
import java.io.File

object AccountHolder {
    /**
     * Stays null until something assigns it, so every caller must null-check it.
     */
    @JvmField
    var api: AccountApi? = null
    /** Callers read the same account slot as current. */
    @JvmStatic
    val current: AccountApi?
        get() = api
    @JvmField
    var currentUser: EasyLineUserInfo? = null
    /** Signed out because the account signed in on another device; the kick-off dialog's OK clears it. */
    @JvmField
    @Volatile
    var isKickedOffByAnotherDevice: Boolean = false

    /**
     * Limited (read-only) use. Set independently of isKickedOffByAnotherDevice; volatile gives no
     * ordering between the two flags.
     */
    @JvmField
    @Volatile
    var isReadOnly: Boolean = false

    /** Picks the first subscribe-by-number flow in SubscribeService.showSetup; nothing sets it yet. */
    @JvmField
    var isFlowerVersion1: Boolean = false

    interface AccountApi {
        fun getToken(): String
        fun isRegistered(): Boolean
        fun isGuest(): Boolean
        fun isVip(): Boolean
        fun isPremium(): Boolean
        fun isEnabled(): Boolean
        fun isDebugEnabled(): Boolean
        fun isLoggedIn(): Boolean
        fun isSynced(): Boolean
        fun isCallRecording(): Boolean
        fun isNetworkAvailable(): Boolean
        fun isDebugMode(enabled: Boolean): Boolean
        val userId: Long
        val username: String
        val deviceId: String
        fun getLocale(): String
        fun getCountryCode(): String
        fun getUnreadCount(): Int
        fun getCacheFile(): File?
        suspend fun hasPermission(): Boolean
        suspend fun checkLimit(type: Int): Boolean
        fun setNotificationsEnabled(enabled: Boolean)
        fun setBadgeVisible(visible: Boolean): Boolean
        fun setAutoLogin(enabled: Boolean)
        fun setDebugMode(enabled: Boolean)
        fun setCallRecording(enabled: Boolean)
        fun setMuted(muted: Boolean)
        /**
         * Takes the id as a String, while getUserId returns a Long.
         */
        fun setUserId2(userId: String)
        fun saveSetting(key: String, value: Boolean)
        fun clearCache()
        fun clearSession()
        fun onResume()
        fun openProfileSettings(activity: ProfileSettingActivity)
        fun registerListener(listener: BaseChatActivity)
        fun showFragment(activity: Activity)
        fun showLoginScreen(activity: Activity)
        fun logout()
        suspend fun login(): DTLoginResponse
        /**
         * May return null, unlike login, which always returns a response.
         */
        suspend fun refreshLogin(): DTLoginResponse?
        suspend fun changeStatus(status: Int): Boolean

        /** Blocks (enabled true) or unblocks the number; null when no answer came. */
        suspend fun updatePhone(phone: String, enabled: Boolean): Pair<Boolean, String?>?
        suspend fun isNumberBlocked(number: String): Boolean
        suspend fun syncContacts()
        suspend fun fetchStatistics(): DtBaseModel<BusinessStatistics>
        suspend fun loadMessageIds(ids: List<Int>)
        /**
         * All five arguments are required; none is nullable.
         */
        suspend fun uploadRecord(
            id: Long,
            timestamp: Long,
            phoneNumber: String,
            text: String,
            format: Int
        )
        fun setStatus(status: Int)
        val isSmsLimitReached: Boolean
        fun setSyncing(syncing: Boolean)
        /** The broadcast-limit dialog was closed. */
        fun onBroadcastLimitClosed()
        fun saveSignature(enabled: Boolean, signature: String)
        fun setUserSurveyShown(shown: Boolean)
        fun setUserSurveyStep(step: Int)
        /** The survey's answer: 0 business use, 1 other use. */
        fun setUseType(type: Int)
        fun setUserSurveyCompleted(completed: Boolean)
        fun setUserSurveySkipped(skipped: Boolean)
        fun setUserSurveySubmitted(submitted: Boolean)
    }

    /** Posted on the EventBus when currentUser has been updated. */
    class EasyLineUserInfoUpdateEvent

    class UnusedMarker
}
