/*
 * Dispatches a single click to one of 29 screen-specific actions: the constructor fixes an integer
 * actionId and an untyped target, and onClick casts target to the class that action expects before
 * acting on it. Most branches either start another activity, dismiss a dialog, toggle a setting,
 * or show a progress dialog and then launch a coroutine or task object that does the real work.
 * Several branches also record analytics events through AnalyticsLogger and Analytics. A listener
 * must be built with the target type that matches its actionId, because the cast happens only when
 * the click arrives.
 */
package account.signin.tasks

import app.util2.AppUtils
import app.chat.util.Analytics
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.chat.ui2.PnLoginIpStore
import callmenu.GreetingUrlHandler
import app.chat.ui.ContactListAdapter
import app.chat.ui.ConversationOpenHandler
import app.chat.ui.DateTimePickerDialog
import app.chat.ui.InboxFragment
import app.chat.ui.ListPickerDialog
import com.google.gson.Gson
import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.account.ui.InputVerificationCodeFragment
import com.tz.android.businessline.DeveloperConsoleActivity
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.businessline.chat.CreateChatActivity
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.common.NumberContactChoseActivity
import com.tz.android.businessline.contact.ContactDetailActivity
import com.tz.android.businessline.contact.ContactEditActivity
import com.tz.android.businessline.contact.ContactListActivity
import com.tz.android.businessline.contact.UnblockPhonesCoroutine
import com.tz.android.businessline.core.ELWebViewActivity
import com.tz.android.businessline.core.model.response.GreetingInfo
import com.tz.android.businessline.core.model.response.isInFreeTrialPeriod
import com.tz.android.businessline.setting.AutoAttendantSettingActivity
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import com.tz.android.businessline.setting.AutoReplaySettingActivity
import com.tz.android.businessline.setting.CallForwardNumberEditActivity
import com.tz.android.businessline.setting.CallForwardSettingActivity
import com.tz.android.businessline.setting.CallMenuSettingActivity
import com.tz.android.businessline.setting.CallSetting2Activity
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import com.tz.android.businessline.setting.GreetingRecordSettingActivity
import com.tz.android.businessline.setting.NotificationSettingActivity
import com.tz.android.businessline.setting.PortInNoticeActivity
import com.tz.android.businessline.setting.SupportCenterActivity
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.SettingItemView4
import com.tz.android.easychat.module.ChatUser
import app.base.BaseApplication as FileUploader
import app.contact3.CancelFinishCallback
import app.contact3.ContactFragment
import app.contact3.ContactListItemView
import app.contact2.AsyncRunnableTask
import app.contact2.EasyContact
import app.hub.AccountHolder
import app.hub.ChatWindowBridge
import app.hub.SubscriptionHelper
import app.hub.ChatCallbacks
import app.util3.KeyboardUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import me.syvovik.im.core.RtProperties
import app.setting.tasks.CallForwardNumberSaveTask
import app.setting.tasks.FeedbackProblemTypePicker
import app.setting.tasks.GreetingSaveCallback
import app.setting.tasks.GreetingSyncTask
import app.setting.tasks.SupportCenterRefresher
import app.setting.tasks.ToggleAutoRecordCoroutine
import app.setting.tasks.UpdateReplyMessageCoroutine
import app.setting.tasks.VoipSwitchOffTask
import app.billing.ActionRunnable
import app.toast.Toaster
import app.media2.UploadTask as UploadFileTask
import app.chat.util.AnalyticsLogger
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.regex.Pattern
import kotlin.jvm.internal.Ref

/**
 * Click listener shared by several screens; [actionId] selects the action run on [target].
 */
public class ClickActionListener(
    val target: Any,
    val actionId: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Values 0 to 28 have their own branches and every other actionId, negative ones included,
        // falls to the else branch. A target whose type does not match its branch makes the cast
        // throw ClassCastException on the click, not at construction.
        when (actionId) {
            0 -> {
                (target as InputPhoneNumberFragment).apply {
                    ELWebViewActivity.start(
                        activity!!,
                        getString(R.string.privacy_policy),
                        "https://www.app.example/privacy.html"
                    )
                }
            }

            1 -> {
                (target as InputVerificationCodeFragment).apply {
                    // Dispatchers.Main is not the immediate dispatcher, so the resend block is
                    // queued and runs after onClick returns. The countdownSeconds check below
                    // therefore sees the value from before the resend started.
                    CoroutineScope(Dispatchers.Main).launch { InputVerificationCodeFragment.reSendVerificationCode(this@apply) }
                    // The two resend events are recorded only when the countdown reads exactly
                    // zero at click time.
                    if (countdownSeconds == 0) {
                        AnalyticsLogger.log(13)
                        Analytics.sendEvent("Registered_CodeResent", null)
                    }
                }
            }

            2 -> {
                (target as DeveloperConsoleActivity).apply {
                    try {
                        // The map is keyed by the address itself, so an address entered twice is
                        // stored once.
                        val tempList = HashMap<String, String>()
                        val its = (findViewById<View>(R.id.pn1_ip_list) as EditText).text.split(",")
                        val ipv4Pattern =
                            Pattern.compile("((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}")
                        for (i in its) {
                            val address = i.trim()
                            val matcher = ipv4Pattern.matcher(address)
                            if (matcher.matches()) {
                                tempList[address] = address
                            }
                        }
                        // Called even when nothing matched. An empty field splits to a single ""
                        // that fails the pattern, so an empty map is saved.
                        PnLoginIpStore.saveIpList(tempList)
                    } catch (th: Throwable) {
                        // Any exception while reading or saving is logged and reported with a
                        // toast; no partial list is saved past the failing point.
                        th.printStackTrace()
                        Toaster.showText("格式错误")
                    }
                }
            }

            3 -> {
                (target as ChatActivity).apply {
                    withConversation(ConversationOpenHandler(this))
                }
            }

            4 -> {
                // The row's data is expected to be a ChatUser; its account string is what the
                // notification callback receives.
                val contact = (target as ContactListAdapter.ListItem<*>).data as ChatUser
                ChatCallbacks.uiCallbacks?.showNotification(
                    view.context,
                    contact.tChatUser.user_account,
                    "ChatMembersListActivity"
                )
            }

            5 -> {
                (target as CreateChatActivity).apply {
                    try {
                        // peekDecorView may return null before the window is set up, and a view
                        // without a window token cannot be used to hide the keyboard, so both are
                        // checked.
                        val v = window.peekDecorView()
                        if (null != v && null != v.windowToken) {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                                .hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    } catch (throwable: Throwable) {
                        throwable.printStackTrace()
                    }
                    // ViewActionTask is posted to the root view rather than run at once, so it
                    // executes on a later pass of the main loop, after the keyboard hide request
                    // above has been issued.
                    binding.root.post(ViewActionTask(this, 3))
                }
            }

            6 -> {
                (target as InboxFragment).apply {
                    val myContext: Context = requireContext()
                    myContext.startActivity(
                        Intent(
                            myContext,
                            ScheduleSMSManageActivity::class.java
                        )
                    )
                }
            }

            7 -> {
                // Actions 7, 8 and 24 log event 84 with an empty parameter map and then dismiss
                // their dialog.
                AnalyticsLogger.log(84, LinkedHashMap<String, String>())
                (target as ListPickerDialog).dismiss()
            }

            8 -> {
                AnalyticsLogger.log(84, LinkedHashMap<String, String>())
                (target as DateTimePickerDialog).dismiss()
            }

            9 -> {
                (target as NumberContactChoseActivity).apply {
                    val myLists = selectedContacts
                    // With a null or empty selection the click does nothing and the activity stays
                    // open. Otherwise the selection is handed to the held result listener, if one
                    // is set, and the screen closes.
                    if (myLists != null && !myLists.isEmpty()) {
                        resultListenerHolder.value?.onItemsLoaded(
                            selectedContacts!!
                        )
                        finish()
                    }
                }
            }

            10 -> {
                (target as ContactDetailActivity).apply {
                    MainScope().launch(
                        block = UnblockPhonesCoroutine(
                            this,
                            null
                        )
                    )
                }
            }

            11 -> {
                (target as ContactEditActivity).apply {
                    if (contactItem != null) {
                        // No action runs when contactItem is null. The ActionRunnable gets the
                        // shared operate helper, the item, and a callback bound to this activity,
                        // with a fixed code of 12.
                        val operateHelper = EasyContact.getInstance().ecOperateHelper
                        val item = contactItem!!
                        val callback = CancelFinishCallback(this)
                        val action = ActionRunnable(operateHelper, item, callback, 12)
                        // The task is started only once EasyContact has an application set.
                        // Otherwise the runnable is built but never executed.
                        if (EasyContact.getInstance().application != null) {
                            AsyncRunnableTask(action).execute(null)
                        }
                    }
                }
            }

            12 -> {
                (target as ContactListActivity).apply {
                    // A caller-supplied listener receives the current selection, which may be
                    // null.
                    val cb1 = listener
                    if (cb1 != null) {
                        cb1.onResult(contactView.getSelectResult(), null)
                    }
                    // The auto-add path runs only when no listener was supplied and autoAdd is
                    // exactly true, so a null autoAdd counts as false.
                    if (listener == null && autoAdd == true) {
                        val cb2 = contactView.getSelectResult()

                        val src = contactView.getSelectResult()
                        if (src != null) {
                            // The amount parameter is the size of the selection as a string. For
                            // example, three picked contacts give "3".
                            val amount = src.size
                            val paramMap = hashMapOf(
                                "source" to "phonecontact",
                                "amount" to amount.toString()
                            )
                            AnalyticsLogger.log(35, paramMap)
                            Analytics.sendEvent(35, paramMap)
                        }
                        // The contact query and event 36 run only for a non-empty selection. The
                        // activity finishes in every case below.
                        if (cb2 != null && !cb2.isEmpty()) {
                            EasyContact.getInstance().ecOperateHelper.queryContactsAsync(
                                cb2,
                                null
                            )
                            AnalyticsLogger.log(36, null)
                            Analytics.sendEvent(36, null)
                        }
                    }
                    finish()
                }
            }

            // The target is a Ref holding a list item view, and this click is forwarded as a click
            // on that view's check_flag.
            13 -> ((target as Ref.ObjectRef<*>).element as ContactListItemView).check_flag.performClick()
            14 -> (target as ContactFragment).apply {
                // The keyboard is hidden before the add dialog opens.
                KeyboardUtils.hide(context)
                showAddDialog()
            }
            15 -> (target as AutoAttendantSettingActivity).apply {
                val intent = Intent(target as Context, CallMenuSettingActivity::class.java)
                startActivity(intent)
            }
            16 -> {
                (target as AutoRecordCallsSettingActivity).apply {
                    // Users in a free trial get the subscription prompt, and the return skips both
                    // the progress dialog and the toggle coroutine.
                    if (AccountHolder.currentUser.isInFreeTrialPeriod == true) {
                        SubscriptionHelper.navigationHandler?.showPrompt(this)
                        return@apply
                    }
                    showDialogWithDefaults()
                    MainScope().launch(block = ToggleAutoRecordCoroutine(this, null))
                }
            }
            17 -> {
                (target as AutoReplayItemEditActivity).apply {
                    // The title is checked before the message, so when both are blank only the
                    // title toast appears.
                    if (findViewById<EditText>(R.id.edit_title).text.toString().isBlank()) {
                        Toast.makeText(this, "Please Write a title", Toast.LENGTH_SHORT).show();
                    } else if (findViewById<EditText>(R.id.edit_detail).text.toString().isBlank()) {
                        Toast.makeText(this, "Please Write a message", Toast.LENGTH_SHORT).show();
                    } else {
                        val title = findViewById<EditText>(R.id.edit_title).text.toString()
                        val msg = findViewById<EditText>(R.id.edit_detail).text.toString()
                        val editingMsg = editingMsg
                        // With no message being edited, valid input produces no dialog and no
                        // update.
                        if (null != editingMsg) {
                            showDialogWithDefaults()
                            // The update coroutine runs on Dispatchers.IO and receives the
                            // trimmed-free title and message text as entered.
                            CoroutineScope(Dispatchers.IO).launch(block = UpdateReplyMessageCoroutine(this, title, msg, null))
                        }
                    }
                }
            }
            18 -> {
                (target as AutoReplaySettingActivity).apply {
                    val signatureView = findViewById<SettingItemView4>(R.id.signature_setting)
                    signatureView.apply {
                        // The signature switch is flipped in place. The status field and the list
                        // section's enable flag are both then derived from its new value.
                        value = !value
                    }

                    // Status is 1 when the signature is on and 0 when off.
                    status = if (signatureView.value) 1 else 0

                    findViewById<ELConstraintLayout>(R.id.list_part).enable = findViewById<SettingItemView4>(R.id.signature_setting).value
                }
            }
            19 -> {
                (target as CallForwardNumberEditActivity).apply {
                    try {
                        val v = window.peekDecorView()
                        if (null != v && null != v.windowToken) {
                            (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(v.windowToken, 0)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }

                    // The save button's tag marks a save in progress. A second click while the tag
                    // is "ing" is ignored, which prevents a duplicate save request.
                    if (findViewById<TextView>(R.id.btn_save).tag != "ing") {
                        findViewById<TextView>(R.id.btn_save).tag = "ing"

                        showDialogWithDefaults()
                        MainScope().launch(block = CallForwardNumberSaveTask(this, null))
                    }
                }
            }
            20 -> {
                (target as CallForwardSettingActivity).apply {
                    val oldRsp = listResponse

                    val intent = Intent(target as Activity, CallForwardNumberEditActivity::class.java)
                    // The previous forwarding response is passed to the edit screen under "oldRsp"
                    // only when one was loaded.
                    if (oldRsp != null) {
                        intent.putExtra("oldRsp", oldRsp)
                    }
                    startActivity(intent)
                }
            }
            21 -> (target as CallMenuSettingActivity).apply {
                onBackPressed()
            }
            22 -> (target as CallSetting2Activity).apply {
                finish()
            }
            23 -> {
                (target as CallVOIPSettingActivity).apply {
                    showDialogWithDefaults()
                    MainScope().launch(block = VoipSwitchOffTask(this, null))
                }
            }
            24 -> {
                AnalyticsLogger.log(84, LinkedHashMap<String, String>())
                (target as FeedbackProblemTypePicker).dismiss()
            }
            25 -> {
                (target as GreetingRecordEditActivity).apply {
                    val info = editedInfo
                    // editedInfo must be non-null here. When it is not ready to save, only the
                    // common error toast is shown.
                    if (info!!.isOkToSave) {
                        showDialogWithDefaults()
                        try {
                            // The temporary recording replaces the final file, with overwrite on
                            // and a buffer of 8192 bytes, only when it exists and is non-empty.
                            // The temporary file is deleted afterwards.
                            if (AppUtils.greetingRecordTempFile(info).exists() && AppUtils.greetingRecordTempFile(info).length() > 0) {
                                AppUtils.greetingRecordTempFile(info).copyTo(
                                    AppUtils.greetingRecordFile(info),
                                    true,
                                    8192
                                )
                                AppUtils.greetingRecordTempFile(info).delete()
                            }
                        } catch (th: Throwable) {
                            // A failed copy is only logged, so the local URI below still points at
                            // the final file path.
                            th.printStackTrace()
                        }
                        info.updateLocalUri(AppUtils.greetingRecordFile(info).path)
                        // A record-update flag means the audio file must be uploaded; the upload
                        // result is handled through the URL handler and the save callback. Without
                        // that flag, only the greeting info is logged and synced.
                        if (info.testFlag(GreetingInfo.FLAG_RECORD_UPDATE)) {
                            val saveCallback = GreetingSaveCallback(info, this)
                            val uploader = FileUploader.instance!!
                            val uri = Uri.fromFile(AppUtils.greetingRecordFile(info))
                            val urlHandler = GreetingUrlHandler(info, saveCallback)
                            // The upload task takes its tag through a mutable Ref that is
                            // initialised to a fixed string before posting.
                            val uploadTag = Ref.ObjectRef<String>()
                            uploadTag.element = "UploadHelper.uploadFile"
                            TZAsyncTaskHelper.get().post(
                                UploadFileTask(uploader, uri, urlHandler, uploadTag, false, null)
                            )
                        } else {
                            val params = LinkedHashMap<String, String>()
                            try {
                                // If JSON serialisation fails, event 116 is still logged, with an
                                // empty map.
                                params["greetingInfo"] = Gson().toJson(info)
                            } catch (th2: Throwable) {
                                th2.printStackTrace()
                            }
                            AnalyticsLogger.log(116, params)
                            MainScope().launch { GreetingSyncTask(info, this@apply) }
                        }
                    } else {
                        Toaster.showResource(R.string.common_error)
                    }
                }
            }
            26 -> {
                (target as GreetingRecordSettingActivity).apply {
                    onBackPressed()
                }
            }
            27 -> {
                (target as NotificationSettingActivity).apply {
                    // The switch is inverted first and then read back. The stored analytics flag
                    // therefore matches the new state under a key built from the current username.
                    alertNotification.value = !alertNotification.value
                    val turnOn = alertNotification.value
                    Analytics.setBoolean(
                        turnOn,
                        "${AccountHolder.api?.username}_MsgAlertTurnOn"
                    )
                }
            }
            28 -> {
                (target as PortInNoticeActivity).apply {
                    // The port-in notice navigation runs only if a navigation handler is
                    // registered, but event 77 with routeTo "upgrade" is logged either way.
                    SubscriptionHelper.navigationHandler?.openPortInNotice(this)
                    val dataEvent = LinkedHashMap<String, String>()
                    dataEvent["routeTo"] = "upgrade"
                    AnalyticsLogger.log(77, dataEvent)
                }
            }
            else -> {
                (target as SupportCenterActivity).apply {
                    AnalyticsLogger.log(56, LinkedHashMap<String, String>())
                    // The support details come from the launching intent's extras and are null
                    // when that extra is absent.
                    val extraInfo = intent?.getSerializableExtra("support_info_map")
                        as HashMap<*, *>?
                    ChatWindowBridge.bridge?.startLiveChat(
                        this as Context,
                        "SupportCenter",
                        extraInfo
                    )
                    // A refresher bound to this activity is stored in the shared properties under
                    // a fixed key. RtProperties.put is called whether or not the live chat bridge
                    // above existed.
                    RtProperties.put(
                        "liveChatService?.startLiveChat_called",
                        SupportCenterRefresher(this)
                    )
                }
            }
        }
    }
}
