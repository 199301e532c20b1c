/*
 * Handles a pick from the redirect sheet. It maps the chosen description to a command id and sets
 * the callee for voicemail commands. It then either prompts the user to turn voicemail on or
 * updates the phone number field and the option row. In every branch except a null pick,
 * onCmdChanged is finally called with the command.
 */
package app.callmenu.ui

import androidx.appcompat.widget.AppCompatTextView
import app.account.NavClickListener
import app.callmenu.ui.SelectBottomSheetDialog.SheetItem
import app.dialog.AlertDialog2
import app.hub.AccountHolder
import com.tz.android.businessline.setting.view.MenuOptionView
import me.easyline.call.text.R
import app.util4.AppUtils

class VoicemailSelectListener(private val optionView: MenuOptionView, private val dialog: SelectBottomSheetDialog): (SheetItem?) -> Unit {
    override fun invoke(item: SheetItem?) {
        if (item == null) return
        with(optionView) {
            callMenuCmd?.apply {
                // cmdId is written before the voicemail check below, so it stays changed even when
                // the turn-on prompt is shown.
                cmdId = cmdDescToId(item.value)
            }

            callMenuCmd?.apply {
                val isPhone = isVoicemailCMD()
                // For voicemail, the callee is "1-" followed by the current account's device id in
                // national form; any other command gets null.
                val callee = if (isPhone) "1-${AppUtils.toNationalNumber(AccountHolder.current?.deviceId.toString())}" else null
                this.callee = callee
            }

            // Voicemail chosen while voicemail is off: prompt to turn it on instead of updating the option
            run selection@{
                // Voicemail counts as off when enabledProvider is null or returns anything other
                // than true.
                if (callMenuCmd?.isVoicemailCMD() == true && enabledProvider?.invoke() != true) {
                    with(dialog.context) {
                        val title = getString(R.string.str_Turn_On_Voicemail)
                        val message  = getString(R.string.str_prompt_turn_on_voicemail)
                        val positiveListener = NavClickListener(8)
                        val positiveText = getString(R.string.str_go)

                        val alert = AlertDialog2(this)
                        alert.title = title
                        alert.message = message
                        alert.contentView = null
                        alert.closeIconResId = null
                        alert.showCloseIcon = false
                        alert.cancelable = false
                        alert.canceledOnTouchOutside = false
                        alert.positiveText = positiveText
                        alert.negativeText = null
                        alert.hideBottomBackground = false
                        alert.closeClickListener = null
                        alert.positiveListener = positiveListener
                        alert.negativeListener = null
                        alert.showInput = false
                        alert.inputText = null
                        alert.maxInputLength = null
                        alert.cancelable = false
                        alert.show()
                    }
                    // Leaves only the run block, so onCmdChanged below still fires after the
                    // prompt.
                    return@selection
                }
                // Phone number entry is disabled for voicemail and enabled for every other
                // command; the chosen text is shown in both cases.
                if (callMenuCmd?.isVoicemailCMD() == true) {
                    setPhoneNumberEnable(false)
                    getCachedView<AppCompatTextView>(R.id.tvOption3Value).text = item.value
                }
                else {
                    setPhoneNumberEnable(true)
                    getCachedView<AppCompatTextView>(R.id.tvOption3Value).text = item.value
                }

                if (callMenuCmd?.isVoicemailCMD() == true) {
                    callMenuCmd?.callee = "1-${AppUtils.toNationalNumber(AccountHolder.current?.deviceId.toString())}"
                }
            }

            onCmdChanged?.invoke(callMenuCmd)
        }
    }
}
