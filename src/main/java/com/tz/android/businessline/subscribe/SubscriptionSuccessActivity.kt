package com.tz.android.businessline.subscribe

import android.os.Bundle
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.setting.tasks.ClickDispatcher
import app.setting.tasks.ViewClickListener
import app.util4.AppUtils
import me.easyline.call.text.R

/**
 * Shown after a plan is bought. "Bind email" (ClickDispatcher 6) opens the email setting, "Start"
 * (ViewClickListener 19) reports the success and goes on.
 */
class SubscriptionSuccessActivity : BaseChatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_subscription_success)
        // The number keeps its layout text when api or deviceId is null.
        AccountHolder.api?.deviceId?.let {
            findViewById<TextView>(R.id.now_easyline_number).text = AppUtils.formatPhoneNumber(it, false)
        }
        findViewById<TextView>(R.id.tv_bind_email).setOnClickListener(ClickDispatcher(this, 6))
        findViewById<TextView>(R.id.tv_start_now).setOnClickListener(ViewClickListener(this, 19))
    }
}
