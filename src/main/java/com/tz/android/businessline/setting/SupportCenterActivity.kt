package com.tz.android.businessline.setting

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
        findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener {
            // Deferred so finish runs after the click dispatch completes. The handlers below
            // follow the same pattern.
            it.post {
                finish()
            }
        }

        findViewById<SettingItemView2>(R.id.FAQ_setting).setOnClickListener {
            it.post {
                app.action.ActionRouter.navigateTo(this,app.action.ActionManager.getTask(app.action.ActionManager.SHOW_FAQ))
            }
        }

        findViewById<SettingItemView2>(R.id.email_feedback_setting).setOnClickListener {
            it.post {
                app.action.ActionRouter.navigateTo(it.context,app.action.ActionManager.getTask(app.action.ActionManager.SHOW_FEEDBACK))
            }
        }

        findViewById<SettingItemView2>(R.id.live_chat_setting).setOnClickListener {
            it.post {
                app.action.ActionRouter.navigateTo(it.context,app.action.ActionManager.getTask(app.action.ActionManager.START_CHAT))
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The flag is removed as it is read, so the callback runs once per set, and only when the
        // value equals true.
        RtProperties.rmv("FeedbackActivity_isSendingEmail")?.takeIf { it == true }?.also {
            ModuleSetting.actionHandler?.runWithCallback(this, null)
        }

        (RtProperties.rmv("liveChatService?.startLiveChat_called") as? Runnable)?.also {
            // The stored runnable was removed above, so it runs at most once.
            it.run()
        }
    }

    override fun getPageName(): String {
        return "Page_SupportCenter_Enter"
    }
}
