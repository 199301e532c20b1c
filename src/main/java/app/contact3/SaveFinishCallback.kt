/*
 * Ends the contact edit screen with result code 2 and, when the bottom button is hidden, logs
 * event 36 to both analytics channels.
 */
package app.contact3

import com.tz.android.easycontact.module.ContactItem
import android.view.View
import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import app.contact2.QueryCallback
import com.tz.android.businessline.contact.ContactEditActivity

class SaveFinishCallback(val activity: ContactEditActivity) : QueryCallback {
    override fun onResult(error: Throwable?, items: List<ContactItem>?) {
        activity.setResult(2)
        activity.finish()

        // The button is read after finish(); finish only requests closing, so the view is still
        // reachable here.
        val visibility = activity.bottomButton.visibility
        if (visibility == View.GONE) {
            FacebookHelper.sendEventByCode(36, null)
            AnalyticsLogger.logEvent(36, null)
        }
    }

}
