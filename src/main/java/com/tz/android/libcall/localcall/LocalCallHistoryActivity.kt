/*
 * Shows the local call history on a two-tab screen. The activity links a ViewPager to a TabLayout,
 * and the pager adapter creates one fragment for all calls and one for missed calls. Each time a
 * fragment resumes, it posts a CallHistoryQueryTask for the current account id to
 * TZAsyncTaskHelper. The callback refills the fragment's own ArrayList, which its adapter reads
 * directly, then shows either the list or an empty-state view. The two fragments differ in layout,
 * callback type, the query's final argument, and the click and contact-binding helpers they give
 * each row.
 */
package com.tz.android.libcall.localcall

import android.content.Context
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import app.chat.ui2.BaseChatActivity
import app.call.CallRecordUtils
import app.call.ChatMessageCallback
import app.call.MessageSaveCallback
import app.calldb.CallDatabaseHolder
import app.calldb.CallHistoryEntity
import app.calldb.CallHistoryQueryTask
import app.hub.ChatCallbacks
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.AutoReplyItemClickListener
import app.setting.tasks.ListActionClickListener
import me.easyline.call.text.R
import app.util4.AppUtils

import com.google.android.material.tabs.TabLayout

import me.syvovik.app.im.util.TZAsyncTaskHelper

class LocalCallHistoryActivity : BaseChatActivity() {

	lateinit var tabLayout: TabLayout
	lateinit var viewPager: ViewPager
	/**
	 * Lazy, so the lookup runs on first use, which is after setContentView in onCreate has
	 * inflated the layout holding this id.
	 */
	private val backButton by lazy {findViewById<View>(R.id.btn_back)}

	override fun getPageName(): String = "Page_CallRecent_Enter"

	/**
	 * The order matters: the layout must be set before the findViewById calls. The adapter must
	 * also be set before setupWithViewPager, which builds the tabs from the adapter's getPageTitle
	 * values.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		setContentView(R.layout.libcall_history)
		viewPager = findViewById(R.id.pager)
		tabLayout = findViewById(R.id.tab_layout)
		viewPager.adapter = TabPagerAdapter(supportFragmentManager)
		tabLayout.setupWithViewPager(viewPager)
		backButton.setOnClickListener(ActivityClickListener(this@LocalCallHistoryActivity, 25))

	}

	/**
	 * Behaviour flag 0 is the library's set-user-visible-hint mode. In that mode, every fragment
	 * the pager keeps attached is resumed along with the activity, not only the selected one. Each
	 * fragment therefore reloads its data on every activity resume.
	 */
	class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, 0) {
		/**
		 * Only position 0 gives the all-calls tab; any other position gives the missed tab. Since
		 * getCount is 2, that other position can only be 1.
		 */
		override fun getItem(position: Int): Fragment =
            if (position == DEFAULT_INDEX) AllCallsFragment() else MissedCallsFragment()

		override fun getCount(): Int = 2

		/**
		 * Fixed English titles, matched to getItem by the same position test.
		 */
		override fun getPageTitle(position: Int): CharSequence =
            if (position == DEFAULT_INDEX) "All" else "Missed"
	}

	companion object {
		/**
		 * Index of the all-calls tab, used by both getItem and getPageTitle.
		 */
		const val DEFAULT_INDEX = 0
		const val NO_VALUE = 0
	}

	class AllCallsFragment : Fragment(){
        lateinit var my_recycler_view: RecyclerView
        lateinit var viewManager: LinearLayoutManager
        lateinit var viewAdapter: CallHistoryAdapter
        /**
         * The adapter is given this same list instance. Clearing and adding here changes what the
         * adapter shows, so the view must be told through notifyDataSetChanged.
         */
        private val calls = ArrayList<CallHistoryEntity>()
        /**
         * view!! throws if this is first read while the fragment has no view. It is read only from
         * the query callback, and the result is then cached for later reads.
         */
        private val emptyStatusView by lazy { view!!.findViewById<View>(R.id.empty_status) }

        override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
        ): View {
            // attachToRoot is false because the ViewPager adds the returned view itself.
            val v = inflater.inflate(R.layout.libcall_history_fragment, container, false)
            // Looked up here so that onViewCreated can add the decoration, layout manager and
            // adapter to it.
            this.my_recycler_view = v.findViewById(R.id.my_recycler_view)
            return v
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onResume() {
            super.onResume()
            // When there is no messageInfo, the query uses id 0. The final argument is 1 here and
            // 0 in the missed tab, and that value is the only query difference between them.
            TZAsyncTaskHelper.get().post(CallHistoryQueryTask(ChatCallbacks.messageInfo?.id ?: 0L, ChatMessageCallback { result: List<CallHistoryEntity>?, error: Throwable? ->
                try {
                    // Cleared first so rows from an earlier load never remain, including when the
                    // new result is null or empty.
                    this.calls.clear()
                    // A null or empty result takes the else branch, which hides the list and shows
                    // the empty-state view.
                    if (result != null && result.isNotEmpty()) {
                        this.calls.addAll(result)
                        viewAdapter.notifyDataSetChanged()
                        emptyStatusView.visibility = View.GONE
                        my_recycler_view.visibility = View.VISIBLE
                    }else{
                        emptyStatusView.visibility = View.VISIBLE
                        my_recycler_view.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }, 1))
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            this.viewManager = LinearLayoutManager(context)

            this.my_recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Converts 40 dp to pixels, rounded to the nearest pixel. For example, at density
                // 2.0 the value is 40 × 2.0 + 0.5 = 80.5, truncated to 80 px; at density 1.5 it is
                // 60.5, giving 60 px.
                private val startX: Int = (context!!.resources.getDisplayMetrics().density * 40.0f + 0.5f).toInt()
                // One Rect reused for every child on every frame, so drawing allocates nothing per
                // row.
                private val bounds: Rect = Rect()
                // Created on the first draw, then reused.
                private val paint: Lazy<Paint> = lazy {
                    val paint = Paint()
                    paint.color = Color.parseColor("#EEEEEE")
                    paint.style = Paint.Style.FILL_AND_STROKE
                    paint.isAntiAlias = true
                    paint
                }

                // onDrawOver runs after the rows are drawn, so the dividers are painted on top of
                // the row content.
                override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
                    super.onDrawOver(canvas, parent)

                    try {
                        if (parent.getChildCount() > 0) {
                            // The loop runs i from 0 through childCount inclusive. getChildAt
                            // returns null for the final index, and the null check skips it.
                            var i = 0
                            val childCount = parent.getChildCount()
                            if (childCount >= 0) {
                                while (true) {
                                    val view = parent.getChildAt(i)
                                    if (view != null) {
                                        // getDrawingRect gives the child's bounds in its own
                                        // coordinates. The next line shifts them into the
                                        // RecyclerView's coordinates so the line lands under the
                                        // right row.
                                        view.getDrawingRect(this.bounds)
                                        parent.offsetDescendantRectToMyCoords(view, this.bounds)
                                        // Draws a horizontal line along each row's bottom edge,
                                        // from the 40 dp inset to the row's right edge, which
                                        // leaves the left margin clear.
                                        canvas.drawLine(startX.toFloat(), this.bounds.bottom.toFloat(), this.bounds.right.toFloat(), this.bounds.bottom.toFloat(), paint.value)
                                    }
                                    if (i == childCount) {
                                        break
                                    }
                                    i++
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            })

            // The click lambda opens LocalCallHistoryInfoActivity with the tapped entity under the
            // key "CallHistoryEntity". The receiving screen must read that same key.
            this.viewAdapter = CallHistoryAdapter(context, calls) { entity ->
                requireActivity().apply {
                    val intent = Intent(this, LocalCallHistoryInfoActivity::class.java)
                    intent.putExtra("CallHistoryEntity", entity)
                    this.startActivity(intent)
                }
            }
            // Declares that adapter changes do not resize the RecyclerView itself, so a data
            // change does not force the parent layout to be redone.
            my_recycler_view.setHasFixedSize(true)
            my_recycler_view.setLayoutManager(this.viewManager)
            my_recycler_view.setAdapter(this.viewAdapter)
        }

        /**
         * Keeps the caller's list by reference and does not copy it. getItemCount and
         * onBindViewHolder always reflect the fragment's latest refill.
         */
        class CallHistoryAdapter(val context: Context?, @JvmField val items: List<CallHistoryEntity>, @JvmField val onItemClick: (CallHistoryEntity)->Unit) : RecyclerView.Adapter<CallHistoryAdapter.CallHistoryViewHolder>() {
            class CallHistoryViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {

            }

            override fun getItemCount(): Int {
                return items.size
            }

            /**
             * Rows are recycled, so every branch below sets both states of each property. This
             * keeps a reused holder from carrying over the previous row's icon or colour.
             */
            override fun onBindViewHolder(holder: CallHistoryViewHolder, position: Int) {
                val entity = this.items[position]
                val to = entity.callTo
                // With no messageInfo the name is "", so the icon is hidden only for entries whose
                // callTo is also "".
                val me = ChatCallbacks.messageInfo?.name ?: ""
                if(to == me){
                    // INVISIBLE rather than GONE keeps the icon's space, so numbers stay aligned
                    // between rows with and without it.
                    holder.itemView.findViewById<ImageView>(R.id.item_icon).visibility = View.INVISIBLE
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.item_icon).visibility = View.VISIBLE
                }

                // The formatted number comes from CallRecordUtils, and the time from AppUtils.
                // Both take the entity or its time field as input.
                holder.itemView.findViewById<TextView>(R.id.tv_number).text = CallRecordUtils.displayNumber(this.items[position],true)
                holder.itemView.findViewById<TextView>(R.id.tv_time).text = AppUtils.formatMessageTime(this.items[position].time)
                // callStatus 1 gets a fixed dark text colour. Every other value, including 0 and
                // unexpected codes, gets the red colour resource. context!! throws if the adapter
                // was built with a null context.
                if(this.items[position].callStatus == 1){
                    holder.itemView.findViewById<TextView>(R.id.tv_number).setTextColor(Color.parseColor("#FF333333"))
                }else{
                    holder.itemView.findViewById<TextView>(R.id.tv_number).setTextColor(context!!.resources.getColor(R.color.red))
                }
                // The listener receives the position, the value 1 and this adapter. The click
                // handling itself happens in that listener.
                holder.itemView.setOnClickListener(AutoReplyItemClickListener(position, 1, this))

                // Contacts are fetched per row, and ContactItemBinder receives the holder, adapter
                // and position to apply what is found.
                CallRecordUtils.fetchContacts(this.items[position], ContactItemBinder(holder, this, position))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CallHistoryViewHolder {
                // Every row uses the same item layout, since this adapter has only one view type.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.libcall_history_item, parent, false)
                return CallHistoryViewHolder(view)
            }
        }
	}

	/**
	 * Mirrors AllCallsFragment, but uses its own layout and RecyclerView id, a MessageSaveCallback
	 * for the query result, and different row helpers.
	 */
	class MissedCallsFragment : Fragment(){
        lateinit var my_missed_call_recycler_view: RecyclerView
        lateinit var viewManager: LinearLayoutManager
        lateinit var viewAdapter: MissedCallAdapter
        /**
         * Shared by reference with MissedCallAdapter, as in the all-calls tab.
         */
        private val calls = ArrayList<CallHistoryEntity>()
        private val emptyStatusView by lazy { view!!.findViewById<View>(R.id.empty_status) }

        override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            val v = inflater.inflate(R.layout.libcall_missed_call_history_fragment, container, false)
            this.my_missed_call_recycler_view = v.findViewById(R.id.my_missed_call_recycler_view)
            return v
        }

        override fun onDestroyView() {
            super.onDestroyView()
        }

        override fun onResume() {
            super.onResume()
            // Same account-id fallback as the all-calls tab, but the query's final argument is 0.
            TZAsyncTaskHelper.get().post(CallHistoryQueryTask(ChatCallbacks.messageInfo?.id ?: 0L, MessageSaveCallback { result: List<CallHistoryEntity>?, error: Throwable? ->
                try {
                    this.calls.clear()
                    if (result != null && result.isNotEmpty()) {
                        this.calls.addAll(result)
                        viewAdapter.notifyDataSetChanged()
                        emptyStatusView.visibility = View.GONE
                        my_missed_call_recycler_view.visibility = View.VISIBLE
                    }else{
                        emptyStatusView.visibility = View.VISIBLE
                        my_missed_call_recycler_view.visibility = View.GONE
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }, 0))
        }

        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)
            this.viewManager = LinearLayoutManager(context)

            this.my_missed_call_recycler_view.addItemDecoration(object : RecyclerView.ItemDecoration() {
                // Same 40 dp inset as the all-calls tab; at density 3.0 it is 120.5, giving 120
                // px.
                private val startX: Int = (context!!.resources.getDisplayMetrics().density * 40.0f + 0.5f).toInt()
                private val bounds: Rect = Rect()
                private val paint: Lazy<Paint> = lazy {
                    val paint = Paint()
                    paint.color = Color.parseColor("#EEEEEE")
                    paint.style = Paint.Style.FILL_AND_STROKE
                    paint.isAntiAlias = true
                    paint
                }

                override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
                    super.onDrawOver(canvas, parent)

                    try {
                        // Same divider pass as the all-calls tab. The extra index at childCount
                        // returns null and is skipped.
                        if (parent.getChildCount() > 0) {
                            var i = 0
                            val childCount = parent.getChildCount()
                            if (childCount >= 0) {
                                while (true) {
                                    val view = parent.getChildAt(i)
                                    if (view != null) {
                                        view.getDrawingRect(this.bounds)
                                        parent.offsetDescendantRectToMyCoords(view, this.bounds)
                                        canvas.drawLine(startX.toFloat(), this.bounds.bottom.toFloat(), this.bounds.right.toFloat(), this.bounds.bottom.toFloat(), paint.value)
                                    }
                                    if (i == childCount) {
                                        break
                                    }
                                    i++
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            })

            // Tapping a missed call opens the same info screen under the same extra key as the
            // all-calls tab.
            this.viewAdapter = MissedCallAdapter(context, calls) { entity ->
                requireActivity().apply {
                    val intent = Intent(this, LocalCallHistoryInfoActivity::class.java)
                    intent.putExtra("CallHistoryEntity", entity)
                    this.startActivity(intent)
                }
            }
            my_missed_call_recycler_view.setHasFixedSize(true)
            my_missed_call_recycler_view.setLayoutManager(this.viewManager)
            my_missed_call_recycler_view.setAdapter(this.viewAdapter)
        }

        /**
         * Shares the item layout and binding rules of CallHistoryAdapter, and also reads the
         * fragment's list without copying it.
         */
        class MissedCallAdapter(val context: Context?, @JvmField val items: List<CallHistoryEntity>, @JvmField val onItemClick: (CallHistoryEntity)->Unit) : RecyclerView.Adapter<MissedCallAdapter.MissedCallViewHolder>() {

            override fun getItemCount(): Int {
                return items.size
            }

            override fun onBindViewHolder(holder: MissedCallViewHolder, position: Int) {
                val entity = items[position]
                val to = entity.callTo
                val me = ChatCallbacks.messageInfo?.name ?: ""
                if(to == me){
                    holder.itemView.findViewById<ImageView>(R.id.item_icon).visibility = View.INVISIBLE
                }else{
                    holder.itemView.findViewById<ImageView>(R.id.item_icon).visibility = View.VISIBLE
                }
                holder.itemView.findViewById<TextView>(R.id.tv_number).text = CallRecordUtils.displayNumber(this.items[position],true)
                holder.itemView.findViewById<TextView>(R.id.tv_time).text = AppUtils.formatMessageTime(this.items[position].time)
                if(this.items[position].callStatus == 1){
                    holder.itemView.findViewById<TextView>(R.id.tv_number).setTextColor(Color.parseColor("#FF333333"))
                }else{
                    // Any callStatus other than 1 is shown in red here too. A null context throws
                    // at this point.
                    holder.itemView.findViewById<TextView>(R.id.tv_number).setTextColor(context!!.resources.getColor(R.color.red))
                }
                // Uses ListActionClickListener with the value 3, where the all-calls tab uses
                // AutoReplyItemClickListener with the value 1.
                holder.itemView.setOnClickListener(ListActionClickListener(position, 3, this))
                // Uses ContactItemNoFallbackBinder instead of the ContactItemBinder used by the
                // all-calls tab.
                CallRecordUtils.fetchContacts(this.items[position], ContactItemNoFallbackBinder(holder, this, position))
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MissedCallViewHolder {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.libcall_history_item, parent, false)
                return MissedCallViewHolder(view)
            }

            class MissedCallViewHolder(itemView: View) :  RecyclerView.ViewHolder(itemView) {

            }
        }
	}
}
