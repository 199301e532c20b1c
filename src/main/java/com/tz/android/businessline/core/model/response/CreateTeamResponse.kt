package com.tz.android.businessline.core.model.response

/**
 * Every property is non-null. A response is equal to another only when all five values match.
 */
data class CreateTeamResponse(val Result: Int, val GroupId: Long, val ElraniaId: Long, val VersionCode: Int, val UserCount: Int) {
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
        if (other !is CreateTeamResponse) {
            return false
        }
        if (Result != other.Result) {
            return false
        }
        if (GroupId != other.GroupId) {
            return false
        }
        if (ElraniaId != other.ElraniaId) {
            return false
        }
        if (VersionCode != other.VersionCode) {
            return false
        }
        if (UserCount != other.UserCount) {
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
        // Int fields are added directly. Long fields use Long.hashCode, which folds the high and
        // low 32 bits together. For example, Result 0 and GroupId 1 give 31 * 0 + 1 = 1. Overflow
        // wraps, as Int arithmetic does.
        var result = Result
        result = 31 * result + GroupId.hashCode()
        result = 31 * result + ElraniaId.hashCode()
        result = 31 * result + VersionCode
        result = 31 * result + UserCount
        return result
    }

    /**
     * Returns a string that represents the current object.
     *
     * @returns A string that represents the current object.
     */
    override fun toString(): String {
        return "CreateTeamResponse(Result=$Result, GroupId=$GroupId, ElraniaId=$ElraniaId, VersionCode=$VersionCode, UserCount=$UserCount)"
    }
}
