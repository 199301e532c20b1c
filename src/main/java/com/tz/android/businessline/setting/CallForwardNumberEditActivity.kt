/*
 * Edits one call-forward number and decides whether it may be saved. onCreate reads the existing
 * entry ("oldVal") and the current list ("oldRsp") from the intent and sets up editingValue. After
 * that, the text watcher normalizes every edit. Text that passes AppUtils.isACNumber is sent to
 * ApiService2.checkPhone in a coroutine, and checkSeq throws away answers to older edits. Only a
 * number reported available goes into editingValue, and isSaveEnabled then enables save if that
 * number differs from the original and from every number already in the list.
 */
package com.tz.android.businessline.setting

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import account.signin.tasks.ClickDispatcher3
import com.google.android.material.textfield.TextInputLayout
import app.api.ApiService2
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.core.model.response.CheckPhoneAvailableResponse
import com.tz.android.businessline.core.model.response.ForwardPhoneListItem
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse
import app.chat.util.CoroutineUtils
import me.easyline.call.text.R
import app.base.BaseActivity
import app.util4.AppUtils

class CallForwardNumberEditActivity : BaseChatActivity() {

    /**
     * Assigned in onCreate before the text watcher is attached. The watcher and isSaveEnabled both
     * read it, so neither may run before onCreate.
     */
    lateinit var editingValue: ForwardPhoneListItem

    /**
     * Null when the screen is creating a new entry. In that case the delete action stays hidden
     * and isSaveEnabled has no original number to compare against.
     */
    var originalItem: ForwardPhoneListItem? = null
    fun findViewCached(id: Int): View? = findViewById(id)
    /**
     * The existing forward list, used only to reject duplicates. When it is null, the duplicate
     * check passes.
     */
    private var oldResponse: ForwardPhoneListResponse? = null
    /**
     * Each edit increments this and its request keeps the new value. For example, edits 1 and 2
     * send two requests. When the answer for 1 arrives, checkSeq is already 2, so that answer is
     * ignored.
     */
    @Volatile
    private var checkSeq = 0
    private val btn_nav_back by lazy { findViewById<View>(R.id.btn_nav_back) }
    private val number_edit_text_wrapper by lazy { findViewById<TextInputLayout>(R.id.number_edit_text_wrapper) }
    private val number_edit_text by lazy { findViewById<EditText>(R.id.number_edit_text) }
    private val tvGoContract by lazy { findViewById<View>(R.id.tvGoContract) }
    private val btn_save by lazy { findViewById<TextView>(R.id.btn_save) }
    private val tvDelete by lazy { findViewById<AppCompatTextView>(R.id.tvDelete) }


    /**
     * Returns false if the number fails isACNumber or still equals the original. Otherwise it
     * scans the whole list. A matching phoneNum sets the "Already Exist !" error on the field as a
     * side effect and returns false. No match, or no list, returns true.
     */
    private fun isSaveEnabled(): Boolean {
        if (!AppUtils.isACNumber(editingValue.phoneNum)) return false
        if (editingValue.phoneNum == originalItem?.phoneNum) return false
        var enabled = true
        oldResponse?.forwardPhoneList?.let {list->
            for(item: ForwardPhoneListItem in list) {
                if(item.phoneNum == editingValue.phoneNum) {
                    number_edit_text_wrapper.error = "Already Exist !"
                    enabled = false
                }
            }
        }
        return enabled
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forward_number_edit)
        // A missing extra or one of another type yields null, which puts the screen into new-entry
        // mode.
        originalItem = intent.getSerializableExtra("oldVal") as? ForwardPhoneListItem
        oldResponse = intent.getSerializableExtra("oldRsp") as? ForwardPhoneListResponse
        // With no original item, editing starts from an item with an empty phone number.
        editingValue = originalItem?.copy() ?: ForwardPhoneListItem("", null, 0)
        btn_nav_back.setOnClickListener { finish() }
        // This is set before the watcher is added below, so filling in the starting number does
        // not trigger an availability check.
        number_edit_text.setText(AppUtils.formatPhoneNumber(editingValue.phoneNum, false))
        tvGoContract.setOnClickListener(ClickDispatcher3(this, 18))
        number_edit_text.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                // Clears any duplicate or unsupported-number message as soon as the user edits
                // again.
                if(number_edit_text_wrapper.error != null) {
                    number_edit_text_wrapper.error = null
                }
                val txt = AppUtils.normalizeUsNumber(number_edit_text.text.toString())
                // Every edit takes a new sequence number, even one that fails isACNumber. Such an
                // edit still makes any request already in flight stale.
                val seq = ++checkSeq
                // The availability check runs only once the typed text passes isACNumber. Each
                // such edit shows the dialog and sends its own request.
                if(AppUtils.isACNumber(txt)) {
                    // Shown for every request and dismissed when checkPhone returns, including
                    // when the answer turns out to be stale.
                    BaseActivity.showDialogWithDefaults(this@CallForwardNumberEditActivity,0,3)
                    CoroutineUtils.launchCoroutine(CoroutineUtils.appScope(), null, block= {
                        val res = ApiService2.checkPhone(txt)
                        dismissDialog()
                        val ch = res?.data as CheckPhoneAvailableResponse?
                        if(seq != checkSeq) {
                            // A newer edit has replaced this request.
                        } else if(ch != null && ch.isAvailable()) {
                            // editingValue takes the number only after the server reports it
                            // available. An unavailable or null result disables save instead.
                            editingValue.phoneNum = AppUtils.normalizeUsNumber(txt)
                            // Deferred through the view's post, so the save state is recomputed
                            // after the current work on the view finishes.
                            number_edit_text.post {
                                btn_save.isEnabled = isSaveEnabled()
                            }
                        } else {
                            number_edit_text_wrapper.error = getString(R.string.this_number_is_not_supported_for_use)
                            btn_save.isEnabled = false
                        }
                    }, flags = 3)
                } else {
                    // Text that fails the check is still stored, so isSaveEnabled sees the current
                    // invalid value and returns false.
                    editingValue.phoneNum = txt
                    btn_save.isEnabled = false
                }
                // 选择联系人后填入号码时，重新检查保存按钮是否可用
                if(number_edit_text.tag == "showingContactName") {
                    number_edit_text.post {
                        btn_save.isEnabled = isSaveEnabled()
                    }
                    // Clearing the tag means only the first edit after the tag was set triggers
                    // this extra recheck.
                    number_edit_text.tag = null
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })
        btn_save.setOnClickListener(ClickActionListener(this, 19))
        tvDelete.setOnClickListener(ClickDispatcher2(this, 20))
        // A new entry has nothing to delete. An existing entry that reports isChose also hides
        // delete. The number field is editable in both cases.
        if(originalItem == null) {
            tvDelete.visibility = View.GONE
            number_edit_text.isEnabled = true
        } else {
            if(originalItem!!.isChose()) {
                tvDelete.visibility = View.GONE
            } else {
                tvDelete.visibility = View.VISIBLE
            }
            number_edit_text.isEnabled = true
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
