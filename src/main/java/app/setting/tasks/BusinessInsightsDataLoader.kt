/*
 * Loads business statistics behind a progress dialog, then stores and binds them only when the
 * response reports success and carries data.
 */
package app.setting.tasks

import app.hub.AccountHolder
import com.tz.android.businessline.setting.BusinessInsightsActivity
import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun BusinessInsightsDataLoader(activity: BusinessInsightsActivity) {
    activity.showDialogWithDefaults()
    try {
        val model = AccountHolder.current!!.fetchStatistics()
        if (model.isSuccess() && model?.data != null) {
            activity.statistics = model.data
            BusinessInsightsActivity.bindStatistics(activity)
        }
    } catch (e: Throwable) {
        TZLog.e("BusinessInsightsActivity", "business statistics" + e.message)
    }
    activity.dismissDialog()
}
