/*
 * Bottom dialog for ScheduleSMSManageActivity that shows the dialog_list_picker layout. Its views
 * are found lazily, so none may be read before onCreate has set the content view. Callers assign
 * the callback fields before the dialog is created. onCreatedCallback runs last in onCreate, after
 * the show, dismiss and button listeners are attached.
 */
package app.chat.ui

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import app.dialog.BaseDialog
import com.tz.android.businessline.chat.ScheduleSMSManageActivity
import me.easyline.call.text.R

class ListPickerDialog(activity: ScheduleSMSManageActivity) : BaseDialog(activity, R.style.TZUIBottomSheetDialogTheme) {

    /**
     * Each lookup runs on first access and is cached afterwards. That first access happens in
     * onCreate, once setContentView has run.
     */
    val positiveButton: View by lazy(SureButtonLookup(this))
    val negativeButton: View by lazy(CancelButtonLookup(this))

    init {
        // The lazy holder is created but never kept.
        lazy(TitleViewLookup(this))
    }

    val listView: View by lazy(RecyclerViewFinder(this))

    var onShowCallback: ((Dialog) -> Unit)? = null
    var onCreatedCallback: ((ListPickerDialog) -> Unit)? = null
    @JvmField
    var onDismissCallback: ((ListPickerDialog) -> Unit)? = null
    /** Runs when the cancel button is clicked, before the dialog is dismissed. */
    @JvmField
    var onSelected: ((ListPickerDialog) -> Unit)? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.setContentView(R.layout.dialog_list_picker)
        val window = this.window
        if (window != null) {
            // Clearing the decor padding and setting both sizes to MATCH_PARENT with bottom
            // gravity lets the layout fill the whole window instead of the theme's default inset
            // size.
            window.decorView.setPadding(0, 0, 0, 0)
            window.setGravity(Gravity.BOTTOM)
            val layoutParams = window.attributes
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
            layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
            window.attributes = layoutParams
        }

        this.setOnShowListener(ShowListener(this, 0))
        this.setOnDismissListener(DismissListener(this, 0))
        // Both button listeners hold this dialog and a code, so they can reach its callback fields
        // when clicked.
        this.positiveButton.setOnClickListener(ClickActionListener(this, 7))
        this.negativeButton.setOnClickListener(ClickDispatcher2(this, 8))
        // Invoked after setup is complete, so the callback sees the content view, the lazy views
        // and all listeners already in place.
        this.onCreatedCallback?.invoke(this)
    }
}
