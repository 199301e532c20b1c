/*
 * Base fragment for chat screens. When its view is created, it sends a page-view event to the
 * analytics helpers if the subclass returns a page name, adding the from argument when one is
 * present. The two helpers act on the host's loading dialog only while the host is a
 * BaseChatActivity.
 */
package app.chat.ui2

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import app.analytics.FacebookHelper
import app.base.BaseActivity
import app.chat.util.Analytics

open class BaseChatFragment : Fragment() {

    protected open fun getPageName(): String? {
        return null
    }

    fun finishHost() {
        // The safe cast makes this a no-op when the fragment is detached or hosted by another
        // activity type.
        val context = context
        (context as? BaseChatActivity)?.dismissDialog()
    }

    fun popHost() {
        (context as? BaseChatActivity)?.apply {
            BaseActivity.showDialogWithDefaults(this, 0, 3)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pageName = getPageName()
        val from = arguments?.getString("from")
        // A null or empty name sends no events. The from key is added only when the argument is
        // present.
        if (!pageName.isNullOrEmpty()) {
            val eventMap = mutableMapOf<String, String>()
            from?.apply {
                eventMap["from"] = from
            }
            Analytics.sendPageEvent(pageName, eventMap)
            FacebookHelper.sendEvent(pageName, eventMap)
        }
    }
}
