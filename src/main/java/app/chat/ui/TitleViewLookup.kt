/*
 * Finds the title view in the dialog's content by its id.
 */
package app.chat.ui

import android.view.View
import me.easyline.call.text.R

class TitleViewLookup(private val host: ListPickerDialog) : () -> View {
        override fun invoke(): View = host.findViewById<View>(R.id.tv_title)
}
