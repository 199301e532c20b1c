/*
 * Turns a list of id strings into aggregated contacts. Each string is matched through
 * qryDataByNumberEqual, and the ec_contact_id values of the matching data rows go to
 * queryAggregatedContacts as EC contact ids.
 */
package app.contact2

import com.tz.android.easycontact.db.TData

class ContactIdsQuery(
    private val ids: List<String>?, private val helper: ContactOperateHelper) : () -> QueryResult {

    override fun invoke(): QueryResult {
        var result = QueryResult()
        val list: MutableList<TData> = java.util.ArrayList<TData>()
        if (ids != null) {
            for (id in ids) {
                // Uses 0L as the expiry when expiryProvider is null.
                val data: TData? = helper.database!!.dDao.
                qryDataByNumberEqual(id, EasyContact.getInstance(null).expiryProvider?.getExpiryMillis() ?: 0L)
                if (data != null) {
                    list.add(data)
                }
            }
        }
        // This guard matters because an empty id list passed on would make queryAggregatedContacts
        // load every contact. With no matches, the fresh empty QueryResult is returned.
        if (list.isNotEmpty()) {
            // This local shadows the constructor's ids.
            val ids: MutableList<Long> = ArrayList()
            for (data in list) {
                ids.add(data.ec_contact_id)
            }
            result = helper.queryAggregatedContacts(0, ids)
        }
        return result
    }
}
