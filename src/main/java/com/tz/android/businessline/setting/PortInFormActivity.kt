/*
 * Collects the port-in form (phone, email, names, billing address) and hands submission to
 * ClickDispatcher3 with code 28. onCreate fills the tip texts from HTML string resources and
 * disables the submit button. It then attaches a PortInFormTextWatcher to each of the nine input
 * items and prefills email, first name and last name from the current user. Every view comes from
 * getCachedView, which memoizes findViewById by id. When request 4353 returns, the screen closes
 * and opens PortInReceivedActivity whatever the result code.
 */
package com.tz.android.businessline.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.view.View
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.util4.AppUtils
import app.setting.tasks.PortInFormTextWatcher
import account.signin.tasks.ClickDispatcher3
import com.tz.android.businessline.widget.ELFormInputItem
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

/**
 * 填写迁移表单页面
 * */
class PortInFormActivity : BaseChatActivity() {
    private val logTag = "PortInFormActivity"
    /**
     * Maps a layout id to the view getCachedView found; only non-null results are stored.
     */
    private val viewCache = mutableMapOf<Int, View?>()

    override fun getPageName(): String {
        return "Page_Port_In_Form_Enter"
    }

    fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        // A miss, whether the id was never looked up or was not found before, goes to findViewById
        // again.
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        TZLog.i(logTag, "onActivityResult: requestCode=$requestCode , resultCode=$resultCode, data=${AppUtils.dumpIntent(data)}")
        when (requestCode) {
            // 4353 is the only request code handled; any other code does nothing beyond the super
            // call.
            4353 -> {
                when (resultCode) {
                    // Both branches do the same thing, so a cancelled result also ends on the
                    // received screen.
                    Activity.RESULT_OK -> {
                        // The intent only needs this as context, so starting it after finish still
                        // opens the next screen.
                        finish()
                        startActivity(Intent(this, PortInReceivedActivity::class.java))
                    }
                    else -> {
                        finish()
                        startActivity(Intent(this, PortInReceivedActivity::class.java))
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before any getCachedView call, or each lookup returns null and
        // the casts below fail.
        setContentView(R.layout.activity_port_form)
        (getCachedView(R.id.phone_tip) as TextView).run {
            // The tip strings are parsed as HTML, so markup in the resources renders as styled
            // text.
            text = Html.fromHtml(getString(R.string.phone_number_not_empty))
        }
        (getCachedView(R.id.email_tip) as TextView).run {
            text = Html.fromHtml(getString(R.string.email_not_empty))
        }
        (getCachedView(R.id.first_name_tip) as TextView).run {
            text = Html.fromHtml(getString(R.string.first_name_not_empty))
        }
        (getCachedView(R.id.last_name_tip) as TextView).run {
            text = Html.fromHtml(getString(R.string.last_name_not_empty))
        }
        (getCachedView(R.id.billing_address_tip) as TextView).run {
            text = Html.fromHtml(getString(R.string.billing_address_not_empty))
        }

        (getCachedView(R.id.tv_submit_btn) as TextView).run {
            // Submit starts disabled; nothing else in onCreate enables it, and the watchers added
            // below run on every later edit.
            isEnabled = false
        }

        // Inside this local helper, this is the activity, so each watcher receives the input item
        // and the activity.
        fun addTextWatcher(elFormInputItem: ELFormInputItem) {
            // When editText is null, that item gets no watcher.
            elFormInputItem.editText?.addTextChangedListener(PortInFormTextWatcher(elFormInputItem, this))
        }
        addTextWatcher(getCachedView(R.id.ev_phone_number) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_email) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_first_name) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_last_name) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_billing_address_house_number) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_billing_address_street_name) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_city) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_state_code) as ELFormInputItem)
        addTextWatcher(getCachedView(R.id.ev_zip_code) as ELFormInputItem)

        // Prefilling happens after the watchers are attached, so each setText here fires the
        // watcher of that field.
        if (!AccountHolder.currentUser?.email.isNullOrEmpty()) {
            (getCachedView(R.id.ev_email) as ELFormInputItem).run {
                // The email is known to be non-empty here, so toString yields the address rather
                // than the text null.
                editText?.setText(AccountHolder.currentUser?.email.toString())
            }
        }

        if (!AccountHolder.currentUser?.fistName.isNullOrEmpty()) {
            (getCachedView(R.id.ev_first_name) as ELFormInputItem).run {
                editText?.setText(AccountHolder.currentUser?.fistName.toString())
            }
        }

        if (!AccountHolder.currentUser?.lastName.isNullOrEmpty()) {
            (getCachedView(R.id.ev_last_name) as ELFormInputItem).run {
                editText?.setText(AccountHolder.currentUser?.lastName.toString())
            }
        }

        (getCachedView(R.id.tv_submit_btn) as TextView).setOnClickListener(
            ClickDispatcher3(
                this,
                28
            )
        )
    }
}
