/*
 * Models one call menu entry: a keypad key, a dial command, a kind id and a callee. The kind id is
 * 1 for operator and 2 for voicemail. isOperatorCMD, isVoicemailCMD, cmdDescToId and getCmdIdDesc
 * map between those ids and the labels "Operator" and "Voicemail". isCfgInflated holds only when
 * all four fields are set and the kind is one of those two.
 */
package com.tz.android.businessline.core.model.response

import app.util4.AppUtils
import java.io.Serializable

data class CallMenuCmd(
    var dtmfKey: Int? = null,
    var dialCommand: String? = null,
    var cmdId: Int? = null,
    var callee: String? = null
) : Serializable {

    companion object {
        private const val OPERATOR = 1
        private const val VOICEMAIL = 2
    }

    fun isCfgInflated(): Boolean {
        if (dtmfKey == null) {
            return false
        }
        if (dialCommand.isNullOrEmpty()) {
            return false
        }
        // The literals match OPERATOR and VOICEMAIL; any other id, including the 0 that
        // cmdDescToId returns for an unknown label, marks the entry incomplete.
        if (cmdId != 1 && cmdId != 2) {
            return false
        }
        if (callee.isNullOrEmpty()) {
            return false
        }

        return true
    }

    /**
     * Returns a string that represents the current object.
     *
     * @returns A string that represents the current object.
     */
    override fun toString(): String {
        return "CallMenuCmd(dtmfKey=$dtmfKey, dialCommand=$dialCommand, cmdId=$cmdId, callee=$callee)"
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
        if (other?.javaClass != CallMenuCmd::class.java) {
            return false
        }
        other as CallMenuCmd
        if (dtmfKey != other.dtmfKey) {
            return false
        }
        if (dialCommand != other.dialCommand) {
            return false
        }
        if (cmdId != other.cmdId) {
            return false
        }
        if (callee != other.callee) {
            return false
        }
        return true
    }

    /**
     * Generates a hash code for an object instance.
     *
     * @returns The hash code.
     */
    override fun hashCode(): Int {
        // Null fields hash as 0 through Kotlin's nullable hashCode, so an entry with unset fields
        // still hashes.
        var result = dtmfKey.hashCode()
        result = 31 * result + dialCommand.hashCode()
        result = 31 * result + cmdId.hashCode()
        result = 31 * result + callee.hashCode()
        return result
    }

    fun isOperatorCMD(): Boolean {
        return if (cmdId != null) {
            cmdId == OPERATOR
        } else {
            false
        }
    }

    fun isVoicemailCMD(): Boolean {
        return if (cmdId != null) {
            cmdId == VOICEMAIL
        } else {
            false
        }
    }

    fun cmdDescToId(desc: String): Int {
        // The match is exact and case-sensitive: "operator" yields 0, which neither isOperatorCMD
        // nor isVoicemailCMD accepts.
        return if (desc == "Operator") OPERATOR else if (desc == "Voicemail") VOICEMAIL else 0
    }

    fun getCmdIdDesc(cmdId: Int? = null): String? {
        // An explicit id takes priority; with the default null, the method describes this entry's
        // own cmdId, and unknown ids give null on both paths.
        if (cmdId != null) {
            return if (cmdId == OPERATOR) {
                    "Operator"
                } else if (cmdId == VOICEMAIL) {
                    "Voicemail"
                } else {
                    null
                }
        } else {
            return if (isOperatorCMD()) {
                    "Operator"
                } else if (isVoicemailCMD()) {
                    "Voicemail"
                } else {
                    null
                }
        }
    }

    fun getNum(): String {
        // callee.toString() turns a null callee into the text "null" before digit filtering; a
        // null digitsOnly result becomes an empty string for normalizeUsNumber.
        return AppUtils.digitsOnly(callee.toString()).run {
            AppUtils.normalizeUsNumber(this ?: "")
        }
    }
}
