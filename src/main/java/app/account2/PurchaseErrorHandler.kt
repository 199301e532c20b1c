package app.account2

import android.app.Application
import app.account.AccountService
import app.config2.AppInfo
import app.util2.AppUtils

/**
 * Account values the billing order server requests carry: business number, user id, device id
 * and package name. The user values are read once and kept until reset.
 */
class PurchaseErrorHandler(private val app: Application) : AppInfo {
    private var userId: String? = null
    private var deviceId: String? = null

    override fun getAppType(): String = AppUtils.appType.toString()

    override fun getApiKey(): String = userId ?: AccountService.userId.toString().also { userId = it }

    override fun getBaseUrl(): String = deviceId ?: AccountService.deviceId.also { deviceId = it }

    override fun getDomain(): String = app.packageName

    override fun reset() {
        userId = null
        deviceId = null
    }
}
