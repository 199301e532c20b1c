/*
 * Edits whether a signature is used and what its text is, and writes both through
 * AccountHolder.current.saveSignature only when save is tapped. The starting switch state comes
 * from isNetworkAvailable() and the starting text from getToken() on the current account. Those
 * starting values are the baseline that checkSaveEnabled compares against. The switch click and
 * the text watcher update the working values and rerun that check, which also shows the text field
 * only while the switch is on.
 */
package com.tz.android.businessline.setting

import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.widget.SettingItemView4
import app.hub.AccountHolder
import me.easyline.call.text.R

/**
 * 签名设置页面
 */
class TextSigSettingActivity : BaseChatActivity() {
    //返回button
    private val navBackButton: ImageView by lazy { findViewById<ImageView>(R.id.btn_nav_back) }

    //保存的监听事件，只有签名设置内容改变后，该监听才可用，默认不可用
    val saveButton: TextView by lazy { findViewById<TextView>(R.id.btn_save) }

    //使用签名开关
    val useSignatureItem: SettingItemView4 by lazy { findViewById<SettingItemView4>(R.id.use_signature) }

    //内容输入框
    val sigContentEdit: EditText by lazy { findViewById<EditText>(R.id.sig_content) }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //使用签名设置
        setContentView(R.layout.activity_text_sig_setting)
        navBackButton.setOnClickListener { finish() }
        val flagUseSig = AccountHolder.current?.isNetworkAvailable()
        var originSig = AccountHolder.current?.getToken()
        var isUseSig = flagUseSig
        var curSig = originSig

        // With no current account, flagUseSig is null and this !! throws, so the screen expects an
        // account to be present.
        useSignatureItem.value = isUseSig!!
        sigContentEdit.setText(originSig ?: "")
        sigContentEdit.visibility = if (useSignatureItem.value) View.VISIBLE else View.GONE
        saveButton.isEnabled = false

        var checkSaveEnabled: () -> Unit

        // Save is enabled only while either value differs from its starting value. Toggling the
        // switch twice, or typing and then restoring the original text, greys the button out and
        // disables it again.
        checkSaveEnabled = {
            if (isUseSig == flagUseSig && curSig == originSig) {
                saveButton.setTextColor(Color.parseColor("#bbbbbb"))
                saveButton.isEnabled = false
            } else {
                saveButton.setTextColor(Color.BLACK)
                saveButton.isEnabled = true
            }
            sigContentEdit.visibility = if (useSignatureItem.value) View.VISIBLE else View.GONE
        }
        useSignatureItem.setOnClickListener {
            useSignatureItem.value = !useSignatureItem.value
            isUseSig = useSignatureItem.value
            checkSaveEnabled.invoke()
        }
        // The watcher is added after setText above, so filling in the starting text does not run
        // the check.
        sigContentEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int,
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int,
            ) {
            }

            override fun afterTextChanged(s: Editable?) {
                curSig = sigContentEdit.text.toString()
                checkSaveEnabled.invoke()
            }
        })
        // isUseSig == true turns the nullable flag into a plain Boolean, and a null signature is
        // saved as an empty string.
        saveButton.setOnClickListener {
            AccountHolder.current?.saveSignature(isUseSig == true, curSig ?: "")
            finish()
        }
    }

    companion object {
        const val NO_VALUE = 0
        const val DEFAULT_INDEX = 0
    }
}
