/*
 * Shows a confirmation screen before calling a number. It reads the number from the
 * phone_number_tag extra and displays it formatted. The call button is labelled with the account's
 * formatted deviceId. Tapping fl_call hands the number to a ViewClickHandler, and cancel goes to
 * an ActivityClickListener. Starter.start builds the launching intent.
 */
package com.tz.android.libcall.localcall

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.chat.ui2.BaseChatActivity
import app.chat.ui.ViewClickHandler
import app.hub.AccountHolder
import me.easyline.call.text.R
import phone.formatPhoneNumber
import app.setting.tasks.ActivityClickListener

class LocalCallActivity:BaseChatActivity() {
    companion object{
        const val NO_VALUE=0
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libcall_activity_local_call)
        val originPhone =intent.getStringExtra("phone_number_tag")
        findViewById<TextView>(R.id.tv_phone_number).text="${originPhone.formatPhoneNumber(false)}"
        // AccountHolder.api must be set before this screen opens, or the !! throws during
        // onCreate.
        findViewById<TextView>(R.id.btn_call).text =getString(R.string.Call_someone, "${AccountHolder.api!!.deviceId.formatPhoneNumber(false)}")
        findViewById<View>(R.id.fl_call).setOnClickListener(ViewClickHandler(this, originPhone,14))
        findViewById<View>(R.id.cancel).setOnClickListener(ActivityClickListener(this,24))
    }

    override fun getPageName()="Page_CallNumber_Enter"


    object Starter {
        /**
         * @param fromClass 源头代码page
         */
        fun start(context: FragmentActivity?, phoneNumber: String?, fromClass: String?) {
            if (context == null)
                return
            // Blank covers null, empty and whitespace-only numbers, so "  " opens nothing.
            if (phoneNumber.isNullOrBlank())
                return
            context.startActivity(Intent(context, LocalCallActivity::class.java).apply {
                putExtra("phone_number_tag", phoneNumber)
                // fromClass travels as the "from" extra, and onCreate here does not read it.
                putExtra("from", fromClass) })
        }
    }
}
