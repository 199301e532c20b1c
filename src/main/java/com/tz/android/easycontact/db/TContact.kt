/*
 * Holds one contact row. As a data class, its equality and hashing use all six fields, and its
 * toString labels local_account as local_account_id.
 */
package com.tz.android.easycontact.db

data class TContact(
    var rowid: Long,
    var local_account: Long,
    var pc_contact_id: Int,
    var ec_photo_uri: String?,
    var ec_account_type: String?,
    var ec_account_name: String?
){

    override fun toString(): String {
        return "TContact(rowid=$rowid, local_account_id=$local_account, pc_contact_id=$pc_contact_id, ec_photo_uri=$ec_photo_uri, ec_account_type=$ec_account_type, ec_account_name=$ec_account_name)"
    }
}
