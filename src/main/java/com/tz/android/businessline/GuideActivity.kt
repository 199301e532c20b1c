/*
 * Shows the onboarding pager of seven inflated guide pages, with create-account and login buttons.
 * It stops the chat connection when it opens. Each time it resumes, it finishes every other
 * activity the application's watcher tracks. Views are looked up through a small cache keyed by
 * id.
 */
package com.tz.android.businessline

import android.os.Bundle
import android.view.View
import android.widget.TextView
import app.chat.ui2.BaseChatActivity
import app.base.BaseApplication
import app.hub.ChatConnectionBridge
import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickDispatcher2
import cn.bingoogolapple.bgabanner.BGABanner
import me.easyline.call.text.R

class GuideActivity : BaseChatActivity() {
    /**
     * Holds findViewById results by id; only non-null results are stored, so a missing id is
     * searched again on every call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
        val viewList = arrayListOf<View>(
                View.inflate(this, R.layout.layout_guide_page1, null),
                View.inflate(this, R.layout.layout_guide_page2, null),
                View.inflate(this, R.layout.layout_guide_page3, null),
                View.inflate(this, R.layout.layout_guide_page4, null),
                View.inflate(this, R.layout.layout_guide_page6, null),
                View.inflate(this, R.layout.layout_guide_page7, null),
                View.inflate(this, R.layout.layout_guide_page8, null)
        )
        (findCachedView(R.id.guide_banner) as BGABanner).setData(viewList)
        (findCachedView(R.id.tv_guide_create_account) as TextView).setOnClickListener(ClickDispatcher2(this, 4))
        (findCachedView(R.id.tv_guide_login) as TextView).setOnClickListener(ActionClickListener(this, 4))
        // The safe call makes this a no-op when no connection control has been installed.
        ChatConnectionBridge.control?.stop()

    }

    override fun onResume() {
        super.onResume()
        // Each entry's target is compared with this guide activity. A cleared reference yields
        // null, which passes the check, but the safe call then skips finish().
        BaseApplication.instance!!.activityWatcher.allActivities.forEach {
            if (it.get() != this) {
                it.get()?.finish()
            }
        }
    }

    override fun getPageName(): String {
        return "Page_Guide_Enter"
    }

    /**
     * Returns the cached view when present; otherwise it looks the view up, caches it if found,
     * and returns the result, which may be null.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }
}
