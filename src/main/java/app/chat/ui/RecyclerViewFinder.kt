package app.chat.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import me.easyline.call.text.R

/**
 * Find RecyclerView in ListPickerDialog
 */
internal class RecyclerViewFinder(private val dialog: ListPickerDialog) : Function0<View> {
    /**
     * Throws if the dialog's content has no R.id.recycler_view.
     */
    override fun invoke(): View {
        return dialog.findViewById<RecyclerView>(R.id.recycler_view)
    }
}
