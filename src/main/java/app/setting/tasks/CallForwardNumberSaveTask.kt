/*
 * Saves the forwarding number being edited. It runs as a suspend function object whose invoke just
 * delegates to execute. A new entry is added on its own, an unchanged number closes the screen
 * without a request, and a changed number is swapped in one update that adds the new number and
 * deletes the old one. When the old number was the chosen one, the forward setting for the new
 * number is also fetched. Every path dismisses the dialog, then finishes the screen on success or
 * shows the generic error toast.
 */
package app.setting.tasks

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

import android.widget.TextView
import app.api.ApiService2
import app.chat.ui.CommonUtils
import app.toast.Toaster
import com.tz.android.businessline.setting.CallForwardNumberEditActivity
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

class CallForwardNumberSaveTask(private val activity: CallForwardNumberEditActivity, continuation: Continuation<*>?) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) = execute()

    suspend fun execute() {
        // A null originalItem means the number is new, so there is nothing to delete.
        if (activity.originalItem == null) {
            val response = ApiService2.updateForwardPhones(
                needAddPhones = listOf(activity.editingValue.phoneNum),
                needDeletePhones = null
            )
            // The save button's tag is cleared before the response is checked, so it is reset on
            // both success and failure.
            activity.findViewById<TextView>(R.id.btn_save).tag = null
            activity.dismissDialog()
            if (response.isSuccess()) {
                activity.finish()
            } else {
                Toaster.showResource(R.string.common_error)
            }
        } else {
            // When the number was saved unchanged, the screen closes without any network request.
            if (activity.originalItem!!.phoneNum == activity.editingValue.phoneNum) {
                activity.dismissDialog()
                activity.finish()
            } else {
                // One request carries both lists. If it fails, nothing after it runs and the
                // screen stays open.
                val response = ApiService2.updateForwardPhones(
                    needAddPhones = listOf(activity.editingValue.phoneNum),
                    needDeletePhones = listOf(activity.originalItem!!.phoneNum)
                )
                if (!response.isSuccess()) {
                    activity.dismissDialog()
                    Toaster.showResource(R.string.common_error)
                    return
                }

                // An old number that was not the chosen one needs no further step once the swap
                // succeeded.
                if (!activity.originalItem!!.isChose()) {
                    activity.dismissDialog()
                    activity.finish()
                    return
                }

                //如果forward number是用户选中的来电转发号码，则修改之后也需要更新用户选中的来电转发号码
                val forwardSetting = ApiService2.getForwardSetting(activity.editingValue.phoneNum)
                // Only this call's success is checked, and its data is not read here. On failure
                // the screen stays open even though the swap request already succeeded.
                if (!forwardSetting.isSuccess()) {
                    activity.dismissDialog()
                    Toaster.showResource(R.string.common_error)
                    return
                }
                activity.dismissDialog()
                activity.finish()
            }
        }
    }
}
