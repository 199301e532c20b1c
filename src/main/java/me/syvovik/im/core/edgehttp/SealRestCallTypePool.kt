package me.syvovik.im.core.edgehttp

import java.util.concurrent.ArrayBlockingQueue

// Pool of the two seal rest call types; a caller takes one and must recycle it when done.
object SealRestCallTypePool {

    /**
     * Capacity equals the number of types; recycling a type that was never taken blocks the
     * caller.
     */
    const val SEAL_REST_CALL_TYPE_1 = 10000
    const val SEAL_REST_CALL_TYPE_2 = 10001
    val restCallTypes: List<Int> = listOf(SEAL_REST_CALL_TYPE_1, SEAL_REST_CALL_TYPE_2)
    private val restCallTypeBlockQueue = ArrayBlockingQueue<Int>(2)

    init {
        restCallTypeBlockQueue.put(SEAL_REST_CALL_TYPE_1)
        restCallTypeBlockQueue.put(SEAL_REST_CALL_TYPE_2)
    }

    @Throws(InterruptedException::class)
    fun obtainRestCallType(): Int {
        // Blocks until another caller recycles a type, so at most two callers hold a type at once.
        return restCallTypeBlockQueue.take()
    }

    fun recycleRestCallType(type: Int) {
        restCallTypeBlockQueue.put(type)
    }
}
