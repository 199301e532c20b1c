/*
 * Declares a callable type taking one P1 argument and returning R.
 */
package app.function

import kotlin.Function

/**
 * 一参数函数
 */
interface Function1<P1, R> : Function<R> {
    fun invoke(p1: P1): R
}
