/*
 * Turns one click into one of about thirty screen actions, chosen by the integer passed with the
 * target. Each branch casts the stored target to the one type it expects, so passing a target of
 * another type throws ClassCastException on the first click. Most branches only read or change
 * that target's views, or finish it. Some also read or change shared state in AccountHolder, log
 * analytics, or launch coroutines that carry on after this method returns. Any action number
 * outside 0–28 falls to the last branch.
 */
package account.signin.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.CheckBox
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import app.account2.AppService
import app.account2.PhoneBindCoroutine
import app.analytics.AdjustHelper
import app.analytics.FacebookHelper
import app.base.BaseApplication
import app.chat.MsgItemHolder3
import app.chat.ui.InboxFragment
import app.chat.util.AnalyticsLogger
import app.dialog.DialogHelper
import app.hub.AccountHolder
import app.hub.ChatCallbacks
import app.hub.SubscriptionHelper
import app.setting.tasks.AutoAttendantSwitchCoroutine
import app.setting.tasks.BlockNumberSettingDialog
import app.setting.tasks.CallMenuCmdHandler
import app.setting.tasks.CallMenuEditOptionAction
import app.setting.tasks.DeleteReplyMsgCoroutine
import app.setting.tasks.EmailBindDialog
import app.setting.tasks.EmailBindSubmitCoroutine
import app.setting.tasks.VoiceMailTurnOnCheck
import app.toast.Toaster
import app.base.BaseActivity
import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.account.ui.UpdatePasswordActivity
import com.tz.android.businessline.DeveloperConsoleActivity
import com.tz.android.businessline.GuideActivity
import com.tz.android.businessline.chat.ChatMembersListActivity
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.businessline.chat.GoogleMapActivity
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.contact.ContactDetailActivity
import com.tz.android.businessline.contact.ContactEditActivity
import com.tz.android.businessline.contact.ContactEditItemView
import com.tz.android.businessline.contact.ContactListActivity
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.setting.AutoAttendantSettingActivity
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import com.tz.android.businessline.setting.AutoReplaySettingActivity
import com.tz.android.businessline.setting.BlockNumberSettingActivity
import com.tz.android.businessline.setting.CallForwardNumberEditActivity
import com.tz.android.businessline.setting.CallForwardSettingActivity
import com.tz.android.businessline.setting.CallMenuEditActivity
import com.tz.android.businessline.setting.CallSetting2Activity
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.setting.CompanySettingActivity
import com.tz.android.businessline.setting.EmailSettingActivity
import com.tz.android.businessline.setting.FeedbackActivity
import com.tz.android.businessline.setting.PortInNoticeActivity
import com.tz.android.businessline.setting.view.MenuOptionView
import com.tz.android.businessline.widget.ELFormInputItem
import com.tz.android.businessline.widget.PasswordEditText
import com.tz.android.businessline.widget.SettingItemView4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref.ObjectRef
import me.easyline.call.text.R

/**
 * The target and action number are fixed at construction, so one instance always runs the same
 * branch on the same object.
 */
class ActionClickListener(private val target: Any, private val action: Int) : View.OnClickListener {

    override fun onClick(v: View?) {
        when(action) {
            // Runs showFragment on the current account only if there is an account and the
            // fragment is still attached to an activity; the activity is finished in every case
            // where it is non-null.
            0 -> {
                val f = target as InputPhoneNumberFragment
                AccountHolder.current?.run {
                    f.lifecycleActivity?.let { showFragment(it) }
                }
                f.lifecycleActivity?.finish()
            }
            // The checks run in order, so a mismatch between the two new entries wins. For
            // example, current "abc", new "abc", re-entered "abd" shows only the mismatch warning.
            1 -> {
                val fa = target as UpdatePasswordActivity
                val etNewPwd: PasswordEditText = fa.findViewById(R.id.et_new_password)
                val etReEnterPwd: PasswordEditText = fa.findViewById(R.id.et_reenter_new_password)
                val currentPwd: String = fa.findViewById<EditText>(R.id.et_current_password).text.toString()
                val newPwd: String = etNewPwd.getText()
                val reEnterPwd: String = etReEnterPwd.getText()
                if (newPwd != reEnterPwd) {
                    fa.setNewPasswordMismatch(true)
                } else if (currentPwd == newPwd) {
                    fa.setPasswordSameWarning(true)
                } else {
                    // Launches on a MainScope, so the update starts on the main thread only after
                    // both checks pass.
                    MainScope().launch { updatePassword(fa, currentPwd, newPwd) }
                }
            }
            2 -> {
                val activity = target as Activity
                // The flag is cleared and the session ended before the guide starts.
                AccountHolder.isKickedOffByAnotherDevice = false
                AccountHolder.current?.logout()
                AppService.startService(activity)
            }
            // For "1|5551234", parts becomes ["1", "5551234"]. Text without "|" gives one part, so
            // parts[1] throws; the catch below shows that message as a toast and no dialog
            // appears. Parts after the second are ignored.
            3 -> {
                val activity = target as DeveloperConsoleActivity
                try {
                    // expected input: "<first>|<second>"
                    val parts = activity.findViewById<EditText>(R.id.change_bind_number).text.toString().trim().split("|")
                    val countryCode = parts[0]
                    val number = parts[1]
                    activity.showDialogWithDefaults()
                    // The dialog is shown first on the main thread, then the bind work runs on the
                    // IO dispatcher.
                    CoroutineScope(Dispatchers.IO).launch(block = PhoneBindCoroutine(countryCode, number, activity))
                } catch (e: Throwable) {
                    Toaster.showText(e.message)
                }
            }
            // The same map goes to all three analytics calls. They run whether or not there is a
            // current account.
            4 -> {
                val ctx = target as GuideActivity
                AccountHolder.current?.run {
                    showFragment(ctx)
                }
                val analyticsData = hashMapOf("action" to "login")
                AnalyticsLogger.log(3, analyticsData)
                FacebookHelper.sendEvent("Guide_Click", analyticsData)
                AdjustHelper.sendEvent(2, analyticsData)
            }
            // The lambda is read from the ref at click time, so any lambda stored in the ref after
            // this listener was built is the one that runs.
            5 -> {
                val callbackRef = target as ObjectRef<() -> Unit>
                callbackRef.element.invoke()
            }
            6 -> {
                val a = target as ChatMembersListActivity
                a.finish()
            }
            // With no place selected, the screen stays open and a toast is shown; otherwise it
            // just closes.
            7 -> {
                val a = target as GoogleMapActivity
                if (a.selectedPlace == null) {
                    Toaster.showText("Please chose a place")
                } else {
                    a.finish()
                }
            }
            8 -> {
                // Both analytics events are logged even when the fragment has no context, but the
                // new chat screen opens only when it does.
                val f = target as InboxFragment
                AnalyticsLogger.log(21, null)
                AdjustHelper.sendEvent(21, null)
                f.context?.run {
                    startActivity(Intent(this, CreateChatActivity::class.java))
                }
            }
            9 -> {
                val a = target as ScheduleSMSManageActivity
                a.binding.tapHintView.visibility = View.GONE
            }
            10 -> {
                // Forwards the click by performing a click on another view of the same item, so
                // that view's own listener does the work.
                val h = target as MsgItemHolder3
                val v = h.msgItemView.MNA_iv
                v.performClick()
            }
            11 -> {
                val activity = target as ContactDetailActivity
                // The contact is captured before launching. The edit screen is created only after
                // this handler returns, so the static field is set before that screen starts. Its
                // result comes back with request code 0x1234.
                val pendingItem = activity.contact
                activity.startActivityForResult(Intent(activity, ContactEditActivity::class.java), 0x1234)
                ContactEditActivity.pendingItem = pendingItem
            }
            12 -> {
                val activity = target as ContactEditActivity
                activity.finish()
            }
            13 -> {
                // The tag on the icon decides the callback: "add" or "delete". Any other tag does
                // nothing. A null icon view throws.
                val itemView = target as ContactEditItemView
                itemView.run {
                    if ("add" == iv_item_delete_or_add!!.tag) {
                        actionListener?.onAddClicked(this)
                    } else if ("delete" == iv_item_delete_or_add!!.tag) {
                        actionListener?.onDeleteClicked(this)
                    }
                }
            }
            14 -> {
                val activity = target as ContactListActivity
                activity.requestContactPermission()
            }
            15 -> {
                // The progress dialog is shown before the switch coroutine starts on the main
                // dispatcher.
                val a = target as AutoAttendantSettingActivity
                a.showDialogWithDefaults()
                MainScope().launch(block = AutoAttendantSwitchCoroutine(a))
            }
            16 -> {
                val a = target as AutoRecordCallsSettingActivity
                ChatCallbacks.uiCallbacks?.openAutoRecord(a)
            }
            17 -> {
                // The dialog is shown on the main thread, then the delete runs on the IO
                // dispatcher.
                val a = target as AutoReplayItemEditActivity
                a.showDialogWithDefaults()
                CoroutineScope(Dispatchers.IO).launch(block = DeleteReplyMsgCoroutine(a))
            }
            18 -> {
                val a = target as AutoReplaySettingActivity
                a.finish()
            }
            19 -> {
                val a = target as BlockNumberSettingActivity
                BlockNumberSettingDialog(a).show()
            }
            // The keyboard is hidden before finishing. peekDecorView returns null before the
            // window's decor exists, and the token is null when the view is not attached, so both
            // cases are skipped.
            20 -> {
                val a = target as CallForwardNumberEditActivity
                try {
                    val window = a.window
                    val windowView = window.peekDecorView()
                    if (windowView != null && windowView.windowToken != null) {
                        val imm = a.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(windowView.windowToken, 0)
                    }
                } catch (e: Throwable) {
                    // Any error while hiding the keyboard is only printed, so the screen is still
                    // finished.
                    e.printStackTrace()
                }
                a.finish()
            }
            21 -> {
                val a = target as CallForwardSettingActivity
                a.finish()
            }
            // Options are capped at five. With 4 rows a fifth is added; with 5 nothing is added.
            // The add button state is refreshed either way.
            22 -> {
                val a = target as CallMenuEditActivity
                val childViewCount = a.findViewById<LinearLayout>(R.id.llOptions).childCount
                if (childViewCount < 5) {
                    val options = a.findViewById<LinearLayout>(R.id.llOptions)
                    val option = MenuOptionView(a, null).apply {
                        // Throws if currCallMenu is null. The new row gets a candidate command
                        // from the current menu plus handlers bound to this activity.
                        inflate(
                            callMenu = a.currCallMenu!!,
                            callMenuCmd = a.currCallMenu!!.genCandidateCallMenuCmd(true),
                            enabledProvider = VoiceMailTurnOnCheck(a),
                            onPhoneChanged = CallMenuEditOptionAction(a),
                            onCmdChanged = CallMenuCmdHandler(a)
                        )
                    }
                    options.addView(option)
                }
                a.updateAddButton()
            }
            23 -> {
                val a = target as CallSetting2Activity
                a.startActivity(Intent(a, BlockNumberSettingActivity::class.java))
            }
            // Users in a free trial are sent to the purchase screen instead of seeing either VoIP
            // dialog.
            24 -> {
                val activity = target as CallVOIPSettingActivity
                val user = AccountHolder.currentUser
                if (user != null && user.isInFreeTrialPeriod) {
                    SubscriptionHelper.navigationHandler?.showPurchase(activity)
                } else {
                    // The switch value is read before this handler changes anything. If it is
                    // currently off, the "Enabled" text is shown; if on, the "Disabled" text. Each
                    // dialog's OK goes to a different listener.
                    if (!activity.findViewById<SettingItemView4>(R.id.voip_switcher).value) {
                        DialogHelper.showDialog(activity,
                            false,
                            "VoIP Calling Enabled",
                            "Calls will now use data or Wi-Fi instead of your cellular network. Disable VoIP Calling if you experience call quality.",
                            "OK",
                            null,
                            ClickDispatcher3(activity, 22),
                            null)
                    } else {
                        DialogHelper.showDialog(activity,
                            false,
                            "VoIP Calling Disabled",
                            "Calls will now use your cellular network like normal. This is recommended unless you have a strong Wi-Fi connection.",
                            "OK",
                            null,
                            ClickActionListener(activity, 23),
                            null)
                    }
                }
            }
            25 -> {
                val a = target as CompanySettingActivity
                a.finish()
            }
            26 -> {
                // Both the tag check and the tag set run on the main thread before any coroutine
                // is launched, so a second tap sees "doing" at once.
                val d = target as EmailBindDialog
                // the "doing" tag guards against submitting twice
                if (d.findViewById<TextView>(R.id.confirm_button).tag != "doing") {
                    d.findViewById<TextView>(R.id.confirm_button).tag = "doing"
                    // If the input has no EditText, the safe call yields null and toString gives
                    // the text "null".
                    val email = (d.findViewById<ELFormInputItem>(R.id.email_input).editText?.text).toString()
                    // The submit is tied to whichever activity the application's watcher reports
                    // as current, not to the dialog's owner. The loading dialog is shown only if
                    // that activity is a BaseActivity.
                    val activity = BaseApplication.instance?.activityWatcher?.currentActivity?.get()
                    if (activity != null) {
                        (activity as? BaseActivity)?.let {
                            it.showDialogWithDefaults()
                        }
                        // The email is wrapped in an ObjectRef before being passed to the
                        // coroutine.
                        MainScope().launch(block = EmailBindSubmitCoroutine(ObjectRef<String>().also { it.element = email }, d, activity))
                    }
                }
            }
            27 -> {
                val a = target as EmailSettingActivity
                a.finish()
            }
            28 -> {
                val a = target as FeedbackActivity
                // Toggles the checkbox directly, so the whole row area this listener is set on
                // flips it.
                a.findViewById<CheckBox>(R.id.cb_send_data).apply {
                    isChecked = !isChecked
                }
            }
            else -> {
                // Setup is requested before this screen finishes. The analytics event with routeTo
                // "portInform" is logged after finish is called.
                val a = target as PortInNoticeActivity
                SubscriptionHelper.navigationHandler?.showSetup(a)
                a.finish()
                val analyticsData = mutableMapOf<String, Any?>()
                analyticsData["routeTo"] = "portInform"
                AnalyticsLogger.log(77, analyticsData)
            }
        }
    }

}
