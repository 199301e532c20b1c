/*
 * Function object that routes each invocation to the activity's handleBackPressed.
 */
package com.tz.android.businessline.chat

internal class ChatActivityCallback(private val activity: ChatActivity) : () -> Unit {
    override fun invoke() {
        activity.handleBackPressed()
    }
}
