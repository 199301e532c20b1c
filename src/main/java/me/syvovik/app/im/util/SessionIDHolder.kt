/*
 * Holds one random UUID string as the current session ID and replaces it when asked.
 */
package me.syvovik.app.im.util

import java.util.UUID

object SessionIDHolder {

    private fun generateSessionID(): String {
        return UUID.randomUUID().toString()
    }

    fun generateNewSessionID() {
        currentSessionID = generateSessionID()
    }

    /**
     * Set when the object is first used; it changes only through generateNewSessionID.
     */
    private var currentSessionID = generateSessionID()

    fun getSessionID(): String {
        return currentSessionID
    }


}
