package common

import app.chat.util.AccountConfig
import app.chat.util.Analytics
import app.chat.util.AnalyticsLogger
import com.android.billingclient.api.BillingResult

/**
 * Logging and tracking helpers of the billing code.
 */
fun logDebug(tag: String, message: String) = AccountConfig.log(tag, message)

fun logError(tag: String, e: Throwable) = AccountConfig.error(tag, e)

fun BillingResult.describe(): String = Analytics.describe(this)

// One "Consume" event per consume result, like Analytics.trackAcknowledge for acknowledges
fun trackConsumeResult(sku: String?, error: String?, success: Boolean) =
    AnalyticsLogger.logEvent("Consume", linkedMapOf("productId" to sku, "error" to error, "success" to success), 12)
