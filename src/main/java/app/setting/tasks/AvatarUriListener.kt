/*
 * Forwards a non-null picked photo URI to whatever lambda the shared reference holds at delivery
 * time, and ignores a null URI or a cancelled pick.
 */
package app.setting.tasks

import android.net.Uri
import app.media2.SelectPhotoHelper
import kotlin.jvm.internal.Ref

class AvatarUriListener(internal val continuation: Ref.ObjectRef<(Uri) -> Unit>) : SelectPhotoHelper.PhotoCallback {
    override fun onPhotoSelected(uri: Uri?) {
        uri?.let { continuation.element.invoke(uri) }
    }

    override fun onSelectCancelled() {
    }
}
