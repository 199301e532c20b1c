/*
 * A bottom-sheet dialog for picking a send time, using three wheels for day, hour and minute. The
 * constructor builds one mutable Calendar from the given time, or from now, with seconds and
 * milliseconds cleared. Each wheel selection writes its fields into that Calendar, runs
 * dateValidator to enable or disable save, and refreshes the preview text. Views are looked up
 * lazily, so they must not be touched before onCreate calls setContentView.
 */
package app.chat.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.text.format.DateUtils
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.chat.formatMonthDay
import app.chat.formatTimeAndDate
import app.chat.util.Analytics
import app.dialog.BaseDialog
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher2
import com.tz.android.businessline.widget.ELWheelView
import me.easyline.call.text.R
import java.util.Calendar
import java.util.Date

class DateTimePickerDialog(context: Context, @JvmField val action: String?, timeMillis: Long?)
    : BaseDialog(context, R.style.TZUIBottomSheetDialogTheme) {

    private val cancelButton by lazy { findViewById<View>(R.id.tv_cancel)}
    private val title by lazy { findViewById<View>(R.id.tv_title) }
    private val pickedDateTimeText by lazy { findViewById<TextView>(R.id.tv_now_picked_date_time) }
    private val datePicker by lazy { findViewById<ELWheelView>(R.id.date_picker) }
    private val hourPicker by lazy { findViewById<ELWheelView>(R.id.hour_picker) }
    private val minutePicker by lazy { findViewById<ELWheelView>(R.id.minite_picker) }
    private val saveButton  by lazy { findViewById<TextView>(R.id.tv_save) }

    var defaultDate = Date()
    var calendar: Calendar
    var selectedHour: Int
    var selectedMinute: Int


    init {

        val time = if (timeMillis == null) Calendar.getInstance() else
            Calendar.getInstance().apply { this.timeInMillis = timeMillis.toLong() }

        // Clearing seconds and milliseconds means the picked time always falls on a whole minute.
        time.set(Calendar.MILLISECOND, 0)
        time.set(Calendar.SECOND, 0)

        // Wheels start five minutes ahead, minutes rounded down to a multiple of five
        defaultDate = Date(time.timeInMillis + 300000L)
        val defaultTime = Calendar.getInstance().apply { this.timeInMillis = defaultDate.time }

        selectedHour = defaultTime[Calendar.HOUR_OF_DAY]
        // Example: time 10:58:42 becomes 10:58:00, defaultDate becomes 11:03, selectedHour is 11
        // and selectedMinute is 0.
        selectedMinute = defaultTime[Calendar.MINUTE] / 5 * 5

        // calendar is the object that every wheel's onSelected changes field by field, and
        // formatTimeAndDate renders it.
        calendar = time
    }

    var onTimeSelected: ((Dialog?, millis: Long?) -> Unit)? = null
    /**
     * Called with this dialog and the calendar's millis after every wheel change. A false result
     * disables save, and a null validator leaves save enabled.
     */
    var dateValidator: ((Dialog?, millis: Long?) -> Boolean)? = null

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_date_time_picker)

        val w = window

        if(w != null) {
            val lp = w.attributes

            val decorView = w.decorView
            // Zero decor padding, bottom gravity and a match-parent width make the sheet span the
            // full screen width along the bottom edge.
            decorView.setPadding(0, 0, 0, 0)
            w.setGravity(Gravity.BOTTOM)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            w.attributes = lp
        }

        setOnShowListener(ShowListener(this, 1))
        setOnDismissListener(DismissTracker())

        cancelButton.setOnClickListener(ClickActionListener(this, 8))
        pickedDateTimeText.text = formatTimeAndDate(calendar)

        datePicker.setAdapter(object: ELWheelView.IAdapter {

            override fun getInitCenterIdx(): Int? {
                return 0
            }

            override fun getItem(index: Int): ELWheelView.DataItem<*>? {

                // Negative indexes return null, so the date wheel cannot scroll to days before
                // defaultDate.
                return if(index < 0) {
                    null
                }
                    else if(index == 0) {

                    val pickedDate = formatMonthDay(
                            Calendar.getInstance().apply {
                                setTimeInMillis(Date(defaultDate.time).time)
                    })

                    ELWheelView.DataItem(pickedDate.toString(),
                            Calendar.getInstance().apply {
                                setTimeInMillis(Date(defaultDate.time).time)
                            }
                    )
                }
                else {

                    // One entry per day after the default date
                    val dayLabel = formatMonthDay(
                        Calendar.getInstance().apply {
                            // Example: index 3 gives the default date plus three days.
                            setTimeInMillis(defaultDate.time + index * DateUtils.DAY_IN_MILLIS)
                        })

                    ELWheelView.DataItem(dayLabel.toString(), Calendar.getInstance().apply {
                        // DAY_IN_MILLIS is a Long, so the product is computed as a Long and cannot
                        // overflow Int.
                        setTimeInMillis(defaultDate.time + index * DateUtils.DAY_IN_MILLIS)
                    })
                }
            }

            override fun onSelected(index:Int, t: ELWheelView.DataItem<*>) {
                // Only the year, month and day are copied, so the hour and minute already in
                // calendar are kept.
                if (t.t is Calendar) {
                    calendar.set(Calendar.YEAR, (t.t as Calendar)[Calendar.YEAR])
                    calendar.set(Calendar.MONTH, (t.t as Calendar)[Calendar.MONTH])
                    calendar.set(Calendar.DAY_OF_MONTH, (t.t as Calendar)[Calendar.DAY_OF_MONTH])
                    saveButton.isEnabled = dateValidator?.let { it(this@DateTimePickerDialog, calendar.timeInMillis) } ?: true
                    pickedDateTimeText.text = formatTimeAndDate(calendar)
                }
            }
        })


        hourPicker.setAdapter(object: ELWheelView.IAdapter {

            override fun getInitCenterIdx(): Int? {
                return selectedHour
            }

            override fun getItem(idx: Int): ELWheelView.DataItem<*>? {

                // The double modulo wraps any index, including negative ones, into 0–23. For
                // example, idx -1 gives (-1 + 24) % 24 = 23, and idx 25 gives 1.
                val index = (idx % 24 + 24) % 24

                return ELWheelView.DataItem(
                          index.toString(),
                          index
                )
            }

            override fun onSelected(index: Int, t: ELWheelView.DataItem<*>) {

                if(t.t is Int) {
                    calendar.set(Calendar.HOUR_OF_DAY, t.t as Int)
                    saveButton.isEnabled = dateValidator?.let { it(this@DateTimePickerDialog, calendar.timeInMillis) } ?: true
                    pickedDateTimeText.text = formatTimeAndDate(calendar)
                }
            }
        })

        minutePicker.setAdapter(object: ELWheelView.IAdapter {

            // Test mode offers every minute, otherwise five-minute steps
            val minutes = if(Analytics.getBoolean("setScheduleDlgTestMode", false)) (0 until 60).toList() else
                listOf(0, 5, 10, 15, 20, 25,
                    30, 35, 40, 45, 50, 55)

            override fun getInitCenterIdx(): Int? {
                // The index matches the minute in the full 0–59 list. In five-minute steps, the
                // minute is divided by 5, so 35 maps to index 7.
                return if(Analytics.getBoolean("setScheduleDlgTestMode", false)) selectedMinute else selectedMinute / 5
            }

            override fun getItem(idx: Int): ELWheelView.DataItem<*>? {

                val index = idx % minutes.size

                return ELWheelView.DataItem(
                    minutes[(minutes.size + index ) % minutes.size].toString(),
                    minutes[(minutes.size + index) % minutes.size]
                )
            }

            override fun onSelected(index: Int, t: ELWheelView.DataItem<*>) {
                if (t.t is Int) {
                    calendar.set(Calendar.MINUTE, t.t as Int)
                    saveButton.isEnabled = dateValidator?.let { it(this@DateTimePickerDialog, calendar.timeInMillis) } ?: true
                    pickedDateTimeText.text = formatTimeAndDate(calendar)
                }
            }
        })

        saveButton.setOnClickListener(ClickDispatcher2(this, 9))
        // Save starts out enabled whatever dateValidator would return, until the first wheel
        // selection runs the validator.
        saveButton.isEnabled = true

        // Only the action string "schedule-btn" relabels the save button. Any other value,
        // including null, keeps the label from the layout.
        if("schedule-btn" == action) {
            saveButton.text = context.getString(R.string.schedule_send)
        }
    }
}
