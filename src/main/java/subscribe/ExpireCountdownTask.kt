/*
 * Drives a countdown for the subscription screen. Each run computes the time left until
 * expireInfo's expireTime, using the device clock corrected by the session time offset. It writes
 * that time into statusText and reposts itself on that view every 100 ms. Once no time is left, it
 * hides the text and stops reposting.
 */
package subscribe

import android.view.View
import com.tz.android.businessline.core.model.response.NumberInfo
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity
import me.easyline.call.text.R
import app.config.UserSessionState

class ExpireCountdownTask(
    private val expireInfo: NumberInfo?,
    private val activity: SubscriptionExpiredV2Activity
) : Runnable {

    override fun run() {
        val nowMs = System.currentTimeMillis() + UserSessionState.SessionHolder.instance.timeOffset
        val expireTime = expireInfo?.expireTime
        // A null expireInfo or expireTime becomes 0, which makes the remaining time negative and
        // hides the text on the first run.
        val expireMs = expireTime ?: 0L
        val remainingMs = expireMs - nowMs

        if (remainingMs <= 0) {
            activity.binding.statusText.setVisibility(View.GONE)
            return
        }

        // Example: 90,061,001 ms left gives 1 day, and formatDuration yields 01:01:01:001, shown
        // through the days template. Under one day, only the formatted duration is shown.
        val days = (remainingMs / 86400000).toInt()
        if (days == 0) {
            activity.binding.statusText?.setText(formatDuration(remainingMs))
        } else {
            val daysLabel = activity.getString(
                R.string.subscription_phone_number_expire_count_down,
                days,
                formatDuration(remainingMs)
            )
            activity.binding.statusText?.setText(daysLabel)
        }

        // Reschedule every 100ms
        activity.binding.statusText.postDelayed(this, 100L)
    }

    companion object {
        /**
         * Whole days are dropped because the hour field is taken modulo one day, so callers must
         * show days separately.
         */
        fun formatDuration(durationInMillis: Long): String {
            val hours = (durationInMillis % 86400000L / 3600000L).toInt()
            val minutes = (durationInMillis % 3600000L / 60000L).toInt()
            val seconds = (durationInMillis % 60000L / 1000L).toInt()
            val millis = (durationInMillis % 1000L).toInt()
            return String.format("%02d", hours) +
                ":" +
                String.format("%02d", minutes) +
                ":" +
                String.format("%02d", seconds) +
                ":" +
                String.format("%03d", millis)
        }
    }
}
