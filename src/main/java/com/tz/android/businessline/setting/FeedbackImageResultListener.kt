/*
 * Hands each non-null URI from SelectPhotoHelper to the activity's photoPickedHandler and ignores
 * null results and cancellation.
 */
package com.tz.android.businessline.setting

import android.net.Uri
import app.media2.SelectPhotoHelper

class FeedbackImageResultListener(private val activity: FeedbackActivity) : SelectPhotoHelper.PhotoCallback {


    override fun onPhotoSelected(uri: Uri?) {
        if (uri != null) {
            activity.photoPickedHandler(uri)
        }
    }

    override fun onSelectCancelled() {
    }
}
