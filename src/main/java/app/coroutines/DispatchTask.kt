/*
 * Abstract dispatch task whose toString shows the simple class name and the identity hash in hex.
 */
package app.coroutines

@PublishedApi
internal abstract class DispatchTask {
    public abstract fun dispatch(result: Any?): Any?

    final override fun toString(): String {
        return "${this::class.java.simpleName}@${Integer.toHexString(System.identityHashCode(this))}"
    }
}
