/*
 * Returns its argument unchanged, as one shared function object.
 */
package sequences

internal object IdentityFunction : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = p1
}
