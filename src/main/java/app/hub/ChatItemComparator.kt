package app.hub

import app.chat.ui.CommonUtils
import com.tz.android.businessline.core.module_defs.ModuleChat
import java.util.Comparator

class ChatItemComparator<T> : Comparator<Any?> {
    override fun compare(o: Any?, o1: Any?): Int {
        // Null or non-ChatWildcardSpan items throw; items are ordered by start.
        return CommonUtils.compareNullable((o as ModuleChat.ChatWildcardSpan?)!!.start, (o1 as ModuleChat.ChatWildcardSpan?)!!.start)
    }
}
