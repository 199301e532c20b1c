package com.tz.android.businessline.subscribe

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R

/**
 * Binding of R.layout.activity_subscription_v2, the plan purchase screen.
 */
class SubscriptionV2Binding(
    private val rootView: ConstraintLayout,
    val toolbar: TZUIToolbar,
    val nowEasylineNumber: TextView,
    val productContainer: LinearLayout,
    val discountLayout: LinearLayout,
    val discountProductContainer: LinearLayout,
    val priceText: TextView,
    val trialText: TextView,
    val buyButton: TextView,
    val tvTerms: TextView,
    val tvPolicy: TextView,
    val llSubscribe: LinearLayout,
    val incErrorInfo: LinearLayout,
    val tvRetry: TextView,
    val progressView: ProgressBar,
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): SubscriptionV2Binding = inflate(inflater, null, false)

        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?, attachToParent: Boolean): SubscriptionV2Binding {
            val root = inflater.inflate(R.layout.activity_subscription_v2, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(view: View): SubscriptionV2Binding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            return SubscriptionV2Binding(
                view as ConstraintLayout, find(R.id.toolbar), find(R.id.now_easyline_number),
                find(R.id.product_container), find(R.id.discount_layout), find(R.id.discount_product_container),
                find(R.id.price_text), find(R.id.trial_text), find(R.id.buy_button), find(R.id.tv_terms),
                find(R.id.tv_policy), find(R.id.ll_subscribe), find(R.id.inc_error_info), find(R.id.tv_retry),
                find(R.id.progress_view)
            )
        }
    }
}
