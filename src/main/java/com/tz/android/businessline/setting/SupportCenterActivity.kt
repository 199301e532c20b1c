/*
 * Builds the support centre screen. It has a back button and three rows: FAQ, email feedback and
 * live chat. Each row hands its click to a separate listener object. onResume checks two
 * RtProperties entries and acts on them.
 */
package com.tz.android.businessline.setting

import account.signin.tasks.ClickActionListener
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ViewClickListener

import android.os.Bundle
import android.widget.ImageView
import com.tz.android.businessline.widget.SettingItemView2
import app.hub.ModuleSetting
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import app.chat.ui2.BaseChatActivity

class SupportCenterActivity : BaseChatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_support_center)
        // Every click here posts its action to the view's queue, so it runs after the current
        // touch dispatch has finished.
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener {
            it.post {
                finish()
            }
        }

        findViewById<SettingItemView2>(R.id.FAQ_setting).setOnClickListener {
            it.post {
                ViewClickListener(this, 1).onClick(it)
            }
        }

        findViewById<SettingItemView2>(R.id.email_feedback_setting).setOnClickListener {
            it.post {
                ActivityClickListener(this, 1).onClick(it)
            }
        }

        findViewById<SettingItemView2>(R.id.live_chat_setting).setOnClickListener {
            it.post {
                ClickActionListener(this, 29).onClick(it)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Only a stored value equal to true starts runWithCallback, and it passes an empty
        // callback. Null or any other value does nothing.
        RtProperties.rmv("FeedbackActivity_isSendingEmail")?.takeIf { it == true }?.also {
            ModuleSetting.actionHandler?.runWithCallback(this) {}
        }

        (RtProperties.rmv("liveChatService?.startLiveChat_called") as? Runnable)?.also {
            it.run()
        }
    }

    override fun getPageName(): String {
        return "Page_SupportCenter_Enter"
    }

    companion object {
        const val DEFAULT_VALUE = 0
        const val NO_VALUE = 0
    }
}
