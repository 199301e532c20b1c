package chat

/** Loads the unread counts of the conversations and hands the list to its callback. */
class UnreadCountLoader {
    interface Callback {
        fun onLoaded(list: List<*>?)
    }
}

/** How many unread-count loads have been started. */
object UnreadCountManager {
    @JvmField
    var loadCount = 0
}
