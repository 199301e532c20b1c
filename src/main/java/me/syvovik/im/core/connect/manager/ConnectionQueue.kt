/*
 * Holds a history of Connection objects, and every read or write locks the backing list. Entries
 * are addressed from the newest end, so last() and getHistory(0) return the most recent add. Once
 * the list exceeds 100 entries, the next add first cuts it down to its newest entry.
 */
package me.syvovik.im.core.connect.manager

import java.util.ArrayList

import me.syvovik.app.im.log.TZLog
import me.syvovik.im.core.connect.Connection

class ConnectionQueue(tagTail: String) {

    private val TAG = "ConnectionQueue.$tagTail"

    private var handledRequestList: MutableList<Connection> = ArrayList()

    // once the list grows past 100 entries, keep only the newest one
    private fun resizeIfNeed() {
        synchronized(handledRequestList) {
            // Example: with 101 entries, the next add keeps entry 101 and then appends, which
            // leaves 2.
            if (handledRequestList.size > 100) {
                val lastConn = handledRequestList.last()
                handledRequestList.clear()
                handledRequestList.add(lastConn)
            }
        }
    }

    fun add(conn: Connection) {
        val TAG = "$TAG.add"

        resizeIfNeed()

        synchronized(handledRequestList) {
            handledRequestList.add(conn)
            TZLog.i(TAG, "newAdd=$conn; List.size=${handledRequestList.size}")
        }
    }

    fun getHistory(i: Int): Connection? {
        synchronized(handledRequestList) {
            // For i from 0 to size-1, the index is size-1-i; with size 3, i=2 reads index 0. A
            // negative or too large i gives null.
            return if (handledRequestList.isEmpty() || !(i in 0 until handledRequestList.size)) {
                null
            } else handledRequestList[handledRequestList.size - (i + 1)]
        }
    }

    /**
     * The copy is oldest first, so callers reverse it to search from the newest entry.
     */
    fun getNowList(): List<Connection> {
        val rtn: MutableList<Connection> = ArrayList()
        synchronized(handledRequestList) {
            rtn.addAll(handledRequestList)
        }
        return rtn
    }

    fun last(): Connection? {
        return getHistory(0)
    }

    fun size(): Int {
        synchronized(handledRequestList) {
            return handledRequestList.size
        }
    }


}
