/*
 * Fills the header of the local call history screen from a contact lookup result. A found contact
 * hides the add-to-contacts view and shows the contact photo or a letter avatar, plus the name, or
 * the formatted number when the name is blank. A null contact shows the add-to-contacts view and
 * gives it a click listener built with code 1. Any throwable while binding is printed and not
 * rethrown.
 */
package app.calllog.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.tz.android.businessline.drawable.HeadDrawable
import app.util4.AppUtils

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.libcall.localcall.LocalCallHistoryInfoActivity

import me.easyline.call.text.R

class HistoryContactBinder(props: LocalCallHistoryInfoActivity) :
    (ContactItem?, Throwable?) -> Unit {
    val props = props

    override fun invoke(contact: ContactItem?, error: Throwable?) {
        val activity = props
        try {
            if (contact != null) {
                activity.findViewById<ConstraintLayout>(R.id.view_add_to_contacts).setVisibility(View.GONE)
                if (contact.tContact?.ec_photo_uri?.isNotEmpty() == true) {
                    // The image is scaled to 100x100 pixels and given a corner radius of 50, which
                    // renders it as a circle.
                    Glide.with(activity)
                        .load(contact.tContact?.ec_photo_uri)
                        .apply(
                            RequestOptions()
                                .override(100, 100)
                                .transform(CenterCrop(), RoundedCorners(50))
                        )
                        .into(activity.findViewById<ImageView>(R.id.libcall_imageview3))
                } else {
                    // Letter avatar from the first character of the name, "#" when there is none
                    activity.findViewById<ImageView>(R.id.libcall_imageview3).setImageDrawable(
                        HeadDrawable(
                            if (contact.name?.isNotEmpty() == true) contact.name?.get(0).toString() else "#"
                        )
                    )
                }
                // A name made only of spaces counts as blank here, for example "  " shows the
                // formatted number. The avatar check above tests the untrimmed name, so such a
                // name gives a space as its letter.
                activity.findViewById<TextView>(R.id.tv_name).setText(
                    if (contact.name?.trim()?.isNotEmpty()
                            ?: false
                    ) contact.name else AppUtils.formatPhoneNumber(contact.number, false)
                )
            } else {
                activity.findViewById<ConstraintLayout>(R.id.view_add_to_contacts).setVisibility(View.VISIBLE)
                activity.findViewById<View>(R.id.view_add_to_contacts).setOnClickListener(
                    HistoryItemClickListener(activity, 1)
                )
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
