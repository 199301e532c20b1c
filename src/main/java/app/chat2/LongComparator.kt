/*
 * Compares two Number values as longs through LazyUtil.compareNullable; null or non-numeric
 * arguments fail the cast.
 */
package app.chat2

import app.chat.ui.CommonUtils as LazyUtil

class LongComparator<T>: Comparator<Any?> {
    override fun compare(o1: Any?, o2: Any?): Int {
        val lh = (o1 as Number).toLong()
        val rh = (o2 as Number).toLong()
        return LazyUtil.compareNullable(lh,rh);
    }

}
