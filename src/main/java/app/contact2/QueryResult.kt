/*
 * Holds an error-or-contacts result filled by the queries; both fields start null.
 */
package app.contact2

import com.tz.android.easycontact.module.ContactItem

class QueryResult {
    @JvmField var error: Throwable? = null
    @JvmField var contacts: List<ContactItem>? = null
}
