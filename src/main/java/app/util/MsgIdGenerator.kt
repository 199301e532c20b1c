package app.util

import java.util.concurrent.atomic.AtomicLong

/**
 * Message ids for messages the client sends: increasing numbers, as text, unique in this process.
 */
object MsgIdGenerator {
    private val last = AtomicLong(0)

    @JvmStatic
    fun newMsgId(): String {
        val now = System.currentTimeMillis()
        return last.updateAndGet { prev -> if (now > prev) now else prev + 1 }.toString()
    }
}
