/*
 * Supplies the file's path as the name that AudioPlayHelper requests.
 */
package app.setting.tasks

import app.media2.AudioPlayHelper
import java.io.File

class FilePathProvider(val file: File) : AudioPlayHelper.NameProvider {
    override fun getName(): String {
        return file.path
    }
}
