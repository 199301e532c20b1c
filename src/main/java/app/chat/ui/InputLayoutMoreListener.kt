/*
 * Click listener for InputLayout whose action is chosen by the kind given at construction. Kind 0
 * asks the module action handler to refresh. Kind 1 hides the soft keyboard and flips the extra
 * function panel. Any other kind forwards a fast-reply click to the input callback, and only for a
 * registered account.
 */
package app.chat.ui

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import app.hub.AccountHolder
import app.hub.ModuleSetting
import com.tz.android.businessline.chat.InputLayout

class InputLayoutMoreListener(private val owner: InputLayout, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                ModuleSetting.actionHandler?.refresh(owner.context)
            }
            1 -> {
                // Hide the soft keyboard before toggling the extra function panel.
                val context: Context? = owner.context
                if (context != null) {
                    try {
                        // This assumes the layout's context is an Activity. Any failure, including
                        // a wrong cast, is caught and printed, so the panel toggle below still
                        // runs.
                        val activity = context as Activity
                        val rootView = activity.window.peekDecorView()
                        // Hiding is skipped when the window has no decor view yet or that view is
                        // not attached, because hideSoftInputFromWindow needs a window token.
                        if (rootView != null && rootView.windowToken != null) {
                            val inputMethodManager = activity.getSystemService("input_method") as InputMethodManager
                            inputMethodManager.hideSoftInputFromWindow(rootView.windowToken, 0)
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }

                // The new shown state is always the opposite of what isFuncButtonsShown reports.
                owner.setMoreFuncShown("btn_chat_more_click", !owner.isFuncButtonsShown())
            }
            else -> {
                if (AccountHolder.current?.isRegistered() == true) {
                    owner.inputCallback?.onFastReplayClicked()
                }
            }
        }

    }
}
