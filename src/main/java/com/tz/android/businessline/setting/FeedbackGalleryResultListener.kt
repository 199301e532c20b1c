/*
 * Forwards a non-null picked photo URI to FeedbackActivity.photoPickedHandler; a null URI or a
 * cancelled pick does nothing.
 */
package com.tz.android.businessline.setting

import android.net.Uri
import app.media2.SelectPhotoHelper

class FeedbackGalleryResultListener(private val activity: FeedbackActivity) : SelectPhotoHelper.PhotoCallback {

    override fun onPhotoSelected(uri: Uri?) {
        if (uri != null) {
            activity.photoPickedHandler(uri)
        }
    }

    override fun onSelectCancelled() {
    }
}
