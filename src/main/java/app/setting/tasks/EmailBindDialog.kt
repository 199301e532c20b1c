/*
 * Shows a dialog for entering an email address and keeps its confirm button enabled only while the
 * trimmed input passes AccountConfig.checkEmail. The close icon dismisses the dialog, and confirm
 * clicks and dismissal go to shared listener classes that are given this dialog.
 */
package app.setting.tasks

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.ImageView
import android.widget.TextView
import account.signin.tasks.ActionClickListener
import app.chat.ui.DismissListener
import app.chat.util.AccountConfig
import app.dialog.BaseDialog
import com.tz.android.businessline.widget.ELFormInputItem
import me.easyline.call.text.R

class EmailBindDialog(context: Context) : BaseDialog(context, R.style.TZUIDialogTheme) {
    /**
     * Exposed to Java as a plain field; onCreate never calls it directly.
     */
    @JvmField
    var confirmAction: ((EmailBindDialog) -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_email_bind)

        findViewById<ImageView>(R.id.btn_close).setOnClickListener { dismiss() }

        findViewById<ELFormInputItem>(R.id.email_input).editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                val email = s.toString().trim()
                // The as? cast yields null when the dialog was built with a non-Activity context,
                // and checkEmail then receives null.
                val isValid = AccountConfig.checkEmail(context as? Activity?, email)

                // This runs after every edit, so emptying or breaking the address disables confirm
                // again; before the first edit the button keeps its layout state.
                findViewById<TextView>(R.id.confirm_button).isEnabled = email.isNotEmpty() && isValid
            }

        })

        findViewById<TextView>(R.id.confirm_button).setOnClickListener(ActionClickListener(this, 26))

        setOnDismissListener(DismissListener(this, 1))
    }

    companion object {
        const val initialFlag = 0
    }
}
