/*
 * A Runnable that removes one view from the holder's container and then re-lays out the remaining
 * tags.
 */
package app.chat.ui

import android.view.View

internal class RemoveViewTask(
    val targetHolder: CreateChatContactTargetHolder,
    val view: View
) : Runnable {

    override fun run() {
        targetHolder.container.removeView(view)
        // Layout has to run after removeView so that it works from the reduced set of children.
        targetHolder.layoutTags()
    }
}
