package com.tz.android.businessline.setting

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ProfileHeadUploadLambda(private val activity: ProfileSettingActivity) : (String?) -> Unit {
    override fun invoke(url: String?) {
        // Launches on Dispatchers.Main in a fresh scope that is not bound to the activity lifecycle.
        CoroutineScope(Dispatchers.Main).launch {
            activity.uploadProfileHead(url)
        }
    }

}
