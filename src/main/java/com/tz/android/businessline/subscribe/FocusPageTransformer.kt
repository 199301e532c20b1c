package com.tz.android.businessline.subscribe

import android.view.View
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import subscribe.FocusRequestListener

/**
 * SearchNumberActivity's page transformer: when a page settles (position 0), the fragment of the
 * current tab is asked to restore its input focus.
 */
class FocusPageTransformer(private val fragments: Array<Fragment>, private val activity: SearchNumberActivity) : ViewPager2.PageTransformer {

    override fun transformPage(page: View, position: Float) {
        if (position == 0f) {
            (fragments.getOrNull(activity.binding.pager.currentItem) as? FocusRequestListener)?.onFocusRequest(true)
        }
    }
}
