/*
 * A shared callback that ignores both the message and the error.
 */
package app.chat.ui

import com.tz.android.easychat.module.ChatMessage

internal val NoOpMessageHandler: Function2<ChatMessage?, Throwable?, Unit> = { _, _ -> }
