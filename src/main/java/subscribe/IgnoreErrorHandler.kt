/*
 * Shared singleton error callback for places where a failure is simply dropped.
 */
package subscribe

object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 忽略入参/不会打印日志，不操作
    }
}
