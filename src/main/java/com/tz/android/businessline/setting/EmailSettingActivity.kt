/*
 * Edits the account email. The caller's fromType and oldVal arrive as extras, usually through
 * Launcher.start. The field is prefilled, and a watcher enables save only for a non-blank address
 * that AccountConfig.isValidEmail accepts. When save is tapped, ClickDispatcher action 7 receives
 * the old value.
 */
package com.tz.android.businessline.setting

import app.chat.util.AccountConfig
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.base.BaseActivity
import account.signin.tasks.ClickDispatcher
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import app.chat.ui2.BaseChatActivity

class EmailSettingActivity: BaseChatActivity() {

    private val backButton by lazy { findViewById<ImageView>(R.id.btn_nav_back) }
    val valueEditText by lazy { findViewById<EditText>(R.id.value) }
    val saveButton by lazy { findViewById<TextView>(R.id.btn_save) }
    /**
     * When this is 1, a successful save closes the screen at once and shows the banner.
     */
    var fromType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_email_setting)
        // A missing extra reads as 0, the same as the field's initial value.
        this.fromType = intent.getIntExtra("fromType", 0)
        backButton.setOnClickListener {
            onBackPressed()
        }
        val oldVal : CharSequence? = intent.getStringExtra("oldVal")
        // An empty oldVal, which Launcher sends in place of null, leaves the field as laid out.
        if (oldVal != null && oldVal.isNotEmpty()) {
            valueEditText.setText(oldVal)
        }
        valueEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                val email = s.toString().trim()
                val isValid = AccountConfig.isValidEmail(this@EmailSettingActivity, email)

                saveButton.isEnabled = email.isNotEmpty() && isValid;
            }
        })
        // The save is submitted by ClickDispatcher action 7, which compares against oldVal.
        saveButton.setOnClickListener(ClickDispatcher(this, Ref.ObjectRef<String>().apply { element = oldVal.toString() }, 7))
    }

    object Launcher {

        @JvmStatic
        fun start(ctx: BaseActivity, fromType: Int, oldVal: String?){
            val intent = Intent(ctx, EmailSettingActivity::class.java)
            intent.putExtra("oldVal", oldVal ?: "")
            intent.putExtra("fromType", fromType)
            ctx.startActivity(intent)
        }
    }

    companion object{
        const val defaultCode = 0
    }
}
