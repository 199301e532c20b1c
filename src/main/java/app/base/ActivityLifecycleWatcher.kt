/*
 * Tracks activity lifecycle callbacks to keep a weakly referenced list of live activities, the
 * most recently resumed activity and a count of started activities. The count rises in
 * onActivityStarted and falls in onActivityStopped. Going from 0 to 1 marks the app as foreground,
 * and going from 1 to 0 marks it as background; each transition notifies the optional listener.
 * The activity list is guarded by synchronizing on the list itself.
 */
package app.base

import android.app.Activity
import android.app.Application
import android.os.Bundle
import me.syvovik.app.im.log.TZLog
import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.LinkedList

class ActivityLifecycleWatcher(private var listener: ForegroundListener?) : Application.ActivityLifecycleCallbacks {
    /**
     * Starts true, so the first onActivityStarted (count 0 to 1) reports entering the foreground.
     */
    var inBackground = true
    var currentActivity: WeakReference<Activity>? = null
    /**
     * Started but not yet stopped activities; while one activity starts before another stops, the
     * count stays at 1 or more and no background event fires.
     */
    private var startedCount = 0
    private val tag: String = "ActLifeWatcher#${this.hashCode()}"
    private val activities = LinkedList<WeakReference<Activity>>()

    /**
     * Returns a copy taken under the lock, so callers can iterate without holding it; entries may
     * already hold cleared references.
     */
    val allActivities: List<WeakReference<Activity>>
        get() {
            val list = ArrayList<WeakReference<Activity>>()
            synchronized(activities) { list.addAll(activities) }
            return list.toList()
        }

    /** How many activities are alive (created and not yet destroyed). */
    val activityCount: Int
        get() = synchronized(activities) { activities.size }

    val isForeground: Boolean
        get() = !inBackground

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        TZLog.i(tag, "onActivityCreated $activity")
        synchronized(activities) { activities.add(WeakReference(activity)) }
    }

    /**
     * Removes only the first entry whose referent is this exact activity, compared by identity;
     * entries whose activity was already collected stay in the list.
     */
    override fun onActivityDestroyed(activity: Activity) {
        TZLog.i(tag, "onActivityDestroyed $activity")
        synchronized(activities) {
            activities.run {
                for (index in indices) {
                    if (get(index).get() === activity) {
                        removeAt(index)
                        break // modify while loop
                    }
                }
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        TZLog.i(tag, "onActivityPaused $activity")
    }

    override fun onActivityResumed(activity: Activity) {
        TZLog.i(tag, "onActivityResumed $activity")
        // Replaced on every resume and never cleared here, so it can still point to a paused or
        // finished activity until that activity is collected.
        currentActivity = WeakReference(activity)
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        TZLog.i(tag, "onActivitySaveInstanceState $activity , $outState")
    }

    override fun onActivityStarted(activity: Activity) {
        TZLog.i(tag, "onActivityStarted $activity")
        startedCount++
        if (startedCount == 1) {
            inBackground = false
            listener?.onEnterForeground()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        TZLog.i(tag, "onActivityStopped $activity")
        startedCount--
        if (startedCount == 0) {
            inBackground = true
            listener?.onEnterBackground()
        }
    }

    interface ForegroundListener {
        fun onEnterForeground()
        fun onEnterBackground()
    }
}
