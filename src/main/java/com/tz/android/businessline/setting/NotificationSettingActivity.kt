/*
 * Shows four notification switches and, on leaving, sends a changed email-notification switch to
 * the server. onResume fills each SettingItemView4 from SettingServiceImpl or, for email, from a
 * per-user boolean kept in Analytics under the username plus "_EmailNotificationTurnOn", after
 * first overwriting that boolean with the account's isEmailNotiTurnOn. onBackPressed compares the
 * stored boolean with the account's value and, only when they differ, calls setEmailSwitch, waits
 * for the reply on the main thread, then leaves. The stored boolean acts as the screen's draft,
 * and the account value as the saved state.
 */
package com.tz.android.businessline.setting

import app.api.ClientRequestParams

import app.base.BaseActivity

import android.os.Bundle
import android.widget.ImageView
import app.api.ApiService2
import app.api.DtHttpResumeCallBackSixteenth
import app.chat.ui2.BaseChatActivity
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import app.config.UserSessionState
import app.hub.AccountHolder
import app.setting.tasks.NotificationEmailClickListener
import app.setting.tasks.NotificationToggleClickListener
import app.setting.tasks.SettingServiceImpl
import com.tz.android.businessline.core.model.response.isEmailNotiTurnOn
import com.tz.android.businessline.widget.SettingItemView4
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import me.syvovik.im.core.edgehttp.DtHttpUtil
import me.syvovik.im.core.edgehttp.DtRequestParams
import java.net.URLEncoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class NotificationSettingActivity : BaseChatActivity() {
    /**
     * Views are looked up lazily, so none may be read before setContentView in onCreate; the first
     * reads happen in onResume.
     */
    private val navBackButton: ImageView by lazy {
        findViewById(R.id.btn_nav_back)
    }

    val showMessagePreview: SettingItemView4 by lazy {
        findViewById(R.id.show_message_preview)
    }

    val emailNotification: SettingItemView4 by lazy {
        findViewById(R.id.email_notification)
    }

    val alertNotification: SettingItemView4 by lazy {
        findViewById(R.id.alert_notification)
    }

    val alertSound: SettingItemView4 by lazy {
        findViewById(R.id.alert_sound)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_notification_setting)
        navBackButton.setOnClickListener(NotificationEmailClickListener(this, 1))
    }

    override fun onBackPressed() {
        // Users without an email leave at once, and this check is what lets the later email!!
        // hold.
        if (AccountHolder.currentUser?.email.isNullOrEmpty().not()) {
            // A mismatch means the stored switch no longer equals what onResume copied from the
            // account.
            if (Analytics.getBoolean(AccountHolder.current?.username + "_EmailNotificationTurnOn", false)
                != AccountHolder.currentUser!!.isEmailNotiTurnOn
            ) {
                // The dialog covers the request and is dismissed once the reply arrives, whatever
                // the result.
                BaseActivity.showDialogWithDefaults(this, 0, 3)

                // Sync the local email notification switch to the server before leaving
                CoroutineScope(Dispatchers.Main).launch {
                    val email = AccountHolder.currentUser!!.email!!
                    // An absent key reads as false, so a switch that onResume removed sends 0, and
                    // true sends 1.
                    val emailNotify = if (Analytics.getBoolean(AccountHolder.current?.username + "_EmailNotificationTurnOn", false)) 1 else 0
                    val params: DtRequestParams = ClientRequestParams()
                    params.add("userId", UserSessionState.SessionHolder.instance.userIdText)
                    params.add("email", URLEncoder.encode(email))
                    params.add("emailNotify", emailNotify)
                    AnalyticsLogger.log(37, null, 12)
                    AnalyticsLogger.logEvent(37, null)
                    // Suspends this coroutine until the callback that holds the continuation
                    // resumes it, so the lines below run only after the request ends.
                    val resp = suspendCoroutine<Any?> { continuation ->
                        DtHttpUtil.edgeGet(
                            "/bussiness/user/setting/setEmailSwitch",
                            ApiService2.buildSuffix,
                            params,
                            true,
                            DtHttpResumeCallBackSixteenth(continuation)
                        )
                    }
                    dismissDialog()
                    // A saved switch becomes the account's, which the next opening shows.
                    if ((resp as? DtBaseModel<*>)?.result == 1) AccountHolder.currentUser?.emailNoti = emailNotify
                    // Leaves even when result is not 1; the unsaved switch is then lost, because
                    // the next onResume rewrites the stored flag from the account.
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun getPageName(): String {
        return "Page_NotificationSetting_Enter"
    }

    /**
     * Runs on every return to the screen, so the email switch always restarts from the account's
     * saved value.
     */
    override fun onResume() {
        super.onResume()
        showMessagePreview.value = SettingServiceImpl.isReady()
        showMessagePreview.setOnClickListener(NotificationToggleClickListener(this, 0))
        // Without an email, the row gets a different click handler and its value is left unset.
        if (AccountHolder.currentUser?.email.isNullOrEmpty()) {
            emailNotification.setOnClickListener(ClickDispatcher3(this, 27))
        } else {
            // Removing the key instead of storing false makes getBoolean fall back to its false
            // default.
            if (AccountHolder.currentUser!!.isEmailNotiTurnOn) {
                Analytics.putBoolean(true, AccountHolder.current?.username + "_EmailNotificationTurnOn")
            } else {
                Analytics.remove(AccountHolder.current?.username + "_EmailNotificationTurnOn")
            }
            emailNotification.value = Analytics.getBoolean(AccountHolder.current?.username + "_EmailNotificationTurnOn", false)
            emailNotification.setOnClickListener(
                NotificationEmailClickListener(
                    this,
                    0
                )
            )
        }
        alertNotification.value = SettingServiceImpl.isSupported()
        alertNotification.setOnClickListener(ClickActionListener(this, 27))
        alertSound.value = SettingServiceImpl.isLoggedIn()
        alertSound.setOnClickListener(NotificationToggleClickListener(this, 1))
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
