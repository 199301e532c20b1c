package com.tz.android.businessline.setting

import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

class ProfileHeadLoadTarget(private val activity: ProfileSettingActivity) : CustomTarget<Drawable>() {
    override fun onLoadCleared(placeholder: Drawable?) {
    }

    override fun onLoadFailed(errorDrawable: Drawable?) {
        activity.dismissDialog()
    }

    /**
     * Publishes the loaded drawable to the photo row and closes the dialog left open by a successful
     * upload.
     */
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        activity.profilePhotoSetting.value = resource
        activity.dismissDialog()
    }
}
