/*
 * Runnable that hands a stored 4208 call push to the UI once an activity is showing and the user
 * is logged in. It first removes itself from UiTaskQueue.pendingTasks under that list's lock;
 * otherwise it returns and stays queued.
 */
package app.fcm

import app.base.BaseApplication
import app.hub.ChatCallbacks
import app.hub.UiTaskQueue
import com.tz.android.businessline.core.module_defs.ModuleChat
import app.config.ConnectionManager2.ConnectionHolder

class DelayedCallRecordTask(private val holder: ModuleChat.PushMsg4208) : Runnable {
    override fun run() {
        val context = BaseApplication.instance!!
        if (context.currentActivity == null) {
            return
        }
        val isLoggedIn = ConnectionHolder.instance.isLoggedIn()
        if (isLoggedIn) {
            synchronized(UiTaskQueue.pendingTasks) {
                UiTaskQueue.pendingTasks.remove(this)
            }
            ChatCallbacks.uiCallbacks?.onCallEvent(holder)
        }
    }
}
