/*
 * Locks a number for this device, then routes to the next page. After the lock call, any
 * BaseActivity dialog is dismissed. Success shows the welcome page. On failure, unsubscribed users
 * get a not-available toast plus the subscribe dialog, and all other users still get the welcome
 * page.
 */
package subscribe

import android.content.Context
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.core.model.response.isUnsubscription
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import app.api.ApiService2
import app.hub.AccountHolder
import app.base.BaseActivity
import app.toast.Toaster
import kotlinx.coroutines.coroutineScope

suspend fun gotoSubscribePageByNumberState(numberInfo: NumberInfo?, context: Context) {
    coroutineScope {
        val deviceId = AccountHolder.api?.deviceId ?: ""
        val result = ApiService2.lockNumber(
            numberInfo?.countryCode ?: 1,
            deviceId,
            numberInfo?.providerId.toString(),
        )
        (context as? BaseActivity)?.dismissDialog()
        if (result.isSuccess()) {
            SubscribeService.showWelcome(context)
        } else {
            if (AccountHolder.currentUser?.isUnsubscription == true) {
                Toaster.showResource(R.string.phone_number_not_available)
                SubscribeService.showDialog(context, "fun_gotoSubscribePageByNumberState", null)
            } else {
                SubscribeService.showWelcome(context)
            }
        }
    }
}
