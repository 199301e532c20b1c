/*
 * Compares values as longs, so 1.9 and 1.1 compare equal; non-Number arguments make the cast
 * throw.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil

class LongComparator2<T> : java.util.Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return LazyUtil.compareNullable((o1 as Number).toLong(), (o2 as Number).toLong())
    }
}
