/*
 * Builds a permission prompt dialog whose layout depends on dialogType. TYPE_CONTACT gets the
 * contact permission layout wrapped in an InboxBinding. Every other value gets the notification
 * permission layout wrapped in an InputBinding and sized with setDialogSize. Both paths look up
 * their child views by id, throw a NullPointerException naming any missing id, set the content
 * view, and then attach click listeners through the stored binding.
 */
package subscribe

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.InboxBinding
import app.dialog.BaseDialog
import me.easyline.call.text.R
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.SwitchClickListener
import app.views.InputBinding

class PermissionPromptDialog(
    context: Context,
    @JvmField var onConfirm: (() -> Unit)?,
    @JvmField var onSkip: () -> Unit,
    val dialogType: Int
) : BaseDialog(context, R.style.TZUIDialogTheme) {

    /**
     * Holds an InboxBinding or an InputBinding depending on dialogType and stays null until
     * onCreate. Any reader must cast to the type that matches dialogType, as onCreate does.
     */
    var binding: Any? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // Only 0 (TYPE_CONTACT) selects the contact layout; any other value, such as 1 or -1,
        // falls through to the notification layout.
        when (dialogType) {
            TYPE_CONTACT -> {
                super.onCreate(savedInstanceState)
                // Inflated without a parent and not attached, then handed to setContentView, so
                // the dialog window becomes its parent.
                val rootView = getLayoutInflater().inflate(
                    R.layout.dialog_contact_permission, null, false
                )
                // If a layout edit removes or renames any of these ids, onCreate throws, with the
                // resource name of the missing id in the message.
                val confirmButton = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.confirm_button) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.confirm_button)
                )
                // Here imgBroadcast holds the current_product_price TextView and oopsImage holds
                // the img_popup_broadcast ImageView. InboxBinding takes them by position in this
                // order.
                val imgBroadcast = ViewBindings.findChildViewById<TextView>(rootView, R.id.current_product_price) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.current_product_price)
                )
                val oopsImage = ViewBindings.findChildViewById<ImageView>(rootView, R.id.img_popup_broadcast) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.img_popup_broadcast)
                )
                val oopsTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.oops) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.oops)
                )
                val oopsDesc = ViewBindings.findChildViewById<TextView>(rootView, R.id.oops_desc) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.oops_desc)
                )
                val tvSkip = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_skip) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.tv_skip)
                )
                val inboxBinding = InboxBinding(
                    rootView as ConstraintLayout,
                    confirmButton,
                    imgBroadcast,
                    oopsImage,
                    oopsTitle,
                    oopsDesc,
                    tvSkip,
                    0
                )
                // Stored before the listeners are attached, because the listeners are reached
                // through a cast of this.binding.
                binding = inboxBinding
                // Every type value yields the same root, so the inflated view is always the
                // content.
                setContentView(when (inboxBinding.type) {
                    0 -> inboxBinding.root
                    else -> inboxBinding.root
                })
                (this.binding as InboxBinding).tvSkip.setOnClickListener(
                    ActivityClickListener(this, 10)
                )
                (this.binding as InboxBinding).confirmButton.setOnClickListener(
                    SwitchClickListener(this, 4)
                )
            }
            else -> {
                super.onCreate(savedInstanceState)
                val rootView = getLayoutInflater().inflate(
                    R.layout.dialog_notification_permission, null, false
                )
                val confirmButton = ViewBindings.findChildViewById<LinearLayout>(rootView, R.id.confirm_button) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.confirm_button)
                )
                // currentProductPrice, oopsTitle and oopsDesc are only checked for presence here.
                // InputBinding receives just the root, confirm button, image and skip text.
                val currentProductPrice = ViewBindings.findChildViewById<TextView>(rootView, R.id.current_product_price) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.current_product_price)
                )
                val imgBroadcast = ViewBindings.findChildViewById<ImageView>(rootView, R.id.img_popup_broadcast) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.img_popup_broadcast)
                )
                val oopsTitle = ViewBindings.findChildViewById<TextView>(rootView, R.id.oops) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.oops)
                )
                val oopsDesc = ViewBindings.findChildViewById<TextView>(rootView, R.id.oops_desc) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.oops_desc)
                )
                val tvSkip = ViewBindings.findChildViewById<TextView>(rootView, R.id.tv_skip) ?: throw NullPointerException(
                    "Missing required view with ID: " +
                        rootView.getResources().getResourceName(R.id.tv_skip)
                )
                val inputBinding = InputBinding(
                    rootView as ConstraintLayout,
                    confirmButton,
                    imgBroadcast,
                    tvSkip
                )
                binding = inputBinding
                setContentView(when (inputBinding.mode) {
                    0 -> inputBinding.root
                    else -> inputBinding.root
                })
                // Only this branch calls setDialogSize, after the content view is set; the contact
                // branch does not call it.
                setDialogSize()
                (this.binding as InputBinding).titleText.setOnClickListener(
                    ActivityClickListener(this, 12)
                )
                (this.binding as InputBinding).container.setOnClickListener(
                    SwitchClickListener(this, 8)
                )
            }
        }
    }

    companion object {
        /**
         * Compared against dialogType in onCreate. No constant exists for the notification layout,
         * which is the fallback for every other value.
         */
        const val TYPE_CONTACT = 0
    }
}
