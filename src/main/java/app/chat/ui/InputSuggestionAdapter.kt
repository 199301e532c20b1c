/*
 * Shows the chat wildcards as a list of single-line tappable text chips under the input box. The
 * list is read once from the registry when the adapter is built and never refreshed afterwards.
 * Tapping a chip logs the wildcard's name and passes the wildcard, with the layout's edit text, to
 * the layout's input callback.
 */
package app.chat.ui

import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.util.AnalyticsLogger
import com.tz.android.businessline.chat.InputLayout
import com.tz.android.businessline.core.module_defs.ModuleChat
import me.easyline.call.text.R
import java.util.LinkedList

class InputSuggestionAdapter(
    private val inputLayout: InputLayout
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * If the registry call throws, the error is printed and the list stays empty, so no chips
     * show.
     */
    private val items = LinkedList<ModuleChat.ChatWildcard>().also {
        kotlin.runCatching { it.addAll(ModuleChat.WildcardRegistry.getWildcards()) }
            .onFailure { it.printStackTrace() }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = holder.itemView
        // `onCreateViewHolder` only ever makes a `TextView`, so this check always passes here.
        if (item is TextView) {
            item.text = items[position].label
            item.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    kotlin.runCatching {
                        // Reads the position at click time rather than the bound one, so the row
                        // still maps to the right item after moves; if the holder is detached the
                        // lookup throws and `runCatching` swallows it.
                        val wildcard = items[holder.adapterPosition]
                        AnalyticsLogger.logEvent(52, mutableMapOf("name" to wildcard.wildcard), 12)

                        // Does nothing if the layout has no input callback set.
                        inputLayout.inputCallback?.onTemplateBound(wildcard, inputLayout.edit_text)
                    }.onFailure { it.printStackTrace() }
                }
            })
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val tv = TextView(inputLayout.context)
        tv.gravity = Gravity.CENTER_VERTICAL
        tv.setTextColor(Color.parseColor("#333333"))
        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
        // dp to px, rounded
        (tv.context.resources.displayMetrics.density * 12f + 0.5f).toInt().let { padding ->
            val verticalPadding = (tv.context.resources.displayMetrics.density * 5.5f + 0.5f).toInt()
            tv.setPadding(padding, verticalPadding, padding, verticalPadding)
        }
        tv.maxLines = 1
        tv.setBackgroundResource(R.drawable.bg_r14_item)
        tv.isClickable = true

        return TextViewHolder(tv)
    }

    class TextViewHolder(tv: TextView) : RecyclerView.ViewHolder(tv)
}
