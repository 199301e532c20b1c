package app.util

/**
 * Names of the states of a voice message downloader, for log lines.
 */
object VoiceDownloaderState {
    const val INIT = 1
    const val OPENING = 2
    const val OPENED = 3
    const val STARTED = 4

    @JvmStatic
    fun typeName(state: Int): String = when (state) {
        INIT -> "INIT"
        OPENING -> "OPENING"
        OPENED -> "OPENED"
        STARTED -> "STARTED"
        else -> "UNKNOWN($state)"
    }
}
