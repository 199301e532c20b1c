/*
 * Declares a callable type whose method b takes seven nullable arguments of fixed types and
 * returns an ArrayList.
 */
package app.function

import kotlin.Function
import java.util.ArrayList

/**
 * 七参数函数
 */
interface Function7<P1, P2, P3, P4, P5, P6, P7, R> : Function<R> {
    fun b(
        p1: Any?,
        p2: Long?,
        p3: Int?,
        p4: Int?,
        p5: List<*>?,
        p6: List<*>?,
        p7: Boolean?
    ): ArrayList<*>
}
