/*
 * Gives every item in the list a gap of 8 dp on its right and bottom, converted to pixels with the
 * input layout's screen density.
 */
package app.chat.ui

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.chat.InputLayout

class InputSpacingDecoration(private val inputLayout: InputLayout) : 
    RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Adding 0.5 before truncating rounds to the nearest pixel: at density 2.625, 8 dp is 21.0
        // + 0.5, giving 21 px.
        val spacing = (8.0f * inputLayout.context.resources.displayMetrics.density + 0.5f).toInt()
        // Left and top stay 0; the bottom uses the same formula, so it equals spacing.
        outRect.set(0, 0, spacing, (8.0f * inputLayout.context.resources.displayMetrics.density + 0.5f).toInt())
    }
}
