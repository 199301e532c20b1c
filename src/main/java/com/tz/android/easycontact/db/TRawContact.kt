/*
 * Mutable record of four ids; equality, hashCode and copy cover all four.
 */
package com.tz.android.easycontact.db

data class TRawContact(var rowid: Long,
                       var ec_contact_id: Long,
                       var pc_raw_contact_id: Int,
                       var pc_contact_id: Int)
