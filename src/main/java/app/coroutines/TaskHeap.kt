/*
 * Binary min-heap stored in an array and ordered by each element's compareTo. Every element tracks
 * its own slot and owning heap through HeapNode, and swaps keep both in sync. Elements are added
 * with push and taken smallest-first with poll, which moves the last element into the gap and
 * re-sifts it.
 */
package app.coroutines

internal open class TaskHeap<T> where T : HeapNode, T : Comparable<T> {
    /**
     * Count of filled slots; every slot from _size onward is null.
     */
    @Volatile
    private var _size = 0
    @JvmField
    var items: Array<T?>? = null

    fun isEmpty(): Boolean = _size == 0

    /**
     * The array starts with 4 slots and doubles when full; for example, a fifth push copies the
     * items into 8 slots.
     */
    fun push(item: T) {
        item.setHeap(this)
        var _items = items
        if (_items == null) {
            @Suppress("UNCHECKED_CAST")
            _items = arrayOfNulls<HeapNode>(4) as Array<T?>
            items = _items
        } else if (_size >= _items.size) {
            // 2x grow
            _items = _items.copyOf(_size * 2)
            items = _items
        }
        _items[_size] = item
        item.setIndex(_size)
        siftUp(_size++)
    }

    /**
     * Moves an element toward the root while it is smaller than its parent; an equal key stops the
     * climb.
     */
    fun siftUp(ix: Int) {
        var index = ix
        while (index > 0) {
            val items = items!!
            val parent = (index - 1) / 2
            if (items[parent]!! <= items[index]!!) return
            swap(index, parent)
            index = parent
        }
    }

    /**
     * Both index fields are updated so each element's stored index matches its new slot.
     */
    fun swap(i: Int, j: Int) {
        val items = items!!
        // simple swap
        val j_val = items[j]!!
        val i_val = items[i]!!
        items[i] = j_val
        items[j] = i_val
        j_val.setIndex(i)
        i_val.setIndex(j)
    }

    /**
     * Locks on the heap and returns null when it is empty instead of throwing.
     */
    fun poll(): T? = synchronized(this) { if (_size > 0) removeAtImpl(0) else null }

    /**
     * Moves the last element into the vacated slot, then sifts it up if it is smaller than its
     * parent or down otherwise. The removed element ends up in the old last slot and is detached.
     * Example: removing slot 0 of [1,3,2] swaps to [2,3,1]; 2 stays put because it is not larger
     * than 3, and 1 is returned.
     */
    fun removeAtImpl(index: Int): T {
        var pos = index
        val items = items!!
        --_size
        if (pos < _size) {
            swap(pos, _size)
            val parent = (pos - 1) / 2
            if (pos > 0 && items[pos]!! < items[parent]!!) {
                swap(pos, parent)
                siftUp(parent)
            } else {
                while (true) {
                    var minChild = 2 * pos + 1
                    if (minChild >= _size) break
                    // find smallest child
                    if (minChild + 1 < _size && items[minChild + 1]!! < items[minChild]!!) minChild++
                    if (items[pos]!! <= items[minChild]!!) break
                    swap(pos, minChild)
                    pos = minChild
                }
            }
        }
        val result = items[_size]!!
        result.setHeap(null)
        result.setIndex(-1)
        items[_size] = null
        return result
    }
}
