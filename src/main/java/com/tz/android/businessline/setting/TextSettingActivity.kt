package com.tz.android.businessline.setting

import actions.ActivityActionListener
import actions.ActivityTaskListener
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.chat.ui2.BaseChatActivity
import app.setting.tasks.ActivityClickListener
import com.tz.android.businessline.core.model.response.isPro
import me.easyline.call.text.R
import app.hub.AccountHolder

class TextSettingActivity : BaseChatActivity() {
    /**
     * Lazy lookups resolve on first use, so they must not be read before setContentView.
     */
    private val backButton: ImageView by lazy {
        findViewById(R.id.btn_nav_back)
    }
    private val signatureSetting: View by lazy {
        findViewById(R.id.signature_setting)
    }
    private val shortcutsSetting: View by lazy {
        findViewById(R.id.shortcuts_setting)
    }

    override fun getPageName() = "Page_TextSetting_Enter"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_setting)
        backButton.setOnClickListener(
            ActivityClickListener(
                this, 29
            )
        )
        signatureSetting.setOnClickListener(
            ActivityActionListener(
                this, 3
            )
        )
        // Only pro users get the shortcuts entry made visible. Otherwise it keeps the layout's
        // visibility, though its click listener is still attached.
        if (AccountHolder.currentUser?.isPro == true) {
            shortcutsSetting.visibility = View.VISIBLE
        }
        shortcutsSetting.setOnClickListener(
            ActivityTaskListener(
                this, 3
            )
        )
    }

}
