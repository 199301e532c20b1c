/*
 * Asks the server to lock the number in numberInfo for this device, then closes the owner
 * activity's progress dialog. On success it shows the welcome screen. Otherwise it toasts that the
 * number is unavailable and opens a dialog tagged with the inbox page.
 */
package app.chat.ui

import app.api.ApiService2
import app.base.BaseActivity
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.toast.Toaster
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.widget.ELTipAView
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

suspend fun tipRenewCoroutine(
    numberInfo: NumberInfo?,
    owner: InboxFragment,
    tipView: ELTipAView
) {
    // A null numberInfo falls back to country code 1 and the provider id text "null"; a missing
    // api gives an empty device id.
    val result = ApiService2.lockNumber(
        numberInfo?.countryCode ?: 1,
        AccountHolder.api?.deviceId ?: "",
        "${numberInfo?.providerId}"
    )
    
    (owner.activity as? BaseActivity)?.dismissDialog()

    if (isSuccess(result)) {
        SubscriptionHelper.navigationHandler?.showWelcome(tipView.context)
    } else {
        Toaster.showResource(R.string.phone_number_not_available)
        SubscriptionHelper.navigationHandler?.showDialog(
            owner.activity, 
            "page_home/inbox", 
            null
        )
    }
}
