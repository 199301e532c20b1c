package app.chat.ui

class NotifyAdapterAction(private val inboxItem: ListPickerDialog) : Function0<Unit?> {
    /**
     * Returns null when no adapter is set. Otherwise it redraws the whole list.
     */
    override fun invoke(): Unit? {
        return inboxItem.listView.value.adapter?.run {
            notifyDataSetChanged()
        }
    }
}
