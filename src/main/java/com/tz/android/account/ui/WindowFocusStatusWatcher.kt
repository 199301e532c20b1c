package com.tz.android.account.ui

import android.app.Activity
import android.view.View
import android.view.ViewGroup

/** Describes the window's view tree, for logging which view holds the focus. */
class WindowFocusStatusWatcher(private val activity: Activity?) {

    /** One line per view, indented by depth; [focusOnly] keeps only views on the focus path. */
    fun printDecorViewHierarchy(view: View?, focusOnly: Boolean): String {
        val root = activity?.window?.peekDecorView() ?: view ?: return ""
        val sb = StringBuilder("view hierarchy of ${activity?.javaClass?.simpleName}:\n")
        append(sb, root, 0, focusOnly)
        return sb.toString()
    }

    private fun append(sb: StringBuilder, v: View, depth: Int, focusOnly: Boolean) {
        if (!focusOnly || v.hasFocus()) {
            sb.append("  ".repeat(depth)).append(v.javaClass.simpleName)
                .append(" id=").append(v.id).append(" focused=").append(v.isFocused).append('\n')
        }
        if (v is ViewGroup) {
            for (i in 0 until v.childCount) append(sb, v.getChildAt(i), depth + 1, focusOnly)
        }
    }
}
