/*
 * Returns a new SealRestCallEncoder on every call; no instance is reused.
 */
package me.syvovik.im.core.edgehttp

object SealRestCallEncoderPool {

    fun obtainRestCallEncoder(): SealRestCallEncoder{
        return SealRestCallEncoder()
    }

}
