/*
 * Declares a callable whose method d takes two Connection values and three untyped arguments and
 * returns a Connection.
 */
package app.function

import kotlin.Function
import me.syvovik.im.core.connect.Connection

/**
 * 五参数函数
 */
interface Function5<P1, P2, P3, P4, P5, R> : Function<R> {
    fun d(p1: Connection, p2: Connection, p3: Any, p4: Any, p5: Any): Connection
}
