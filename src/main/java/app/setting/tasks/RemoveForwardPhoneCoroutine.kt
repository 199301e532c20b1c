/*
 * Requests the forward setting for the selected item's phone number, dismisses the dialog and
 * shows an error toast only on failure. Success triggers no further action.
 */
package app.setting.tasks

import app.api.ApiService2
import app.toast.Toaster
import com.tz.android.businessline.setting.CallForwardSettingActivity
import me.easyline.call.text.R
import me.syvovik.im.core.edgehttp.isSuccess

internal suspend fun CallForwardSettingActivity.removeForwardPhoneCoroutine(activity: CallForwardSettingActivity) {

    ApiService2.getForwardSetting(
            selectedItem?.phoneNum.toString()
    ).run {
        activity.dismissDialog()
        if (!isSuccess())
            Toaster.showResource(R.string.common_error)
    }

}
