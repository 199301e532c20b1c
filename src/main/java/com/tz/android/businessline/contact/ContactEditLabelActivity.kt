/*
 * Shows a list of labels, lets the user check one, and reports the checked label to a listener
 * when the screen is destroyed. Launcher.start puts the labels, listener and selected id into the
 * companion fields and then launches the activity. onCreate copies them into instance fields and
 * builds one ContactLabelItemView per label, each followed by a thin divider view. A shared
 * checked listener clears every other row after a click. In onDestroy, the first checked row's
 * child index is halved to find its label.
 */
package com.tz.android.businessline.contact

import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import app.chat.ui2.BaseChatActivity
import me.easyline.call.text.R
import app.billing.CursorMapper

class ContactEditLabelActivity : BaseChatActivity(){
    private val backButton:View by lazy { findViewById<View>(R.id.btn_nav_back) }
    private val itemsContainer:LinearLayout by lazy { findViewById<LinearLayout>(R.id.items_container) }
    /**
     * The initial 0 is always replaced in onCreate by pendingSelectedId.
     */
    private var selectedId:Int? = 0
    private var labels:Array<Pair<Int,String>>? = null
    private var listener:OnLabelSelectedListener? = null

    override fun onCreate(savedInstanceState: Bundle?){
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_edit_label)
        backButton.setOnClickListener{ finish() }
        // Take over what Launcher.start left in the companion
        selectedId = pendingSelectedId
        // Labels and listener are cleared from the companion once taken, so a launch that skips
        // Launcher.start leaves labels null and builds no rows; pendingSelectedId is not cleared.
        pendingLabels?.let {labels = it;pendingLabels = null }
        pendingListener?.let { listener = it;pendingListener = null }
        if (labels != null){
            itemsContainer.removeAllViews()
            // One instance is shared by all rows. A row's performClick toggles its own state
            // before calling this, so afterwards the clicked row is the only checked row, or none
            // is checked if the click turned it off.
            val onCheckedListener = object:ContactLabelItemView.OnCheckedListener{
                override fun onChecked(v: ContactLabelItemView) {
                    val n = itemsContainer.childCount
                    for (i in 0 until n) {
                        val item = itemsContainer.getChildAt(i)
                        if(item != v && item is ContactLabelItemView){
                            item.setCheck(false)
                        }
                    }
                }

            }

            // Converts dp to px with rounding; at density 2.0 the line is (1.0 + 0.5).toInt() = 1
            // px and the margin is (32 + 0.5).toInt() = 32 px.
            val grayLineHeight = (0.5f*this.resources.displayMetrics.density + 0.5f).toInt()
            val grayLineLeftMargin = (16*this.resources.displayMetrics.density + 0.5f).toInt()
            for ((id0,desc) in labels!!){
                val item = ContactLabelItemView(this)
                // A row starts checked only when its id equals selectedId; a null selectedId
                // leaves every row unchecked.
                if(selectedId == null || selectedId != id0){
                    item.setCheck(false)
                }else{
                    item.setCheck(true)
                }
                item.setDesc(desc)
                item.setOnCheckedListener(onCheckedListener)
                itemsContainer.addView(item)

                // A divider follows every row, the last included, so label k's row sits at child
                // index 2k.
                val grayLine = View(this)
                var lp = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,grayLineHeight)
                lp.leftMargin = grayLineLeftMargin
                grayLine.layoutParams = lp
                grayLine.setBackgroundColor(Color.parseColor("#eeeeee"))
                itemsContainer.addView(grayLine)
            }
        }

    }

    override fun onDestroy(){
        super.onDestroy()
        try {
            val n:Int = itemsContainer.childCount
            for (i in 0 until n){
                // return@onDestroy ends the whole method at the first checked row, so later rows
                // are never examined.
                itemsContainer.getChildAt(i).let {
                    if(it is ContactLabelItemView && it.isChecked){
                        // Example: the third label's row is child 4, and 4 / 2 = 2 selects
                        // labels[2]. No call is made when nothing is checked or the listener is
                        // null.
                        listener?.let {
                            // Every label row is followed by a divider view
                            it.onLabelSelected(labels!!.get(i / 2))
                        }
                        return@onDestroy
                    }
                }
            }
        }catch (tr:Throwable){
            // Any exception from the lookup or from the listener's callback is printed here
            // instead of leaving onDestroy.
            tr.printStackTrace()
        }

    }

    object Launcher{
        /**
         * The fields must be assigned before the launch, because onCreate reads only the companion
         * and never the intent.
         */
        fun start(context:Context,typeLabels:Array<Pair<Int,String>>,selectedId:Int,listener:OnLabelSelectedListener?){
            pendingLabels = typeLabels
            pendingListener = listener
            pendingSelectedId = selectedId
            CursorMapper.launchActivity(context, ContactEditLabelActivity::class.java)
        }
    }

    /**
     * Receives the (id, text) pair of the checked label, called at most once per screen, from
     * onDestroy.
     */
    interface OnLabelSelectedListener{
        fun onLabelSelected(label:Pair<Int,String>)
    }

    /**
     * A single set of slots shared by every launch, so a second start before the first onCreate
     * overwrites the first one's values.
     */
    companion object {
        var pendingLabels:Array<Pair<Int,String>>? = null
        var pendingListener:OnLabelSelectedListener? = null
        var pendingSelectedId:Int = 0
    }
}
