/*
 * Singleton implementation of ModuleSetting.ModuleChatActions. Most methods either read a
 * per-account boolean from Analytics or open a settings screen, whatever the method name says.
 * Flag keys are the current username plus a suffix; with no current account, the string template
 * yields keys starting with "null_". The suspend methods query CallMenuManager or ApiService2.
 * runWithCallback gates its callback behind an e-mail binding dialog, guarded by an RtProperties
 * flag.
 */
package app.setting.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import app.api.ApiService2
import app.chat.util.Analytics
import app.hub.AccountHolder
import app.hub.ModuleSetting
import callmenu.CallMenuManager
import com.tz.android.businessline.chat.OfficialMessageActivity
import com.tz.android.businessline.core.model.response.isEmailUnbind
import com.tz.android.businessline.setting.AutoReplaySettingActivity
import com.tz.android.businessline.setting.BusinessHourSettingActivity
import com.tz.android.businessline.setting.EmailSettingActivity
import com.tz.android.businessline.setting.FeedbackActivity
import com.tz.android.businessline.setting.SupportCenterActivity
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import com.tz.android.businessline.setting.TextShortcutsSettingActivity
import com.tz.android.businessline.setting.TextSigSettingActivity
import com.tz.android.businessline.setting.VoiceMailSettingActivity
import com.tz.android.businessline.subscribe.SubscriptionSuccessActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties

object SettingServiceImpl : ModuleSetting.ModuleChatActions {
    override fun isReady(): Boolean {
        // Returns the message preview flag, which defaults to true when the key was never stored.
        return Analytics.getBoolean("${AccountHolder.current?.username}_msg_preview", true)
    }
    override fun refresh(context: Context) {
        // Opens the text shortcuts settings screen without extras.
        val intent = Intent(context, TextShortcutsSettingActivity::class.java)
        context.startActivity(intent)
    }
    override fun initialize(context: Context) {
        val intent = Intent(context, TemplateShortCutSettingActivity::class.java)
        // The "from" extra marks the chat screen as the caller of the template shortcut settings.
        intent.putExtra("from", "chat")
        context.startActivity(intent)
    }
    override fun reset(context: Context) {
        // Opens the support center screen.
        val intent = Intent(context, SupportCenterActivity::class.java)
        context.startActivity(intent)
    }

    override fun isEnabled(): Boolean {
        // Returns the voicemail flag, which defaults to false.
        return Analytics.getBoolean("${AccountHolder.current?.username}_VoiceMailTurnOn", false)
    }
    override fun setEnabled(ctx: Context, enabled: Boolean) {
        val intent = Intent(ctx, FeedbackActivity::class.java)
        // The enabled value is passed to the feedback screen as "need_logoff".
        intent.putExtra("need_logoff", enabled)
        if (ctx is Activity) {
            ctx.startActivity(intent)
        } else {
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an activity from a context that is
            // not an Activity, such as an application or service context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            ctx.startActivity(intent)
        }
    }

    // Asks the user to bind an e-mail first (one dialog at a time), then runs the callback.
    override fun runWithCallback(ctx: Context, callback: () -> Unit) {
        // MainScope runs on the main thread, which is where the dialog must be shown.
        MainScope().launch {
            val currentUser = AccountHolder.currentUser
            if (currentUser?.isEmailUnbind == true) {
                val needTipFlag = "showEmailSettingDlg_ing"
                // A dialog is shown only when setIfNotExist reports success. Otherwise the
                // callback runs at once with no dialog.
                if (RtProperties.setIfNotExist(needTipFlag, true)) {
                    EmailBindDialog(ctx).apply {
                        // The flag is cleared before the callback runs, so a later call can show
                        // the dialog again.
                        this.confirmAction = {
                            RtProperties.rmv(needTipFlag)
                            callback?.invoke()
                        }
                    }.show()
                } else {
                    callback?.invoke()
                }
            } else {
                callback?.invoke()
            }
        }
    }

    override fun closeOfficialMessage(activity: OfficialMessageActivity) {
        // Opens voicemail settings.
        val intent = Intent(activity, VoiceMailSettingActivity::class.java)
        activity.startActivity(intent)
    }
    override fun showOfficialMessage(activity: OfficialMessageActivity) {
        // Opens auto-reply settings with the argument 1.
        AutoReplaySettingActivity.Launcher.start(activity, 1)
    }
    override fun bindOfficialMessage(activity: OfficialMessageActivity) {
        // Opens business hour settings.
        val intent = Intent(activity, BusinessHourSettingActivity::class.java)
        activity.startActivity(intent)
    }
    override fun openOfficialMessage(activity: OfficialMessageActivity) {
        // Opens text signature settings.
        val intent = Intent(activity, TextSigSettingActivity::class.java)
        activity.startActivity(intent)
    }

    fun setAutoReplayCallTurnOn(b: Boolean) {
        TZLog.i("SettingService.setAutoReplayCallTurnOn", "b:$b")
        // True is stored and false removes the key. Readers with a default of false, like
        // isPremium, then see false after a removal.
        if (b) {
            Analytics.putValue(true, "${AccountHolder.current?.username}_AutoReplayCallTurnOn")
        } else {
            Analytics.remove("${AccountHolder.current?.username}_AutoReplayCallTurnOn")
        }
    }
    fun setAutoReplayTextTurnOn(b: Boolean) {
        TZLog.i("SettingService.setAutoReplayCallTurnOn", "b:$b")
        // Same store-or-remove pattern as the call flag, but under the AutoReplayTextTurnOn key.
        if (b) {
            Analytics.putValue(true, "${AccountHolder.current?.username}_AutoReplayTextTurnOn")
        } else {
            Analytics.remove("${AccountHolder.current?.username}_AutoReplayTextTurnOn")
        }
    }

    override fun showSubscriptionSuccess(activity: SubscriptionSuccessActivity, text: String) {
        // Opens e-mail settings with 1 and the given text.
        EmailSettingActivity.Launcher.start(activity, 1, text)
    }
    override fun hasUnread(): Boolean {
        val key = "${AccountHolder.current?.username}_BusinessHourTurnOn"
        // Returns the business hour flag, which defaults to false.
        return Analytics.getBoolean(key, false)
    }

    override fun isLoggedIn(): Boolean {
        // Returns the alert sound flag, which defaults to true.
        return Analytics.getBoolean("${AccountHolder.current?.username}_MsgAlertSoundTurnOn", true)
    }

    override fun isSupported(): Boolean {
        // Returns the message alert flag, which defaults to true.
        return Analytics.getBoolean("${AccountHolder.current?.username}_MsgAlertTurnOn", true)
    }

    override suspend fun syncSubscriptions(): Boolean {
        // getCallMenuInfo is called, and its return value discarded, before the switch state is
        // read.
        CallMenuManager.getCallMenuInfo()
        return CallMenuManager.isCallMenuSwitchOn()
    }

    override suspend fun checkValid(): Boolean {
        // Same two calls as syncSubscriptions, so both return the same switch state.
        CallMenuManager.getCallMenuInfo()
        return CallMenuManager.isCallMenuSwitchOn()
    }
    override fun startSubscription(context: Context) {
        // pendingShortCut is a shared static field. It is cleared first so a value left by an earlier
        // edit isn't still set when this screen opens.
        TextShortCutItemEditActivity.pendingShortCut = null
        val intent = Intent(context, TextShortCutItemEditActivity::class.java)
        context.startActivity(intent)
    }

    override suspend fun fetchStatus(): Boolean {
        // False when the response is null, its data is null, or isTurnOn is false; only an
        // explicit true passes.
        return ApiService2.getForwardSwitchStatus()?.data?.isTurnOn() == true
    }

    override fun isPremium(): Boolean {
        // Reads the same key that setAutoReplayCallTurnOn writes, with a default of false, and
        // logs the value before returning it unchanged.
        return Analytics.getBoolean("${AccountHolder.current?.username}_AutoReplayCallTurnOn", false).also {
            TZLog.i("SettingService.isAutoReplayCallTurnOn", "rtn:$it")
        }
    }

}
