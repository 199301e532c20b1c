package com.tz.android.businessline.core.model.response

 /**
  * Equality delegates to GreetingInfo and CallMenu. For CallMenu that means command-by-command
  * comparison.
  */
 data class CallMenusJson(
     var greeting: GreetingInfo? = null,
     var switchFlag: Boolean? = null,
     var callMenus: CallMenu? = null
) {
    /**
     * Returns a string that represents the current object.
     *
     * @returns A string that represents the current object.
     */
    override fun toString(): String {
        return "CallMenusJson(greeting=$greeting, switchFlag=$switchFlag, callMenus=$callMenus)"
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
        if (other !is CallMenusJson) {
            return false
        }
        if (greeting != other.greeting) {
            return false
        }
        if (switchFlag != other.switchFlag) {
            return false
        }
        if (callMenus != other.callMenus) {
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
        var result = greeting?.hashCode() ?: 0
        // Null hashes to 0, false to 1237 and true to 1231. equals keeps null and false apart.
        result = 31 * result + (switchFlag?.hashCode() ?: 0)
        result = 31 * result + (callMenus?.hashCode() ?: 0)
        return result
    }
}
