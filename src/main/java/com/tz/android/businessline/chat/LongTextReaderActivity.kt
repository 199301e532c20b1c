/*
 * Shows one block of text on its own screen. Callers launch it through Starter.start, which puts
 * the string in the intent under the key "text". onCreate inflates the layout and looks up the
 * three views the binding needs, throwing if any is absent. It then shows the layout, makes the
 * back button finish the activity and copies the extra into the text view. The "text" key must
 * match in start and onCreate.
 */
package com.tz.android.businessline.chat

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.ui2.BaseChatActivity
import holders.LongTextViewBinding
import me.easyline.call.text.R
import android.view.View
import androidx.viewbinding.ViewBindings
class LongTextReaderActivity : BaseChatActivity() {
    lateinit var binding: LongTextViewBinding

    /**
     * Put the text into the intent and start the screen. A null text is stored as is, and onCreate
     * then leaves the view's layout text unchanged.
     */
    object Starter {
        @JvmStatic
        fun start(context: Context,text : String?) {
            val intent = Intent(context, LongTextReaderActivity::class.java)
            intent.putExtra("text", text)
            context.startActivity(intent)
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The layout is inflated without a parent, because setContentView attaches its root
        // afterwards.
        val view = layoutInflater.inflate(R.layout.activity_long_text_view, null, false)
        //缺少必需视图时抛出异常
        fun missing(id: Int) = NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        val btnBack = ViewBindings.findChildViewById<View>(view, R.id.btn_back) as ImageView?
            ?: throw missing(R.id.btn_back)
        val longTextTv = ViewBindings.findChildViewById<View>(view, R.id.long_text_tv) as TextView?
            ?: throw missing(R.id.long_text_tv)
        val tvTitle = ViewBindings.findChildViewById<View>(view, R.id.tv_title) as TextView?
            ?: throw missing(R.id.tv_title)
        binding = LongTextViewBinding(view as ConstraintLayout, btnBack, longTextTv, tvTitle)
        setContentView(binding.root)
        (binding.btnBack as ImageView).setOnClickListener { v -> finish() }
        // When the extra is absent, the text view keeps whatever the layout gives it.
        intent.getStringExtra("text")?.also {
            (binding.longTextTv as TextView).text = it
        }

    }
}
