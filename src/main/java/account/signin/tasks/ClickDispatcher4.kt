/*
 * Runs one of thirteen click actions, picked by the type given at construction: types 0 through 11
 * each have their own branch, and any other value falls to the area-code branch. The target and
 * argument are stored as Any and cast to whatever the chosen branch expects. A caller that pairs a
 * type with the wrong objects gets a ClassCastException when the click happens, not when the
 * listener is built. No state is kept besides the three constructor values, and every branch
 * returns as soon as its work is done. Several branches only start the work and hand the rest to a
 * coroutine block or callback object that is built here.
 */
package account.signin.tasks

import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import app.chat.util.AnalyticsLogger
import app.analytics.FacebookHelper
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.PopupWindow
import android.widget.TextView
import app.base.BaseActivity
import app.chat.AudioBodyInflateHelper
import app.chat.AudioUriSource
import app.chat.PlaybackListener
import app.chat.VideoBodyInflater
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import com.tz.android.businessline.chat.VideoPreviewActivity
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.setting.CallForwardSettingActivity
import com.tz.android.businessline.setting.CallSetting2Activity
import com.tz.android.businessline.setting.EmailSettingActivity
import com.tz.android.businessline.setting.NameSettingActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.setting.TemplateShortCutItemView
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity
import com.tz.android.businessline.widget.ELCheckBox
import com.tz.android.businessline.widget.ELTipAView
import com.tz.android.businessline.widget.NumberEditText
import com.tz.android.account.ui.LoginFragment
import com.tz.android.easychat.module.ChatMessage
import app.dialog.AlertDialog2
import app.chat.ui.EmptyClickListener
import app.chat.ui.InboxFragment
import app.chat.ui.NumberInfoHandler
import app.chat.ui.RemoveViewTask
import app.chat.ui.SmsDelayClickListener
import app.hub.AccountHolder
import kotlin.jvm.internal.Ref.ObjectRef
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.DtBaseModel
import app.media2.AudioPlayer
import app.media2.NumberHelper
import com.tz.lib.widget.popup.TZPopup
import app.setting.tasks.SetFirstNameCoroutine
import app.setting.tasks.SetLastNameCoroutine
import subscribe.NumberAvailabilityCheck
import subscribe.PurchaseLookup
import subscribe.SubscriptionPurchaseHandler
import app.toast.Toaster
import app.util4.AppUtils

/** Click listener shared by several screens; [type] selects which action runs on [target] and [argument]. */
class ClickDispatcher4(private val target: Any, private val argument: Any, private val type: Int) : View.OnClickListener {
    /**
     * The clicked view `it` is never read; the result depends only on target, argument and type.
     */
    override fun onClick(it: View) {
        when (type) {
            0 -> {
                // For type 0, argument must be a root view that contains the login phone input.
                val fragment = target as LoginFragment
                val view = argument as View
                // Any Throwable thrown while reading the number or navigating is caught and only
                // printed, so a failure leaves the screen as it was.
                try {
                    val bundle = Bundle()
                    // The number goes through AppUtils.normalizeUsNumber before it is stored under
                    // "phoneNumber", and business_type 1 is passed along with it.
                    bundle.putString(
                        "phoneNumber",
                        AppUtils.normalizeUsNumber(
                            view.findViewById<NumberEditText>(R.id.et_login_input_phone_number)
                                .getACPhoneNumber()
                        )
                    )
                    bundle.putInt("business_type", 1)
                    fragment.findNavController()
                        .navigate(R.id.next_action_input_phone_number, bundle)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
                return
            }
            1 -> {
                // For type 1, both values are ObjectRef holders, so their elements are read at
                // click time, not at construction. The first must hold a RemoveViewTask and the
                // second a RecyclerView.
                val ref1 = target as ObjectRef<*>
                val ref2 = argument as ObjectRef<*>
                (ref1.element as RemoveViewTask).run()
                // The popup is reached through the RecyclerView's tag. If the tag holds anything
                // else, or the popup window is null, only the removal happens.
                if ((ref2.element as RecyclerView).tag is TZPopup) {
                    val popupWindow: PopupWindow? = ((ref2.element as RecyclerView).tag as TZPopup).popupWindow
                    if (popupWindow != null) {
                        popupWindow.dismiss()
                    }
                }
                return
            }
            2 -> {
                val tipView = target as ELTipAView
                val fragment = argument as InboxFragment
                // For type 2, event code 19 is logged to both analytics helpers before the number
                // info query starts.
                AnalyticsLogger.logEvent(19, null, 12)
                FacebookHelper.sendEventByCode(19, null)
                NumberHelper.queryNumberInfo(
                    AccountHolder.api?.deviceId ?: "",
                    NumberInfoHandler(
                        tipView,
                        fragment
                    )
                )
                return
            }
            3 -> {
                val activity = target as ScheduleSMSManageActivity
                // For type 3, the argument is one entry mapping a message key to its delayed SMS
                // items.
                val entry = argument as Map.Entry<ScheduleSMSManageActivity.MessageKey, List<com.tz.android.businessline.core.model.response.SmsDelayItem>>
                val emptyListener = EmptyClickListener()
                val noText = activity.getString(R.string.no)
                // Only the "yes" button runs SmsDelayClickListener with this entry; "no" gets an
                // EmptyClickListener.
                val deleteListener = SmsDelayClickListener(activity, entry)
                val yesText = activity.getString(R.string.yes)
                val titleText = activity.getString(R.string.cancel_sending)
                val messageText = activity.getString(R.string.do_you_want_to_cancel_sending)
                // Every AlertDialog2 property is set explicitly before show(). Cancelable and
                // touch-outside cancel are both off, and the close icon and input field are
                // disabled.
                val alertDialog2 = AlertDialog2(activity)
                alertDialog2.title = titleText
                alertDialog2.message = messageText
                alertDialog2.contentView = null
                alertDialog2.closeIconResId = null
                alertDialog2.showCloseIcon = false
                alertDialog2.cancelable = false
                alertDialog2.canceledOnTouchOutside = false
                alertDialog2.positiveText = yesText
                alertDialog2.negativeText = noText
                alertDialog2.hideBottomBackground = false
                alertDialog2.closeClickListener = null
                alertDialog2.positiveListener = deleteListener
                alertDialog2.negativeListener = emptyListener
                alertDialog2.showInput = false
                alertDialog2.inputText = null
                alertDialog2.maxInputLength = null
                alertDialog2.boldButtons = false
                alertDialog2.show()
                return
            }
            4 -> {
                val msg = target as ChatMessage
                val viewHolder = argument as AudioBodyInflateHelper
                // For type 4, the message is wrapped in an AudioUriSource for AudioPlayer, and the
                // PlaybackListener is built around the view holder.
                AudioPlayer.play(AudioUriSource(msg), PlaybackListener(viewHolder))
                return
            }
            5 -> {
                val inflater = target as VideoBodyInflater
                val msg = argument as ChatMessage
                // For type 5, the context comes from the inflater's item view.
                val context: Context = inflater.itemView.context
                // msgContent must be a ChatMessage.Video; any other content type throws
                // ClassCastException.
                val videoContent = msg.msgContent as ChatMessage.Video
                // The local uri string is parsed and handed to VideoPreviewActivity as the "uri"
                // extra.
                val uri = Uri.parse(videoContent.and_local_uri)
                context.startActivity(Intent(context, VideoPreviewActivity::class.java)
                    .also { it.putExtra("uri", uri) })
                return
            }
            6 -> {
                val activity: CallSetting2Activity = target as CallSetting2Activity
                val ref = argument as ObjectRef<*>
                // For type 6, the ObjectRef element holds the forward-list response, which may be
                // null.
                val abModel = ref.element as DtBaseModel<ForwardPhoneListResponse?>?
                val data = abModel?.data
                // Forwarding counts as on only when the model and its data both exist and
                // isTurnOn() is true. If the response is missing, the screen opens as off.
                val isTurnOn = data != null && data.isTurnOn()
                CallForwardSettingActivity.Starter.start(activity, isTurnOn)
                return
            }
            7 -> {
                val activity: NameSettingActivity = target as NameSettingActivity
                val ref = argument as ObjectRef<*>
                // For type 7, ref holds the saved name. The new input is wrapped in a fresh
                // ObjectRef that the save coroutine receives.
                val ref2 = ObjectRef<String>()
                val name = activity.valueInput.text.toString()
                ref2.element = name
                // The checks run in order: invalid XML characters such as emoji are rejected with
                // a toast; an unchanged name closes the screen; otherwise pendingNameProvider
                // picks which field is saved. Example: input "Ann" with saved "Ann" finishes
                // without launching a save.
                if (AppUtils.hasInvalidXmlChar(ref2.element)) {
                    Toaster.showText("Emoji is not allowed")
                } else if (ref2.element == ref.element) {
                    activity.finish()
                } else if (activity.pendingNameProvider == "First Name") {
                    // Each save runs in a new CoroutineScope on Dispatchers.IO that is not tied to
                    // the activity, so finishing the activity does not cancel it.
                    CoroutineScope(Dispatchers.IO).launch(block = SetFirstNameCoroutine(ref2, activity))
                } else if (activity.pendingNameProvider == "Last Name") {
                    CoroutineScope(Dispatchers.IO).launch(block = SetLastNameCoroutine(ref2, activity))
                } else {
                    // Any provider other than the two exact strings shows a toast and saves
                    // nothing.
                    Toaster.showText("Unsupported!!")
                }
                return
            }
            8 -> {
                val activity: ProfileSettingActivity = target as ProfileSettingActivity
                val easyLineUserInfo = argument as EasyLineUserInfo
                val email = easyLineUserInfo.email
                val intent = Intent(activity, EmailSettingActivity::class.java)
                // For type 8, a null email is passed as an empty "oldVal", together with fromType
                // 0.
                intent.putExtra("oldVal", email ?: "")
                intent.putExtra("fromType", 0)
                activity.startActivity(intent)
                return
            }
            9 -> {
                val activity: TemplateShortCutSettingActivity = target as TemplateShortCutSettingActivity
                val templateShortCutItemView = argument as TemplateShortCutItemView
                // For type 9, the first pass unchecks every item except the clicked one; the
                // clicked item's own state is left as it is.
                val iterator = activity.itemViews.iterator()
                while (iterator.hasNext()) {
                    val next = iterator.next()
                    if (next != templateShortCutItemView) {
                        next.setChecked(false)
                    }
                }
                // The second pass takes the first item whose checkbox is checked, or null if none
                // is checked. Example: if the clicked item is itself unchecked, no item stays
                // checked, so selectedItemView becomes null.
                val iterator2 = activity.itemViews.iterator()
                var templateShortCutItemView2: TemplateShortCutItemView?
                while (true) {
                    if (!iterator2.hasNext()) {
                        templateShortCutItemView2 = null
                        break
                    }
                    templateShortCutItemView2 = iterator2.next()
                    if ((templateShortCutItemView2.findViewById(R.id.checkBox) as ELCheckBox).isChecked) {
                        break
                    }
                }
                activity.selectedItemView = templateShortCutItemView2
                // The add and edit buttons are visible only while some item is selected.
                if (templateShortCutItemView2 != null) {
                    activity.findViewById<TextView>(R.id.btn_add).visibility = View.VISIBLE
                    activity.findViewById<TextView>(R.id.btn_edit).visibility = View.VISIBLE
                } else {
                    activity.findViewById<TextView>(R.id.btn_add).visibility = View.GONE
                    activity.findViewById<TextView>(R.id.btn_edit).visibility = View.GONE
                }
                return
            }
            10 -> {
                val activity: ChangeLinkedNumberActivity = target as ChangeLinkedNumberActivity
                val phoneNumber: PhoneNumber = argument as PhoneNumber
                // For type 10, the activity dialog is shown first. NumberAvailabilityCheck then
                // runs on a new MainScope, which means on the main thread, with the chosen number.
                BaseActivity.showDialogWithDefaults(activity, 0, 3)
                MainScope().launch(block = NumberAvailabilityCheck(phoneNumber, activity))
                return
            }
            11 -> {
                val activity: SubscriptionExpiredV2Activity = target as SubscriptionExpiredV2Activity
                val numberInfo: NumberInfo = argument as NumberInfo
                BaseActivity.showDialogWithDefaults(activity, 0, 3)
                // For type 11, the purchase handler is wrapped in an ObjectRef so that
                // PurchaseLookup can reach it when the query returns.
                val ref = ObjectRef<SubscriptionPurchaseHandler>()
                ref.element = SubscriptionPurchaseHandler(numberInfo, activity)
                // Existing purchases of type "subs" are looked up through the billing manager's
                // gpContext, and PurchaseLookup receives the result.
                activity.billingManager.gpContext
                    .queryPurchases("subs", PurchaseLookup(ref, activity))
                return
            }
            else -> {
                // Every type outside 0 to 11, negatives included, lands here. The target must be
                // an InputAreaCodeActivity and the argument the code string.
                val activity2: InputAreaCodeActivity = target as InputAreaCodeActivity
                val code = argument as String
                val instance = activity2.binding
                // The code is put into the code view first, then the title is hidden.
                instance.codeView.setCode(code)
                val instance2 = activity2.binding
                instance2.titleText.visibility = View.GONE
                return
            }
        }
    }
}
