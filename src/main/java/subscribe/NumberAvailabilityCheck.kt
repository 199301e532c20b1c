/*
 * Asks the server to lock the chosen number. On success it hands control to the activity's
 * onNumberLocked. On failure it shows an alert whose only button finishes the activity.
 * hideLoading runs after either branch. The class wraps the function as a suspend block that takes
 * a CoroutineScope and does not use it.
 */
package subscribe

import android.view.View
import app.api.ApiService2
import app.dialog.AlertDialog2
import com.tz.android.businessline.core.model.response.PhoneNumber
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess
import kotlinx.coroutines.CoroutineScope

suspend fun numberAvailabilityCheck(
    phoneNumber: PhoneNumber,
    activity: ChangeLinkedNumberActivity
) {

    val number = phoneNumber.phoneNumber
    val countryCode = phoneNumber.countryCode
    // providerId is sent to lockNumber as text.
    val providerId = phoneNumber.providerId.toString()
    val dtBaseModel = ApiService2.lockNumber(
        countryCode,
        number,
        providerId
    )

    if (dtBaseModel.isSuccess()) {
        activity.onNumberLocked()
    } else {
        val message = activity.getString(R.string.phone_number_not_available)
        val positiveText = activity.getString(R.string.ok)
        AlertDialog2(activity).apply {
            title = null
            this.message = message
            contentView = null
            closeIconResId = null
            showCloseIcon = false
            // Because cancelable and canceledOnTouchOutside are false and no close icon or
            // negative button is set, the positive button is the only way out, and it finishes the
            // activity.
            cancelable = false
            canceledOnTouchOutside = false
            this.positiveText = positiveText
            negativeText = null
            hideBottomBackground = false
            closeClickListener = null
            this.positiveListener = View.OnClickListener {
                activity.finish()
            }
            negativeListener = null
            showCloseIcon = false
            closeClickListener = null
            maxInputLength = null
            cancelable = false
        }.show()
    }
    // This runs after both outcomes, but an exception thrown by lockNumber skips it.
    activity.hideLoading()

}

/** numberAvailabilityCheck as a coroutine block, the form the change button launches. */
class NumberAvailabilityCheck(private val phoneNumber: PhoneNumber, private val activity: ChangeLinkedNumberActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = numberAvailabilityCheck(phoneNumber, activity)
}
