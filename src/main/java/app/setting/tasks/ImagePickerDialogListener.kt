/*
 * Handles the choice made in the image picker bottom sheet for a shortcut item. Position 0 opens
 * the camera, position 1 opens the gallery, and any other position does nothing. Both routes pass
 * the same uri callback Ref to their listener.
 */
package app.setting.tasks

import android.net.Uri
import app.dialog.BottomSheetDialog
import com.tz.android.businessline.setting.TextShortCutItemEditActivity
import kotlin.jvm.internal.Ref

class ImagePickerDialogListener constructor(
    private val activity: TextShortCutItemEditActivity,
    private val uriCallback: Ref.ObjectRef<(Uri) -> Unit>
) : BottomSheetDialog.OnSheetItemSelectedListener {
    override fun onItemSelected(dialog: BottomSheetDialog, position: Int) {
        if (position == 0) {
            // AvatarUriListener and PhotoUriListener both get the Ref itself, not its value, so
            // whatever callback the Ref holds when a result comes back is the one used.
            activity.photoHelper.openCamera(activity, AvatarUriListener(uriCallback))
        } else if (position == 1) {
            activity.photoHelper.openGallery(activity, PhotoUriListener(uriCallback))
        }
    }
}
