/*
 * Answers AppInfo queries from live app state: the base URL is the TP client's device id, the API
 * key is the session user id as text, the domain is the package name and the app type is
 * AppUtils.appType as text. Nothing is cached here, so reset has nothing to clear.
 */
package app.account2

import app.config.UserSessionState
import app.config2.AppInfo
import app.messaging.network.TpClientManager
import app.util2.AppUtils
import com.tz.android.businessline.BLApplication

class AppInfoProvider(private val application:BLApplication) : AppInfo {
    override fun getBaseUrl(): String {
        return TpClientManager.getInstance().deviceId
    }

    override fun getApiKey(): String {
        return UserSessionState.SessionHolder.instance.userId.toString()
    }

    override fun getDomain(): String {
        return application.packageName
    }

    override fun getAppType(): String {
        return AppUtils.appType.toString()
    }

    override fun reset() {
    }
}
