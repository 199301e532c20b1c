/*
 * One click listener serves many screens: the integer action, fixed at construction, picks a
 * branch in onClick, and that branch casts target and argument to the types it expects. Branches
 * then validate input, open another screen, start a coroutine through CoroutineUtils, or log an
 * analytics event. Some values pass between screens through static fields such as
 * savedPhoneNumber, pendingName, pendingShortCut and pendingItem rather than intent extras.
 * Several arguments arrive wrapped in Ref.ObjectRef, so the branch reads whatever element holds at
 * click time. If action does not match the real target type, the cast throws ClassCastException.
 */
package account.signin.tasks

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics.FacebookHelper
import app.base.BaseActivity
import app.chat.VideoBodyInflater
import app.chat.ui.ChatUserAdapter
import app.chat.ui.CommonUtils
import app.chat.ui.ChatMemberItemView
import app.chat.ui.CreateChatContactTargetHolder
import app.chat.ui.RemoveViewTask
import app.chat.util.AnalyticsLogger
import app.chat.util.CoroutineUtils
import app.hub.ContactBridge
import app.hub.ModuleSetting
import app.hub.SubscriptionHelper
import app.hub.VoiceMailItem
import app.setting.tasks.CompanyTeamSaveTask
import app.setting.tasks.EmailSettingSubmitCoroutine
import app.subscribe.phonenumber.LockPhoneNumberCoroutine
import app.toast.Toaster
import app.util3.KeyboardUtils
import app.util3.PhoneNumberValidator
import app.util4.AppUtils
import billing.task.FileProvider
import com.tz.android.account.ui.InputPhoneNumberFragment
import com.tz.android.businessline.HomeActivity
import com.tz.android.businessline.chat.VideoPreviewActivity
import com.tz.android.businessline.contact.ContactDetailActivity
import com.tz.android.businessline.core.model.response.EasyLineUserInfo
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.setting.CompanySettingActivity
import com.tz.android.businessline.setting.EmailSettingActivity
import com.tz.android.businessline.setting.NameSettingActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import com.tz.android.businessline.setting.TextShortcutsSettingActivity
import com.tz.android.businessline.setting.VoiceMailEditActivity
import com.tz.android.businessline.setting.VoiceMailListActivity
import com.tz.android.businessline.subscribe.SearchNumberLocalResultActivity
import com.tz.android.businessline.subscribe.SearchNumberVanityResultActivity
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity
import com.tz.android.businessline.subscribe.phonenumber.ConfirmPhoneNumberActivity
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity
import com.tz.android.businessline.widget.NumberEditText
import com.tz.android.easychat.module.ChatMessage
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import kotlinx.coroutines.Dispatchers
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import com.tz.lib.widget.popup.TZPopup
import subscribe.FreeTrailLimitDialog
import subscribe.LimitDialog
import subscribe.UpgradePurchaseAction
import subscribe.UpgradeSubscriptionLauncher
import kotlin.jvm.internal.Ref
import java.util.LinkedHashMap

/**
 * Click listener shared by several screens; [action] selects which handler runs,
 * [target] is the owning screen or view and [argument] the value bound to the click.
 */
class ClickDispatcher(
    private val target: Any,
    private val argument: Any?,
    val action: Int
) : View.OnClickListener {
    /**
     * Actions 0 to 16 each have their own branch, tested in order on every click. Any other value
     * falls through to the final branch, which treats target as InputAreaCodeActivity and argument
     * as a String.
     */
    override fun onClick(view: View) {
        if (action == 0) {
            val context: InputPhoneNumberFragment = this.target as InputPhoneNumberFragment
            val rootView: View = this.argument as View

            // number stays empty when cachedView is null, the field is not found, or
            // getACPhoneNumber returns null. Extraction and validation then run on the empty
            // string.
            var number = ""
            context.cachedView?.findViewById<NumberEditText>(R.id.et_input_phone_number)
                ?.also {
                    val phoneNumber = it.getACPhoneNumber() ?: ""
                    number = phoneNumber
                }

            // The number is kept both on this fragment instance and in the static
            // savedPhoneNumber.
            context.phoneNumber = number;
            InputPhoneNumberFragment.savedPhoneNumber = number
            val countryCode = KeyboardUtils.extractCountryCode(number)
            // national part that follows the country code
            val nsn = number.substring(countryCode.length)

            // countryCode.toInt() throws when the code is not numeric, for example when it is
            // empty. The catch turns that into false, so the input is treated as invalid instead
            // of crashing.
            val isValid = try {
                PhoneNumberValidator.isValid(countryCode.toInt(), nsn)
            } catch (e: Exception) {
                false
            }

            // An invalid number shows a dialog with only an OK button and returns before any
            // loading indicator appears.
            if (!isValid) {
                CommonUtils.showConfirmDialog(
                    context.lifecycleActivity,
                    R.string.invalid_number,
                    R.string.invalid_number_desc,
                    R.string.btn_ok,
                    null
                )
                return
            }

            // businessType 0 checks whether the number is registered and 1 looks the number up;
            // both get rootView. Any other value does nothing once validation has passed.
            // showLoading runs before each launch on a Main-dispatcher scope.
            when (context.businessType) {
                0 -> {
                    context.showLoading()
                    CoroutineUtils.launch(
                        CoroutineUtils.createScope(Dispatchers.Main), null,
                        { context.registeredNumberCheck(rootView) }, 3
                    )
                }

                1 -> {
                    context.showLoading()
                    CoroutineUtils.launch(
                        CoroutineUtils.createScope(Dispatchers.Main), null,
                        { context.phoneNumberLookup(rootView) }, 3
                    )
                }
            }

        } else if (action == 1) {
            val onClickForDB = this.target as HomeActivity
            val pendingOrderNum = this.argument as FileProvider
            // The handler is disabled for the HomeActivity first, then the provider's file is
            // stored in RtProperties under the key "Order_DB_File".
            ModuleSetting.actionHandler?.setEnabled(onClickForDB, false)
            RtProperties.put("Order_DB_File", pendingOrderNum.getFile())

        } else if (action == 2) {
            val callContact = this.target as ChatMemberItemView
            // The nullable cast is followed by !!, so a null argument throws NullPointerException
            // at the call.
            val attr = this.argument as ContactItem?
            ContactBridge.actions?.callContact(callContact.context, attr!!)

        } else if (action == 3) {
            val context = this.target as CreateChatContactTargetHolder
            val target = this.argument as CreateChatContactTargetHolder.PhoneNumberTarget

            // The Ref wrappers hand the adapter the same RemoveViewTask and RecyclerView instances
            // that this branch builds and configures.
            val removeViewTask = Ref.ObjectRef<RemoveViewTask>()
            removeViewTask.element = RemoveViewTask(context, view)

            val listRef = Ref.ObjectRef<RecyclerView>()
            val list = RecyclerView(view.context)
            listRef.element = list
            list.layoutManager = LinearLayoutManager(view.context)
            listRef.element.adapter = ChatUserAdapter(view, listRef, target, removeViewTask)
            val popupContent: View = listRef.element
            val builder = TZPopup.Builder(view.context)
            builder.contentView = listRef.element
            builder.focusable = true
            // Width and height are dp converted to pixels, with +0.5 rounding to the nearest
            // integer. At density 2.0, 300 * 2 + 0.5 = 600.5 gives 600 px wide, and 60 dp gives
            // 120 px tall.
            builder.width = (view.context.resources.displayMetrics.density * 300 + 0.5f).toInt()
            builder.height = (view.context.resources.displayMetrics.density * 60 + 0.5f).toInt()
            val popup = TZPopup(builder)
            // The popup drops down from the holder's container, not from the clicked view. If
            // popupWindow is null, nothing is shown, but the tag below is still set.
            popup.popupWindow?.showAsDropDown(context.container, 0, 0, Gravity.TOP or Gravity.LEFT)
            // The popup is stored as the list view's tag, so it can be fetched from the content
            // view the adapter holds.
            popupContent.setTag(popup)

        } else if (action == 4) {
            val context = this.target as VideoBodyInflater
            val msg = this.argument as ChatMessage
            val root = context.itemView.context!!
            // msgContent must be a ChatMessage.Video or the cast throws. Its local URI string is
            // parsed and sent as the Parcelable "uri" extra.
            val videoUri = Uri.parse((msg.msgContent as ChatMessage.Video).and_local_uri)
            val intent = Intent(root, VideoPreviewActivity::class.java)
            intent.putExtra("uri", videoUri)
            root.startActivity(intent)

        } else if (action == 5) {
            val context = this.target as ContactDetailActivity
            val document = this.argument as DataItem.Phone
            // number!! throws when the phone entry has no number, so the chat never opens.
            ModuleChat.chatService?.openChat(context, document.number!!)

        } else if (action == 6) {
            val context = this.target as CompanySettingActivity
            // The Ref holds the last saved company name and is compared with the edited text.
            val lastCompanyName: Ref.ObjectRef<String> = this.argument as Ref.ObjectRef<String>
            val companyName = Ref.ObjectRef<String>()
            companyName.element = (context.valueEditText.text.toString())

            // When hasInvalidXmlChar returns true, the name is rejected with a toast and nothing is
            // saved.
            if (AppUtils.hasInvalidXmlChar(companyName.element)) {
                Toaster.showText("Emoji is not allowed")
            } else if (companyName.element == lastCompanyName.element) {
                Toaster.showResource(R.string.set_up_seccessfully)
            } else {
                // The "doing" tag is set before the save coroutine starts, so a second tap while
                // the tag is still set starts no second save. The save task receives the Ref and
                // the activity.
                if (context.saveButton.getTag() != "doing") {
                    context.saveButton.setTag("doing")
                    BaseActivity.showDialogWithDefaults(context, 0, 3)
                    CoroutineUtils.launch(
                        CoroutineUtils.createScope(Dispatchers.IO), null,
                        CompanyTeamSaveTask(companyName, context, null), 3
                    )
                }
            }
        } else if (action == 7) {
            val context = this.target as EmailSettingActivity
            val oldVal: Ref.ObjectRef<String> = this.argument as Ref.ObjectRef<String>
            val newVal = Ref.ObjectRef<String>()
            newVal.element = (context.valueEditText.text.toString())
            // Submitting the same email closes the screen and sends nothing.
            if (newVal.element == oldVal.element) {
                context.finish()
            } else if (context.saveButton.getTag() != "doing") {
                context.saveButton.setTag("doing")
                BaseActivity.showDialogWithDefaults(context, 0, 3)
                CoroutineUtils.launch(
                    CoroutineUtils.createScope(Dispatchers.IO), null,
                    EmailSettingSubmitCoroutine(newVal, context, null), 3
                )
            }

        } else if (action == 8) {
            val context = this.target as ProfileSettingActivity
            val bean = argument as EasyLineUserInfo
            // A null last name becomes "", so the oldVal extra is always a String.
            val lastName = bean.lastName ?: ""
            val intent = Intent(context, NameSettingActivity::class.java)
            intent.putExtra("oldVal", lastName)
            context.startActivity(intent)
            // The static pendingName passes the "Last Name" label to NameSettingActivity,
            // alongside the oldVal extra.
            NameSettingActivity.pendingName = "Last Name"

        } else if (action == 9) {
            val shortCut = this.target as TextShortcutsSettingActivity
            val item = this.argument as ModuleChat.ShortCutItem
            // The item goes to the edit screen through a static field set before startActivity,
            // not as an intent extra.
            TextShortCutItemEditActivity.pendingShortCut = item
            shortCut.startActivity(Intent(shortCut, TextShortCutItemEditActivity::class.java))

        } else if (action == 10) {
            val listActivity = this.target as VoiceMailListActivity
            val itemRef: Ref.ObjectRef<VoiceMailItem> = this.argument as Ref.ObjectRef<VoiceMailItem>
            // The element is read at click time, so the item handed over is whatever the Ref
            // currently points to.
            VoiceMailEditActivity.pendingItem = itemRef.element
            listActivity.startActivity(
                Intent(listActivity, VoiceMailEditActivity::class.java))

        } else if (action == 11) {
            val search = this.target as SearchNumberLocalResultActivity
            val doQry = this.argument as Ref.ObjectRef<() -> Unit>
            try {
                // peekDecorView can return null, and the window token is null when the view is not
                // attached. The keyboard is hidden only when both exist. Any Throwable is printed,
                // and the query below still runs.
                val view: View? = search.getWindow().peekDecorView()
                if (view != null && view.getWindowToken() != null) {
                    (search.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager)
                        .hideSoftInputFromWindow(view.getWindowToken(), 0)
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }

            // The query runs before areaCode is assigned. If editText is null, the nullable text
            // becomes the string "null" through toString.
            doQry.element.invoke()
            search.areaCode = (search.binding.inputItem.editText?.text).toString()

        } else if (action == 12) {
            val qryOnClick = this.target as SearchNumberVanityResultActivity
            var doQry = this.argument as Ref.ObjectRef<() -> Any>
            val enteredCode = (qryOnClick.binding.areaCodeInput.editText?.text).toString()
            // The toll-free check comes first, then the length check. "20" gets the example hint
            // set as the field error, while "203" passes to the search.
            if (AppUtils.isTollFreeNumber(enteredCode)) {
                Toaster.showText(
                    qryOnClick.getString(R.string.vanity_search_toll_free_number_error))
            } else if (enteredCode.length < 3) {
                qryOnClick.binding.areaCodeInput.error = qryOnClick.getString(R.string.e_g_203)
            } else {
                // The order is: show the dialog, hide the keyboard, run the query, then record
                // both the area code and the vanity text on the activity.
                BaseActivity.showDialogWithDefaults(qryOnClick, 0, 3)
                AppUtils.hideKeyboard(qryOnClick)
                doQry.element.invoke()
                qryOnClick.areaCode = (qryOnClick.binding.areaCodeInput.editText?.text).toString()
                qryOnClick.vanity = (qryOnClick.binding.vanityInput.editText?.text).toString()
            }
        } else if (action == 13) {
            val context = this.target as FreeTrailLimitDialog
            val root = this.argument as Context
            context.dismiss()
            // The dialog is dismissed before the event is logged with type "2" and the notice is
            // shown, using the Context passed as argument.
            val param = LinkedHashMap<String, String>()
            param.put("type", "2")
            AnalyticsLogger.logEvent(112, param, 12)
            SubscriptionHelper.navigationHandler?.showNotice(root, "Home", "first tip")

        } else if (action == 14) {
            val context = this.target as LimitDialog
            val root = this.argument as Context
            context.dismiss()
            // Same as the previous branch but with different notice labels and no analytics event.
            SubscriptionHelper.navigationHandler?.showNotice(root, "VoIP", "out banlance")

        } else if (action == 15) {
            val context = this.target as SubscriptionUpgradeV2Activity
            val obj = this.argument as NumberInfo
            BaseActivity.showDialogWithDefaults(context, 0, 3)
            // Subscription purchases are queried, and UpgradeSubscriptionLauncher receives the
            // purchase action built for this NumberInfo.
            val purchase = Ref.ObjectRef<UpgradePurchaseAction>()
            purchase.element = UpgradePurchaseAction(context, obj)
            context.billingManager.gpContext.queryPurchases(
                "subs", UpgradeSubscriptionLauncher(purchase.element, context)
            )

        } else if (action == 16) {
            val droid = this.target as ConfirmPhoneNumberActivity
            val number = this.argument as PhoneNumber

            // The lock coroutine gets the activity and the chosen number. Both analytics calls
            // below share one map whose only key is "Number".
            CoroutineUtils.launch(
                CoroutineUtils.createMainScope(), null,
                LockPhoneNumberCoroutine(droid, number), 3
            )
            val phoneNumber = number.phoneNumber
            val params = hashMapOf("Number" to phoneNumber)
            AnalyticsLogger.logEvent(7, params, 12)
            FacebookHelper.sendEvent("GetsNumber_ChooseNumber", params)

        } else {
            // area code picked: show it and hide the hint row
            val origin = this.target as InputAreaCodeActivity
            // The picked code is shown in codeView, and titleText is removed from layout with
            // GONE.
            val code: String = this.argument as String
            origin.binding.codeView.setCode(code)
            origin.binding.titleText.setVisibility(View.GONE)
        }
    }
}
