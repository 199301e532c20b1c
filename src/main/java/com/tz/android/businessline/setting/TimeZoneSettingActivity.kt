/*
 * Shows every UsTimeZone value in a list, marks the current one with a check, and returns the
 * tapped zone to the caller. The caller passes the current abbreviation in the "timeZoneId" extra.
 * TimeZoneAdapter marks the matching row, and a tap sets RESULT_OK with the chosen abbreviation
 * under the same key and then finishes.
 */
package com.tz.android.businessline.setting

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.BaseActivity
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R
import app.util4.UsTimeZone

/**
 * 时区设置
 */
class TimeZoneSettingActivity : BaseActivity() {

    private var selectedTimeZoneId: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_timezone_setting)
        // Without the extra, onCreate returns here right after setting the layout, so the toolbar
        // and list get no listener and no adapter.
        selectedTimeZoneId = intent.getStringExtra("timeZoneId") ?: return
        findViewById<TZUIToolbar>(R.id.toolbar_timezone).setOnLeftMenuClickListener {
            finish()
        }
        findViewById<RecyclerView>(R.id.rl_timezone).layoutManager = LinearLayoutManager(this)

        val adapter = TimeZoneAdapter(UsTimeZone.values().toList()){
            selectedTimeZoneId = it.abbreviation
            setResult(Activity.RESULT_OK, Intent().also { intent ->
                intent.putExtra("timeZoneId", selectedTimeZoneId)
            })
            finish()
        }
        // indexOfFirst gives -1 when no zone's abbreviation matches, for example for an unknown
        // id. The next line then marks the first zone instead.
        adapter.selectedPosition = adapter.items.indexOfFirst {
            it.abbreviation == selectedTimeZoneId
        }
        if (adapter.selectedPosition == -1) adapter.selectedPosition = 0
        findViewById<RecyclerView>(R.id.rl_timezone).adapter = adapter
    }

    /**
     * Binds each zone's displayName and shows the check only at selectedPosition. selectedPosition
     * has to be set before the adapter is attached, as the activity does, for the first bind to
     * show the mark.
     */
    class TimeZoneAdapter(
        @JvmField val items: List<UsTimeZone>,
        @JvmField var onItemSelected: (UsTimeZone) -> Unit)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        @JvmField var selectedPosition: Int = 0

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // onCreateViewHolder always creates a TimeZoneViewHolder, so this cast succeeds for
            // every holder bound here.
            val viewHolder = holder as? TimeZoneViewHolder
            viewHolder?.apply {
                nameView.text = items[position].displayName
                if (position == selectedPosition)
                    checkView.visibility = View.VISIBLE
                else checkView.visibility = View.GONE
                // A tap moves the mark, redraws all rows through notifyDataSetChanged, and then
                // calls onItemSelected. In this activity that callback sets the result and
                // finishes the screen.
                itemView.setOnClickListener {
                    selectedPosition = position
                    notifyDataSetChanged()
                    onItemSelected.invoke(items[position])
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.recycler_item_timezone, parent, false)
            return TimeZoneViewHolder(view)
        }

        class TimeZoneViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            var nameView = view.findViewById<TextView>(R.id.item_timezone)
            var checkView = view.findViewById<ImageView>(R.id.iv_selected)
        }
    }

}
