package com.tz.android.businessline.core.model.response

/**
 * callMenusJson is kept as raw text. Two menus that differ only in key order or spacing are
 * therefore unequal.
 */
data class CallMenuInfo(
    var callMenusJson: String?,
    var phoneNumber: String?
) {
    /**
     * Returns a string that represents the current object.
     *
     * @returns A string that represents the current object.
     */
    override fun toString(): String {
        return "CallMenuInfo(callMenusJson=$callMenusJson, phoneNumber=$phoneNumber)"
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
        if (other !is CallMenuInfo) {
            return false
        }
        if (callMenusJson != other.callMenusJson) {
            return false
        }
        if (phoneNumber != other.phoneNumber) {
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
        // Null fields hash to 0. That matches equals, where two nulls compare equal.
        var result = callMenusJson?.hashCode() ?: 0
        result = 31 * result + (phoneNumber?.hashCode() ?: 0)
        return result
    }
}
