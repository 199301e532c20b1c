/*
 * Declares a callable type taking three typed arguments and returning R.
 */
package app.function

import kotlin.Function

/**
 * 三参数函数
 */
interface Function3<P1, P2, P3, R> : Function<R> {
    fun invoke(p1: P1, p2: P2, p3: P3): R
}
