package app.chat.ui

import android.app.Dialog

/**
 * Returns true if the deadline hasn't passed yet.
 */
val DialogNotExpiredFilter = { _: Dialog, endTime: Long ->
    endTime > System.currentTimeMillis()
}
