/*
 * Declares a callable type taking P1 and P2 arguments and returning R.
 */
package app.function

import kotlin.Function

/**
 * 两参数函数
 */
interface Function2<P1, P2, R> : Function<R> {
    fun invoke(p1: P1, p2: P2): R
}
