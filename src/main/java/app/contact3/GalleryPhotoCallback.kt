/*
 * Handles a photo picked from the gallery for the contact edit screen. A non-null Uri is drawn
 * into the header image as a 100x100 rounded thumbnail. Its string form is stored on the edited
 * contact, and the header tip image is shown. A cancelled pick changes nothing.
 */
package app.contact3

import android.net.Uri
import android.view.View
import app.media2.SelectPhotoHelper
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.businessline.contact.ContactEditActivity

class GalleryPhotoCallback(private val activity: ContactEditActivity) : SelectPhotoHelper.PhotoCallback {

    override fun onPhotoSelected(uri: Uri?) {
        if (uri == null) return
        val act = activity
        // RoundedCorners(50) on a 100x100 override is half the side, so the center-cropped
        // thumbnail is drawn as a circle.
        val req =
            Glide.with(act).asDrawable()
                .load(uri)
                .apply(
                    RequestOptions().override(100, 100)
                        .transform(CenterCrop(), RoundedCorners(50))
                )
        val pendingItem = ContactEditActivity.pendingItem
        req.into(act.headImage)
        // The Uri is stored only when the activity holds a contact item with a tContact; otherwise
        // only the picture changes.
        act.contactItem?.tContact?.ec_photo_uri = uri.toString()
        val tip = act.headTipImage
        tip.visibility = View.VISIBLE
    }

    override fun onSelectCancelled() {}
}
