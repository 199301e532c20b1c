/*
 * Provides one click listener for many screens: the actionId given at construction picks a branch
 * in onClick, and target is cast to the type that branch expects. A mismatched id and target
 * therefore throws ClassCastException only when the view is clicked. Branches open screens,
 * dismiss dialogs, send analytics events or hand the clicked view to static handlers on the
 * target's type. Every id outside 0 to 11 falls into the call edit dialog branch.
 */
package app.setting.tasks

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import app.analytics.FacebookHelper
import app.calllog.ui.CallEditDialog
import app.calllog.ui.ContactSaveHandler
import app.calllog.ui.NoteRemovalCallback
import app.callmenu.ui.SelectBottomSheetDialog
import app.chat.util.AnalyticsLogger
import app.hub.AccountHolder
import app.hub.ContactBridge
import app.hub.ModuleSetting
import com.tz.android.businessline.core.ELWebViewActivity
import com.tz.android.businessline.core.module_defs.ModuleChat
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity
import com.tz.android.businessline.setting.TextShortcutsSettingActivity
import com.tz.android.businessline.setting.view.MenuOptionView
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import com.tz.android.businessline.subscribe.SubscriptionSuccessActivity
import com.tz.android.businessline.subscribe.SubscriptionV2Activity
import com.tz.android.businessline.subscribe.SurveyUseTypeFragment
import com.tz.android.businessline.widget.FeedbackNowDialog
import com.tz.android.businessline.widget.ListItemBView
import com.tz.android.businessline.widget.SearchAndListCatalogView
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.RtProperties
import subscribe.BaseSubscriptionActivity

/**
 * Click listener shared by several screens; [actionId] selects the action performed on [target].
 */
class ClickDispatcher(
    private val target: Any,
    private val actionId: Int,
) : View.OnClickListener {

    override fun onClick(v: android.view.View) {
        when (actionId) {
            0 -> {
                val act = target as TextShortcutsSettingActivity
                val intent = Intent(act, TemplateShortCutSettingActivity::class.java)
                // The "from" extra tells the template shortcut screen it was opened from the text
                // shortcut settings.
                intent.putExtra("from", "shortcut")
                act.startActivity(intent)
            }

            1 -> {
                // Remove the option view and its DTMF command, then notify the listener.
                val mov = target as MenuOptionView
                // A view that is already detached has a null parent, so a repeated click does
                // nothing. The order removes the view, then its command, then notifies, so the
                // listener sees the list without this command.
                mov.parent?.let { parent ->
                    if (parent is ViewGroup) {
                        parent.removeView(mov)
                        // If callMenu or dtmfCmds is null, only the view is removed and the
                        // listener is still notified.
                        mov.callMenu?.dtmfCmds?.remove(mov.callMenuCmd)
                        mov.onPhoneChanged?.invoke(mov)
                    }
                }
            }

            2 ->
                (target as SelectBottomSheetDialog).dismiss()

            3 -> {
                val act = target as BaseSubscriptionActivity
                TZLog.i(act.javaClass.simpleName, "we interrupt this purchase !!")
                // The cancel handling is left to the activity; this branch only logs first.
                act.onCancelBtnClicked()
            }

            4 -> {
                // Open the privacy policy web page.
                val act = target as FreeTrailDirectBuyActivity
                val title = act.getString(R.string.privacy_policy)
                val bundle = Bundle()
                bundle.putString("title_text", title)
                bundle.putString("URL", "https://www.vendor.example/privacy.html")
                bundle.putBoolean("need_place_host", true)
                act.startActivity(
                    Intent(act, ELWebViewActivity::class.java).putExtras(bundle),
                )
            }

            // Builds the same web page bundle as branch 4; only the activity type in the cast
            // differs.
            5 -> {
                val act = target as SubscriptionExpiredV2Activity
                val title = act.getString(R.string.privacy_policy)
                val bundle = Bundle()
                bundle.putString("title_text", title)
                bundle.putString("URL", "https://www.vendor.example/privacy.html")
                bundle.putBoolean("need_place_host", true)
                act.startActivity(
                    Intent(act, ELWebViewActivity::class.java).putExtras(bundle),
                )
            }

            6 -> {
                val act = target as SubscriptionSuccessActivity
                // The email falls back to an empty string when no user is set. A null
                // actionHandler skips the display, but both analytics events below are still sent.
                ModuleSetting.actionHandler?.showSubscriptionSuccess(
                    act,
                    AccountHolder.currentUser?.email ?: "",
                )
                AnalyticsLogger.logEvent(
                    46,
                    null,
                    14,
                )
                FacebookHelper.sendEventByCode(46, null)
            }

            7 ->
                (target as SubscriptionV2Activity).initProductInfo()

            8 -> {
                // Select this option and clear the other one.
                val f = target as SurveyUseTypeFragment
                // The !! throws if the fragment's view binding has already been cleared.
                val binding = f.viewBinding!!
                // After any click businessType is selected and otherType cleared, so repeat
                // clicks change nothing.
                if (!binding.businessType.isSelected) {
                    // Inside this guard the value is false, so the negation always sets it to
                    // true.
                    binding.businessType.isSelected = !binding.businessType.isSelected
                }
                if (binding.businessType.isSelected) {
                    binding.otherType.isSelected = false
                }
            }

            9 ->
                FeedbackNowDialog.onFeedbackClick(target as FeedbackNowDialog, v)

            10 ->
                ListItemBView.onCheckFlagClicked(target as ListItemBView, v)

            11 ->
                SearchAndListCatalogView.onCatalogClick(target as SearchAndListCatalogView, v)

            else -> {
                // Add-contact or call-note save in the call edit dialog.
                val dialog = target as CallEditDialog
                // A value of 0 shows the add-contact area and 1 the note area; any other value
                // makes the click do nothing.
                if (dialog.noteAreaShown == 0) {
                    // The trimmed check treats whitespace-only names as empty. The first name is
                    // checked before the last name, so at most one toast appears.
                    if (
                        dialog.findViewById<EditText>(R.id.add_contact_area_first_name)
                            .text.toString().trim().isEmpty()
                    ) {
                        Toast.makeText(
                            dialog.context,
                            "First Name is Empty",
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else if (
                        dialog.findViewById<EditText>(R.id.add_contact_area_last_name)
                            .text.toString().trim().isEmpty()
                    ) {
                        Toast.makeText(
                            dialog.context,
                            "Last Name is Empty",
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        // Only the first name is passed on with the number. If the number provider
                        // holds no value, nothing is requested.
                        dialog.callNumberProvider.value?.let { phoneNum ->
                            ContactBridge.actions?.requestContact(
                                phoneNum,
                                dialog.findViewById<EditText>(
                                    R.id.add_contact_area_first_name,
                                ).text.toString(),
                                ContactSaveHandler(dialog),
                            )
                        }
                    }
                } else if (dialog.noteAreaShown == 1) {
                    // The note is checked by raw length without trimming, so a note of only spaces
                    // passes.
                    if (
                        dialog.findViewById<EditText>(R.id.call_record_note_area_note_edit_text)
                            .text.toString().length == 0
                    ) {
                        Toast.makeText(
                            dialog.context,
                            "Last Name is Empty",
                            Toast.LENGTH_SHORT,
                        ).show()
                    } else {
                        // The as String cast requires the property to hold a String; a null or
                        // other type throws here.
                        val phoneType = RtProperties.get("reportREMARK_EXPOSURE_PhoneType") as String
                        val extraParams = hashMapOf(
                            "PhoneType" to phoneType,
                            "detail" to "all",
                        )
                        AnalyticsLogger.logEvent(
                            33,
                            extraParams,
                            12,
                        )
                        FacebookHelper.sendEventByCode(33, extraParams)
                        // The analytics events above are sent even when no call record id is
                        // available and no note is sent.
                        dialog.callRecordIdProvider.value?.let { callRecordId ->
                            ModuleChat.chatService?.sendMessage(
                                callRecordId,
                                dialog.findViewById<EditText>(
                                    R.id.call_record_note_area_note_edit_text,
                                ).text.toString(),
                                NoteRemovalCallback(dialog),
                            )
                        }
                    }
                }
            }
        }
    }
}
