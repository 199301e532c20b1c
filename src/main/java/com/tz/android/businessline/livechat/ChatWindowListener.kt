/*
 * Handles callbacks from the embedded chat window for LiveChatActivity. Most events are only
 * logged. Links for subscribe, renew or upgrade are taken over: a progress dialog is shown, a
 * permission check runs on the main coroutine scope, and the user goes to the subscription prompt
 * or setup screen depending on the current user's subscription state. When the window turns
 * hidden, the activity's own back handling runs. File picking starts an activity with request code
 * 21354, the code LiveChatActivity.onActivityResult checks.
 */
package com.tz.android.businessline.livechat

import android.content.Intent
import android.net.Uri
import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import app.hub.AccountHolder
import app.hub.ChatWindowBridge
import app.hub.SubscriptionHelper
import com.livechatinc.inappchat.ChatWindowView
import com.tz.android.businessline.core.model.response.isSubscriptionStateOK
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import com.livechatinc.inappchat.ChatWindowErrorType
import com.livechatinc.inappchat.models.NewMessageModel
import java.util.LinkedHashMap

internal class ChatWindowListener(
    val logName: String,
    val activity: LiveChatActivity
) : ChatWindowBridge.ChatWindowListener() {

    override fun onNewMessage(msg: NewMessageModel?, windowVisible: Boolean) {
        TZLog.i(logName, "onNewMessage(message:$msg, windowVisible:$windowVisible)")
    }

    override fun handleUri(uri: Uri?): Boolean {
        TZLog.i(logName, "handleUri(uri:$uri)")
        val uriStr = uri.toString()
        when {
            uriStr.contains("http://subcribe") ||
                    uriStr.contains("http://renew") -> {
                AnalyticsLogger.logEventById(63, LinkedHashMap<String, Any>())
                // alert prompt page
                activity.showDialogWithDefaults()
                // The dialog stays up until hasPermission returns, and only then is the
                // subscription state read to choose the prompt or the setup screen.
                CoroutineUtils.mainScope().launch {
                    val keyModel = AccountHolder.api?.hasPermission()
                    activity.dismissDialog()
                    if (AccountHolder.currentUser.isSubscriptionStateOK) {
                        SubscriptionHelper.navigationHandler?.showPrompt(activity)
                    } else {
                        SubscriptionHelper.navigationHandler?.showSetup(activity)
                    }
                }
                return true
            }
            // The upgrade branch logs event 64 at once and logs event 63 again after the
            // permission check, then takes the same prompt or setup path as above.
            uriStr.contains("http://upgrade") -> {
                AnalyticsLogger.logEventById(64, LinkedHashMap<String, Any>())

                // alert prompt page
                activity.showDialogWithDefaults()
                CoroutineUtils.mainScope().launch {
                    val keyModel = AccountHolder.api?.hasPermission()
                    activity.dismissDialog()
                    AnalyticsLogger.logEventById(63, LinkedHashMap<String, Any>())
                    if (AccountHolder.currentUser.isSubscriptionStateOK) {
                        SubscriptionHelper.navigationHandler?.showPrompt(activity)
                    } else {
                        SubscriptionHelper.navigationHandler?.showSetup(activity)
                    }
                }
                return true
            }
        }
        return false
    }

    override fun onChatWindowVisibilityChanged(visible: Boolean) {
        TZLog.i(logName, "onChatWindowVisibilityChanged(visible:$visible)")
        val chatWindow = activity.findViewById<ChatWindowView>(R.id.embedded_chat_window)
        // Back handling runs only when the view is not shown and the window also reports itself
        // not visible.
        if (!chatWindow.isShown && !visible) {
            activity.handleBackPressed()
        }
    }

    override fun onError(errorType: ChatWindowErrorType?, errorCode: Int, errorDescription: String?) {
        TZLog.i(
            logName, "onError(errorType:" + errorType + ", errorCode:" + errorCode +
                    ", errorDescription:" + errorDescription + ")"
        )
    }

    override fun onStartFilePickerActivity(intent: Intent?) {
        TZLog.i(
            logName,
            "onStartFilePickerActivity(intent:$intent, requestCode:21354)"
        )
        // The intent may be null, and starting it can throw when no activity can take it; both
        // cases are printed and dropped, so no picker result arrives.
        try {
            activity.startActivityForResult(intent, 21354)
        } catch (t: Throwable) {
            t.printStackTrace()
        }
    }
}
