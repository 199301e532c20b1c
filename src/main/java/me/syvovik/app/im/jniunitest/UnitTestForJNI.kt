/*
 * Declares test functions that the loaded native library implements, and a Kotlin method that
 * returns null.
 */
package me.syvovik.app.im.jniunitest

class UnitTestForJNI {
    external fun encryptPhoneNumber(number: String): String

    external fun testEmptyByteArray()
    external fun testGetNullString()

    /**
     * Always returns null, so native code can call it to get a null String.
     */
    fun getNullString(): String? {
        return null
    }
}
