package app.startup

import android.content.Context
import com.tencent.mmkv.MMKV

/**
 * Start-up work that must run before anything reads the app's stores: the MMKV key-value store
 * is initialised here.
 */
object AppStartup {
    @JvmStatic
    fun initialize(context: Context) {
        if (MMKV.getRootDir() == null) MMKV.initialize(context)
    }
}
