/*
 * Closes the email binding dialog on click. For action 0 it first hides the soft keyboard from the
 * email input's window; any other action code just dismisses.
 */
package app.setting.tasks

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.tz.android.businessline.widget.ELFormInputItem
import me.easyline.call.text.R

class DialogClickListener(private val dialog: EmailBindDialog, private val action: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                // This runs only if the input is found. With no window token there is no keyboard
                // to hide, and errors are printed, so the dismissal still happens.
                dialog.findViewById<ELFormInputItem>(R.id.email_input)?.run {
                    try {
                        // 隐藏键盘
                        if (windowToken != null) {
                            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(windowToken, 0)
                        }
                    } catch (ignore: Throwable) {
                        ignore.printStackTrace()
                    }
                }

                dialog.dismiss()
            }

            else -> {
                dialog.dismiss()
            }
        }
    }

}
