/*
 * Holds Long-to-Int counts, exposing the given HashMap through a read-only Map type.
 */
package data

class CounterMap {

    @JvmField
    val counts: Map<Long, Int>

    constructor(counts: HashMap<Long, Int>) {
        this.counts = counts
    }
}
