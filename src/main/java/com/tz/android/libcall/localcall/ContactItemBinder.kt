/*
 * Fills a call-history row once a contact lookup finishes. A company that is not blank and not
 * "Null" replaces the number label. The caller label is built from the row's call record plus the
 * trimmed contact name, or cleared when the name is blank. A null item leaves the row unchanged,
 * and the error argument is never read.
 */
package com.tz.android.libcall.localcall

import android.widget.TextView
import app.call.CallRecordUtils
import com.tz.android.easycontact.module.ContactItem
import me.easyline.call.text.R

internal class ContactItemBinder(
    private val ownerHolder: LocalCallHistoryActivity.AllCallsFragment.CallHistoryAdapter.CallHistoryViewHolder,
    private val listHolder: LocalCallHistoryActivity.AllCallsFragment.CallHistoryAdapter,
    private val position: Int
) : (ContactItem?, Throwable?) -> Unit {

    override fun invoke(item: ContactItem?, error: Throwable?) {
        if (item == null) return

        val companyText = item.company
        // The "Null" check is case-sensitive and applies after trimming, so " Null " is skipped
        // but "null" is shown.
        if (companyText != null && companyText.trim().isNotEmpty() && "Null" != companyText.trim()) {
            ownerHolder.itemView.findViewById<TextView>(R.id.tv_number).text = companyText.trim()
        }

        val holderInner = listHolder
        val contactName = item.name
        if (contactName != null && contactName.trim().isNotEmpty()) {
            // The record is read from the adapter's list when the callback runs, using the
            // position fixed when this binder was built.
            ownerHolder.itemView.findViewById<TextView>(R.id.call_from).text =
                CallRecordUtils.describeCall(holderInner.items[position], contactName.trim())
        } else {
            // Clearing removes any caller text already written into this row's view.
            ownerHolder.itemView.findViewById<TextView>(R.id.call_from).text = ""
        }
    }
}
