/*
 * Refreshes the whole adapter of the dialog's list, returning null when no adapter is attached.
 */
package app.chat.ui

import androidx.recyclerview.widget.RecyclerView

class NotifyAdapterAction(private val dialog: ListPickerDialog) : Function0<Unit?> {
    override fun invoke(): Unit? {
        return (dialog.listView as RecyclerView).adapter?.run {
            notifyDataSetChanged()
        }
    }
}
