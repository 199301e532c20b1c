/*
 * Plain row linking a user pair to a message row id and a time.
 */
package com.tz.android.easychat.db

data class TChatUserMessage(
    var rowid: Long,
    var zygote_user_id: Long,
    var user_id: Long,
    var message_row_id: Long,
    var time: Long
)
