/*
 * Locks a chosen number with the server from ConfirmPhoneNumberActivity. A null response only
 * toasts a generic error and keeps the screen open; a failed lock toasts an unavailable message
 * and closes it. On success, a navigator stored in RtProperties under "INumberChoseCtx" takes over
 * when present. Otherwise the number is saved, and the flow goes on to a number dialog or to
 * registering the activity as a listener on the account API.
 */
package app.subscribe.phonenumber

import kotlinx.coroutines.CoroutineScope
import app.api.ApiService2
import app.hub.AccountHolder
import app.hub.SubscriptionHelper
import app.toast.Toaster
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.core.model.response.isNumberBanded
import com.tz.android.businessline.core.model.response.isPwdSetted
import com.tz.android.businessline.subscribe.phonenumber.ConfirmPhoneNumberActivity
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import me.syvovik.im.core.edgehttp.isSuccess
import subscribe.SubscribeService

suspend fun ConfirmPhoneNumberActivity.lockPhoneNumber(phoneNumber: PhoneNumber) {
    showDialogWithDefaults()
    val model = ApiService2.lockNumber(
        phoneNumber.countryCode, phoneNumber.phoneNumber,
        phoneNumber.providerId.toString()
    )
    dismissDialog()
    if (model == null) {
        Toaster.showResource(R.string.common_error)
        return
    }
    if (!model.isSuccess()) {
        Toaster.showResource(R.string.number_unavailable_tips)
        finish()
        return
    }
    val navigator = RtProperties.get("INumberChoseCtx") as? SubscribeService.SubscribeNavigator
    if (navigator != null) navigator.onNumberConfirmed(this, phoneNumber)
    else {
        SubscriptionHelper.savePhoneNumber(phoneNumber)
        // The dialog appears only when both flags on the current user hold; otherwise the activity
        // waits as a listener.
        if (AccountHolder.currentUser.isNumberBanded
            && AccountHolder.currentUser.isPwdSetted) {
            SubscriptionHelper.navigationHandler?.showPhoneNumberDialog(this,
                phoneNumber, null, null)
        } else {
            AccountHolder.api?.registerListener(this)
        }
    }
}

/** lockPhoneNumber as a coroutine block, the form the confirm button launches. */
class LockPhoneNumberCoroutine(private val activity: ConfirmPhoneNumberActivity, private val phoneNumber: PhoneNumber) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.lockPhoneNumber(phoneNumber)
}
