/*
 * Maps a plan type to an analytics event: 0 logs Standard, 1 logs Premium, and any other value
 * logs nothing.
 */
package subscribe

import app.chat.util.AnalyticsLogger

object PlanTypeEventLogger : (Int) -> Unit {

    override fun invoke(planType: Int) {
        when (planType) {
            0 -> {
                AnalyticsLogger.logEvent(106, mutableMapOf("type" to "Standard"), 12)
            }
            1 -> {
                AnalyticsLogger.logEvent(106, mutableMapOf("type" to "Premium"), 12)
            }
        }
    }
}
