/*
 * Holds one data row as a mutable record; being a data class, its equality, hashCode, copy and
 * componentN functions cover all thirteen constructor properties, so changing any var changes its
 * hash.
 */
package com.tz.android.easycontact.db

/**
 * Only the four String fields accept null; every id is non-null.
 */
data class TData(var rowid: Long,
                 var local_account: Long,
                 var ec_raw_contact_id: Long,
                 var ec_contact_id: Long,
                 var pc_data_id: Int,
                 var pc_raw_contact_id: Int,
                 var pc_contact_id: Int,
                 var pc_mime_type: String?,
                 var pc_is_primary: Int,
                 var pc_is_super_primary: Int,
                 var inner_data: String?,
                 var likely_search_key: String?,
                 var equally_search_key: String?)
