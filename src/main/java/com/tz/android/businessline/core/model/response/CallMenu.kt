/*
 * Holds one call menu: a title, an id and an ordered list of keypad commands, each a CallMenuCmd.
 * isCfgInflated accepts the menu only when the title and the list are non-empty and every command
 * passes its own check. Blank commands from genCandidateCallMenuCmd fail that check until they are
 * filled in. getAlreadyCostKey and isContainsVoiceMailOperator scan the same list.
 */
package com.tz.android.businessline.core.model.response

import me.syvovik.app.im.log.TZLog
import json.JsonMapper
import org.json.JSONObject
import java.io.Serializable

data class CallMenu(
    var callMenuTitle: String?,
    var callMenuId: Long,
    var dtmfCmds: MutableList<CallMenuCmd>?
) : Serializable {

    /**
     * callmenu是否已设置有效
     */
    fun isCfgInflated(): Boolean {
        // The checks run in order and stop at the first failure, logging which one it was; a null
        // title and an empty title are treated alike.
        if (callMenuTitle.isNullOrEmpty()) {
            TZLog.i("isCfgInflated", "false cause callMenuTitle.isNullOrEmpty()")
            return false
        }

        if (dtmfCmds.isNullOrEmpty()) {
            TZLog.i("isCfgInflated", "false cause dtmfCmds.isNullOrEmpty()")
            return false
        }

        // An empty list has already returned false above, so here a single incomplete command,
        // such as a fresh blank candidate, makes the whole menu invalid.
        dtmfCmds?.forEach { callMenuCmd ->
            if (!callMenuCmd.isCfgInflated()) {
                TZLog.i("isCfgInflated", "false cause !callMenuCmd.isCfgInflated()")
                return false
            }
        }

        return true
    }

    /**
     * Returns true if the two objects are considered to be equal, otherwise returns false.
     * @param other The other object.
     *
     * @returns True if the objects are equal, false otherwise.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != CallMenu::class.java) {
            return false
        }
        other as CallMenu
        if (callMenuTitle != other.callMenuTitle) {
            return false
        }
        if (callMenuId != other.callMenuId) {
            return false
        }

        // A null list and an empty list give null versus 0 here, so they compare unequal; two null
        // lists fall through and compare equal.
        if (dtmfCmds?.size != other.dtmfCmds?.size) {
            return false
        }
        dtmfCmds?.forEachIndexed { index, callCmd ->
            if (callCmd != (other.dtmfCmds!![index])) {
                return false
            }
        }
        return true
    }

    /**
     * Generates a hash code for an object instance.
     *
     * @returns The hash code.
     */
    override fun hashCode(): Int {
        // Kotlin's nullable hashCode gives 0 for a null title, so a menu with a null title still
        // hashes without error.
        var result = callMenuTitle.hashCode()
        result = 31 * result + callMenuId.hashCode()
        result = 31 * result + (dtmfCmds?.hashCode() ?: 0)
        return result
    }

    fun toJSONStr(): String {
        return JSONObject(JsonMapper().toJson(this)).toString()
    }

    fun isContainsVoiceMailOperator(): Boolean {
        dtmfCmds?.forEach {
            if (it.isVoicemailCMD()) {
                return true
            }
        }
        return false
    }

    fun genCandidateCallMenuCmd(add: Boolean): CallMenuCmd {
        val candidate = CallMenuCmd()
        if (add) {
            if (dtmfCmds == null) {
                dtmfCmds = arrayListOf(candidate)
            } else {
                dtmfCmds!!.add(candidate)
            }
        }
        return candidate
    }

    fun getAlreadyCostKey(): List<String> {
        val alreadyCostKeys = mutableListOf<String>()
        dtmfCmds?.forEach {
            // Commands without a key are skipped, and duplicate keys are kept, so the result can
            // list the same key twice.
            if (it.dtmfKey != null) {
                alreadyCostKeys.add(it.dtmfKey.toString())
            }
        }
        return alreadyCostKeys
    }
}
