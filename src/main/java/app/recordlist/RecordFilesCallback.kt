/*
 * Handles the result of loading call records for RecordFilesActivity. A non-empty list becomes a
 * new adapter attached to the recycler view. In every case the empty view is then refreshed and
 * the activity's dialog dismissed, so null, empty and failed loads all end the same way.
 */
package app.recordlist

import app.calldb.CallRecordEntity
import com.tz.android.libcall.record.RecordFilesActivity
import me.easyline.call.text.R

import androidx.recyclerview.widget.RecyclerView

class RecordFilesCallback(
    private val activity: RecordFilesActivity
):Function2<List<CallRecordEntity>?, Throwable?,Unit>{
    override fun invoke(result: List<CallRecordEntity>?, exception: Throwable?) {
        if(!result.isNullOrEmpty()){
            activity.adapter=activity.RecordCallAdapter(result.toMutableList())
            activity.findViewById<RecyclerView>(R.id.recycler_view).adapter=activity.adapter
        }
        activity.refreshEmptyView()
        activity.dismissDialog()
    }
}
