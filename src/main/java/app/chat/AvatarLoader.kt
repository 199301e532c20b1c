/*
 * Fills a message row's head image from a looked-up contact. A photo URI is loaded through Glide
 * at 100×100, center-cropped with rounded corners. Otherwise a BadgeDrawable2 built from the first
 * character of the name is shown, and a null contact clears the image.
 */
package app.chat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import app.drawable.BadgeDrawable2
import com.tz.android.easycontact.module.ContactItem

internal class AvatarLoader(
    private val holder: MsgItemHolder2
) : (ContactItem?) -> Unit {
    override fun invoke(contact: ContactItem?) {
        if (contact != null) {
            // A null tContact, a null URI or an empty URI all fall through to the badge branch.
            if (contact.tContact?.ec_photo_uri?.isNotEmpty() == true) {
                try {
                    Glide.with(holder.msgItemView)
                        .load(contact.tContact?.ec_photo_uri)
                        .apply(RequestOptions().override(100, 100).transform(
                            CenterCrop(),
                            RoundedCorners(50)
                        ))
                        .into(holder.msgItemView.head_img)
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            } else {
                holder.msgItemView.head_img.run {
                    // An empty name gives an empty badge string, and a null name throws at the !!
                    // operator.
                    setImageDrawable(BadgeDrawable2(
                        if (contact.name!!.length >= 1) contact.name.substring(0, 1) else ""
                    ))
                }
            }
        } else {
            holder.msgItemView.head_img.run {
                setImageDrawable(null)
            }
        }
    }
}
