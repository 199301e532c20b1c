/*
 * Screen listing the user's recorded calls, with playback and multi-select deletion. onCreate
 * wires the toolbar and list and shows a dialog, then posts a CallRecordQueryTask whose callback
 * receives the records. The inner RecordCallAdapter renders each record and keeps the selection
 * set and the current playing record. Its click listeners drive select mode, playback and the
 * select-all and delete views through this activity's helpers. One MediaPlayer is shared by the
 * whole screen: playRecord loads a URL into it, startPlay resumes it, and the lifecycle methods
 * pause and release it.
 */
package com.tz.android.libcall.record

import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.media.MediaPlayer
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.BaseChatActivity
import app.call.ContactsCallbackAdapter
import app.call.MessageResultCallback
import app.calldb.CallRecordEntity
import app.calldb.CallRecordQueryTask
import com.tz.android.easycontact.module.ContactItem
import app.chat.util.AccountConfig
import app.chat.ui.CommonUtils
import app.hub.AccountHolder
import app.hub.ChatCallbacks
import app.hub.ContactBridge
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import me.syvovik.app.im.util.TZAsyncTaskHelper
import phone.formatPhoneNumber
import app.recordlist.ItemClickListener
import app.recordlist.ItemLongClickListener
import app.recordlist.PlayerCompletionListener
import app.recordlist.PlayerPreparedListener
import app.recordlist.RecordDividerDecoration
import app.recordlist.RecordFilesCallback
import app.recordlist.RecordFilesClickListener
import app.recordlist.SelectAllClickListener
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.ItemSelectClickListener
import app.util3.KeyboardUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class RecordFilesActivity : BaseChatActivity() {

    var hasStartedPlay = false
    @JvmField val mediaPlayer = MediaPlayer()
    @JvmField var adapter: RecordCallAdapter? = null
    @JvmField var TAG = "RecordFilesActivity"
    /**
     * A missing adapter counts as zero items, so the empty view shows until records arrive.
     */
    fun refreshEmptyView() {
        if ((adapter?.itemCount ?: 0) != 0) {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.VISIBLE
            findViewById<View>(R.id.inc_empty).visibility = View.GONE
        } else {
            findViewById<RecyclerView>(R.id.recycler_view).visibility = View.GONE
            findViewById<View>(R.id.inc_empty).visibility = View.VISIBLE
        }
    }

    /**
     * Replaces any existing file at filePath with the first remoteLen bytes of data. Returns true
     * only when the write completes. A FileNotFoundException or IOException is logged and turns
     * into false.
     */
    fun saveBytesToFile(remoteLen: Int, filePath: String, data: ByteArray): Boolean {
        try {
            val file = File(filePath)
            if (file.exists()) {
                TZLog.i(TAG, "SaveByteInFile...file.exists() true")
                file.delete()
            }
            file.createNewFile()
            TZLog.i(TAG, "SaveByteInFile...createNewFile ok")
            // Only remoteLen bytes are written. With a 4096-byte buffer and remoteLen 1000, the
            // file holds 1000 bytes. use closes the streams even when the write throws.
            BufferedOutputStream(FileOutputStream(file)).use { bos ->
                bos.write(data, 0, remoteLen)
            }
            TZLog.i(TAG, "SaveByteInFile...success...picPath = $filePath")
            return true
        } catch (e: FileNotFoundException) {
            TZLog.i(TAG, "SaveByteInFile...FileNotFoundException...")
            e.printStackTrace()
        } catch (e: IOException) {
            TZLog.i(TAG, "SaveByteInFile...IOException...")
            e.printStackTrace()
        }
        return false
    }
    /**
     * Switches the select-all control between its "all selected" look (filled radio, blue,
     * deselect-all label) and its normal look.
     */
    fun updateSelectAllButton(isAllSelected: Boolean) {
        if (isAllSelected) {
            findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.radio_s)
            findViewById<TextView>(R.id.tv_select).setTextColor(ContextCompat.getColor(this, R.color.color_2287ff))
            findViewById<TextView>(R.id.tv_select).text = getString(R.string.deselect_all)
        } else {
            findViewById<ImageView>(R.id.iv_select).setImageResource(R.drawable.btn_selectall_l)
            findViewById<TextView>(R.id.tv_select).setTextColor(ContextCompat.getColor(this, R.color.color_gray_333333))
            findViewById<TextView>(R.id.tv_select).text = getString(R.string.select_all)
        }
    }

    /**
     * While the delete menu is visible, the back button shows a delete icon and gets a
     * RecordFilesClickListener. Otherwise it goes back to the back icon with a
     * SelectAllClickListener. Each call re-sets the listener, so the button's action follows the
     * last visibility passed in.
     */
    fun updateDeleteMenu(visible: Boolean) {
        if (visible) {
            findViewById<View>(R.id.inc_delete_menu).visibility = View.VISIBLE
            findViewById<ImageView>(R.id.btn_nav_back).setImageResource(R.drawable.btn_delete_l)
            findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(RecordFilesClickListener(this, 1))
        } else {
            findViewById<View>(R.id.inc_delete_menu).visibility = View.GONE
            findViewById<ImageView>(R.id.btn_nav_back).setImageResource(R.drawable.nav_back)
            findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(SelectAllClickListener(this, 1))
        }
    }


    override fun getPageName(): String {
        return "Page_BlockNumberSetting_Enter"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.libcall_activity_call_record_list)

        RecordFilesClickListener(this, 0).apply {
            findViewById<ImageView>(R.id.btn_nav_back).setOnClickListener(this)
        }
        findViewById<RecyclerView>(R.id.recycler_view).apply {
            layoutManager = LinearLayoutManager(this@RecordFilesActivity, LinearLayoutManager.VERTICAL, false)
            addItemDecoration(RecordDividerDecoration())
        }
        findViewById<LinearLayout>(R.id.ll_select).setOnClickListener(SelectAllClickListener(this, 0))
        findViewById<LinearLayout>(R.id.ll_delete).setOnClickListener(ActivityClickListener(this, 26))
        // The dialog stays up until the query callback handles the records.
        showDialogWithDefaults()
        val recordsCallback = RecordFilesCallback(this)
        // With no current message info, the query runs with user id 0.
        val userId = ChatCallbacks.messageInfo?.id ?: 0L
        TZAsyncTaskHelper.get().post(
            CallRecordQueryTask(userId, MessageResultCallback(recordsCallback))
        )
    }

    override fun onDestroy() {
        // The player is released before super.onDestroy. It must not be used after this point.
        mediaPlayer.release()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // Guarding on isPlaying leaves an idle or unprepared player alone.
        if (mediaPlayer.isPlaying) {
            mediaPlayer.pause()
        }
    }

    override fun onResume() {
        super.onResume()
        // Playback is resumed only when the adapter still flags a record as playing, which undoes
        // the pause done in onPause.
        if (adapter?.isPlaying == true) {
            startPlay()
        }
    }

    fun startPlay() {
        if (!mediaPlayer.isPlaying) {
            mediaPlayer.start()
        }

        // hasStartedPlay makes the loadMessageIds call run once per activity instance, on an IO
        // thread. It runs in GlobalScope, which is not tied to this activity's lifecycle.
        if (!hasStartedPlay) {
            hasStartedPlay = true
            GlobalScope.launch(Dispatchers.IO) {
                AccountHolder.current?.let {
                    val listOf = listOf(18)
                    it.loadMessageIds(listOf)
                }
            }
        }
    }

    companion object {
        const val NONE = 0

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, RecordFilesActivity::class.java))
        }

        @JvmStatic
        fun playRecord(activity: RecordFilesActivity, url: String) {
            try {
                activity.mediaPlayer.setOnPreparedListener(null)
                activity.mediaPlayer.setOnCompletionListener(null)
                activity.mediaPlayer.reset()
                activity.mediaPlayer.isLooping = false
                activity.mediaPlayer.setDataSource(url)
                activity.mediaPlayer.prepare()
                activity.mediaPlayer.setOnPreparedListener(PlayerPreparedListener(activity))
                activity.mediaPlayer.setOnCompletionListener(PlayerCompletionListener(activity))
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

    /**
     * Shows a fixed list of records. Its position-based listeners and selection state both assume
     * the list never changes after construction.
     */
    inner class RecordCallAdapter(@JvmField val records: List<CallRecordEntity>):
        RecyclerView.Adapter<RecordCallAdapter.RecordViewHolder>() {

        inner class RecordViewHolder(view: View) : RecyclerView.ViewHolder(view) {
            val playControl: ImageView = itemView.findViewById(R.id.iv_play_control)
            val nameView: TextView = itemView.findViewById(R.id.tv_name)
            val timeView: TextView = itemView.findViewById(R.id.tv_call_time)
            val durationView: TextView = itemView.findViewById(R.id.tv_record_duration)
        }

        @JvmField var isSelectMode = false
        /**
         * The record whose row shows the stop/play control. Rows are matched against it by
         * equality.
         */
        @JvmField var playingRecord: CallRecordEntity? = null
        @JvmField var isPlaying = false
        /**
         * Being a set, re-selecting a record does not raise the count that selectRecord compares
         * with itemCount.
         */
        @JvmField val selectedRecords = mutableSetOf<CallRecordEntity>()
        val dateFormat = SimpleDateFormat("MMM dd,yyyy", Locale.US)
        /**
         * Contact lookups by phone number, read in onBindViewHolder to choose a display name.
         */
        val contactCache = mutableMapOf<String, ContactItem>()
        val callInIcon: Drawable? = getDrawable(R.drawable.icon_record_item_callin)
        val callOutIcon: Drawable? = getDrawable(R.drawable.icon_record_item_callout)

        init {
            // The icons are given explicit 12 dp square bounds because setCompoundDrawables draws
            // with the bounds as set and uses no intrinsic size.
            AccountConfig.dpToPx(this@RecordFilesActivity, 12).let { iconSize ->
                callInIcon?.setBounds(0, 0, iconSize, iconSize)
                callOutIcon?.setBounds(0, 0, iconSize, iconSize)
            }
            // Sends the distinct callTo numbers followed by the distinct callFrom numbers, so a
            // number found in both lists is sent twice. A null number throws here. Nothing is
            // requested when ContactBridge.actions is null.
            ContactBridge.actions?.loadContactsByNumbers(
                records.map { it.callTo!! }.distinct() + records.map { it.callFrom!! }.distinct(),
                ContactsCallbackAdapter(RecordContactsUpdater(this)),
                false
            )
        }

        override fun getItemCount() = records.size


        /**
         * Entering select mode happens only from normal mode: firstPlay is preselected, and
         * playback is stopped. Leaving select mode always clears the selection. Both paths rebind
         * every row so the controls switch between radio and play icons.
         */
        fun setSelectMode(select: Boolean, firstPlay: CallRecordEntity?) {
            if (select) {
                if (!isSelectMode) {
                    isSelectMode = true
                    selectRecord(firstPlay)
                    notifyDataSetChanged()
                    if (mediaPlayer.isPlaying) {
                        mediaPlayer.stop()
                    }
                }
            } else {
                isSelectMode = false
                selectedRecords.clear()
                notifyDataSetChanged()
            }
        }

        /**
         * A null record is ignored. Otherwise the select-all control turns "deselect all" once the
         * selection size equals the item count.
         */
        fun selectRecord(record: CallRecordEntity?) {
            record?.let {
                selectedRecords.add(it)
                updateSelectAllButton(itemCount == selectedRecords.size)
            }
        }




        override fun onBindViewHolder(holder: RecordCallAdapter.RecordViewHolder, position: Int) = holder.run {
            val record = records[position]
            // The title is the other party. If this device placed the call, it is an outgoing
            // call, so callTo is shown with the outgoing icon. Otherwise callFrom is shown with
            // the incoming icon.
            val title = if (record.callFrom == AccountHolder.api?.deviceId) {
                record.callTo
            } else {
                record.callFrom
            }
            // A cached name is used only when it is not blank. A cached name of "  " trims to
            // empty, so the formatted number is shown instead.
            val contactItem = if (contactCache[title]?.name?.trim()?.isEmpty() == false) {
                contactCache[title]?.name
            } else {
                formatPhoneNumber(title, true)
            }
            nameView.text = contactItem
            nameView.setCompoundDrawables(
                null,
                null,
                if (record.callFrom == AccountHolder.api?.deviceId) callOutIcon else callInIcon,
                null
            )
            // record.time is in seconds. Multiplying by 1000 gives the milliseconds that Date
            // expects, so 60 becomes 60000.
            timeView.text = dateFormat.format(Date(record.time * 1000))
            durationView.text = KeyboardUtils.formatDuration(record.duration.toInt())
            // In select mode the control shows selection state. Otherwise only the playing record
            // can show the stop icon, and only while isPlaying is true.
            if (isSelectMode) {
                playControl.setImageResource(
                    if (selectedRecords.contains(record))
                        R.drawable.radio_s
                    else
                        R.drawable.radio_u
                )
            }else {
                if (playingRecord == record) {
                    playControl.setImageResource(
                       if (isPlaying)
                            R.drawable.btn_stop_l
                        else
                            R.drawable.btn_play_l

                    )
                } else {
                    playControl.setImageResource(R.drawable.btn_play_l)

                }
            }

            // The listeners are rebuilt on every bind so they capture this row's current record
            // and position.
            itemView.setOnLongClickListener(
                ItemLongClickListener(this@RecordCallAdapter,  this@RecordFilesActivity ,record)
            )
            itemView.setOnClickListener(
                ItemClickListener(this@RecordCallAdapter, record, this@RecordFilesActivity, position)
            )
            playControl.setOnClickListener(
                ItemSelectClickListener(this@RecordCallAdapter, record, this@RecordFilesActivity, position)
            )
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecordViewHolder {
            // attachToRoot is false because the RecyclerView attaches the row itself.
            val view = LayoutInflater.from(parent.context)
                .inflate(R.layout.libcall_call_record_item, parent, false)
            return RecordViewHolder(view)
        }
    }
}
