/*
 * Declares call(), which takes no arguments and returns an R.
 */
package util.func

interface Producer<R> {
    fun call(): R
}
