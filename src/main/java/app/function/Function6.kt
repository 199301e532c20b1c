package app.function

import kotlin.Function

/**
 * 六参数函数
 */
interface Function6<P1, P2, P3, P4, P5, P6, R> : Function<R>
