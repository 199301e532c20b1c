/*
 * Looks up one of two InboxView children on every call, choosing by the kind fixed at
 * construction. The result is untyped, so callers must cast it.
 */
package app.chat.ui

import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.chat.InboxView
import me.easyline.call.text.R

/**
 * Find view in InboxView by id
 */
internal class InboxViewFinder2(
    private val inboxView: InboxView,
    // 0: messages_list RecyclerView; other: tips_area FrameLayout
    private val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> inboxView.findViewById<RecyclerView>(R.id.messages_list)
            else -> inboxView.findViewById<FrameLayout>(R.id.tips_area)
        }
    }
}
