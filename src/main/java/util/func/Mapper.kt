/*
 * Combines a Supplier with a one-argument function; toBridge adds no-argument forms.
 */
package util.func

import java.util.function.Supplier

interface Mapper <T, V> : Supplier<V>, (T) -> V {

    interface BridgeMapper <T, V>: Producer<V>, () -> V, (T) -> V
    fun toBridge(): BridgeMapper<T, V>
}
