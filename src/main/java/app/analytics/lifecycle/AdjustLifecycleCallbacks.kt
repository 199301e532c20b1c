/*
 * Forwards every activity resume and pause to the Adjust SDK, and logs a page view each time a
 * chat screen resumes. It keeps no state. When a resumed BaseChatActivity has a non-empty page
 * name, the same name and parameters go to both AnalyticsLogger and FacebookHelper.
 */
package app.analytics.lifecycle

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.analytics.FacebookHelper
import app.chat.ui2.BaseChatActivity
import app.chat.util.AnalyticsLogger
import com.adjust.sdk.Adjust

class AdjustLifecycleCallbacks : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(
        activity: Activity,
        savedInstanceState: Bundle?
    ) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
        Adjust.onResume()

        if (activity is BaseChatActivity) {
            val pageName = activity.getPageName()
            val fromSource = activity.getFromSource()
            // A null or empty page name sends nothing. The "from" key is added only when a source
            // is known, so params may be empty.
            if (pageName != null && pageName.isNotEmpty()) {
                val params = LinkedHashMap<String, String>()
                if (fromSource != null) {
                    params["from"] = fromSource
                }
                AnalyticsLogger.logPage(pageName, params)
                FacebookHelper.sendEvent(pageName, params)
            }
        }
    }


    override fun onActivityPaused(activity: Activity) {
        // This is the counterpart of the Adjust.onResume call in onActivityResumed.
        Adjust.onPause()
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(
        activity: Activity,
        outState: Bundle
    ) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
