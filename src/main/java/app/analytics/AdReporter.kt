/*
 * Builds a search-ad report command from deep-link report data and hands it to the native client,
 * together with the current session's user id. Empty content is logged but never sent.
 */
package app.analytics

import android.text.TextUtils
import app.billing.StringUtils
import app.messaging.network.TpClientManager
import app.config.UserSessionState
import com.tz.common.datatype.SearchAdReportCmd
import me.syvovik.app.im.log.TZLog
import me.syvovik.core.account.login.model.UserInfo

object AdReporter {
    private val TAG = StringUtils.newBuilder("analyse.").append(AdReporter::class.java.simpleName).toString()

    fun reportDeepLink(reportType: Int, sourceType: String, reportContent: String) {
        TZLog.i(TAG, "AdReport, reportDeepLinkInfoToServer reportType=$reportType sourceType=$sourceType content=$reportContent userId=" + UserInfo.userID)
        // The log line above runs first, so an empty or null reportContent still leaves a trace
        // before the method returns without sending anything.
        if (TextUtils.isEmpty(reportContent)) {
            return
        }

        val searchAdReportCmd = SearchAdReportCmd()
        searchAdReportCmd.reportContent = reportContent
        searchAdReportCmd.reportType = reportType
        searchAdReportCmd.sourceType = sourceType
        searchAdReportCmd.activateType = 4
        // A missing or non-numeric userName becomes 0; for example "12345" gives 12345L and "abc"
        // gives 0L.
        searchAdReportCmd.userId = UserSessionState.SessionHolder.instance.userName?.toLongOrNull() ?: 0L
        TZLog.i("TpClient", "AdReport, report searchAdReport")
        // sends the search-ad report command
        TpClientManager.getInstance().tpClient.run { nativeRestCall(getmPtr(), 1007, searchAdReportCmd) }

    }

}
