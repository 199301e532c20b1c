package subscribe

import android.content.Context
import app.dialog.BaseDialog
import me.easyline.call.text.R

/** A plain information dialog; its close button (ActivityClickListener 13) dismisses it. */
class InfoDialog(context: Context) : BaseDialog(context, R.style.TZUIDialogTheme) {
    companion object {
        const val NO_VALUE = 0
    }
}
