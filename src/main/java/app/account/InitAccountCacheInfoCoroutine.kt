/*
 * Restores the saved session into the user session holder, then restores the cached user info,
 * publishes it, and starts a user-info fetch. The key-value store is opened lazily, and only once
 * the application instance exists; while it stays null, the session fields keep their current
 * values. Missing keys fall back to defaults: user id "0", country "CN"/86, other numbers 0,
 * activated false. A cached JSON that fails to parse clears the current user instead of aborting,
 * so the event post and the fetch still run.
 */
package app.account

import app.base.BaseApplication
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import json.JsonMapper
import me.syvovik.app.im.log.TZLog
import app.chat.util.Analytics.getMmkv
import app.config.UserSessionState.SessionHolder as UserHolder
import app.hub.AccountHolder
import app.util3.LocalInfoStore.localInfo
import org.greenrobot.eventbus.EventBus

suspend fun initAccountCacheInfoCoroutine() {
    val start = System.currentTimeMillis()

    // Opened once and kept in localInfo, so later calls reuse the same store.
    if (localInfo == null) {
        if (BaseApplication.instance != null) {
            localInfo = getMmkv("local_info")
        }
    }
    localInfo?.run {
        UserHolder.instance.run {
            // Defaults to "0" when the key is absent.
            userIdText =
                getString("UserID", "0")
            // Trims leading and trailing characters at or below space, including control
            // characters; a null read leaves elraniaIdText unchanged.
            getString("ElraniaID", "0")?.let { id ->
                elraniaIdText = id.trim { it <= ' ' }
            }
            authorization = getString(
                "authorization",
                ""
            )
            activateCountryIsoCode = getString(
                "ActivateCountryIsoCode",
                "CN"
            )
            activateCountryCode = getInt(
                "ActivateCountryCode",
                86
            )
            activateAreaCode = getInt(
                "ActivateAreaCode",
                0
            )
            activateLocalNumLen = getInt(
                "ActivateLocalNumLen",
                0
            )
            activateWholePhoneNum =
                getString("ActivateWholePhoneNum", "")
            mainCountryCode = getInt(
                "MainCountryCode",
                0
            )
            mainAreaCode = getInt(
                "MainAreaCode",
                0
            )
            mainLocalNumLen = getInt(
                "MainLocalNumLen",
                0
            )
            mainWholePhoneNum =
                getString(
                    "MainWholePhoneNum",
                    ""
                )
            activated = getBoolean(
                "isActivated",
                false
            )
            // Filled from the FIRST_LOGIN_TIME key, 0 when absent.
            lastUpdateTime = getLong(
                "FIRST_LOGIN_TIME", 0
            )
        }
    }
    val json = getStringCache("local_cache_easyline_userinfo", "")
    // Any parse exception yields null, so AccountHolder.currentUser below becomes null rather than
    // keeping an earlier value.
    AccountService.cachedUserInfo = try {
        JsonMapper().fromJson(
            json,
            EasyLineUserInfo::class.java
        )
    } catch (e: Exception) {
        TZLog.e("get cache userinfo", e.message)
        null
    }

    AccountHolder.currentUser = AccountService.cachedUserInfo

    // A failing post is only printed, so the timing log and the fetch below still happen.
    try{
        EventBus.getDefault().post(UserInfoUpdatedEvent())
    }catch (t:Throwable){
        t.printStackTrace()
    }

    TZLog.d(
        "AccountService",
        "init account info time = " + (System.currentTimeMillis() - start)
    )

    // Starts only after the cached state is in place and announced.
    AccountService.fetchUserInfoIfLoggedIn()
}
