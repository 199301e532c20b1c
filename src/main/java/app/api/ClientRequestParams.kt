/*
 * Builds the shared parameter set for edge HTTP requests. On construction it adds an OS type, the
 * session user id, the device id, the installed version name and the URL-encoded session
 * authorization.
 */
package app.api

import android.content.Context
import android.net.Uri
import app.base.BaseApplication
import app.config.UserSessionState
import app.messaging.network.TpClientManager
import me.syvovik.im.core.edgehttp.DtRequestParams

class ClientRequestParams: DtRequestParams() {
    init {
        add("osType", "2")
        val userConfig = UserSessionState.SessionHolder.instance
        add("userId", userConfig.userIdText)
        add("deviceId", TpClientManager.getInstance().deviceId)
        val context: Context = BaseApplication.instance!!
        // If the version lookup throws, the error is printed and the version is sent as an empty
        // value.
        add("clientVersion", try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        })
        add("Authorization", Uri.encode(userConfig.authorization))
    }
}
