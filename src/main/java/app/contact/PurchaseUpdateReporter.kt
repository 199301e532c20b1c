package app.contact

import app.analytics.FacebookHelper
import app.config2.EventLogger

/**
 * Billing events (for example "createOrder" with its productId) go to the Facebook event log.
 */
class PurchaseUpdateReporter : EventLogger {
    override fun track(event: String, params: HashMap<String, out Any?>) {
        FacebookHelper.sendEvent(event, params.entries.associate { it.key to it.value.toString() })
    }
}
