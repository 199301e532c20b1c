package app.setting.tasks

import android.net.Uri
import app.media2.SelectPhotoHelper
import com.tz.android.businessline.setting.ProfileSettingActivity

/** Passes a picked photo URI to the profile screen. */
class ProfileGalleryCallback(private val activity: ProfileSettingActivity) :
    SelectPhotoHelper.PhotoCallback {
    /**
     * A null URI is ignored, so activity.uriHandler only receives a picked photo.
     */
    override fun onPhotoSelected(result: Uri?) {
        result?.let(activity.uriHandler)
    }

    /**
     * Cancelling leaves the profile unchanged.
     */
    override fun onSelectCancelled() {}
}
