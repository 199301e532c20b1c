/*
 * Single-method callback that hands an implementer a focus request flag, hasFocus.
 */
package subscribe

interface FocusRequestListener {
    fun onFocusRequest(hasFocus: Boolean)
}
