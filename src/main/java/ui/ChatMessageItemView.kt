/*
 * A chat list item view that inflates its layout into itself, holds the message direction and body
 * type, and keeps one helper per header, note and body kind, each built with a reference to this
 * view. Child views are exposed as lazy properties that look up the inflated layout on first
 * access. Changing the direction or the body type through its setter stores the new value and then
 * asks styleHelper to restyle the item. The listener fields are only stored here.
 */
package ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.chat.AudioBodyInflateHelper
import app.chat.AutoReplyBinder
import app.chat.BusinessCardBinder
import app.chat.CallRecordBinder
import app.chat.ImageItemBinder
import app.chat.LocationMessageBinder
import app.chat.MessageItemBinder
import app.chat.MsgItemHolder
import app.chat.MsgItemHolder2
import app.chat.MsgItemHolder3
import app.chat.TxtBodyInflater
import app.chat.VideoBodyInflater
import app.chat.VoiceMailBodyInflater
import com.google.android.gms.maps.MapView
import com.tz.android.businessline.widget.CircleProgressBar
import com.tz.android.businessline.widget.ELConstraintLayout
import com.tz.android.businessline.widget.ELTextView
import me.easyline.call.text.R

/**
 * 会话消息Item的View
 */
class ChatMessageItemView constructor(context: Context) : FrameLayout(context) {
    /**
     * The instance hash code in the tag lets log lines from separate item views be told apart.
     */
    private val debugTag = "ChatMsgListItemView#${this.hashCode()}"
    /**
     * The constant names must match the first segment of a String tag exactly, because init
     * resolves them with valueOf.
     */
    enum class MsgDirection { In, Out, Tip }

    /**
     * Resolved from the second tag segment by valueOf, so names are case-sensitive and used as
     * spelled, e.g. AutoReplay.
     */
    enum class MsgBodyType { Txt, Img, Audio, Video, Map, BusinessCard, CallRecord, VoiceMail, AutoReplay }

    /**
     * Each lazy property runs findViewById once, on first access, and caches the result. It only
     * works after the layout is inflated in init. A missing id makes the cast of null throw, and a
     * view of another class throws ClassCastException.
     */
    val message_tip by lazy { findViewById(R.id.message_tip) as TextView }

    val column_l by lazy { findViewById(R.id.column_l) as View }
    val column_c by lazy { findViewById(R.id.column_c) as ImageView }
    val column_r by lazy { findViewById(R.id.column_r) as ImageView }

    val head_img by lazy { findViewById(R.id.head_img) as ImageView }

    val desc by lazy { findViewById(R.id.desc) as TextView }

    val MBA by lazy { findViewById(R.id.MBA) as ELConstraintLayout }

    val MBEA by lazy { findViewById(R.id.MBEA) as ConstraintLayout }
    val MBEA_SSA by lazy { findViewById(R.id.MBEA_SSA) as FrameLayout }
    val MBEA_SSA_ing by lazy { findViewById(R.id.MBEA_SSA_ing) as ProgressBar }
    val MBEA_SSA_failed by lazy { findViewById(R.id.MBEA_SSA_failed) as ImageView }
    val MBEA_FA by lazy { findViewById(R.id.MBEA_FA) as LinearLayout }
    val MBEA_FA_translate by lazy { findViewById(R.id.MBEA_FA_translate) as ImageView }

    val MBBA by lazy { findViewById(R.id.MBBA) as View }

    val MDF_tv by lazy { findViewById(R.id.MDF_tv) as TextView }

    val MBA_type_tv by lazy { findViewById(R.id.MBA_type_tv) as ELTextView }

    val MBA_type_iv by lazy { findViewById(R.id.MBA_type_iv) as ImageView }

    val MBA_TA by lazy { findViewById(R.id.MBA_TA) as ConstraintLayout }
    val MBA_TA_icon by lazy { findViewById(R.id.MBA_TA_icon) as ImageView }
    val MBA_TA_time by lazy { findViewById(R.id.MBA_TA_time) as TextView }
    val MBA_TA_play_status by lazy { findViewById(R.id.MBA_TA_play_status) as ImageView }

    val MBA_TV by lazy { findViewById(R.id.MBA_TV) as View }
    val MBA_TV_container by lazy { findViewById(R.id.MBA_TV_container) as View }
    val MBA_TV_loading_layer by lazy { findViewById(R.id.MBA_TV_loading_layer) as CircleProgressBar }
    val MBA_TV_cover_img by lazy { findViewById(R.id.MBA_TV_cover_img) as ImageView }
    val MBA_TV_time by lazy { findViewById(R.id.MBA_TV_time) as TextView }
    val MBA_TV_size by lazy { findViewById(R.id.MBA_TV_size) as TextView }


    val MBA_TM by lazy { findViewById(R.id.MBA_TM) as ConstraintLayout }
    val MBA_TM_map_view by lazy { findViewById(R.id.MBA_TM_map_view) as MapView }
    val MBA_TM_bottom_bg by lazy { findViewById(R.id.MBA_TM_bottom_bg) as View }
    val MBA_TM_main_txt by lazy { findViewById(R.id.MBA_TM_main_txt) as TextView }
    val MBA_TM_sub_txt by lazy { findViewById(R.id.MBA_TM_sub_txt) as TextView }

    val MBA_TBC by lazy { findViewById(R.id.MBA_TBC) as ViewGroup }
    val MBA_TBC_name by lazy { findViewById(R.id.MBA_TBC_name) as TextView }
    val MBA_TBC_company by lazy { findViewById(R.id.MBA_TBC_company) as TextView }
    val MBA_TBC_phone by lazy { findViewById(R.id.MBA_TBC_phone) as TextView }
    val MBA_TBC_email by lazy { findViewById(R.id.MBA_TBC_email) as TextView }
    val MBA_TBC_address by lazy { findViewById(R.id.MBA_TBC_address) as TextView }
    val MBA_TBC_tip by lazy { findViewById(R.id.MBA_TBC_tip) as TextView }

    val MBA_TCR by lazy { findViewById(R.id.MBA_TCR) as ViewGroup }
    val MBA_TCR_status by lazy { findViewById(R.id.MBA_TCR_status) as ImageView }
    val MBA_TCR_desc by lazy { findViewById(R.id.MBA_TCR_desc) as TextView }

    val MNA by lazy { findViewById(R.id.MNA) as ViewGroup }
    val MNA_tv by lazy { findViewById(R.id.MNA_tv) as TextView }
    val MNA_iv by lazy { findViewById(R.id.MNA_iv) as ImageView }

    val MTRA by lazy { findViewById(R.id.MTRA) as ViewGroup }
    val MTRA_tv by lazy { findViewById(R.id.MTRA_tv) as TextView }

    /**
     * Defaults are In and Txt. Assigning these fields directly skips the restyling that the
     * setters trigger.
     */
    var _MsgType = MsgDirection.In
    var _MsgBodyType = MsgBodyType.Txt

    /**
     * Property initializers run in declaration order, before the init block, so these helpers are
     * constructed before the layout is inflated; touching the lazy child views during their
     * construction would fail.
     */
    var msgHeadInflateHelper = MsgItemHolder2(this)
    internal var msgDescInflateHelper = MsgItemHolder(this)
    var msgNoteInflateHelper = MsgItemHolder3(this)

    var txtBodyInflateHelper = TxtBodyInflater(this)
    internal var autoReplayBodyInflateHelper = AutoReplyBinder(this)
    var imgBodyInflateHelper = ImageItemBinder(this)
    var videoBodyInflateHelper = VideoBodyInflater(this)
    var audioBodyInflateHelper = AudioBodyInflateHelper(this)
    var voiceMailBodyInflateHelper = VoiceMailBodyInflater(this)
    var mapBodyInflateHelper = LocationMessageBinder(this)
    internal var businessCardBodyInflateHelper = BusinessCardBinder(this)
    internal var callRecordBodyInflateHelper = CallRecordBinder(this)

    /**
     * Both setters call this helper after every change.
     */
    var styleHelper = MessageItemBinder(this)

    var failIconClickListener : View.OnClickListener? = null
    var bodyLongClickListener : View.OnLongClickListener? = null
    var itemClickListener : ItemClickListener? = null

    /**
     * Callback for a tapped video message; it receives a list of ChatMessage.
     */
    interface ItemClickListener {
        fun onVideoMessageClicked(list: ArrayList<com.tz.android.easychat.module.ChatMessage>)
    }

    /**
     * Assigned once in init from the screen width; it stays mutable.
     */
    var maxBodyWidth: Int

    init {
        val widthPixels = context.resources.displayMetrics.widthPixels
        // Screen width minus 113dp
        maxBodyWidth = widthPixels - (context.resources.displayMetrics.density * 113f + 0.5f).toInt()
        // With attachToRoot set to true, the inflated hierarchy becomes this FrameLayout's
        // children, which the lazy lookups depend on.
        LayoutInflater.from(context).inflate(R.layout.chat_message_item_view, this, true)

        // A String tag presets the item as "<MsgDirection>|<MsgBodyType>"
        tag.let {
            // For example "Out|Img" gives Out and Img. Segments after the second are ignored. A
            // tag without "|" throws IndexOutOfBoundsException, and an unknown name throws
            // IllegalArgumentException. Both are caught and printed, leaving any direction already
            // set in place.
            try {
                if (it is String) {
                    val tagData = it.split("|")
                    setMsgType(MsgDirection.valueOf(tagData[0]))
                    setMsgBodyType(MsgBodyType.valueOf(tagData[1]))
                }

            } catch (e : Throwable){
                e.printStackTrace()
            }
        }
    }

    /**
     * Stores first so the restyle sees the new direction.
     */
    fun setMsgType(type: MsgDirection) {
        _MsgType = type
        styleHelper.applyMessageStyle()
    }

    /**
     * Setting both the direction and the body type restyles twice, once per setter.
     */
    fun setMsgBodyType(type: MsgBodyType) {
        _MsgBodyType = type
        styleHelper.applyMessageStyle()
    }
}
