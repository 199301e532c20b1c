package com.tz.android.businessline.widget

import android.view.Gravity
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu

/**
 * menuRes is a menu resource id that is inflated into the popup anchored on view. Both callbacks are
 * optional.
 */
public fun showPopupMenu(
    view: View,
    menuRes: Int,
    itemClickCb: PopupMenu.OnMenuItemClickListener? = null,
    dismissCb: PopupMenu.OnDismissListener? = null
) {
    val context = view.context
    val popup = PopupMenu(context, view)
    popup.gravity = Gravity.TOP or Gravity.RIGHT
    val inflater: MenuInflater = popup.menuInflater
    inflater.inflate(menuRes, popup.menu)

    // 设置 popup 子项点击事件的监听
    popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
        override fun onMenuItemClick(item: MenuItem): Boolean {
            // With no callback the click is reported as unhandled (false).
            if (itemClickCb != null) {
                return itemClickCb.onMenuItemClick(item)
            }
            return false
        }
    })

    // popup 消失时的监听
    popup.setOnDismissListener(object : PopupMenu.OnDismissListener {
        override fun onDismiss(menu: PopupMenu?) {
            if (dismissCb != null) {
                dismissCb.onDismiss(menu)
            }
        }
    })
    popup.show()
}
