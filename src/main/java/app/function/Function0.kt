/*
 * Declares a callable type taking no arguments and returning an R value.
 */
package app.function

import kotlin.Function

/**
 * 零参数函数
 */
interface Function0<R> : Function<R> {
    fun invoke(): R
}
