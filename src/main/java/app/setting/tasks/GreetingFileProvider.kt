/*
 * Gives the voice-mail recorder the temporary greeting file for the greeting being edited;
 * editedInfo must be non-null when getFile runs.
 */
package app.setting.tasks

import app.media2.VoiceMailRecordHelper
import app.util2.AppUtils
import com.tz.android.businessline.setting.GreetingRecordEditActivity
import java.io.File

internal class GreetingFileProvider(
    private val activity: GreetingRecordEditActivity
) : VoiceMailRecordHelper.VoiceMailFileProvider {
    override fun getFile(): File = AppUtils.greetingRecordTempFile(activity.editedInfo!!)
}
