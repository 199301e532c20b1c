package app.chat.ui

import android.content.Context
import android.content.Intent

object IntentUtils {
    /** Starts the activity the block describes; a failure (no handler, bad context) is printed and ignored. */
    fun startActivityInSafe(context: Context, block: Intent.() -> Unit) {
        try {
            context.startActivity(Intent().apply(block))
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }
}
