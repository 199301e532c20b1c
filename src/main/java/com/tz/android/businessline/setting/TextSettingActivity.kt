/*
 * Text settings screen that wires a back button, a signature row and a shortcuts row to click
 * listeners. The shortcuts row is made visible only for pro users. The views are looked up lazily
 * on first use.
 */
package com.tz.android.businessline.setting

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.chat.ui2.BaseChatActivity
import account.signin.tasks.ClickDispatcher2
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ViewClickListener
import com.tz.android.businessline.core.model.response.isPro
import me.easyline.call.text.R
import app.hub.AccountHolder

class TextSettingActivity : BaseChatActivity() {
    /**
     * Each lazy lookup runs on first access, which happens in onCreate after setContentView.
     * Reading one before the layout is set would find no view.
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
            ClickDispatcher2(
                this, 29
            )
        )
        signatureSetting.setOnClickListener(
            ViewClickListener(
                this, 3
            )
        )
        // This only ever sets VISIBLE; for other users the row keeps the visibility given in the
        // layout. Its click listener is attached in every case.
        if (AccountHolder.currentUser?.isPro == true) {
            shortcutsSetting.visibility = View.VISIBLE
        }
        shortcutsSetting.setOnClickListener(
            ActivityClickListener(
                this, 3
            )
        )
    }

    companion object {
        const val NO_VALUE = 0
    }
}
