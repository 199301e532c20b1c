/*
 * Shows a usage report for a business line: a date range, weekly summary tiles, three stacked bar
 * charts (calls, call duration, texts) and a grid of the features in use. onCreate builds
 * featureIdAndString, which maps feature keys to a localized label and an icon, then launches a
 * coroutine whose result callback constructs BusinessInsightsDataLoader with this activity. The
 * static bindStatistics reads the activity's statistics field and fills every view, passing each
 * chart's per-day series to setupBarChart and the list of used feature keys to FeatureAdapter.
 * statistics must be assigned before bindStatistics runs, otherwise only the toolbar and back
 * button get set up.
 */
package com.tz.android.businessline.setting

import android.graphics.DashPathEffect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui.CommonUtils
import app.chat.ui2.BaseChatActivity
import app.chat.util.AccountConfig
import app.chat.util.CoroutineUtils
import app.callmenu.ui.AxisLabelFormatter
import app.callmenu.ui.IntegerAxisFormatter
import app.setting.tasks.BarChartCustomHighlighter
import app.setting.tasks.BarChartTouchListener
import app.setting.tasks.BusinessInsightsDataLoader
import account.signin.tasks.ClickDispatcher2
import com.github.mikephil.charting.components.Legend
import com.github.mikephil.charting.components.XAxis.XAxisPosition
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.github.mikephil.charting.utils.ColorTemplate
import com.tz.android.businessline.core.model.response.BusinessStatistics
import com.tz.android.businessline.setting.view.BarChartCustom
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog

class BusinessInsightsActivity : BaseChatActivity(), OnChartValueSelectedListener {
    /**
     * Assigned in onCreate and read by FeatureAdapter when binding rows; reading it before
     * onCreate has run throws UninitializedPropertyAccessException. Each key is a feature id from
     * bindStatistics; the pair holds the display label and then a drawable resource id.
     */
    lateinit var featureIdAndString: Map<String, Pair<String, Int>>

    /**
     * Only logs; nothing in the view reacts to a selected bar here.
     */
    override fun onValueSelected(e: Entry?, h: Highlight?) {
        TZLog.i("BusinessInsightsActivity", "onValueSelected")
    }
    override fun applyStatusBarColor() {
        CommonUtils.setStatusBarColor(this, R.color.tzui_color_main)
    }

    var popupWindow: PopupWindow? = null

    /**
     * Stays null until assigned from outside this class; bindStatistics returns right after the
     * toolbar setup while it is null.
     */
    var statistics: BusinessStatistics? = null

    override fun onNothingSelected() {
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_business_insights)
        // The labels are resolved with getString here, so they follow the locale in effect when
        // the activity is created. These keys must match the strings bindStatistics adds to its
        // using list, or those features get no icon or label.
        featureIdAndString = mapOf<String, Pair<String, Int>>(
            "voicemail" to Pair(
                getString(R.string.Voicemail), R.drawable.icon_voicemail),
            "auto_reply" to Pair(
                getString(R.string.feature_auto_reply), R.drawable.icon_reply),
            "auto_attendant" to Pair(
                getString(R.string.auto_attendant), R.drawable.icon_24_7),
            "business_hour" to Pair(
                getString(R.string.business_hours), R.drawable.icon_hours),
            "broadcast" to Pair(
                getString(R.string.broadcast), R.drawable.icon_broadcast),
            "schedule_sending" to Pair(
                getString(R.string.texting_scheduler), R.drawable.icon_schedule),
            "calling" to Pair(
                getString(R.string.calling), R.drawable.icon_calling),
            "texting" to Pair(
                getString(R.string.texting), R.drawable.icon_texting),
            "forward_calls_to_voicemail" to Pair(
                getString(R.string.forward_calls_to_voicemail), R.drawable.icon_call2voicemail),
            "forward_calls_to_numbers" to Pair(
                getString(R.string.forward_calls_to_numbers), R.drawable.icon_call2number),
            "custom_signature" to Pair(
                getString(R.string.custom_signature), R.drawable.icon_signature),
            "custom_notes" to Pair(
                getString(R.string.custom_notes), R.drawable.icon_notes),
            "block_number" to Pair(
                getString(R.string.block_number_txt), R.drawable.icon_block_2),
            "voip_calling" to Pair(
                getString(R.string.voip_calling), R.drawable.icon_voip),
            "call_recording" to Pair(
                getString(R.string.call_recording), R.drawable.icon_recording),
            "business_insights" to Pair(
                getString(R.string.setting_business_insights), R.drawable.icon_insights),
        )
        // Runs with the default scope and no extra coroutine context; the onResult lambda only
        // constructs the loader with this activity, and any further work belongs to that class.
        CoroutineUtils.launch(
            scope = CoroutineUtils.defaultScope(),
            context = null,
            onResult = { BusinessInsightsDataLoader(this@BusinessInsightsActivity) }
        )
    }

    companion object {
        @JvmField
        val chartColors = intArrayOf(ColorTemplate.rgb("#005dff"), ColorTemplate.rgb("#ff8e00"))

        /**
         * Static helper taking the activity as me; it fills the activity's views from
         * me.statistics and expects setContentView to have already run.
         */
        @JvmStatic
        fun bindStatistics(me: BusinessInsightsActivity) {
            // The toolbar and back button are set up before the null check, so they work even when
            // no statistics are available.
            me.setSupportActionBar(me.findViewById<Toolbar>(R.id.toolbar))
            me.findViewById<ImageView>(R.id.nav_back).setOnClickListener(ClickDispatcher2(me, 19))
            val statistics = me.statistics
            if (statistics == null) {
                return
            }

            // Locale.US keeps the month abbreviations in English whatever the device language;
            // each timestamp is treated as epoch milliseconds by Date(long).
            val df = SimpleDateFormat("MMM dd,yyyy", Locale.US)
            val startTime = df.format(Date(statistics.beginTime))
            val endTime = df.format(Date(statistics.endTime))
            // nextBeginTime is shown as the update time.
            val updateTime = df.format(Date(statistics.nextBeginTime))
            me.findViewById<TextView>(R.id.tv_date).text = "$startTime - $endTime"
            me.findViewById<TextView>(R.id.tv_update_time).text = me.getString(R.string.business_insights_update_time, updateTime)

            // When week is null the summary tiles keep whatever their layout defines.
            statistics.week?.let { week ->
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_outgoing_calls)
                    .findViewById<TextView>(R.id.tv_data_title)
                    .text = me.getString(R.string.data_summary_outgoing_calls)
                // Each tile is an included layout that reuses the ids tv_data_title, tv_number and
                // tv_unit, so every lookup is scoped through inc_data_summary and then the tile's
                // own include id.
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_outgoing_calls)
                    .findViewById<TextView>(R.id.tv_number)
                    .text = week.outboundPhoneCount.toString()
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_incoming_calls)
                    .findViewById<TextView>(R.id.tv_data_title)
                    .text = me.getString(R.string.data_summary_incoming_calls)
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_incoming_calls)
                    .findViewById<TextView>(R.id.tv_number)
                    .text = week.inboundPhoneCount.toString()
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_outgoing_call_duration)
                    .findViewById<TextView>(R.id.tv_data_title)
                    .text = me.getString(R.string.data_summary_outgoing_call_duration)
                // The duration is passed through toInt(); if the field holds a fractional value it
                // is truncated toward zero, so 12.9 would show as 12.
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_outgoing_call_duration)
                    .findViewById<TextView>(R.id.tv_number)
                    .text = week.outboundPhoneNum.toInt().toString()
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_outgoing_call_duration)
                    .findViewById<TextView>(R.id.tv_unit)
                    .text = me.getString(R.string.time_unit_mins)
                // Only the two duration tiles set a unit and make it visible; the count tiles
                // leave tv_unit as the layout defines it.
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_outgoing_call_duration)
                    .findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_incoming_call_duration)
                    .findViewById<TextView>(R.id.tv_data_title)
                    .text = me.getString(R.string.data_summary_incoming_call_duration)
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_incoming_call_duration)
                    .findViewById<TextView>(R.id.tv_number)
                    .text = week.inboundPhoneNum.toInt().toString()
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_incoming_call_duration)
                    .findViewById<TextView>(R.id.tv_unit)
                    .text = me.getString(R.string.time_unit_mins)
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_incoming_call_duration)
                    .findViewById<TextView>(R.id.tv_unit).visibility = View.VISIBLE
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_received_texts)
                    .findViewById<TextView>(R.id.tv_data_title)
                    .text = me.getString(R.string.data_summary_received_texts)
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_received_texts)
                    .findViewById<TextView>(R.id.tv_number)
                    .text = week.inboundSmsCount.toString()
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_sent_texts)
                    .findViewById<TextView>(R.id.tv_data_title)
                    .text = me.getString(R.string.data_summary_sent_texts)
                me.findViewById<View>(R.id.inc_data_summary)
                    .findViewById<View>(R.id.inc_sent_texts)
                    .findViewById<TextView>(R.id.tv_number)
                    .text = week.outboundSmsCount.toString()
            }

            // Each element holds one day's figures, and its index in this list becomes the bar's x
            // position in every chart.
            val days = statistics.days

            // The same styling is applied to all three charts before any data is set.
            listOf<BarChartCustom>(
                me.findViewById<View>(R.id.inc_calls).findViewById(R.id.chart),
                me.findViewById<View>(R.id.inc_call_duration).findViewById(R.id.chart),
                me.findViewById<View>(R.id.inc_texts).findViewById(R.id.chart)
            ).forEach { chart ->
                chart.setOnChartValueSelectedListener(me)
                // Zooming, pinch zoom and highlighting on tap or drag are all turned off, so
                // touches reach the charts only through the gesture listener set at the end of
                // this loop.
                chart.setScaleEnabled(false)
                chart.description.isEnabled = false
                chart.setExtraLeftOffset(12f)
                chart.setExtraTopOffset(0f)
                chart.setExtraRightOffset(12f)
                chart.setExtraBottomOffset(0f)
                chart.setMaxVisibleValueCount(200)
                chart.setPinchZoom(false)
                chart.setDrawGridBackground(false)
                chart.setDrawBarShadow(false)
                chart.setDrawValueAboveBar(true)
                chart.setHighlightFullBarEnabled(false)
                chart.setHighlightPerTapEnabled(false)
                chart.setHighlightPerDragEnabled(false)

                val leftAxis = chart.axisLeft
                leftAxis.setDrawGridLines(false)
                leftAxis.setDrawLabels(false)
                leftAxis.gridColor = ColorTemplate.rgb("#E5E5E5")
                leftAxis.setGridDashedLine(DashPathEffect(floatArrayOf(AccountConfig.dpToPx(me, 2).toFloat(), AccountConfig.dpToPx(me, 2).toFloat()), 0F))
                leftAxis.valueFormatter = IntegerAxisFormatter()
                // setupBarChart sets this minimum again, along with a computed maximum.
                leftAxis.axisMinimum = 0f
                leftAxis.textSize = 13f
                leftAxis.textColor = ColorTemplate.rgb("#999999")

                // Only the left axis is used; the right one is hidden.
                chart.axisRight.isEnabled = false

                val xAxis = chart.xAxis
                xAxis.setDrawGridLines(false)
                xAxis.setDrawAxisLine(false)
                xAxis.valueFormatter = AxisLabelFormatter(1)
                xAxis.position = XAxisPosition.BOTTOM
                xAxis.textSize = 13f
                xAxis.textColor = ColorTemplate.rgb("#999999")

                // The legend lists the two stack labels from setupBarChart, centered below the
                // plot area.
                val l = chart.legend
                l.verticalAlignment = Legend.LegendVerticalAlignment.BOTTOM
                l.horizontalAlignment = Legend.LegendHorizontalAlignment.CENTER
                l.orientation = Legend.LegendOrientation.HORIZONTAL
                l.setDrawInside(false)
                l.textSize = 12f
                l.textColor = ColorTemplate.rgb("#333333")
                l.formSize = 12f
                l.formToTextSpace = 4f
                l.xEntrySpace = 24f

                // Each chart gets its own highlighter and gesture listener, both bound to that
                // chart; the listener also holds the activity.
                chart.setHighlighter(BarChartCustomHighlighter(chart))
                chart.onChartGestureListener = BarChartTouchListener(chart, me)
            }

            // setData
            me.setupBarChart(
                me.findViewById<View>(R.id.inc_calls).findViewById(R.id.tv_no_data),
                me.findViewById<View>(R.id.inc_calls).findViewById(R.id.chart),
                me.findViewById<View>(R.id.inc_calls).findViewById(R.id.tv_title),
                me.getString(R.string.calls),
                me.getString(R.string.data_summary_incoming_calls),
                me.getString(R.string.data_summary_outgoing_calls),
                days.mapTo(ArrayList<Int>(days.size)) { it.inboundPhoneCount },
                days.mapTo(ArrayList<Int>(days.size)) { it.outboundPhoneCount }
            )
            // Duration series go through toInt() so they fit the Int lists that setupBarChart
            // takes.
            me.setupBarChart(
                me.findViewById<View>(R.id.inc_call_duration).findViewById(R.id.tv_no_data),
                me.findViewById<View>(R.id.inc_call_duration).findViewById(R.id.chart),
                me.findViewById<View>(R.id.inc_call_duration).findViewById(R.id.tv_title),
                me.getString(R.string.call_duration),
                me.getString(R.string.data_summary_incoming_call_duration),
                me.getString(R.string.data_summary_outgoing_call_duration),
                days.mapTo(ArrayList<Int>(days.size)) { it.inboundPhoneNum.toInt() },
                days.mapTo(ArrayList<Int>(days.size)) { it.outboundPhoneNum.toInt() }
            )
            me.setupBarChart(
                me.findViewById<View>(R.id.inc_texts).findViewById(R.id.tv_no_data),
                me.findViewById<View>(R.id.inc_texts).findViewById(R.id.chart),
                me.findViewById<View>(R.id.inc_texts).findViewById(R.id.tv_title),
                me.getString(R.string.texts),
                me.getString(R.string.data_summary_received_texts),
                me.getString(R.string.data_summary_sent_texts),
                days.mapTo(ArrayList<Int>(days.size)) { it.inboundSmsCount },
                days.mapTo(ArrayList<Int>(days.size)) { it.outboundSmsCount }
            )

            // Each true flag adds its feature key, and the order of these checks sets the order of
            // cells in the grid. The keys must exist in featureIdAndString for a cell to get an
            // icon and label.
            val stat = statistics.otherBus
            val using = ArrayList<String>()
            if (stat.useVoiceMail) {
                using.add("voicemail")
            }
            if (stat.useAutoReply) {
                using.add("auto_reply")
            }
            if (stat.isUseAtendant) {
                using.add("auto_attendant")
            }
            if (stat.useBussinessHour) {
                using.add("business_hour")
            }
            if (stat.useBroadcast) {
                using.add("broadcast")
            }
            if (stat.useSchedule) {
                using.add("schedule_sending")
            }
            if (stat.call) {
                using.add("calling")
            }
            if (stat.text) {
                using.add("texting")
            }
            if (stat.callVoiceMail) {
                using.add("forward_calls_to_voicemail")
            }
            if (stat.callNumber) {
                using.add("forward_calls_to_numbers")
            }
            if (stat.cusSign) {
                using.add("custom_signature")
            }
            if (stat.note) {
                using.add("custom_notes")
            }
            if (stat.blockCall) {
                using.add("block_number")
            }
            if (stat.voipCall) {
                using.add("voip_calling")
            }
            if (stat.record) {
                using.add("call_recording")
            }
            if (stat.busInsight) {
                using.add("business_insights")
            }
            // With no features in use, the header and grid are hidden and a placeholder message is
            // shown.
            if (using.isEmpty()) {
                me.findViewById<TextView>(R.id.tv_using_features).setVisibility(View.GONE)
                me.findViewById<RecyclerView>(R.id.rv_feature).setVisibility(View.GONE)
                me.findViewById<TextView>(R.id.tv_no_feature).setVisibility(View.VISIBLE)
            } else {
                // The header text is built from the number of features in use.
                me.findViewById<TextView>(R.id.tv_using_features).setText(
                    me.getString(R.string.you_are_using_feature, using.size))
                // Lays the feature cells out in four columns.
                me.findViewById<RecyclerView>(R.id.rv_feature).setLayoutManager(GridLayoutManager(me, 4))
                // The inner FeatureAdapter is built on the activity, so rows read its
                // featureIdAndString.
                val adapter = me.FeatureAdapter(using)
                me.findViewById<RecyclerView>(R.id.rv_feature).setAdapter(adapter)
            }
        }
    }

    /**
     * An inner class, so it reads the enclosing activity's featureIdAndString; it must be created
     * on an activity whose onCreate has run.
     */
    inner class FeatureAdapter(val features: ArrayList<String>)
        : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        inner class FeatureViewHolder(itemView: View)
            : RecyclerView.ViewHolder(itemView) {
            /**
             * Both views are looked up once per holder, when it is created, instead of on every
             * bind.
             */
            var icon: ImageView = itemView.findViewById(R.id.iv_cover)
            var title: TextView = itemView.findViewById(R.id.tv_title)
        }

        override fun getItemCount(): Int {
            return features.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.layout_feature_usage_item, parent, false)
            return FeatureViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Only one view type is created, so this check only guards against a holder of some
            // other type.
            if (holder !is FeatureViewHolder) {
                return
            }

            // A key that is missing from the map leaves the row's icon and title unchanged.
            featureIdAndString[features[position]]?.let {
                holder.icon.setImageResource(it.second)
                holder.title.text = it.first
            }
        }
    }

    /**
     * Turns two parallel per-day series into one stacked bar per day, sized so that dataB has at
     * least as many items as dataA. If both series have no value above zero, the chart is hidden
     * and noDateView is shown instead. After the data is set, the left axis gets a rounded maximum
     * so its five labels fall on even steps.
     */
    fun setupBarChart(
        noDateView: TextView,
        chart: BarChartCustom,
        titleView: TextView,
        title: String,
        nameA: String,
        nameB: String,
        dataA: ArrayList<Int>,
        dataB: ArrayList<Int>
    ) {
        titleView.text = title
        // Empty series, all-zero series and negative-only series all take this branch; for example
        // [0,0] and [0,0] hide the chart.
        if (dataA.none { it > 0 } && dataB.none { it > 0 }) {
            chart.visibility = View.GONE
            noDateView.visibility = View.VISIBLE
            return
        }
        // Shows the chart again in case an earlier call had hidden it.
        chart.visibility = View.VISIBLE
        // Builds one entry per index of dataA, with x equal to the index and a two-value stack
        // [dataA, dataB]. dataB is read at the same index, so a shorter dataB throws
        // IndexOutOfBoundsException. For example, dataA [3,0] and dataB [1,2] give (0, [3.0001,
        // 1]) and (1, [0.0001, 2]).
        val yVals1 = run {
            var i = 0
            var entries: ArrayList<BarEntry> = ArrayList<BarEntry>()
            var j = i.toFloat()
            var k = dataA.size
            i = 0
            while (i < k) {
                // The added 0.0001 keeps the first stack segment strictly positive, even on a day
                // whose dataA value is zero.
                entries.add(
                    BarEntry(
                        j,
                        floatArrayOf(
                            (dataA.get(i) + 0.0001F).toFloat(),
                            dataB.get(i).toFloat()
                        )
                    )
                )
                j++
                i++
            }
            entries
        }

        var set1: BarDataSet;

        // On a repeat call the existing first data set is reused and only its entries are
        // replaced, so the colors and stack labels from the first call stay in place; both the
        // data and the chart have to be notified for the new values to be drawn.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = chart.getData()
                .getDataSetByIndex(0) as BarDataSet;
            set1.values = yVals1
            chart.getData().notifyDataChanged()
            chart.notifyDataSetChanged()
        }else {
            set1 = BarDataSet(yVals1)
            set1.setDrawValues(false)
            set1.colors = chartColors.asList()
            // These names are what the legend shows for the two colors.
            set1.setStackLabels(arrayOf(nameA, nameB))
            val dataSets = ArrayList<IBarDataSet>()
            dataSets.add(set1)
            val barData = BarData(dataSets)
            val formatter = AxisLabelFormatter(0);
            for (dataSet in barData.dataSets) {
                dataSet.valueFormatter = formatter
            }
            val color = ContextCompat.getColor(this, R.color.color_gray_333333)
            for (dataSet in barData.dataSets) {
                dataSet.valueTextColor = color
            }

            for (dataSet in barData.dataSets) {
                // Recomputes each data set's value bounds from its entries before the data is
                // handed to the chart.
                dataSet.calcMinMax()
            }
            chart.setData(barData)
        }

        // set up the axes
        val y = chart.getAxisLeft()
        // Forcing exactly five labels divides the range from 0 to the maximum into four equal
        // intervals.
        y.setLabelCount(5, true)
        y.axisMinimum = 0f
        // Takes the tallest stacked bar as the largest dataA plus dataB at any one index; for
        // example [3,10] and [1,25] give max(4, 35) = 35.
        var max = dataA.foldIndexed(0) { index, acc, i ->
            maxOf(acc, dataB[index] + i)
        }
        // Rounds up to the next multiple of 4 below 40 and to the next multiple of 40 from there
        // on, always strictly above the tallest bar. So 35 becomes 36 (labels 0, 9, 18, 27, 36),
        // 36 becomes 40, 40 becomes 80 (steps of 20) and 95 becomes 120. An all-zero input never
        // gets here, but a zero maximum would become 4.
        max = if (max < 40) {
            (max / 4 + 1) * 4
        } else {
            (max / 40 + 1) * 40
        }
        y.axisMaximum = max.toFloat()
        // Refreshes the chart so the new axis range is applied.
        chart.notifyDataSetChanged()
    }
}
