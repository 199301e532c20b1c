/*
 * Callback that stores each received ContactItem in the adapter's contactCache under its number,
 * then refreshes the list.
 */
package com.tz.android.libcall.record

import com.tz.android.easycontact.module.ContactItem

class RecordContactsUpdater(
    private val adapter: RecordFilesActivity.RecordCallAdapter
) : Function2<List<ContactItem>?, Throwable?, Unit> {
    override fun invoke(list: List<ContactItem>?, err: Throwable?) {
        // Null or empty results return before any refresh.
        if (list.isNullOrEmpty()) return
        list.forEach { adapter.contactCache[it.number] = it }
        adapter.notifyDataSetChanged()
    }
}
