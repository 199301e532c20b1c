package subscribe

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import app.dialog.BaseDialog
import app.views.RowBinding
import me.easyline.call.text.R

/**
 * Dialog shown when a free trial reaches its group message limit. The binding is made when the
 * dialog is built, so callers can wire actionsLayout (the buy button) before show();
 * logoView is the close button.
 */
class FreeTrailGroupMsgLimitDialog(context: Context) : BaseDialog(context, R.style.TZUIDialogTheme) {

    var binding: RowBinding? = null

    init {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_free_trail_group_msg_limit, null, false)
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnClose = ViewBindings.findChildViewById(view, R.id.btn_close) as ImageView? ?: missingView(R.id.btn_close)
        val confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_button) as LinearLayout?
            ?: missingView(R.id.confirm_button)
        binding = RowBinding(view as ConstraintLayout, btnClose, confirmButton)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding!!.root)
        binding!!.logoView.setOnClickListener { dismiss() }
    }
}
