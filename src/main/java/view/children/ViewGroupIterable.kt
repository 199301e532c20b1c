/*
 * Exposes a ConstraintLayout's children as a Sequence of View; each iteration creates a new
 * ViewGroupIterator.
 */
package view.children

import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout

public class ViewGroupIterable(layout: ConstraintLayout) : Sequence<View> {
    public val group: ViewGroup = layout

   public override fun iterator(): MutableIterator<View> {
        return ViewGroupIterator(group)
    }
}
