/*
 * Supplies a file's path as the name that AudioPlayHelper asks for.
 */
package app.setting.tasks

import app.media2.AudioPlayHelper
import java.io.File

class FilePathProvider2 constructor(
    private val file: File
) : AudioPlayHelper.NameProvider {
    override fun getName(): String {
        return file.path
    }
}
