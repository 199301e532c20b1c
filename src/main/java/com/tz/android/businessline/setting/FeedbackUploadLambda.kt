/*
 * Passes an uploaded file's path to addPhotoPath in a new Dispatchers.Main coroutine scope that is
 * not bound to the activity.
 */
package com.tz.android.businessline.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FeedbackUploadLambda(private val activity: FeedbackActivity) : (String?) -> Unit {
    override fun invoke(path: String?) {
        CoroutineScope(Dispatchers.Main).launch {
            activity.addPhotoPath(path)
        }
    }

}
