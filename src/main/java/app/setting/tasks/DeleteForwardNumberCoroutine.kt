/*
 * Deletes the forward number being edited by calling updateForwardPhones with null as the first
 * argument and the original number in the second list. The screen closes on success, and a toast
 * is shown on failure.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation

import kotlinx.coroutines.CoroutineScope

import androidx.appcompat.widget.AppCompatTextView
import app.api.ApiService2
import app.toast.Toaster
import com.tz.android.businessline.setting.CallForwardNumberEditActivity
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun CallForwardNumberEditActivity.deleteForwardNumberCoroutine(activity: CallForwardNumberEditActivity) {

    // A null originalItem throws before any request is sent, which leaves the dialog open.
    val responseObject = ApiService2.updateForwardPhones(null, listOf(originalItem!!.phoneNum))
    // The delete button's tag is cleared before the result is checked, so it is reset on success
    // and on failure alike.
    activity.findViewById<AppCompatTextView>(R.id.tvDelete).tag = null
    activity.dismissDialog()
    if (responseObject.isSuccess())
        activity.finish()
    else
        Toaster.showResource(R.string.common_error)

}

class DeleteForwardNumberCoroutine(private val activity: CallForwardNumberEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = activity.deleteForwardNumberCoroutine(activity)
}
