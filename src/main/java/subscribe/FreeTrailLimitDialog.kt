/*
 * Builds a limit dialog whose layout depends on kind. KIND_BROADCAST inflates the broadcast
 * layout, and every other value, including KIND_VOIP and KIND_GROUP_MESSAGE_LIMIT, inflates the
 * SMS layout. onCreate checks that each required child view exists, wraps the root in RowBinding
 * or CardBinding, stores it in binding and sets it as content. It then attaches a click listener
 * and calls onReady last, so onReady must be assigned before the dialog is created to have any
 * effect.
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
import app.setting.tasks.ViewClickListener
import app.views.CardBinding
import app.views.RowBinding
import me.easyline.call.text.R

/**
 * Dialog shown when a free trial reaches its broadcast or SMS limit.
 */
class FreeTrailLimitDialog(context: Context, val kind: Int) : BaseDialog(context, R.style.TZUIDialogTheme) {

    /**
     * Only KIND_BROADCAST is compared in onCreate; the other constants fall into the else branch
     * like any unknown value.
     */
    companion object {
        const val KIND_BROADCAST = 0
        const val KIND_VOIP = 1
        const val KIND_GROUP_MESSAGE_LIMIT = 3
    }

    /**
     * Called once at the end of onCreate, after the content view and click listener exist; while
     * null, nothing is notified.
     */
    var onReady: (() -> Unit)? = null
    /**
     * Holds a RowBinding for KIND_BROADCAST or a CardBinding otherwise, so callers must cast
     * according to kind. It is set only in onCreate, and reading it earlier throws because it is
     * lateinit.
     */
    lateinit var binding: Any

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        when (kind) {
            KIND_BROADCAST -> {
                val view = layoutInflater.inflate(R.layout.dialog_free_trail_broadcast_limit, null, false)
                // Remembers the first required view that could not be found
                var missingId = R.id.btn_close
                var rowBinding: RowBinding? = null
                val btnClose = ViewBindings.findChildViewById(view, R.id.btn_close) as ImageView?
                if (btnClose != null) {
                    // Each step sets missingId before its own lookup, so a failure leaves it on
                    // the first absent view. For example, if btn_close and confirm_button exist
                    // but current_product_desc does not, the exception names current_product_desc.
                    missingId = R.id.confirm_button
                    val confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_button) as LinearLayout?
                    if (confirmButton != null) {
                        missingId = R.id.current_product_desc
                        // The text and image views checked below are only tested for presence;
                        // only btnClose and confirmButton are passed to the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.current_product_desc) as TextView?) != null) {
                            missingId = R.id.current_product_price
                            if ((ViewBindings.findChildViewById(view, R.id.current_product_price) as TextView?) != null) {
                                missingId = R.id.img_popup_broadcast
                                if ((ViewBindings.findChildViewById(view, R.id.img_popup_broadcast) as ImageView?) != null) {
                                    missingId = R.id.oops
                                    if ((ViewBindings.findChildViewById(view, R.id.oops) as TextView?) != null) {
                                        missingId = R.id.oops_desc
                                        if ((ViewBindings.findChildViewById(view, R.id.oops_desc) as TextView?) != null) {
                                            // The layout root must be a ConstraintLayout;
                                            // otherwise this cast throws ClassCastException
                                            // instead of the missing-view error.
                                            rowBinding = RowBinding(view as ConstraintLayout, btnClose, confirmButton)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (rowBinding == null) {
                    // Fails onCreate outright; getResourceName turns the remembered ID into its
                    // full resource name for the message.
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                binding = rowBinding
                setContentView(rowBinding.root)
                (binding as RowBinding).logoView.setOnClickListener(ViewClickListener(this, 10))
            }
            else -> {
                // Same checks as the broadcast branch, plus the limit and limit_desc views, which
                // are checked between current_product_price and oops.
                val view = layoutInflater.inflate(R.layout.dialog_free_trail_sms_limit, null, false)
                // Remembers the first required view that could not be found
                var missingId = R.id.btn_close
                var cardBinding: CardBinding? = null
                val btnClose = ViewBindings.findChildViewById(view, R.id.btn_close) as ImageView?
                if (btnClose != null) {
                    missingId = R.id.confirm_button
                    val confirmButton = ViewBindings.findChildViewById(view, R.id.confirm_button) as LinearLayout?
                    if (confirmButton != null) {
                        missingId = R.id.current_product_desc
                        if ((ViewBindings.findChildViewById(view, R.id.current_product_desc) as TextView?) != null) {
                            missingId = R.id.current_product_price
                            if ((ViewBindings.findChildViewById(view, R.id.current_product_price) as TextView?) != null) {
                                missingId = R.id.limit
                                if ((ViewBindings.findChildViewById(view, R.id.limit) as ImageView?) != null) {
                                    missingId = R.id.limit_desc
                                    if ((ViewBindings.findChildViewById(view, R.id.limit_desc) as TextView?) != null) {
                                        missingId = R.id.oops
                                        if ((ViewBindings.findChildViewById(view, R.id.oops) as TextView?) != null) {
                                            missingId = R.id.oops_desc
                                            if ((ViewBindings.findChildViewById(view, R.id.oops_desc) as TextView?) != null) {
                                                cardBinding = CardBinding(view as ConstraintLayout, btnClose, confirmButton)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                if (cardBinding == null) {
                    throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
                }
                binding = cardBinding
                setContentView(cardBinding.root)
                (binding as CardBinding).iconView.setOnClickListener(ViewClickListener(this, 12))
            }
        }
        // Runs after either branch, so the callback can rely on binding being set and the content
        // view being in place.
        onReady?.invoke()
    }
}
