/*
 * Shows one of three limit dialogs, chosen by the constructor's type: 0 and 1 each pick their own
 * layout, and any other value picks a third. onCreate inflates that layout and checks that every
 * required child view exists. It then wraps the root in a binding object kept in binding, sets it
 * as content, puts a SwitchClickListener on the binding's iconView and runs the callback. If a
 * required view is absent, onCreate throws a NullPointerException naming the first missing id.
 * setCallback must be called before the dialog is created for its callback to run.
 */
package subscribe

import androidx.viewbinding.ViewBindings
import android.content.Context
import android.os.Bundle
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.dialog.BaseDialog
import app.setting.tasks.SwitchClickListener
import me.easyline.call.text.R
import app.views.FormBinding
import app.views.ModeBinding

/**
 * type is read only in onCreate. It fixes the layout, the binding class stored in binding, and the
 * int passed to SwitchClickListener: 6 for 0, 7 for 1, and 10 for any other value.
 */
class LimitDialog(context: Context, private val type: Int) :
    BaseDialog(context, R.style.TZUIDialogTheme) {
    /**
     * Nullable; when unset, onCreate skips the invoke. It runs at most once per onCreate, after
     * the content view and click listener are in place.
     */
    private var callback: (() -> Unit)? = null
    /**
     * Typed as Any because its class depends on type: ModeBinding for 0 and for any value other
     * than 1, FormBinding for 1. It stays null until onCreate succeeds, so readers must cast by
     * type and handle null.
     */
    var binding: Any? = null
    /**
     * Replaces any earlier callback, and passing null clears it. Only the value held when onCreate
     * runs gets invoked.
     */
    fun setCallback(callback: (() -> Unit)?) {
        this.callback = callback
    }

    /**
     * All three branches share one shape. Each calls super, inflates without a parent, then looks
     * up each required child in nesting order. It either finishes setup and returns, or falls
     * through to the throw. A lookup returns null when no child carries the id, which sends
     * control to the matching else.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // id of the first required view that is missing from the layout
        var missingViewId = R.id.oops_desc
        // Only 0 and 1 have their own branch; every other value, negative ones included, falls to
        // else.
        when (type) {
            0 -> {
                super.onCreate(savedInstanceState)
                // Inflated with a null parent and attachToRoot false, so the root has no parent
                // layout params until setContentView attaches it to the dialog window.
                val root =
                    layoutInflater.inflate(R.layout.dialog_free_trail_no_credit_limit, null, false)
                // The checks nest in this order: btn_close, confirm_button, current_product_desc,
                // current_product_price, img_popup_broadcast, oops, oops_desc. The first null
                // stops the descent.
                val btnClose = ViewBindings.findChildViewById(root, R.id.btn_close) as ImageView?
                    if (btnClose != null) {
                        val confirmButton = ViewBindings.findChildViewById(root, R.id.confirm_button) as LinearLayout?
                            if (confirmButton != null) {
                                val currentProductDesc = ViewBindings.findChildViewById(root, R.id.current_product_desc) as TextView?
                                    if (currentProductDesc != null) {
                                        val currentProductPrice = ViewBindings.findChildViewById(root, R.id.current_product_price) as TextView?
                                            if (currentProductPrice != null) {
                                                val imgPopupBroadcast = ViewBindings.findChildViewById(root, R.id.img_popup_broadcast) as ImageView?
                                                    if (imgPopupBroadcast != null) {
                                                        val oops = ViewBindings.findChildViewById(root, R.id.oops) as TextView?
                                                            if (oops != null) {
                                                                // No else follows this check. If only oops_desc is
                                                                // absent, missingViewId keeps its starting value,
                                                                // which is already R.id.oops_desc, so the message
                                                                // still names the right view.
                                                                val oopsDesc = ViewBindings.findChildViewById(root, R.id.oops_desc) as TextView?
                                                                    if (oopsDesc != null) {
                                                                        // Only the root, btnClose and confirmButton go into
                                                                        // ModeBinding here; the other looked-up views are
                                                                        // checked for presence but not kept.
                                                                        binding = ModeBinding(root as ConstraintLayout, btnClose, confirmButton)
                                                                        setContentView((binding as ModeBinding).root)
                                                                        (binding as ModeBinding).iconView.setOnClickListener(
                                                                            SwitchClickListener(
                                                                                this,
                                                                                6
                                                                            )
                                                                        )
                                                                        // Runs after the content view and click listener are
                                                                        // set, so code in the callback sees binding already
                                                                        // non-null.
                                                                        callback?.invoke()
                                                                        // Returning here skips the shared throw below the
                                                                        // nested checks.
                                                                        return
                                                                    }
                                                            } else {
                                                                missingViewId = R.id.oops
                                                            }
                                                    } else {
                                                        missingViewId = R.id.img_popup_broadcast
                                                    }
                                            } else {
                                                missingViewId = R.id.current_product_price
                                            }
                                    } else {
                                        missingViewId = R.id.current_product_desc
                                    }
                            } else {
                                missingViewId = R.id.confirm_button
                            }
                    } else {
                        missingViewId = R.id.btn_close
                    }
                // getResourceName turns the numeric id into its package:type/entry name, so a
                // missing btn_close yields a message ending in id/btn_close.
                val missingId: String =
                    root.getResources().getResourceName(missingViewId)
                // Thrown from onCreate, so a layout lacking any required view fails as soon as the
                // dialog is created rather than later on a click.
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            // Same checks, in the same order as type 0, against the voip layout, but every view
            // found is passed on to the binding.
            1 -> {
                super.onCreate(savedInstanceState)
                val root =
                    layoutInflater.inflate(R.layout.dialog_free_trail_voip_limit, null, false)
                val btnClose = ViewBindings.findChildViewById(root, R.id.btn_close) as ImageView?
                    if (btnClose != null) {
                        val confirmButton = ViewBindings.findChildViewById(root, R.id.confirm_button) as LinearLayout?
                            if (confirmButton != null) {
                                val currentProductDesc = ViewBindings.findChildViewById(root, R.id.current_product_desc) as TextView?
                                    if (currentProductDesc != null) {
                                        val currentProductPrice = ViewBindings.findChildViewById(root, R.id.current_product_price) as TextView?
                                            if (currentProductPrice != null) {
                                                val imgPopupBroadcast = ViewBindings.findChildViewById(root, R.id.img_popup_broadcast) as ImageView?
                                                    if (imgPopupBroadcast != null) {
                                                        val oops = ViewBindings.findChildViewById(root, R.id.oops) as TextView?
                                                            if (oops != null) {
                                                                val oopsDesc = ViewBindings.findChildViewById(root, R.id.oops_desc) as TextView?
                                                                    if (oopsDesc != null) {
                                                                        // FormBinding receives the root followed by all
                                                                        // seven looked-up views, in lookup order.
                                                                        binding = FormBinding(root as ConstraintLayout, btnClose, confirmButton, currentProductDesc, currentProductPrice, imgPopupBroadcast, oops, oopsDesc)
                                                                        setContentView((binding as FormBinding).container)
                                                                        ((binding as FormBinding).iconView as ImageView).setOnClickListener(
                                                                            SwitchClickListener(
                                                                                this,
                                                                                7
                                                                            )
                                                                        )
                                                                        callback?.invoke()
                                                                        return
                                                                    }
                                                            } else {
                                                                missingViewId = R.id.oops
                                                            }
                                                    } else {
                                                        missingViewId = R.id.img_popup_broadcast
                                                    }
                                            } else {
                                                missingViewId = R.id.current_product_price
                                            }
                                    } else {
                                        missingViewId = R.id.current_product_desc
                                    }
                            } else {
                                missingViewId = R.id.confirm_button
                            }
                    } else {
                        missingViewId = R.id.btn_close
                    }
                val missingId: String =
                    root.getResources().getResourceName(missingViewId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
            else -> {
                super.onCreate(savedInstanceState)
                val root =
                    layoutInflater.inflate(R.layout.dialog_standard_broadcast_limit, null, false)
                // This branch's required set differs: current_product_desc is never looked up, and
                // tv_82 is checked after oops_desc.
                val btnClose = ViewBindings.findChildViewById(root, R.id.btn_close) as ImageView?
                    if (btnClose != null) {
                        val confirmButton = ViewBindings.findChildViewById(root, R.id.confirm_button) as LinearLayout?
                            if (confirmButton != null) {
                                val currentProductPrice = ViewBindings.findChildViewById(root, R.id.current_product_price) as TextView?
                                    if (currentProductPrice != null) {
                                        val imgPopupBroadcast = ViewBindings.findChildViewById(root, R.id.img_popup_broadcast) as ImageView?
                                            if (imgPopupBroadcast != null) {
                                                val oops = ViewBindings.findChildViewById(root, R.id.oops) as TextView?
                                                    if (oops != null) {
                                                        val oopsDesc = ViewBindings.findChildViewById(root, R.id.oops_desc) as TextView?
                                                            if (oopsDesc != null) {
                                                                // tv_82 is stored before its lookup because its
                                                                // check has no else. A missing oops_desc also has no
                                                                // else, so it falls through with missingViewId still
                                                                // at the initial R.id.oops_desc.
                                                                missingViewId = R.id.tv_82
                                                                val tv82 = ViewBindings.findChildViewById(root, R.id.tv_82) as TextView?
                                                                    if (tv82 != null) {
                                                                        // This ModeBinding call takes a fourth argument, 0,
                                                                        // which the type 0 branch's call does not pass.
                                                                        binding = ModeBinding(root as ConstraintLayout, btnClose, confirmButton, 0)
                                                                        setContentView((binding as ModeBinding).root)
                                                                        (binding as ModeBinding).iconView.setOnClickListener(
                                                                            SwitchClickListener(
                                                                                this,
                                                                                10
                                                                            )
                                                                        )
                                                                        callback?.invoke()
                                                                        return
                                                                    }
                                                            }
                                                    } else {
                                                        missingViewId = R.id.oops
                                                    }
                                            } else {
                                                missingViewId = R.id.img_popup_broadcast
                                            }
                                    } else {
                                        missingViewId = R.id.current_product_price
                                    }
                            } else {
                                missingViewId = R.id.confirm_button
                            }
                    } else {
                        missingViewId = R.id.btn_close
                    }
                val missingId: String =
                    root.getResources().getResourceName(missingViewId)
                throw NullPointerException("Missing required view with ID: ".plus(missingId))
            }
        }
    }

    companion object {
        /**
         * Equals 0, the type value that selects the dialog_free_trail_no_credit_limit layout in
         * onCreate.
         */
        const val DEFAULT_KIND = 0
    }
}
