/*
 * Fills a missed-call row once a contact lookup finishes. A usable company replaces the number
 * label, and a non-blank name rebuilds the caller label from the record at the stored position.
 * Unlike the all-calls binder, a blank name leaves the caller label as it was.
 */
package com.tz.android.libcall.localcall

import android.widget.TextView
import app.call.CallRecordUtils
import com.tz.android.easycontact.module.ContactItem
import me.easyline.call.text.R

internal class ContactItemNoFallbackBinder(
    private val ownerHolder: LocalCallHistoryActivity.MissedCallsFragment.MissedCallAdapter.MissedCallViewHolder,
    private val listHolder: LocalCallHistoryActivity.MissedCallsFragment.MissedCallAdapter,
    private val position: Int
) : (ContactItem?, Throwable?) -> Unit {

    override fun invoke(item: ContactItem?, error: Throwable?) {
        // A null item covers both a failed lookup and an empty result, and nothing in the row
        // changes.
        if (item == null) return

        val companyText = item.company
        // The text is trimmed before the "Null" comparison and before display, so padded values
        // still match.
        if (companyText != null && companyText.trim().isNotEmpty() && "Null" != companyText.trim()) {
            ownerHolder.itemView.findViewById<TextView>(R.id.tv_number).text = companyText.trim()
        }

        val holderInner = listHolder
        val contactName = item.name
        // Without an else branch, whatever the label already held stays in place.
        if (contactName != null && contactName.trim().isNotEmpty()) {
            ownerHolder.itemView.findViewById<TextView>(R.id.call_from).text =
                CallRecordUtils.describeCall(holderInner.items[position], contactName.trim())
        }
    }
}
