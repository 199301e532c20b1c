/*
 * Click handler for one toolbar button of an InputLayout, with the action chosen by index. Index 0
 * hides the soft keyboard and toggles the fast-reply panel, 1 opens a date-time picker for a
 * scheduled text, and 2 toggles audio recording. Any other index opens the more menu. Index 1 and
 * the fallback both need a registered account, and 1 also needs the input callback to allow
 * sending.
 */
package app.chat.ui

import android.app.Activity
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.hub.AccountHolder
import com.tz.android.businessline.chat.InputLayout

class ToolbarClickListener(private val layout: InputLayout, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (index) {
                0 -> {
                    val ctx = layout.context
                    // Without a context the keyboard hide is skipped, but the fast-reply toggle
                    // below still runs.
                    if (ctx != null) {
                        // Any failure, such as a context that is not an Activity, is printed and
                        // swallowed so the toggle still happens.
                        try {
                            val activity = ctx as Activity
                            val decorView = activity.window.peekDecorView()
                            // A decor view without a window token is not attached to a window, so
                            // there is no keyboard to hide from it.
                            if (decorView != null && decorView.windowToken != null) {
                                // "input_method" is the value of Context.INPUT_METHOD_SERVICE.
                                val systemService = activity.getSystemService("input_method")
                                        ?: throw NullPointerException(
                                                "null cannot be cast to non-null type android.view.inputmethod.InputMethodManager")
                                val windowToken = decorView.windowToken
                                val inputMethodManager = systemService as InputMethodManager
                                inputMethodManager.hideSoftInputFromWindow(windowToken, 0)
                            }
                        } catch (e: Throwable) {
                            e.printStackTrace()
                        }
                    }
                    // Flips the panel by passing the inverse of its current visibility, along with
                    // a label for the click source.
                    layout.setFastReplayShown(
                        "btn_fast_replay_click",
                        !layout.isFastMessagesShown()
                    )
                }
                1 -> {
                    val accountHolder: AccountHolder.AccountApi? = AccountHolder.api
                    // With no account API or an unregistered account, the click does nothing.
                    if (accountHolder != null && accountHolder.isRegistered()) {
                        val inputCallback: InputLayout.InputLayoutCallback? = layout.inputCallback
                        if (inputCallback != null && inputCallback.canSend()) {
                            val ctx = layout.context
                            // The picker starts at the current time; DialogNotExpiredFilter decides
                            // which dates are accepted.
                            val dialog = DateTimePickerDialog(
                                ctx,
                                "schedule-btn",
                                System.currentTimeMillis()
                            )
                            // A null date or time is rejected before DialogNotExpiredFilter runs.
                            dialog.dateValidator = { d, time -> d != null && time != null && DialogNotExpiredFilter(d, time) }
                            // Only a complete date and time reaches SendTextDialogAction;
                            // otherwise the selection is dropped.
                            dialog.onTimeSelected = { d, time -> if (d != null && time != null) SendTextDialogAction(layout).invoke(d, time) }
                            dialog.show()
                        }
                    }
                }
                2 -> {
                    // Requests the opposite of the current recording state; e.g. while not
                    // recording, this asks to start.
                    layout.updateRecordingState(!layout.getAudioRecordingStatus(), true)
                }
                else -> {
                    // Same registration gate as index 1, but no canSend check is made before the
                    // more menu opens.
                    val accountHolder2: AccountHolder.AccountApi? = AccountHolder.api
                    if (accountHolder2 != null && accountHolder2.isRegistered()) {
                        val inputCallback2: InputLayout.InputLayoutCallback? = layout.inputCallback
                        if (inputCallback2 != null) {
                            inputCallback2.onMoreClicked()
                        }
                    }
                }
            }
    }
}
