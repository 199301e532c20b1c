/*
 * MenuOptionView is a LinearLayout row that edits one CallMenuCmd of a call menu: its key, dial
 * command, command type and phone number. inflate stores the command and callbacks, fills the
 * fields, and only then attaches text watchers. Because of that order, the initial fill neither
 * fires onCmdChanged nor starts a phone check. After that, each watcher writes user edits back
 * into the shared callMenuCmd object and reports it through onCmdChanged. The phone number is
 * stored as callee only after the server confirms it is available. The phone row is hidden and
 * cleared for voicemail commands. Each inflate call adds another set of watchers to the same
 * fields.
 */
package com.tz.android.businessline.setting.view

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import app.api.ApiService2
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.CallMenu
import com.tz.android.businessline.core.model.response.CallMenuCmd
import com.tz.android.businessline.core.model.response.CheckPhoneAvailableResponse
import com.tz.android.businessline.widget.ELFormInputItem
import app.contactsearch.ContactEntry
import app.chat.util.CoroutineUtils
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import phone.formatPhoneNumber
import phone.isACNumber
import phone.normalizeNumber
import phone.toNationalNumber

/**
 * 菜单选项view
 */
class MenuOptionView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs, 0) {
    /**
     * Log tag used in the init block and in the phone check.
     */
    val TAG = "MenuOptionView"
    /**
     * Filled only by getCachedView, and only with views that were found.
     */
    private val viewCache = mutableMapOf<Int, View?>()
    /**
     * Set by inflate. The watchers change dialCommand and callee on this same object, so the
     * caller sees the edits without copying.
     */
    var callMenuCmd: CallMenuCmd? = null
    var callMenu: CallMenu? = null

    var enabledProvider: (() -> Boolean)? = null

    var onPhoneChanged: ((MenuOptionView) -> Unit)? = null

    /**
     * Called after every edit that a watcher handles, with the current callMenuCmd, which may be
     * null.
     */
    var onCmdChanged: ((CallMenuCmd?) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.menu_option, this, true)
        attrs?.let {
            context.obtainStyledAttributes(it, R.styleable.MenuOptionView).apply {
                // Reads index 0 of the MenuOptionView styleable. A missing value means the delete
                // label is shown.
                val showDelete = getBoolean(0, true)
                Log.i(TAG, "init: showDelete=$showDelete")
                // When showDelete is true, the label takes this row's own current visibility
                // value.
                findViewById<AppCompatTextView>(R.id.tvDelete).visibility =
                    if (showDelete) visibility else GONE
                // The TypedArray must be recycled after it is read.
                recycle()
            }
        }
        findViewById<AppCompatTextView>(R.id.tvOption1Value).hint = context.getText(R.string.select)
        findViewById<AppCompatEditText>(R.id.tvOption2Value).hint = context.getText(R.string.input)
        findViewById<AppCompatTextView>(R.id.tvOption3Value).hint = context.getText(R.string.select)
        findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.hint = context.getText(R.string.input)
        // A new row starts with the phone field shown and enabled.
        setPhoneNumberEnable(true)
    }


    /**
     * 切换手机号码设置，及其其他配置
     * */
    fun setPhoneNumberEnable(boolean: Boolean) {
        // A disabled field is dimmed to 0.4 alpha before it is hidden.
        findViewById<LinearLayout>(R.id.llOption4).alpha = if (!boolean) 0.4f else 1f
        findViewById<ELFormInputItem>(R.id.tvOption4Value).isEnabled = boolean
        findViewById<ImageView>(R.id.tvGoContract).isEnabled = boolean
        if (!boolean) {
            findViewById<LinearLayout>(R.id.llOption4).visibility = GONE
            // Once inflate has attached its watcher, clearing the text here runs that watcher. The
            // watcher then clears callee and fires onCmdChanged.
            findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.setText("")
            findViewById<ELFormInputItem>(R.id.tvOption4Value).clearFocus()
        } else {
            findViewById<LinearLayout>(R.id.llOption4).visibility = VISIBLE
            findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.hint = context.getText(R.string.input)
        }
    }

    /**
     * 单项绑定数据
     * @param callMenu 菜单总的配置信息
     * @param callMenuCmd 某一条input对应的配置
     * @param onCmdChanged 配置内容发生变化后，通知
     * */
    fun inflate(
        callMenu: CallMenu?,
        callMenuCmd: CallMenuCmd,
        enabledProvider: (() -> Boolean)?,
        onPhoneChanged: ((MenuOptionView) -> Unit)?,
        onCmdChanged: ((CallMenuCmd?) -> Unit)?,
    ) {
        this.callMenuCmd = callMenuCmd
        this.callMenu = callMenu
        this.enabledProvider = enabledProvider
        this.onPhoneChanged = onPhoneChanged
        this.onCmdChanged = onCmdChanged
        // A null command or key leaves the text null, so the select hint shows.
        findViewById<AppCompatTextView>(R.id.tvOption1Value).text = this.callMenuCmd?.dtmfKey?.toString()
        findViewById<AppCompatEditText>(R.id.tvOption2Value).setText(this.callMenuCmd?.dialCommand)
        findViewById<AppCompatTextView>(R.id.tvOption3Value).text = (this.callMenuCmd?.getCmdIdDesc())
        // Voicemail commands get no phone number, so the field is disabled and cleared here,
        // before any watcher exists.
        setPhoneNumberEnable(this.callMenuCmd?.isVoicemailCMD() != true)
        findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.setText(
            formatPhoneNumber(this.callMenuCmd?.callee ?: "", false))
        findViewById<AppCompatTextView>(R.id.tvOption1Value).setOnClickListener(app.setting.tasks.ActivityClickListener(this, 8))

        findViewById<AppCompatTextView>(R.id.tvOption1Value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Only reports the change; this watcher does not write the key into callMenuCmd.
            override fun afterTextChanged(s: Editable?) {
                this@MenuOptionView.onCmdChanged?.invoke(this@MenuOptionView.callMenuCmd)
            }
        })
        findViewById<AppCompatEditText>(R.id.tvOption2Value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // Text is trimmed before it is stored. "  *9 " becomes "*9", whitespace-only text
                // becomes "", and only truly empty text becomes null.
                if (s != null && s.isNotEmpty()) {
                    this@MenuOptionView.callMenuCmd?.dialCommand = s.toString().trim()
                } else {
                    this@MenuOptionView.callMenuCmd?.dialCommand = null
                }
                this@MenuOptionView.onCmdChanged?.invoke(this@MenuOptionView.callMenuCmd)
            }
        })

        findViewById<AppCompatTextView>(R.id.tvOption3Value).setOnClickListener(app.setting.tasks.SwitchClickListener(this, 3))
        findViewById<AppCompatTextView>(R.id.tvOption3Value).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {
                // Like the key field, a change to the type label is only reported.
                this@MenuOptionView.onCmdChanged?.invoke(this@MenuOptionView.callMenuCmd)
            }
        })

        findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {

            }

            override fun afterTextChanged(s: Editable?) {

                //有错误提示就隐藏
                if (findViewById<ELFormInputItem>(R.id.tvOption4Value).error != null) {
                    findViewById<ELFormInputItem>(R.id.tvOption4Value).error = null
                }

                // 号码格式有效时，请求服务器检测号码是否可用，可用则保存下来
                if (s.toString().isACNumber()) {
                    val number = s.toString()
                    (context as? BaseChatActivity)?.let { it.showDialogWithDefaults() }
                    CoroutineUtils.launch(CoroutineUtils.mainScope()) {
                        val checkPhoneResponse =
                            ApiService2.checkPhone(normalizeNumber(number))
                        // A result for text that has since changed is ignored.
                        // A failed request, a null body or an unavailable number shows the error
                        // and clears callee.
                        if (s.toString() != number) {
                            Log.i(TAG, "checkPhone: input changed, result ignored")
                        } else if (checkPhoneResponse.isSuccess() && (checkPhoneResponse?.data as? CheckPhoneAvailableResponse)?.isAvailable() == true) {
                            // The stored callee is "1-" followed by the national form of the
                            // number as typed, not the normalized form that was sent.
                            this@MenuOptionView.callMenuCmd?.callee = "1-" + number.toNationalNumber()
                        } else {
                            findViewById<ELFormInputItem>(R.id.tvOption4Value).error =
                                resources.getString(R.string.this_number_is_not_supported_for_use)
                            this@MenuOptionView.callMenuCmd?.callee = null
                        }
                        (context as? BaseChatActivity)?.dismissDialog()
                        this@MenuOptionView.onCmdChanged?.invoke(this@MenuOptionView.callMenuCmd)
                    }
                    //输入框带有联系人 tag 时，一并清除
                } else if (findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.tag is ContactEntry) {
                    this@MenuOptionView.callMenuCmd?.callee = null
                    findViewById<ELFormInputItem>(R.id.tvOption4Value).editText?.tag = null
                    this@MenuOptionView.onCmdChanged?.invoke(this@MenuOptionView.callMenuCmd)
                } else {
                    // Any other text clears callee at once, so an incomplete number never stays
                    // stored.
                    this@MenuOptionView.callMenuCmd?.callee = null
                    this@MenuOptionView.onCmdChanged?.invoke(this@MenuOptionView.callMenuCmd)
                }

            }
        })
        findViewById<AppCompatTextView>(R.id.tvDelete).setOnClickListener(app.setting.tasks.ClickDispatcher(this, 1))

        findViewById<ImageView>(R.id.tvGoContract).setOnClickListener(app.setting.tasks.ViewClickListener(this, 7))
    }

    /**设置单项是否可以被删除*/
    fun setCanBeDelete(boolean: Boolean) {
        if (boolean) {
            findViewById<AppCompatTextView>(R.id.tvDelete).visibility = VISIBLE
        } else {
            findViewById<AppCompatTextView>(R.id.tvDelete).visibility = GONE
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun <T : View?> getCachedView(id: Int): T {
        var view = viewCache[id]
        // A view that was not found is not cached, so each later call for that id searches again
        // and returns null.
        if (view == null) {
            view = findViewById<View>(id)
            if (view != null)
                viewCache[id] = view
        }
        return view as T
    }

    companion object {
        const val NO_VALUE = 0
        const val defaultFlag = 0
    }
}
