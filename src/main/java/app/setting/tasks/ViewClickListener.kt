/*
 * Handles clicks for many settings, subscription, search and call screens with one listener type.
 * The constructor pairs a target object with an integer clickId. onClick switches on that id,
 * casts target to the class that id expects, and runs that screen's action. Actions range from
 * opening activities, logging analytics events and dismissing dialogs to launching coroutines for
 * template, search and cancellation work. Several actions hand data to the next screen through
 * static fields or RtProperties, which are set before that screen is started.
 */
package app.setting.tasks

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import app.analytics.FacebookHelper
import app.async.tasks.ActionRunnable
import app.call.CallRecordUtils
import app.callmenu.ui.PhoneCheckCallback
import app.callmenu.ui.SelectBottomSheetDialog
import app.callmenu.ui.ELCheckBoxState
import app.calllog.ui.CallEditDialog
import app.calllog.ui.PermissionRunnableCallback
import app.chat.util.AnalyticsLogger
import app.chat.util.AccountConfig
import app.contactsearch.SelectionMode
import app.hub.AccountHolder
import app.hub.ChatConnectionBridge
import app.hub.SubscriptionHelper
import permission.PermissionRequest
import app.toast.Toaster
import com.android.billingclient.api.SkuDetails
import com.tz.android.businessline.common.NumberContactChoseActivity
import com.tz.android.businessline.core.ELWebViewActivity
import com.tz.android.businessline.setting.ProfileSettingActivity
import com.tz.android.businessline.setting.SupportCenterActivity
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity
import com.tz.android.businessline.setting.TextSettingActivity
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import com.tz.android.businessline.setting.TextShortcutsSettingActivity
import com.tz.android.businessline.setting.TextSigSettingActivity
import com.tz.android.businessline.setting.VoiceMailListActivity
import com.tz.android.businessline.setting.VoiceMailSettingActivity
import com.tz.android.businessline.setting.view.MenuOptionView
import com.tz.android.businessline.subscribe.ChangeLinkedNumberAdviceActivity
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity
import com.tz.android.businessline.subscribe.SearchNumberActivity
import com.tz.android.businessline.subscribe.SubscriptionCancelActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.SubscriptionManageActivity
import com.tz.android.businessline.subscribe.SubscriptionSuccessActivity
import com.tz.android.businessline.subscribe.SubscriptionV2Activity
import com.tz.android.businessline.subscribe.SurveyThanksFragment
import com.tz.android.businessline.widget.ELProductShortItemView
import com.tz.android.businessline.widget.ELSearchBar
import com.tz.android.libcall.localcall.LocalCallHistoryInfoActivity
import com.tz.common.countrylist.SelectCountryActivity
import kotlin.jvm.internal.Ref.ObjectRef
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import subscribe.CancelEmailSubmitCoroutine
import subscribe.ChangeNumberNavigator
import subscribe.FreeTrailLimitDialog
import subscribe.SearchInputFragment
import subscribe.SearchLocalCoroutine
import subscribe.SearchLocalFragment
import subscribe.VanitySearchCoroutine
import subscribe.VanitySearchFragment

/**
 * Click handler shared by several screens; [clickId] selects what a click on [target] does.
 */
class ViewClickListener(val target: Any, val clickId: Int) : View.OnClickListener {

    /**
     * Every branch casts target without a check, so a clickId paired with an object of another
     * type throws ClassCastException when clicked; callers must keep the id-to-type pairing.
     */
    override fun onClick(view: View) {
        when (clickId) {
            0 -> {
                val activity = target as ProfileSettingActivity
                AccountHolder.api?.openProfileSettings(activity)
            }
            1 -> {
                val activity = target as SupportCenterActivity
                // Event 54 is logged with an empty parameter map before the FAQ page opens; the
                // bundle gives the web view its title, its URL and the need_place_host flag.
                AnalyticsLogger.logEvent(54, LinkedHashMap<String, String>())
                val bundle = Bundle()
                bundle.putString("title_text", "FAQ")
                bundle.putString("URL", "https://www.support.example/faq")
                bundle.putBoolean("need_place_host", true)
                val intent = Intent(activity, ELWebViewActivity::class.java)
                intent.putExtras(bundle)
                activity.startActivity(intent)
            }
            2 -> {
                val activity = target as TemplateShortCutSettingActivity
                // The dialog is shown before the coroutine starts, so it is already visible while
                // addShortcutTemplateCoroutine runs in MainScope.
                activity.showDialogWithDefaults()
                MainScope().launch { activity.addShortcutTemplateCoroutine(activity) }
            }
            3 -> {
                val activity = target as TextSettingActivity
                activity.startActivity(Intent(activity, TextSigSettingActivity::class.java))
            }
            4 -> {
                val activity = target as TextShortCutItemEditActivity
                // Clearing the image puts back the upload placeholder and drops imgUri from the
                // edited item (nothing happens to it when editItem is null). It then re-evaluates
                // the save state, hides the clear button and removes this listener from it.
                activity.imgView.setImageResource(R.drawable.btn_uploadlogo)
                activity.editItem?.imgUri = null
                activity.updateSaveState.invoke()
                activity.imgClearView.visibility = View.GONE
                activity.imgClearView.setOnClickListener(null)
            }
            5 -> {
                val activity = target as TextShortcutsSettingActivity
                // The static pendingShortCut is cleared so the edit screen does not pick up a
                // previously set value.
                TextShortCutItemEditActivity.pendingShortCut = null
                activity.startActivity(Intent(activity, TextShortCutItemEditActivity::class.java))
            }
            6 -> {
                val activity = target as VoiceMailSettingActivity
                // A null voiceMailId is passed on as an empty string; the list screen is started
                // with request code 16, which the result handler must match.
                val voiceMailId = activity.voiceMailId ?: ""
                val intent = Intent(activity, VoiceMailListActivity::class.java)
                intent.putExtra("voiceMailId", voiceMailId)
                activity.startActivityForResult(intent, 16)
            }
            7 -> {
                val optionView = target as MenuOptionView
                val context = optionView.context
                val callback = PhoneCheckCallback(optionView)
                val mode = SelectionMode.single
                // The chooser is configured through static fields, set before startActivity:
                // results go to a PhoneCheckCallback wrapping the option view, only single
                // selection is allowed, and no numbers are preselected.
                NumberContactChoseActivity.resultListener = callback
                NumberContactChoseActivity.selectMode = mode
                NumberContactChoseActivity.selectNumbers = null
                context.startActivity(Intent(context, NumberContactChoseActivity::class.java))
            }
            8 -> {
                val dialog = target as SelectBottomSheetDialog
                dialog.dismiss()
                // onSelect gets the first CHECKED item; nothing is passed on when none is
                // checked.
                val selected = dialog.items.firstOrNull { it.state == ELCheckBoxState.CHECKED }
                if (selected != null) dialog.onSelect?.invoke(selected)
            }
            9 -> {
                val activity = target as ChangeLinkedNumberAdviceActivity
                val type = activity.intent.getStringExtra("type") ?: "Unspecified"
                val params = LinkedHashMap<String, String>()
                params["type"] = type
                AnalyticsLogger.logEvent(110, params)
                // The navigator is stored in RtProperties under INumberChoseCtx before
                // SearchNumberActivity opens; event 110 logs the intent's type extra, or
                // Unspecified when that extra is missing.
                RtProperties.put("INumberChoseCtx", ChangeNumberNavigator(activity))
                activity.startActivity(Intent(activity, SearchNumberActivity::class.java))
            }
            10 -> {
                // Ids 10 and 12 both only dismiss a FreeTrailLimitDialog.
                val dialog = target as FreeTrailLimitDialog
                dialog.dismiss()
            }
            11 -> {
                val activity = target as FreeTrailDirectBuyActivity
                activity.onBackPressed()
            }
            12 -> {
                val dialog = target as FreeTrailLimitDialog
                dialog.dismiss()
            }
            13 -> {
                val fragment = target as SearchLocalFragment
                val context = view.context
                if (context != null) {
                    // Hiding the keyboard is best effort. A context that is not an Activity makes
                    // the cast throw, which is caught and printed. A missing decor view or window
                    // token skips the call. Either way popHost and the search still run.
                    try {
                        val decorView = (context as Activity).window.peekDecorView()
                        if (decorView != null && decorView.windowToken != null) {
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(decorView.windowToken, 0)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // The host is popped before the local search coroutine starts in MainScope.
                fragment.popHost()
                MainScope().launch { SearchLocalCoroutine(fragment).run() }
            }
            14 -> {
                val fragment = target as VanitySearchFragment
                val context = view.context
                if (context != null) {
                    try {
                        val decorView = (context as Activity).window.peekDecorView()
                        if (decorView != null && decorView.windowToken != null) {
                            val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                            imm.hideSoftInputFromWindow(decorView.windowToken, 0)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
                // Same keyboard handling as id 13, followed by the vanity number search.
                fragment.popHost()
                MainScope().launch { VanitySearchCoroutine(fragment).run() }
            }
            15 -> {
                val fragment = target as SearchInputFragment
                // A null onSearch makes this click do nothing.
                fragment.onSearch?.invoke()
            }
            16 -> {
                val activity = target as SubscriptionCancelActivity
                // The divider binding is read as an EditText and its text checked; isValidEmail is
                // called even when the text is empty.
                val email = (activity.binding.divider as EditText).text.toString()
                val isValid = AccountConfig.isValidEmail(activity, email)
                // The email must be non-empty and pass AccountConfig.isValidEmail. Otherwise the field is
                // marked and the error text shown, and nothing is sent.
                if (email.isNotEmpty() && isValid) {
                    // On the main dispatcher, CancelEmailSubmitCoroutine is given the activity and
                    // the entered address.
                    CoroutineScope(Dispatchers.Main).launch { CancelEmailSubmitCoroutine(activity, email).invoke() }
                } else {
                    activity.binding.divider.isActivated = true
                    activity.binding.detailText.visibility = View.VISIBLE
                }
            }
            17 -> {
                val activity = target as SubscriptionExpiredV2Activity
                activity.onBackPressed()
            }
            18 -> {
                val activity = target as SubscriptionManageActivity
                val params = LinkedHashMap<String, String>()
                // With no current user or team number, the safe call yields null and toString()
                // logs the text "null".
                params["easyline_number"] = (AccountHolder.currentUser?.teamInfo?.teamPhoneNum).toString()
                AnalyticsLogger.logEvent(61, params)
                activity.finish()
            }
            19 -> {
                val activity = target as SubscriptionSuccessActivity
                // Home is not opened when no connection control is registered, but both events
                // are still logged.
                ChatConnectionBridge.control?.init(activity)
                AnalyticsLogger.logEvent(47)
                FacebookHelper.sendEventByCode(47, null)
            }
            20 -> {
                val activity = target as SubscriptionV2Activity
                // Look for the selected product in whichever list is currently shown
                val container = if (activity.binding.discountLayout.visibility == View.VISIBLE) {
                    activity.binding.discountProductContainer
                } else {
                    activity.binding.productContainer
                }
                var finalSkuDetails: SkuDetails? = null
                // The first child that is an ELProductShortItemView and is both visible and
                // selected wins; other children are skipped. For example, with three visible items
                // where the second is selected, the loop stops at index 1 and takes its sku_detail
                // tag. A missing or non-SkuDetails tag leaves the result null.
                for (index in 0 until container.childCount) {
                    val item = container.getChildAt(index) as? ELProductShortItemView
                    if (item != null && item.visibility == View.VISIBLE && item.isSelected) {
                        finalSkuDetails = item.getTag(R.id.sku_detail) as? SkuDetails
                        break
                    }
                }
                if (finalSkuDetails != null) {
                    // The chosen SkuDetails is stored in RtProperties under finalSkuDetails before
                    // the purchase starts, and event 98 logs its sku, price and currency code.
                    RtProperties.put("finalSkuDetails", finalSkuDetails)
                    val productId = finalSkuDetails.sku
                    val price = finalSkuDetails.price
                    val currencyCode = finalSkuDetails.priceCurrencyCode
                    val params = LinkedHashMap<String, String>()
                    params["productId"] = productId
                    params["organicPrice"] = price
                    params["currencyCode"] = currencyCode
                    AnalyticsLogger.logEvent(98, params)
                    activity.purchase(activity.purchaseSource(), finalSkuDetails, "SubscriptionV2")
                } else {
                    // When no selected product with SkuDetails is found, an error toast is shown
                    // and no purchase starts.
                    Toaster.showResource(R.string.common_error)
                }
            }
            21 -> {
                val fragment = target as SurveyThanksFragment
                // With no chat connection control, nothing is opened, but the event is still logged.
                fragment.context?.let { ChatConnectionBridge.control?.init(it) }
                AnalyticsLogger.logEvent(71, LinkedHashMap<String, String>())
            }
            // Handling is delegated to ELSearchBar's static click handler with the bar and the
            // clicked view.
            22 -> ELSearchBar.onSearchBarClick(target as ELSearchBar, view)
            23 -> {
                val dialog = target as CallEditDialog
                // Switches the dialog from the note area back to the add-contact area, sets
                // noteAreaShown to 0 and stores unknown under the phone-type key in RtProperties.
                dialog.findViewById<LinearLayout>(R.id.add_contact_area).visibility = View.VISIBLE
                dialog.findViewById<ConstraintLayout>(R.id.call_record_note_area).visibility = View.GONE
                dialog.noteAreaShown = 0
                RtProperties.put("reportREMARK_EXPOSURE_PhoneType", "unknown")
            }
            24 -> {
                val activity = target as LocalCallHistoryInfoActivity
                // callEntry must already be set; the !! throws otherwise.
                val number = CallRecordUtils.displayNumber(activity.callEntry!!, false)
                // The runnable is wrapped in an ObjectRef, and that holder, not the runnable, is
                // passed to PermissionRunnableCallback; the request asks for READ_PHONE_STATE and
                // READ_PHONE_NUMBERS.
                val action = ObjectRef<Runnable>()
                action.element = ActionRunnable(activity, number)
                val request = PermissionRequest(activity)
                request.permissions("android.permission.READ_PHONE_STATE", "android.permission.READ_PHONE_NUMBERS")
                request.request(PermissionRunnableCallback(action))
            }
            else -> {
                // Any clickId not matched above, including negative ids, is treated as the country
                // picker; the input method manager is asked to show the keyboard for the search
                // field, with flags 0.
                val activity = target as SelectCountryActivity
                val searchEdit = activity.findViewById<EditText>(R.id.search_contact_edit)
                (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(searchEdit, 0)
            }
        }
    }
}
