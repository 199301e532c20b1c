/*
 * Lists the activity's reply messages in a RecyclerView. It reads both the message list and the
 * selected message id straight from the activity on each bind, so the adapter keeps no copy of its
 * own. Each row shows the title and content and checks its box when its id matches the selected
 * id. Row clicks and checkbox clicks go to separate listeners, and each listener gets the row
 * position.
 */
package app.setting.tasks

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.tz.android.businessline.setting.AutoReplaySettingActivity
import com.tz.android.businessline.widget.ELCheckBox
import me.easyline.call.text.R

class AutoReplyAdapter(private val activity: AutoReplaySettingActivity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast relies on every holder coming from onCreateViewHolder below, which only ever
        // builds ItemHolder.
        val holder = holder as AutoReplaySettingActivity.ItemHolder

        holder.view.findViewById<ELCheckBox>(R.id.checkBox).isChecked = activity.messages[position].id == activity.selectedMsgId
        holder.view.findViewById<TextView>(R.id.tv_msg).text = activity.messages[position].msgContent
        holder.view.findViewById<TextView>(androidx.navigation.R.id.title).text = activity.messages[position].msgTitle

        holder.view.findViewById<ConstraintLayout>(R.id.item_view).setOnClickListener(AutoReplyItemClickListener(position, 0, activity))
        holder.view.findViewById<ELCheckBox>(R.id.checkBox).setOnClickListener(ItemSelectClickListener(activity, position, holder, this))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.reply_msg_item, parent, false)
        return AutoReplaySettingActivity.ItemHolder(view)
    }

    override fun getItemCount() = activity.messages.size

}
