/*
 * Records an analytics event when the contact permission request is skipped.
 */
package app.account2

import app.chat.util.Analytics

internal val SkipContactPermission: Function0<Unit> = {
    Analytics.put(true, "skip_contact_permission_request")
}
