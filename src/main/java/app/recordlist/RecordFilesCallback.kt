package app.recordlist

import com.tz.android.libcall.record.RecordFilesActivity
import me.easyline.call.text.R

import androidx.recyclerview.widget.RecyclerView

class RecordFilesCallback(
    private val activity: RecordFilesActivity
):Function2<List<RecordItem>?, Throwable?,Unit>{
    override fun invoke(result: List<RecordItem>?, exception: Throwable?) {
        // On a null, empty or failed result the current adapter is kept. The empty view and the
        // dialog are still updated.
        if(!result.isNullOrEmpty()){
            activity.adapter=activity.RecordAdapter(asyncDataList = result.toMutableList())
            (activity.findCachedViewById(R.id.recycler_view) as RecyclerView).adapter=activity.adapter
        }
        activity.refreshEmptyView()
        activity.dismissDialog()
    }
}
