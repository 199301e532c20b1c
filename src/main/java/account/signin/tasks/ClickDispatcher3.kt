/*
 * Runs one of many screen actions from a single View.OnClickListener, chosen by the integer kind
 * given at construction. Each kind from 0 to 28 casts target to the screen, view or listener it
 * expects, and any other value falls through to the port-in-received case. Most cases are one
 * line: finish the activity, start another one, or hand off to a shared handler such as
 * ModuleSetting.actionHandler or ChatWindowBridge.bridge. The longer cases check input before
 * acting: the IP list, contact phone numbers, greeting playback and the port-in form. Because of
 * the casts, kind and target must be paired correctly; a mismatch throws ClassCastException on
 * click.
 */
package account.signin.tasks

import app.base.BaseActivity
import android.content.Context
import android.content.Intent
import android.telephony.PhoneNumberUtils
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView

import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.account.ui.InputVerificationCodeFragment
import com.tz.android.account.ui.LoginFragment
import com.tz.android.businessline.DeveloperConsoleActivity
import com.tz.android.businessline.chat.ChatActivity
import com.tz.android.businessline.chat.LongTextReaderActivity
import com.tz.android.businessline.chat.OfficialMessageActivity
import com.tz.android.businessline.chat.ScheduleSMSManageListItemView
import com.tz.android.businessline.common.NumberContactChoseActivity
import com.tz.android.businessline.contact.ContactEditActivity
import com.tz.android.businessline.contact.ContactListActivity
import com.tz.android.businessline.contact.ContactView
import com.tz.android.businessline.core.model.response.GreetingInfo
import com.tz.android.businessline.setting.AutoAttendantSettingActivity
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity
import com.tz.android.businessline.setting.AutoReplayItemEditActivity
import com.tz.android.businessline.setting.AutoReplaySettingActivity
import com.tz.android.businessline.setting.BusinessHourSettingActivity
import com.tz.android.businessline.setting.CallForwardNumberEditActivity
import com.tz.android.businessline.setting.CallForwardSettingActivity
import com.tz.android.businessline.setting.CallMenuEditActivity
import com.tz.android.businessline.setting.CallMenuSettingActivity
import com.tz.android.businessline.setting.CallSetting2Activity
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.setting.FeedbackActivity
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import com.tz.android.businessline.setting.GreetingRecordSettingActivity
import com.tz.android.businessline.setting.NameSettingActivity
import com.tz.android.businessline.setting.NotificationSettingActivity
import com.tz.android.businessline.setting.PortInFormActivity
import com.tz.android.businessline.setting.PortInReceivedActivity
import com.tz.android.businessline.widget.ELFormInputItem
import com.tz.android.businessline.widget.NumberEditText
import com.tz.android.easychat.module.ChatUser
import com.tz.android.easycontact.module.DataItem

import app.alert.AlertHelper
import app.chat.ConversationLookupCallback
import app.chat.LocalChatDataSource
import app.chat.ui.ContactListAdapter
import app.chat.ui.ConversationOpener
import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import app.chat.util.AccountConfig as EmailValidator
import app.contact2.EasyContact
import app.contact3.SaveFinishCallback
import app.contactsearch.SelectionMode
import app.hub.ChatWindowBridge
import app.hub.ModuleSetting
import app.chat.ui2.DnLoginIpStore
import app.chat.ui2.FileDownloader
import app.setting.tasks.CallForwardSwitchCoroutine
import app.setting.tasks.EnableVoipCoroutine
import app.setting.tasks.FeedbackProblemTypePicker
import app.setting.tasks.ForwardNumberResultHandler
import app.setting.tasks.GreetingDownloadCallback
import app.setting.tasks.NotificationEmailClickListener2
import app.setting.tasks.PortInApplyCoroutine
import app.setting.tasks.ProblemTypeUpdater
import app.account2.ActionRunnable
import app.toast.Toaster
import app.util4.AppUtils

import java.io.Serializable
import java.util.regex.Pattern

import me.easyline.call.text.R

/**
 * Shared click listener; [kind] selects which screen action runs on [target].
 */
class ClickDispatcher3(@JvmField val target: Any?, @JvmField val kind: Int) : View.OnClickListener {
    /**
     * Routes the click by kind and gets target with an unchecked cast; no case reads kind again
     * after dispatch. Most cases ignore v. Case 5 uses it for a Context, and case 6 passes it on
     * to the wrapped listener.
     */
    override fun onClick(v: View) {
        when (kind) {
            // Resets the shared action handler with the fragment's context. Nothing happens if the
            // fragment has no context or if no handler is registered.
            0 -> {
                ((target as InputPhoneNumberFragment).context)?.let {
                    (ModuleSetting.actionHandler)?.reset(it)
                }
            }

            // Opens live chat from the verification-code screen, tagged with the state of the
            // failed flow.
            1 -> {
                val fragment = target as InputVerificationCodeFragment
                (fragment.context)?.let {
                    // State is "register_failure" only when businessType is 0, and "login_failure"
                    // for any other value. Register_num is added only when a non-empty saved phone
                    // number exists, so a null or "" number leaves the key out.
                    val param = HashMap<String, String>().apply {
                        put("State", if (fragment.businessType == 0) "register_failure" else "login_failure")
                        InputPhoneNumberFragment.savedPhoneNumber?.takeIf { it.isNotEmpty() }?.let { put("Register_num", it) }
                    }
                    (ChatWindowBridge.bridge)?.startLiveChat(it, "VerifyCode", param)
                }
            }

            // Opens live chat from the login screen. The state is always "login_failure".
            2 -> {
                val fragment = target as LoginFragment
                (fragment.context)?.let {
                    val param = HashMap<String, String>().apply {
                        put("State", "login_failure")
                        // Unlike case 1, Register_num is always put. It falls back to "" if the
                        // cached view, the input field or its number is null.
                        put("Register_num", (fragment.cachedView?.findViewById<NumberEditText>(R.id.et_login_input_phone_number)?.getACPhoneNumber()) ?: "")
                    }
                    (ChatWindowBridge.bridge)?.startLiveChat(it, "LoginFragment", param)
                }
            }

            // Parses a comma-separated list of IPs from the console field and stores the ones that
            // are valid.
            3 -> {
                (target as DeveloperConsoleActivity).apply {
                    try {
                        val map = HashMap<String, String>()
                        // The !! on findViewById throws if the field is missing. The Throwable
                        // catch below then turns that into a toast instead of a crash.
                        val split =
                            findViewById<EditText?>(R.id.dn1_ip_list)!!
                                .run {
                                    text
                                }
                                .split(",")
                        // IPv4 address
                        val pattern = Pattern.compile("((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})(\\.((2(5[0-5]|[0-4]\\d))|[0-1]?\\d{1,2})){3}")
                        // Entries that don't match are dropped without an error, so a list with no
                        // valid IP saves an empty map.
                        for (item in split) {
                            if (pattern.matcher(item.trim()).matches()) {
                                // The trimmed address is both the key and the value, so a repeated
                                // IP is kept only once.
                                map[item.trim()] = item.trim()
                            }
                        }
                        // The whole filtered map is saved in a single call, after every entry has
                        // been checked.
                        DnLoginIpStore.saveIpList(map)
                    } catch (e: Throwable) {
                        // Any failure while reading or saving lands here. The user sees only a
                        // generic toast.
                        e.printStackTrace()
                        Toaster.showText("格式错误")
                    }
                }
            }

            // Hides the soft keyboard, then posts ActionRunnable on the icon view.
            4 -> {
                val activity = target as ChatActivity
                try {
                    val window = activity.window
                    // peekDecorView does not create a decor view. A null view or a null window
                    // token (view not attached yet) skips the keyboard call.
                    val peekDecorView = window.peekDecorView()
                    if (peekDecorView != null && peekDecorView.windowToken != null) {
                        val service = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
                        (service as InputMethodManager)
                            .hideSoftInputFromWindow(
                                peekDecorView.windowToken,
                                InputMethodManager.RESULT_UNCHANGED_SHOWN
                            )
                    }
                } catch (e: Throwable) {
                    // A failure to hide the keyboard is only logged, so the post below still runs.
                    e.printStackTrace()
                }
                (activity.binding.iconView as ImageView).post(
                    ActionRunnable(
                        activity,
                        1
                    )
                )
            }

            // Opens a chat with the contact in the clicked list row.
            5 -> {
                val dataItem = target as ContactListAdapter.ListItem<*>
                val context = v.context
                // The row's data must be a ChatUser. Any other payload makes this cast throw.
                val chatUser = dataItem.data as ChatUser
                val opener = ConversationOpener(context)
                // Looks up the conversation between the signed-in user and the clicked user. The
                // callback gets the user and the opener, so opening the chat happens
                // asynchronously once the lookup completes.
                LocalChatDataSource.findConversation(
                    listOf(LocalChatDataSource.currentUser(), chatUser),
                    ConversationLookupCallback(chatUser, opener, true)
                )
            }

            // Forwards the click to a wrapped listener with the same view. A null target makes the
            // click do nothing.
            6 -> {
                val onClickListener = target as View.OnClickListener?
                onClickListener?.onClick(v)
            }

            // Closes the long-text reader.
            7 -> {
                val activity = target as LongTextReaderActivity
                activity.finish()
            }

            // Lets the shared action handler close the official-message screen. Nothing happens
            // when no handler is set.
            8 -> {
                val activity = target as OfficialMessageActivity
                val handler = ModuleSetting.actionHandler
                handler?.closeOfficialMessage(activity)
            }

            // Calls the item view's clear callback, passing the view itself. Nothing happens when
            // no callback is attached.
            9 -> {
                val view = target as ScheduleSMSManageListItemView
                view.onClrClick?.invoke(view)
            }

            // Closes the number/contact chooser.
            10 -> {
                val activity = target as NumberContactChoseActivity
                activity.finish()
            }

            // Checks the contact's phone numbers, then saves through the contact helper only if
            // every check passes.
            11 -> {
                val activity = target as ContactEditActivity
                val contactItem = activity.contactItem
                if (contactItem != null) {
                    // Holds the first number that fails the check. It stays null when every number
                    // passes or no phone list exists.
                    var invalidNumber: String? = null
                    val phoneList = contactItem.phoneList
                    if (phoneList != null) {
                        val iterator = phoneList.iterator()
                        while (true) {
                            if (iterator.hasNext()) {
                                // Entries whose structured data is not DataItem.Phone are skipped.
                                // The continue jumps back to the hasNext check.
                                val phone = iterator.next().structuredData as? DataItem.Phone ?: continue
                                val number = phone.number
                                val trimmed =
                                    if (number != null) number.trim() else null
                                // Parentheses and whitespace are removed before the check.
                                // Example: " (555) 123 4567 " trims to "(555) 123 4567" and strips
                                // to "5551234567".
                                val stripped = if (trimmed != null) Pattern.compile("\\(|\\)|\\s")
                                    .matcher(trimmed).replaceAll("") else null
                                // A null number gives a null stripped value. The check fails and
                                // the loop stops, but invalidNumber is then still null, so control
                                // falls through to the primary-number check below.
                                if (!PhoneNumberUtils.isGlobalPhoneNumber(stripped)) {
                                    // Keeps the original, unstripped number so the toast shows
                                    // what the user typed.
                                    invalidNumber = number
                                    break
                                }
                            } else break
                        }
                    }
                    // Error handling is ordered: a bad entry in the phone list is reported first,
                    // then the contact's main number is checked, and only after both does the save
                    // run.
                    if (invalidNumber != null) {
                        Toaster.showText("$invalidNumber not a Number")
                    } else if (AppUtils.isGlobalPhoneNumber(
                            activity.contactItem?.number
                        )
                    ) {
                        // Hides the keyboard before the async save so it doesn't cover the result.
                        AppUtils.hideKeyboard(activity)
                        val activityContextManager = EasyContact.getInstance()
                        val contactOperateHelper =
                            activityContextManager.ecOperateHelper
                        // contactItem was checked for null above and is read again here. The !!
                        // relies on nothing clearing it in between.
                        val list = listOf(activity.contactItem!!)
                        // Saving is asynchronous; SaveFinishCallback receives the activity to
                        // handle the result.
                        contactOperateHelper.queryContactsAsync(list, SaveFinishCallback(activity))
                    } else {
                        Toaster.showText(activity.getString(R.string.Please_enter_a_valid_phone_number))
                    }
                }
            }

            // Closes the contact list.
            12 -> {
                val activity = target as ContactListActivity
                activity.finish()
            }

            // Forces the soft keyboard up for the contact search field.
            13 -> {
                val contactView = target as ContactView
                val context = contactView.getContext()
                val inputMethodManager = context.getSystemService(Context.INPUT_METHOD_SERVICE)
                (inputMethodManager as InputMethodManager).showSoftInput(
                    contactView.el_search_bar.search_edit_text,
                    InputMethodManager.SHOW_FORCED
                )
            }

            // Opens the greeting-record settings from the auto-attendant screen.
            14 -> {
                val activity = target as AutoAttendantSettingActivity
                activity.startActivity(Intent(activity, GreetingRecordSettingActivity::class.java))
            }

            // Closes the auto-record-calls settings.
            15 -> {
                val activity = target as AutoRecordCallsSettingActivity
                activity.finish()
            }

            // Closes the auto-reply item editor.
            16 -> {
                val activity = target as AutoReplayItemEditActivity
                activity.finish()
            }

            // Opens the auto-reply item editor with no message and the current msgType.
            17 -> {
                val activity = target as AutoReplaySettingActivity
                activity.startActivity(Intent(activity, AutoReplayItemEditActivity::class.java).apply {
                        // Casting null to Serializable? picks the putExtra(String, Serializable)
                        // overload. Without the cast the null call would be ambiguous.
                        putExtra("msg", null as Serializable?)
                        putExtra("msgType", activity.msgType)
                    })
            }

            // Opens the number chooser in single-select mode, with the result sent back to this
            // forwarding-number editor.
            18 -> {
                val activity = target as CallForwardNumberEditActivity
                val numContactHandler = ForwardNumberResultHandler(activity)
                // These are static fields on the chooser, so they are set before startActivity.
                // Clearing selectNumbers drops any selection left over from a previous use.
                NumberContactChoseActivity.resultListener = numContactHandler
                NumberContactChoseActivity.selectMode =
                    SelectionMode.single
                NumberContactChoseActivity.selectNumbers = null
                activity.startActivity(Intent(activity, NumberContactChoseActivity::class.java))
            }

            // Shows the default dialog, then starts the call-forward toggle coroutine for this
            // activity.
            19 -> {
                val activity = target as CallForwardSettingActivity
                BaseActivity.showDialogWithDefaults(activity, 0, 3)
                CoroutineUtils.launch(
                    CoroutineUtils.defaultScope(),
                    null,
                    CallForwardSwitchCoroutine(activity, null),
                    3
                )
            }

            // Logs an analytics event, then opens the call-menu editor for a result.
            20 -> {
                val activity = target as CallMenuSettingActivity
                AnalyticsLogger.logEvent(117, LinkedHashMap<String, String>(), 12)
                // Request code 1 is what this activity's onActivityResult receives when the editor
                // returns.
                activity.startActivityForResult(
                    Intent(
                        activity,
                        CallMenuEditActivity::class.java
                    ), 1
                )
            }

            // Opens the business-hours settings.
            21 -> {
                val activity = target as CallSetting2Activity
                activity.startActivity(Intent(activity, BusinessHourSettingActivity::class.java))
            }

            // Shows the default dialog, then starts the coroutine that enables VOIP for this
            // activity.
            22 -> {
                val activity = target as CallVOIPSettingActivity
                BaseActivity.showDialogWithDefaults(activity, 0, 3)
                CoroutineUtils.launch(
                    CoroutineUtils.defaultScope(),
                    null,
                    EnableVoipCoroutine(activity, null),
                    3
                )
            }

            // Shows the feedback problem-type picker.
            23 -> {
                val activity = target as FeedbackActivity
                // The picker is created on first use only and reused after that. It is seeded with
                // the problemType current at that moment, and its dismiss callback is set just
                // once.
                if (activity.problemTypePicker == null) {
                    activity.problemTypePicker = FeedbackProblemTypePicker(
                        activity,
                        activity.problemType
                    )
                    activity.problemTypePicker!!.dismissCallback =
                        ProblemTypeUpdater(activity)
                }
                activity.problemTypePicker?.show()
            }

            // Plays the greeting from the best local file. Taps are ignored while a recording is
            // running, and nothing happens when there is no edited info.
            24 -> {
                val activity = target as GreetingRecordEditActivity
                if (!activity.isRecording) {
                    activity.editedInfo
                        ?.let {
                            // A pending record update plays only the temp file. The uploaded file
                            // is not used as a fallback in this branch.
                            if (it.testFlag(GreetingInfo.FLAG_RECORD_UPDATE)) {
                                val file =
                                    app.util2.AppUtils.greetingRecordTempFile(it)
                                if (file.exists()) {
                                    activity.playGreeting(
                                        file!!.path
                                    )
                                } else {
                                    Toaster.showText(
                                        "file not found!!"
                                    )
                                }
                            } else if (it.hasUpload()) {
                                val file =
                                    app.util2.AppUtils.greetingRecordFile(it)
                                if (file.exists()) {
                                    activity.playGreeting(
                                        file!!.path
                                    )
                                } else {
                                    // The dialog is shown before the download starts.
                                    // GreetingDownloadCallback gets the activity, the target file
                                    // and the info to handle the result.
                                    BaseActivity.showDialogWithDefaults(activity, 0, 3)
                                    FileDownloader.downloadFile(
                                        it.greetingUrl,
                                        file,
                                        GreetingDownloadCallback(
                                            activity,
                                            file,
                                            it
                                        )
                                    )
                                }
                            } else {
                                // With no update flag and no upload, the saved file is tried first
                                // and then the temp file. A toast is shown only when both are
                                // missing.
                                val file =
                                    app.util2.AppUtils.greetingRecordFile(it)
                                if (file.exists()) {
                                    activity.playGreeting(
                                        file!!.path
                                    )
                                } else {
                                    val file2 =
                                        app.util2.AppUtils.greetingRecordTempFile(it)
                                    if (file2.exists()) {
                                        activity.playGreeting(
                                            file2!!.path
                                        )
                                    } else {
                                        Toaster.showText(
                                            "file not found!!"
                                        )
                                    }
                                }
                            }
                        }
                }
            }

            // Opens the greeting editor from the greeting settings.
            25 -> {
                val activity = target as GreetingRecordSettingActivity
                activity.startActivity(Intent(activity, GreetingRecordEditActivity::class.java).also {
                        // The event is logged inside also, while the intent is being built, so it
                        // is recorded before startActivity runs.
                        AnalyticsLogger.logEvent(
                            115,
                            LinkedHashMap<String, String>(),
                            12
                        )
                    })
            }

            // Closes the name settings.
            26 -> {
                val activity = target as NameSettingActivity
                activity.finish()
            }

            // Turns the email-notification switch back off, then asks the user to set an email
            // first.
            27 -> {
                val activity = target as NotificationSettingActivity
                // The switch is reset before the dialog appears, so it stays off whatever the user
                // picks in the dialog.
                activity.emailNotification.value = false
                AlertHelper.showConfirmDialog(
                    activity,
                    true,
                    null,
                    "Please set your email first!",
                    "OK",
                    null,
                    NotificationEmailClickListener2(activity),
                    null
                )
            }

            // Validates the port-in form and submits it only if every field is free of errors.
            28 -> {
                val activity = target as PortInFormActivity
                // The "doing" tag on the submit button blocks repeated taps while a submit is
                // being handled. It is set before validation starts.
                if ("doing" != activity.findViewById<TextView>(R.id.tv_submit_btn)!!.tag) {
                    activity.findViewById<TextView>(R.id.tv_submit_btn)!!.tag = "doing"
                    val item =
                        activity.findViewById<ELFormInputItem>(R.id.ev_phone_number)
                    val item2 = activity.findViewById<NumberEditText>(R.id.ev_phone_number_value)
                    // If both phone checks fail, the input-error message replaces the empty
                    // message, since both write the same item's error.
                    if (TextUtils.isEmpty(item2.getACPhoneNumber())) {
                        item!!.error = activity.getString(R.string.phone_number_is_empty)
                    }
                    if (!activity.findViewById<NumberEditText>(R.id.ev_phone_number_value)!!
                            .isACPhoneNumber()
                    ) {
                        item!!.error = activity.getString(R.string.phone_number_input_error)
                    }
                    var item3 =
                        activity.findViewById<ELFormInputItem>(R.id.ev_email)
                    // The same overwrite applies to email: when both checks fail, "Not a Email."
                    // replaces "Email is empty.".
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_email)!!
                            .error = "Email is empty."
                    }
                    // The field's text is read a second time here, through a separate lookup of
                    // the same view.
                    if (!EmailValidator.isValidEmail(
                            activity,
                            (activity.findViewById<ELFormInputItem>(R.id.ev_email)!!
                                .run {
                                    editText!!
                                }).text.toString()
                        )
                    ) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_email)!!
                            .error = "Not a Email."
                    }
                    // item3 is reused in turn for each required text field. An empty field gets
                    // its own error message.
                    item3 = activity.findViewById<ELFormInputItem>(R.id.ev_first_name)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_first_name)!!
                            .error = "First Name is empty."
                    }
                    item3 = activity.findViewById<ELFormInputItem>(R.id.ev_last_name)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_last_name)!!
                            .error = "Last Name is empty."
                    }
                    item3 =
                        activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_house_number)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_house_number)!!
                            .error = "House is empty."
                    }
                    item3 =
                        activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_street_name)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_street_name)!!
                            .error = "Street Name is empty."
                    }
                    item3 = activity.findViewById<ELFormInputItem>(R.id.ev_city)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_city)!!
                            .error = "City Name is empty."
                    }
                    item3 = activity.findViewById<ELFormInputItem>(R.id.ev_state_code)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_state_code)!!
                            .error = "State Code is empty."
                    }
                    item3 = activity.findViewById<ELFormInputItem>(R.id.ev_zip_code)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_zip_code)!!
                            .error = "Zip Code is empty."
                    }
                    item3 = activity.findViewById<ELFormInputItem>(R.id.ev_country_name)
                    if (TextUtils.isEmpty((item3.editText as EditText).text)) {
                        activity.findViewById<ELFormInputItem>(R.id.ev_country_name)!!
                            .error = "Country is empty."
                    }
                    // Submission needs every one of the nine items to have a null error. This
                    // handler sets errors but never clears them, so an error left from an earlier
                    // tap also blocks the submit.
                    if (activity.findViewById<ELFormInputItem>(R.id.ev_zip_code)!!.error == null && activity.findViewById<ELFormInputItem>(
                            R.id.ev_state_code
                        )!!.error == null && activity.findViewById<ELFormInputItem>(R.id.ev_city)!!
                            .error == null && activity.findViewById<ELFormInputItem>(
                            R.id.ev_billing_address_street_name
                        )!!.error == null && activity.findViewById<ELFormInputItem>(R.id.ev_billing_address_house_number)!!
                            .error == null && activity.findViewById<ELFormInputItem>(
                            R.id.ev_last_name
                        )!!.error == null && activity.findViewById<ELFormInputItem>(
                            R.id.ev_first_name
                        )!!.error == null && activity.findViewById<ELFormInputItem>(R.id.ev_email)!!
                            .error == null && activity.findViewById<ELFormInputItem>(R.id.ev_phone_number)!!
                            .error == null
                    ) {
                        // On success the tag stays "doing" here, so further taps are ignored while
                        // the apply coroutine runs.
                        BaseActivity.showDialogWithDefaults(activity, 0, 3)
                        CoroutineUtils.launch(
                            CoroutineUtils.defaultScope(),
                            null,
                            PortInApplyCoroutine(activity, null),
                            3
                        )
                    } else {
                        // Clearing the tag after a failed check lets the user fix the fields and
                        // tap again.
                        activity.findViewById<TextView>(R.id.tv_submit_btn)!!.tag = null
                    }
                }
            }

            else -> {
                // Any kind outside 0–28 ends up here and expects a PortInReceivedActivity.
                val activity = target as PortInReceivedActivity
                val portInHandler = ModuleSetting.actionHandler
                // The handler reset happens before finish. A null handler skips only the reset.
                portInHandler?.reset(activity)
                activity.finish()
                // The event is logged after finish has been called on the activity.
                AnalyticsLogger.logEvent(79, LinkedHashMap<String, String>(), 12)
            }
        }
    }
}
