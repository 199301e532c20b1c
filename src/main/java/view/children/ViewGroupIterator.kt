/*
 * Walks a ViewGroup's children by index and rechecks childCount on each hasNext; remove deletes
 * the last returned child and steps back, so the next child is not skipped.
 */
package view.children

import android.view.View
import android.view.ViewGroup

public class ViewGroupIterator(val group: ViewGroup) : MutableIterator<View> {
    public var index: Int = 0
    public operator override fun hasNext(): Boolean {
        return index < group.childCount
    }

    public operator override fun next(): View {
        return group.getChildAt(index++) ?: throw IndexOutOfBoundsException()
    }

    public override fun remove() {
        group.removeViewAt(--index)
    }
}
