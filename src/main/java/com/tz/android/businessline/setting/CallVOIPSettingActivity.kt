/*
 * Shows a single VOIP switch whose starting value comes from the "status" extra. Its back and
 * switch clicks are handled by dispatcher objects given this activity with codes 22 and 24.
 */
package com.tz.android.businessline.setting

import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickDispatcher2
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.widget.SettingItemView4
import me.easyline.call.text.R
import java.util.LinkedHashMap

class CallVOIPSettingActivity : BaseChatActivity() {

    private var viewCache = LinkedHashMap<Int, View>()

    // Looks a view up once and keeps it by id.
    fun findCachedViewById(id: Int): View? {
        // Views found once are reused. Null results are not cached, so a missing id is searched
        // again on the next call.
        var view = this.viewCache[id]
        if (view == null) {
            view = this.findViewById<View>(id)
            if (view != null) {
                this.viewCache[id] = view
            }
        }

        return view
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_call_voip_setting)

        (findCachedViewById(R.id.btn_nav_back) as ImageView).setOnClickListener(ClickDispatcher2(this, 22))

        // Defaults to false when the caller sent no "status" extra.
        val status = intent.getBooleanExtra("status", false)

        (findCachedViewById(R.id.voip_switcher) as SettingItemView4).value = status
        (findCachedViewById(R.id.voip_switcher) as SettingItemView4).setOnClickListener(ActionClickListener(this, 24))

    }

    companion object {
        @JvmField
        val DEFAULT = 0
    }
}
