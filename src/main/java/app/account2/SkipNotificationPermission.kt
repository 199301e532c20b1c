/*
 * Records an analytics event when the notification permission request is skipped.
 */
package app.account2

import app.chat.util.Analytics

internal val SkipNotificationPermission: Function0<Unit> = {
    Analytics.put(true, "skip_notification_permission_request")
}
