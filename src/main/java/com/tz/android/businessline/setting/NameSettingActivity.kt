/*
 * Edits a single text value. The field is prefilled from the "oldVal" extra, and save is enabled
 * only while the trimmed input is non-empty. A value parked in the static `pendingName` before
 * launch is taken once and becomes the title and input hint. Save goes to ClickDispatcher4, which
 * gets the activity and a Ref box holding the old value.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import account.signin.tasks.ClickDispatcher3
import account.signin.tasks.ClickDispatcher4
import app.chat.ui.CommonUtils
import app.chat.ui2.BaseChatActivity
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R

class NameSettingActivity : BaseChatActivity() {
    companion object {
        /**
         * Static slot read and cleared by `pendingNameProvider` on its first access.
         */
        @JvmField var pendingName: String? = null
    }

    val backButton: ImageView by CommonUtils.synchronizedLazy {
        findViewById<ImageView>(R.id.btn_nav_back)
    }

    val valueInput: EditText by CommonUtils.synchronizedLazy {
        findViewById<EditText>(R.id.value)
    }

    val saveButton: TextView by CommonUtils.synchronizedLazy {
        findViewById<TextView>(R.id.btn_save)
    }

    val titleView: TextView by CommonUtils.synchronizedLazy {
        findViewById<TextView>(androidx.navigation.R.id.title)
    }

    // Takes the pending name once and clears it
    val pendingNameProvider: String? by CommonUtils.synchronizedLazy {
        // `also` returns the value from before the clear. Being lazy, later reads in this activity
        // return that same value even though the static is already null.
        pendingName.also {
            pendingName = null
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_name_setting)
        backButton.setOnClickListener(ClickDispatcher3(this, 26))
        // The old value sits in a Ref.ObjectRef, a mutable box, so it can be handed to
        // ClickDispatcher4.
        val oldValue = Ref.ObjectRef<String?>()
        oldValue.element = intent.getStringExtra("oldVal")
        // A null or empty extra leaves the field blank.
        if (!oldValue.element.isNullOrEmpty()) {
            valueInput.setText(oldValue.element)
        }
        // The watcher is added after the prefill, so the save button's state is not set from the
        // prefilled text until the user edits it.
        valueInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Whitespace-only input such as "   " trims to empty and disables save.
                if (s.toString().trim().isNotEmpty()) {
                    saveButton.setTextColor(Color.BLACK)
                    saveButton.isEnabled = true
                } else {
                    saveButton.setTextColor(Color.parseColor("#bbbbbb"))
                    saveButton.isEnabled = false
                }
            }

        })
        saveButton.setOnClickListener(ClickDispatcher4(this, oldValue, 7))
        pendingNameProvider?.let {
            titleView.text = it
            // Reading the lazy provider again yields the same value as `it`.
            valueInput.hint ="Input your ${pendingNameProvider}"
        }
    }
}
