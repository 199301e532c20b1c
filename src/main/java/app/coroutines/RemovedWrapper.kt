/*
 * Marks a removed list node; it prints as Removed[node].
 */
package app.coroutines

import app.billing.StringUtils

internal class RemovedWrapper(@JvmField val removed: ListNode) {
    override fun toString(): String {
        return StringUtils.newBuilder("Removed[").append(removed).append(']').toString()
    }
}
