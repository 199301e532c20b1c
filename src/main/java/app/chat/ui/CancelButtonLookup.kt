package app.chat.ui

import android.view.View
import me.easyline.call.text.R

class CancelButtonLookup(private val host: ListPickerDialog) : () -> View {
        /**
         * Throws when the dialog content has no view with this id.
         */
        override fun invoke(): View = host.findViewById<View>(R.id.tv_cancel)
}
