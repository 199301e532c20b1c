/*
 * Shows the port-in notice and refreshes it after a permission check, both at creation and when
 * request 4353 returns RESULT_OK. Each time, it shows a dialog, calls
 * AccountHolder.current?.hasPermission() in a MainScope coroutine, starts PortInNoticeUiCoroutine
 * as a separate coroutine, and dismisses the dialog.
 */
package com.tz.android.businessline.setting

import app.base.BaseActivity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.setting.tasks.PortInNoticeUiCoroutine
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R

class PortInNoticeActivity : BaseChatActivity() {

    override fun getPageName(): String {
        return "Page_Port_In_Notice_Enter"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {

            4353 -> {
                // Any result code other than RESULT_OK leaves the screen as it is.
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        BaseActivity.showDialogWithDefaults(this, 0, 3)
                        MainScope().launch {
                            AccountHolder.current?.hasPermission()
                            // launch returns at once, so dismissDialog runs without waiting for
                            // the UI coroutine to finish.
                            MainScope().launch(block = PortInNoticeUiCoroutine(this@PortInNoticeActivity, null))
                            dismissDialog()
                        }
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_port_in_notice)
        BaseActivity.showDialogWithDefaults(this, 0, 3)
        MainScope().launch {
            // The UI coroutine starts only after this call returns inside the outer coroutine.
            AccountHolder.current?.hasPermission()
            MainScope().launch(block = PortInNoticeUiCoroutine(this@PortInNoticeActivity, null))
            dismissDialog()
        }
    }
}
