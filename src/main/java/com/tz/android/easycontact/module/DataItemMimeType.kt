/*
 * Maps each of the six supported data kinds to its Android ContactsContract MIME string, which
 * DataItem matches when dispatching.
 */
package com.tz.android.easycontact.module

enum class DataItemMimeType(val type: String) {
	Phone("vnd.android.cursor.item/phone_v2"),
	Email("vnd.android.cursor.item/email_v2"),
	StructuredName("vnd.android.cursor.item/name"),
	Organization("vnd.android.cursor.item/organization"),
	StructuredPostal("vnd.android.cursor.item/postal-address_v2"),
	Note("vnd.android.cursor.item/note")
}
