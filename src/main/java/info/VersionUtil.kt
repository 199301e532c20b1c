package info

import app.util3.AppInfoUtil

object VersionUtil {
    /** The installed app's version name, e.g. "2.6.5". */
    @JvmStatic
    fun getVersionName(): String = AppInfoUtil.getVersionName()
}
