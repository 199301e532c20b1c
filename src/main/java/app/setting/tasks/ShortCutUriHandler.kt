/*
 * Turns a picked image uri into a file path with FileUriHelper, then hands that path to a new
 * ShortCutImageSaver for the edited shortcut.
 */
package app.setting.tasks

import android.net.Uri
import app.media2.FileUriHelper
import com.tz.android.businessline.setting.TextShortCutItemEditActivity

class ShortCutUriHandler constructor(
    private val activity: TextShortCutItemEditActivity
) : (Uri) -> Unit {

    override fun invoke(uri: Uri) {
        FileUriHelper.getFilePathByUri(
            activity,
            uri,
            ShortCutImageSaver(activity)
        )
    }
}
