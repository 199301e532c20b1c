/*
 * Shows the port-in result layout and sends its action button's clicks to ClickDispatcher3 with
 * code 29, finding views through a per-id cache.
 */
package com.tz.android.businessline.setting

import android.os.Bundle
import android.view.View
import android.widget.TextView
import account.signin.tasks.ClickDispatcher3
import app.chat.ui2.BaseChatActivity
import me.easyline.call.text.R

class PortInReceivedActivity : BaseChatActivity() {

    private val viewCache = mutableMapOf<Int, View?>()
    override fun getPageName(): String {
        return "Page_Port_In_Form_Result_Enter"
    }

    /**
     * Stores only non-null lookups, so an id missing from the layout is searched again on each
     * call.
     */
    private fun getCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_port_in_received)
        (getCachedView(R.id.tv_action_btn) as TextView).run {
            // this@PortInReceivedActivity is needed because inside run the plain this is the
            // TextView.
            setOnClickListener(ClickDispatcher3(this@PortInReceivedActivity, 29))
        }
    }
}
