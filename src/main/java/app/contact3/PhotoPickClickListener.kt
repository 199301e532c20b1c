/*
 * Shows a bottom sheet with two choices, taking a photo or choosing from the library, when the
 * contact photo is clicked. The chosen option opens the camera or the gallery through the
 * activity's loadingHandler. Each option is paired with its own callback that updates the edit
 * screen once a photo arrives.
 */
package app.contact3

import android.view.View
import com.tz.android.businessline.contact.ContactEditActivity
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import me.easyline.call.text.R

class PhotoPickClickListener(private val activity: ContactEditActivity) : View.OnClickListener {

    override fun onClick(v: View) {
        val context = activity
        ArrayList<SheetItem>()
        val ids = intArrayOf(R.string.take_photo, R.string.photo_library)
        val items = ArrayList<SheetItem>(ids.size)
        for (res in ids) items.add(SheetItem(res))

        val listener = object : BottomSheetDialog.OnSheetItemSelectedListener {
            override fun onItemSelected(dialog: BottomSheetDialog, which: Int) {
                // The index follows the order of ids: 0 is take_photo and 1 is photo_library, so
                // reordering ids requires matching changes here; other values do nothing.
                when (which) {
                    0 -> activity.loadingHandler.openCamera(activity, CameraPhotoCallback(activity))
                    1 -> activity.loadingHandler.openGallery(activity, GalleryPhotoCallback(activity))
                }
            }
        }

        val sheet = BottomSheetDialog(context)
        sheet.items = items
        sheet.title = null
        sheet.cancelText = null
        // A cancel row is shown with no title, no custom text and no listener of its own, and the
        // sheet closes after any selection.
        sheet.showCancel = true
        sheet.centerText = true
        sheet.dismissOnSelect = true
        sheet.cancelClickListener = null
        sheet.itemListener = listener
        sheet.show()
    }
}
