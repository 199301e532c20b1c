/*
 * Routes each click to one branch chosen by kind, casting target and argument to the types that
 * branch expects, so a mismatched pair throws ClassCastException on click rather than at
 * construction. Kinds 0 through 14 each have their own branch, and any other value falls through
 * to the area-code branch. Most branches start an activity, open a dialog or play audio, some log
 * analytics first, and a few write results back into a Ref or into fields of the activity passed
 * in.
 */
package app.account2

import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import android.content.Context
import android.content.Intent
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.chat.VoiceMailBodyInflater
import app.chat.ui.DateTimePickerDialog
import app.chat.ui.DialogNotExpiredFilter
import app.chat.ui.InboxListAdapter
import app.chat.ui.PlaceResultAdapter
import app.chat.ui.PlaceSearchResultView
import app.chat.ui.ScheduleConfirmAction
import com.tz.android.businessline.HomeActivity
import com.tz.android.businessline.HomeActivityRunnable
import com.tz.android.businessline.chat.LongTextReaderActivity
import com.tz.android.businessline.chat.OfficialMessageActivity
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.contact.ContactDetailActivity
import com.tz.android.businessline.core.model.response.CallMenu
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import com.tz.android.businessline.core.model.response.GreetingInfo
import com.tz.android.businessline.core.model.response.SpeechToTextResponse
import com.tz.android.businessline.core.model.response.isGoogleSub
import com.tz.android.businessline.setting.CallMenuEditActivity
import com.tz.android.businessline.setting.CallMenuSettingActivity
import com.tz.android.businessline.setting.CallSettingActivity
import com.tz.android.businessline.setting.CallVOIPSettingActivity
import com.tz.android.businessline.setting.CompanySettingActivity
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import com.tz.android.businessline.setting.GreetingRecordSettingActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.setting.VoiceMailEditActivity
import com.tz.android.businessline.subscribe.SearchNumberTollFreeResultActivity
import com.tz.android.businessline.subscribe.SubscriptionManageActivity
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity
import com.tz.android.businessline.widget.LiveChatFloatView
import com.tz.android.easychat.module.ChatConversation
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easycontact.module.ContactItem
import app.contact3.ContactListAdapter
import app.contact3.ContactListItemView
import app.hub.AccountHolder
import app.hub.ChatWindowBridge
import app.hub.SubscriptionHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import me.syvovik.im.core.RtProperties
import app.media2.AudioPlayHelper
import app.media2.AudioPlayer
import app.analytics.FacebookHelper
import com.tz.android.businessline.core.model.response.SmsDelayItem
import app.billing.TaskRunnable
import subscribe.ConnectTimeoutRunnable
import subscribe.FreeTrailLimitDialog
import subscribe.LimitDialog
import subscribe.SubscriptionListUpdater
import app.setting.tasks.FilePathProvider
import app.setting.tasks.FilePathSource
import app.setting.tasks.VoiceMailPlayerListener
import app.setting.tasks.VoiceMailPlaybackCallback
import app.toast.Toaster
import java.io.File

/** Shared click listener; [kind] selects which action runs for [target] and [argument]. */
class ClickActionListener2(
    @JvmField val target: Any,
    @JvmField val argument: Any,
    @JvmField val kind: Int
) : View.OnClickListener {

    /**
     * Swaps the order so the model becomes target and the item view reference becomes argument,
     * which is the layout the kind 5 branch casts to.
     */
    constructor(itemView: Ref.ObjectRef<ContactListItemView>, model: ContactListAdapter.CheckedItem<ContactItem>) :
        this(model, itemView, 5)

    /**
     * The casts in each branch define the contract: the caller must build the listener with
     * exactly the target and argument types that branch uses for its kind.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val homeActivity = target as HomeActivity

                // The element is read at click time, so whatever lambda the caller stored last
                // decides whether the float stays.
                val shouldShowLiveChatFloat = argument as Ref.ObjectRef<() -> Boolean>

                AnalyticsLogger.logEvent(57, LinkedHashMap<String, String>(), 12)
                (homeActivity.findViewById<View>(R.id.live_chat_float) as LiveChatFloatView).live_chat_red_point.visibility =
                    View.GONE
                // A null bridge skips starting the chat, but the red point is still hidden and the
                // steps below still run.
                ChatWindowBridge.bridge?.startLiveChatFromHome(homeActivity)
                // When the float should not stay, its dismissal is rescheduled instead of being
                // run now.
                if (!(shouldShowLiveChatFloat.element.invoke())) {
                    var runnable: Runnable? = null
                    val runnableTag =
                        (homeActivity.findViewById<View>(R.id.live_chat_float) as LiveChatFloatView).live_chat_red_point.tag
                    // The dismissal runnable is expected to be stored as the tag of the red point
                    // view; any other tag leaves runnable null and nothing is rescheduled.
                    if (runnableTag is Runnable) {
                        runnable = runnableTag
                    }
                    if (runnable != null) {
                        // Removing the callback before posting again keeps a single pending copy,
                        // so repeated clicks restart the countdown rather than stacking
                        // dismissals.
                        homeActivity.window?.decorView?.removeCallbacks(runnable)
                        // With the flag off the delay is 60 * 60 * 1000 * 60 = 216,000,000 ms,
                        // that is 60 hours; with it on the delay is 10,000 ms.
                        homeActivity.window?.decorView?.postDelayed(
                            runnable,
                            if (Analytics.getBoolean(
                                    "isLiveChatFloat10SecDismissMode",
                                    false
                                )
                            ) 10_000L else 60 * 60 * 1000 * 60L
                        )
                    }
                }

                // Stored under this key whether or not the bridge was present.
                RtProperties.put("liveChatService?.startLiveChat_called", HomeActivityRunnable(homeActivity))
            }

            1 -> {
                val placeItem = target as PlaceResultAdapter.PlaceItem<com.google.android.libraries.places.api.model.Place>
                val layout = argument as PlaceSearchResultView
                placeItem.selected = !placeItem.selected
                layout.updateSelection(placeItem)
                layout.listener?.onPlaceSelected(placeItem, placeItem.selected)
            }

            2 -> {
                val adapter = target as InboxListAdapter
                val entryRef = argument as Ref.ObjectRef<InboxListAdapter.ConversationItem>
                // The same map goes to both loggers so the two events carry the same "Task" value.
                val map = hashMapOf("Task" to "WelcomeOnBoard")
                AnalyticsLogger.logEvent(16, map, 12)
                FacebookHelper.sendEventByCode(16, map)
                val context = adapter.context
                context.startActivity(Intent(context, OfficialMessageActivity::class.java))
                // The cast throws if the conversation is not a ChatConversation; an empty or null
                // message list skips the background task but the activity is still started.
                val lastMessages = (entryRef.element.conversation as ChatConversation).lastMessages
                if (lastMessages != null && lastMessages.isNotEmpty()) {
                    val firstMessage = Ref.ObjectRef<ChatMessage>()
                    firstMessage.element = lastMessages[0]
                    // Only the first entry of lastMessages is handed to the background task,
                    // wrapped in a Ref with task kind 5.
                    TZAsyncTaskHelper.get().post(TaskRunnable(firstMessage, 5))
                }
            }

            3 -> {
                val activity = target as ScheduleSMSManageActivity
                val entry = argument as Map.Entry<*, *>
                // The picker opens at the current time.
                val picker = DateTimePickerDialog(activity, "schedule-manage", System.currentTimeMillis())
                // A null date or time is always rejected before DialogNotExpiredFilter is
                // consulted.
                picker.dateValidator = { d, time -> d != null && time != null && DialogNotExpiredFilter(d, time) }
                // The selected entry is confirmed only when both parts are non-null; the unchecked
                // cast assumes the map passed in is keyed by MessageKey with SmsDelayItem lists.
                picker.onTimeSelected = { d, time -> if (d != null && time != null) ScheduleConfirmAction(activity, entry as Map.Entry<ScheduleSMSManageActivity.MessageKey, List<SmsDelayItem>>).invoke(d, time) }
                picker.show()
            }

            4 -> {
                val inflater = target as VoiceMailBodyInflater
                val response = argument as SpeechToTextResponse
                // Any failure while building the text or starting the reader is printed and
                // swallowed, so the click then has no visible effect.
                try {
                    LongTextReaderActivity.Starter.start(
                        inflater.itemView.context,
                        response.allTxt().toString()
                    )
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

            5 -> {
                val itemView = argument as Ref.ObjectRef<ContactListItemView>
                val model = target as ContactListAdapter.CheckedItem<ContactItem>
                val context = itemView.element.context
                val contact = model.value
                // The contact travels through the static pendingContact field rather than an
                // Intent extra, and is assigned after startActivity returns.
                context.startActivity(Intent(context, ContactDetailActivity::class.java))
                ContactDetailActivity.pendingContact = contact
            }

            6 -> {
                val activity = target as CallMenuSettingActivity
                val callMenu = argument as CallMenu
                val intent = Intent(activity, CallMenuEditActivity::class.java)
                intent.putExtra("callMenu", callMenu)
                // Request code 291 is what CallMenuSettingActivity receives back in its result
                // callback.
                activity.startActivityForResult(intent, 291)
            }

            7 -> {
                val wrapper = target as Ref.BooleanRef
                val activity = argument as CallSettingActivity
                // AccountHolder.current must be non-null here, or the !! throws
                // NullPointerException; the guest flag is written to the caller's BooleanRef and
                // also sent as the "status" extra.
                val isGuest = AccountHolder.current!!.isGuest()
                wrapper.element = isGuest
                val intent = Intent(activity, CallVOIPSettingActivity::class.java)
                intent.putExtra("status", isGuest)
                activity.startActivity(intent)
            }

            8 -> {
                val activity = target as GreetingRecordSettingActivity
                val greetingInfo = argument as GreetingInfo
                val intent = Intent(activity, GreetingRecordEditActivity::class.java)
                intent.putExtra("greetingInfo", greetingInfo)
                activity.startActivity(intent)
            }

            9 -> {
                val activity = target as ProfileSettingActivity
                val elui = argument as EasyLineUserInfo
                val teamInfo = elui.teamInfo
                val value = teamInfo?.company
                val intent = Intent(activity, CompanySettingActivity::class.java)
                // When teamInfo or its company is null the edit screen receives an empty string
                // rather than no extra.
                intent.putExtra("oldVal", value ?: "")
                activity.startActivity(intent)
            }

            10 -> {
                val activity = target as VoiceMailEditActivity
                val audioFile = argument as File
                // Only an item explicitly marked new uses AudioPlayer; a null item or isNew false
                // or null goes to AudioPlayHelper.
                if (activity.currentVoiceMailItem?.isNew == true) {
                    AudioPlayer.play(FilePathSource(audioFile), VoiceMailPlayerListener(activity))
                } else {
                    AudioPlayHelper.play(FilePathProvider(audioFile), VoiceMailPlaybackCallback(activity))
                }
            }

            11 -> {
                val activity = target as SearchNumberTollFreeResultActivity
                val doQryCallback = argument as Ref.ObjectRef<() -> Unit>
                try {
                    // peekDecorView can return null before the window is set up, and a view
                    // without a window token cannot own the keyboard, so both are checked before
                    // hiding it.
                    val decorView = activity.window.peekDecorView()
                    if (decorView != null && decorView.windowToken != null) {
                        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                        imm.hideSoftInputFromWindow(decorView.windowToken, 0)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }

                // The query callback runs before areaCode and vanity are updated from the inputs,
                // so anything it reads from those fields still holds their earlier values.
                doQryCallback.element.invoke()
                val binding = activity.binding
                // If editText is null, text.toString() on the null receiver yields the string
                // "null".
                activity.areaCode = binding.areaCodeInput.editText?.text.toString()
                activity.vanity = binding.vanityInput.editText?.text.toString()
            }

            12 -> {
                val customDialog = target as FreeTrailLimitDialog
                val context = argument as Context
                // The dialog is dismissed first, so it closes even when navigationHandler is null
                // and no notice follows.
                customDialog.dismiss()
                val map = LinkedHashMap<String, String>()
                map["type"] = "1"
                AnalyticsLogger.logEvent(112, map, 12)
                SubscriptionHelper.navigationHandler?.showNotice(context, "BroadCast", "out banlance")
            }

            13 -> {

                val customDialog = target as LimitDialog
                val context = argument as Context
                customDialog.dismiss()
                val map = LinkedHashMap<String, String>()
                map["type"] = "1"
                AnalyticsLogger.logEvent(113, map, 12)

                // Unlike kind 12, this branch shows a prompt rather than a notice, and logs event
                // 113 instead of 112.
                SubscriptionHelper.navigationHandler?.showPrompt(context)
            }

            14 -> {
                val activity = target as SubscriptionManageActivity
                val scope = argument as CoroutineScope
                val userInfo = AccountHolder.currentUser
                // Only Google subscriptions are queried; any other platform, or no signed-in user,
                // gets the toast instead.
                if (userInfo != null && userInfo.isGoogleSub) {
                    val timeout = Ref.ObjectRef<Runnable>()
                    // The timeout runnable is created first so the same Ref can be given to the
                    // updater and posted below.
                    timeout.element = ConnectTimeoutRunnable(activity)
                    val updater = SubscriptionListUpdater(activity, timeout, scope)
                    // The query waits for the billing connection itself when it is not ready.
                    activity.billingManager.gpContext.queryPurchases("subs", updater)
                    // The timeout is posted 60,000 ms after the query starts; the window being
                    // null skips posting it.
                    activity.window?.decorView?.postDelayed(timeout.element, 60_000L)
                } else {
                    Toaster.showText(activity.getString(R.string.last_subscription_platform_tip))
                }
            }

            else -> {
                // Every kind above 14 or below 0 lands here and is treated as an area-code
                // selection.
                val activity = target as InputAreaCodeActivity
                val selectedCode = argument as String
                val binding = activity.binding
                binding.codeView.setCode(selectedCode)
                binding.titleText.visibility = View.GONE
            }
        }
    }
}
