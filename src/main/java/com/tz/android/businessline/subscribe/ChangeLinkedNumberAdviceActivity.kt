/*
 * Shows an advice screen about changing the linked number. onCreate inflates the layout, checks
 * its three required views, wraps them in ChangeLinkedNumberAdviceBinding and fills the tip from
 * an HTML string resource. It also wires the toolbar's back action and the action button.
 * onDestroy removes "INumberChoseCtx" from RtProperties, so whatever is stored under that key
 * lasts only as long as this screen.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import async.ChangeLinkedNumberAdviceBinding
import app.chat.ui2.BaseChatActivity
import app.setting.tasks.ViewClickListener
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties

class ChangeLinkedNumberAdviceActivity : BaseChatActivity() {
    companion object{
        const val DEFAULT_VALUE = 0
    }
    lateinit var binding: ChangeLinkedNumberAdviceBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_change_linked_easyline_number_advice, null, false)
        // Every required child view must be present in the inflated layout
        fun missingView(id: Int): Nothing =
            throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val tip1 = ViewBindings.findChildViewById<TextView>(view, R.id.tip_1) ?: missingView(R.id.tip_1)
        val toolbar = ViewBindings.findChildViewById<TZUIToolbar>(view, R.id.toolbar) ?: missingView(R.id.toolbar)
        val tvActionBtn = ViewBindings.findChildViewById<TextView>(view, R.id.tv_action_btn) ?: missingView(R.id.tv_action_btn)
        val layout = view as ConstraintLayout
        binding = ChangeLinkedNumberAdviceBinding(layout, tip1, toolbar, tvActionBtn, 3)
        setContentView(layout)
        (binding.toolbar as TZUIToolbar).setOnLeftMenuClickListener {
            onBackPressed()
        }

        // The click is delegated to ViewClickListener with this activity and the code 9.
        binding.tvActionBtn.setOnClickListener(ViewClickListener(this, 9))
        val content = getString(R.string.change_number_word_of_advice_content)
        // On API 24 and above the flag form is used; older versions have only the single-argument
        // overload, which parses as the legacy mode does.
        binding.tip1.text = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(content, Html.FROM_HTML_MODE_LEGACY)
        } else {
            Html.fromHtml(content)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Removed after super.onDestroy, on every destroy of this screen.
        RtProperties.rmv("INumberChoseCtx")
    }
}
