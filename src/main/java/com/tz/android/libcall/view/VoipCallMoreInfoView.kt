/*
 * Caller header that shows an avatar, a name and a number. bindCaller loads the avatar from the id
 * with Glide, or uses a default drawable, and picks which labels to show based on whether a name
 * is given.
 */
package com.tz.android.libcall.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import me.easyline.call.text.R

class VoipCallMoreInfoView(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL

        inflate(context, R.layout.libcall_voip_call_more_info, this)
    }

    fun bindCaller(id: String?, name: String?, number: String?) {
        if (id != null) {
            // The id is the Glide load model. The image is sized to 80 by 80 pixels,
            // center-cropped, then rounded with a radius of 40, half the side, which gives a
            // circle.
            Glide.with(context)
                .load(id)
                .apply(
                    RequestOptions()
                        .override(80, 80)
                        .transform(CenterCrop(), RoundedCorners(40))
                )
                .into(findViewById<ImageView>(R.id.iv_avatar))
        } else {
            // A null id shows the default avatar.
            findViewById<ImageView>(R.id.iv_avatar).setImageResource(R.drawable.icon_call_default_avatar)
        }
        // With no name, the number takes the name slot and tv_number is hidden.
        if (name.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tv_name).text = number
            findViewById<TextView>(R.id.tv_number).visibility = View.GONE
        } else {
            findViewById<TextView>(R.id.tv_name).text = name
            findViewById<TextView>(R.id.tv_number).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tv_number).text = number
        }
    }

}
