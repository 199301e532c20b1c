/*
 * Records each updated thread context element together with the state its update returned. Both
 * arrays are sized to the counted elements, and size tracks how many slots are filled.
 */
package app.coroutines

import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.ThreadContextElement

internal class ThreadContextState(@JvmField val context: CoroutineContext, count: Int) {
    @JvmField
    var size = 0

    @JvmField
    val values = arrayOfNulls<Any>(count)

    @JvmField
    val elements = arrayOfNulls<ThreadContextElement<Any?>>(count)
}
