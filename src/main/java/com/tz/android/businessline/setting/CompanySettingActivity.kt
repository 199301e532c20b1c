/*
 * Edits one text value passed in as the "oldVal" extra. The field is prefilled, and a watcher
 * keeps the save button black and enabled only while the trimmed text is non-empty. The save
 * button hands the old value to ClickDispatcher.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import account.signin.tasks.ClickDispatcher
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import app.chat.ui2.BaseChatActivity

class CompanySettingActivity : BaseChatActivity() {
    /**
     * Each lazy view is resolved on first use, which happens in onCreate after setContentView, so
     * the ids resolve against this layout.
     */
    private val backButton by lazy { findViewById<ImageView>(R.id.btn_nav_back) }
    val valueEditText by lazy { findViewById<EditText>(R.id.value) }
    val saveButton by lazy { findViewById<TextView>(R.id.btn_save) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_company_setting)
        backButton.setOnClickListener {
            onBackPressed()
        }
        // This is a var so the save handler can turn a missing extra into "", rather than passing
        // the text "null" on.
        var oldVal : CharSequence? = intent.getStringExtra("oldVal")
        if (oldVal != null && oldVal.isNotEmpty()) {
            // The text is set before the watcher is added, so prefilling does not run
            // afterTextChanged, and the button keeps its layout state until the first edit.
            valueEditText.setText(oldVal)
        }
        valueEditText.addTextChangedListener(object: TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                // Whitespace counts as empty: "   " trims to "", so the button goes grey and
                // disabled.
                if (s.toString().trim().isNotEmpty()) {
                    saveButton.setTextColor(Color.BLACK)
                    saveButton.isEnabled = true
                } else {
                    saveButton.setTextColor(Color.parseColor("#bbbbbb"))
                    saveButton.isEnabled = false
                }
            }
        })
        if(oldVal == null)
            oldVal = ""
        // The save is submitted by ClickDispatcher action 6, which compares against oldVal.
        saveButton.setOnClickListener(ClickDispatcher(this, Ref.ObjectRef<String>().apply { element = oldVal.toString() }, 6))
    }

    companion object{
        const val defaultCode = 0
    }
}
