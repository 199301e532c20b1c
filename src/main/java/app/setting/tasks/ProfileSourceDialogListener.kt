/*
 * Maps the profile photo source sheet's item index to the activity's photoHelper. Index 0 opens
 * the camera and 1 the gallery, each with a callback that hands a picked URI to the profile
 * screen; any other index does nothing.
 */
package app.setting.tasks

import app.dialog.BottomSheetDialog
import com.tz.android.businessline.setting.ProfileSettingActivity

/** Receives the profile photo source dialog item click. */
class ProfileSourceDialogListener(private val activity: ProfileSettingActivity) :
    BottomSheetDialog.OnSheetItemSelectedListener {

    override fun onItemSelected(dialog: BottomSheetDialog, which: Int) {
        when (which) {
            0 -> activity.photoHelper.openCamera(
                activity,
                ProfileCameraCallback(activity),
            )
            1 -> activity.photoHelper.openGallery(
                activity,
                ProfileGalleryCallback(activity),
            )
        }
    }
}
