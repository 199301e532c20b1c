/*
 * Supplies a cache directory; EasyContact's default returns filesDir/easyContactsDir/headImgCache.
 */
package app.contact2

import java.io.File

interface CacheDirProvider {
    fun getCacheDir(): File
}
