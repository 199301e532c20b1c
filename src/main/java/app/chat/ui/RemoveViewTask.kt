package app.chat.ui

import android.view.View

internal class RemoveViewTask(
    val navButton: CreateChatContactTargetHolder,
    val view: View
) : Runnable {

    override fun run() {
        // The view is removed first so layoutTags rearranges only the targets that remain.
        navButton.container.removeView(view)
        navButton.layoutTags()
    }
}
