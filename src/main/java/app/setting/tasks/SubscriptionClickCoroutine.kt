/*
 * Tries to lock the number in numberInfo for this device. It then closes the progress dialog and
 * sends the user either to the welcome screen on success, or to a toast plus the subscription
 * dialog on failure.
 */
package app.setting.tasks

import com.tz.android.businessline.core.model.response.NumberInfo
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import app.api.ApiService2
import app.base.BaseActivity
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.toast.Toaster

internal suspend fun subscriptionClick(numberInfo: NumberInfo?, fragment: SettingFragment) {
    // If the API is missing, the device id falls back to an empty string; if numberInfo is
    // missing, the country code falls back to 1.
    val deviceId = AccountHolder.api?.deviceId ?: ""
    val countryCode = numberInfo?.countryCode ?: 1
    // Calling toString on a null providerId gives the text "null" instead of throwing.
    val providerId = numberInfo?.providerId.toString()

    val response = ApiService2.lockNumber(countryCode, deviceId, providerId)

    // The safe cast gives null for a detached fragment or a host that is not a BaseActivity, and
    // then no dialog is dismissed.
    val baseActivity = fragment.activity as? BaseActivity
    baseActivity?.dismissDialog()
    if (response.isSuccess()) {
        SubscriptionHelper.navigationHandler?.showWelcome(fragment.context)
    } else {
        Toaster.showResource(R.string.phone_number_not_available)
        SubscriptionHelper.navigationHandler?.showDialog(fragment.activity, "page_home/setting", null)
    }
}
