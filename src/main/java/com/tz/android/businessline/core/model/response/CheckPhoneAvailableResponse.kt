package com.tz.android.businessline.core.model.response

data class CheckPhoneAvailableResponse(
    var easyLinePhoneNum: Int?
) {

    /**
     * Available only when the count is exactly 0. A null or any other value means not available.
     */
    fun isAvailable(): Boolean
    {
        return easyLinePhoneNum == 0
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
        if (other !is CheckPhoneAvailableResponse) {
            return false
        }
        if (easyLinePhoneNum != other.easyLinePhoneNum) {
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
        // The hash is the value itself, with null mapped to 0. Null and 0 share a hash but are not
        // equal.
        return easyLinePhoneNum ?: 0
    }

    /**
     * Returns a string that represents the current object.
     *
     * @returns A string that represents the current object.
     */
    override fun toString(): String {
        return "CheckPhoneAvailableResponse(easyLinePhoneNum=$easyLinePhoneNum)"
    }
}
