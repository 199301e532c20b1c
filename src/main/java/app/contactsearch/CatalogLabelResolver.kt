/*
 * Works out the section header for one list entry: the contact initial when it starts a new group,
 * otherwise null.
 */
package app.contactsearch

import app.util4.AppUtils
import kotlin.jvm.internal.Ref

class CatalogLabelResolver(val index: Int, val state: Ref.ObjectRef<Pair<List<ContactEntry>, MutableList<Pair<String, Int>?>>>): Function1<Any, String?> {
    override fun invoke(position: Any): String? {
        (position as Number).toInt()
        return if (index == 0) {
            AppUtils.getContactInitial(state.element.first[index].displayName)
        } else {
            val lastInitial = AppUtils.getContactInitial(state.element.first[index - 1].displayName)
            val thisInitial = AppUtils.getContactInitial(state.element.first[index].displayName)
            if (thisInitial != lastInitial) thisInitial else null
        }
    }
}
