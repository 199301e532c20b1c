/*
 * Adapts a File into an AudioPlayer source by exposing its path.
 */
package app.setting.tasks

import app.media2.AudioPlayer
import java.io.File

class FilePathSource(private val file: File) : AudioPlayer.AudioSource {
    override fun getSourcePath(): String {
        return file.path
    }
}
