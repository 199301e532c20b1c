/*
 * Orders values by ChatWildcardSpan start; a null argument throws NullPointerException, a non-span
 * one ClassCastException.
 */
package app.hub

import app.chat.ui.CommonUtils
import com.tz.android.businessline.core.module_defs.ModuleChat
import java.util.Comparator

class ChatItemComparator<T> : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return CommonUtils.compareNullable((first as ModuleChat.ChatWildcardSpan?)!!.start, (second as ModuleChat.ChatWildcardSpan?)!!.start)
    }
}
