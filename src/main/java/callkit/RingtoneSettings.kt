package callkit

import android.media.RingtoneManager
import android.provider.MediaStore
import app.base.BaseApplication

/**
 * The ringtone for incoming calls. Type 1 is a bundled resource, any other type a file path.
 * Nothing in the app picks one, so the selection is the phone's default ringtone (read through
 * RingtoneManager as a file). The app bundles no ringtone: the default entry's resId 0 gives an
 * AudioPlayer without a MediaPlayer, so with no readable system ringtone the call rings silently.
 */
class RingtoneSettings private constructor() {
    class Resource(val resId: Int)
    class RingtoneFile(val path: String)
    class Ringtone(val type: Int, val resource: Resource, val file: RingtoneFile)
    class Selection(val ringtone: Ringtone)

    val defaultIncomingCallRingtone = Selection(Ringtone(1, Resource(0), RingtoneFile("")))

    val incomingCallRingtoneSelected: Selection
        get() {
            val path = systemRingtonePath() ?: return defaultIncomingCallRingtone
            return Selection(Ringtone(2, Resource(0), RingtoneFile(path)))
        }

    /** The file behind the phone's default ringtone URI, or null when it has none or it can't be read. */
    private fun systemRingtonePath(): String? {
        val context = BaseApplication.instance!!
        val uri = RingtoneManager.getActualDefaultRingtoneUri(context, RingtoneManager.TYPE_RINGTONE) ?: return null
        if (uri.scheme == "file") return uri.path
        return try {
            context.contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DATA), null, null, null)?.use {
                if (it.moveToFirst()) it.getString(0) else null
            }
        } catch (e: Exception) {
            null
        }
    }

    companion object {
        private val shared by lazy { RingtoneSettings() }

        @JvmStatic
        fun getInstance(): RingtoneSettings = shared
    }
}
