/*
 * Shows the saved voicemail greetings and returns the chosen one to the caller. The list is
 * reloaded from ModuleSetting.VoiceMailManager on every onResume and drawn by an inline adapter
 * with divider lines. Row and icon taps go to ClickDispatcher and ViewClickHandler along with a
 * holder for the row's item. Ids of deleted greetings arrive as StringHolder events over EventBus,
 * which is registered in onCreate and unregistered in onDestroy. onBackPressed compares the final
 * voiceMailId with the id from the launching intent and sets the result from that comparison.
 */
package com.tz.android.businessline.setting

import app.account2.ActionRunnable
import android.app.Activity.RESULT_CANCELED
import android.app.Activity.RESULT_OK
import android.content.Intent
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.BaseChatActivity
import com.tz.android.businessline.widget.ELConstraintLayout
import app.base.BaseActivity
import holders.StringHolder
import app.hub.ModuleSetting
import app.hub.VoiceMailItem
import kotlin.jvm.internal.Ref
import me.easyline.call.text.R
import me.syvovik.app.im.util.TZAsyncTaskHelper
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.setting.tasks.ActivityClickListener
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.VoiceMailItemView
import account.signin.tasks.ClickDispatcher
import app.chat.ui.ViewClickHandler

class VoiceMailListActivity : BaseChatActivity() {

    companion object {
        const val DEFAULT_VALUE = 0
        const val NO_VALUE = 0
        const val INITIAL_VALUE = 0
    }

    /**
     * Stays null until the first onResume; the adapter reports zero rows while the list is null or
     * empty.
     */
    var voiceMailItems: ArrayList<VoiceMailItem>? = null
    private val listPart by lazy { findViewById<ELConstraintLayout>(R.id.list_part) }
    private val btnNavBack by lazy { findViewById<ImageView>(R.id.btn_nav_back) }
    private val createNewArea by lazy { findViewById<ConstraintLayout>(R.id.create_new_area) }
    val recyclerView by lazy { findViewById<RecyclerView>(R.id.voice_mail_list) }
    /**
     * title, voiceMailId and selectedItem hold the current choice that onBackPressed reads.
     * originalVoiceMailId is the starting id it is compared with.
     */
    var selectedItem: VoiceMailItem? = null
    var voiceMailId: String? = null
    @JvmField internal var title = ""
    var originalVoiceMailId: String? = null
    /**
     * Holds the ids reported deleted in arrival order, and a repeated id is stored once.
     */
    val deletedIds = LinkedHashSet<String>()

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBusinessEvent(message: StringHolder) {
        var untrimmed = message.value
        // Null and empty messages are dropped. As a result the empty string never enters
        // deletedIds, and a null voiceMailId never matches in onBackPressed.
        if (untrimmed != null && untrimmed.length != 0) {
            deletedIds.add(untrimmed)
        }
    }

    override fun onBackPressed() {
        // These local copies shadow the fields, so the substitution below changes only the result,
        // not the activity's state.
        var temporaryName = title
        var voiceMailId = voiceMailId
        var voiceMailItem = selectedItem
        // A removed greeting falls back to the default one.
        if (deletedIds.contains(voiceMailId ?: "")) {
            temporaryName = getString(R.string.Default)
            voiceMailId = ModuleSetting.VoiceMailManager.defaultGreetingUrl
            voiceMailItem = VoiceMailItem(0, temporaryName, voiceMailId, null)
            // The result id is cleared while the item carries the default URL. For example,
            // original "a", current "a" with "a" deleted gives "" != "a", which returns RESULT_OK
            // with the Default title.
            voiceMailId = ""
        }
        // An unchanged id that was not deleted sets RESULT_CANCELED with no data.
        if (voiceMailId != originalVoiceMailId) {
            val intent = Intent()
            intent.putExtra("title", temporaryName)
            intent.putExtra("voiceMailId", voiceMailId)
            intent.putExtra("voiceMailItem", voiceMailItem?.toJson())
            setResult(RESULT_OK, intent)
        } else {
            setResult(RESULT_CANCELED)
        }
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_voice_mail_list)
        // Paired with the unregister in onDestroy so the bus stops delivering to this activity.
        EventBus.getDefault().register(this)
        btnNavBack.setOnClickListener(ActivityClickListener(this, 6))
        createNewArea.setOnClickListener(SwitchClickListener(this, 1))
        recyclerView.setLayoutManager(LinearLayoutManager(this))
        recyclerView.setAdapter(object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

            override fun getItemCount(): Int {
                return if (voiceMailItems == null || voiceMailItems!!.isEmpty()) 0 else voiceMailItems!!.size
            }

            override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
                if (viewHolder.itemView is VoiceMailItemView) {
                    // The row's item is wrapped in a Ref holder that both click handlers receive,
                    // each with its own mode number.
                    val item = Ref.ObjectRef<VoiceMailItem>()
                    item.element = voiceMailItems!![position]
                    val view = viewHolder.itemView as VoiceMailItemView
                    view.desc = item.element?.title.toString()
                    view.checked = item.element.chosen
                    view.iv_item_icon.setOnClickListener(ViewClickHandler(this@VoiceMailListActivity, item, 9))
                    view.setOnClickListener(ClickDispatcher(this@VoiceMailListActivity, item, 10))
                }
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                val itemView = VoiceMailItemView(this@VoiceMailListActivity)
                // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
                itemView.setLayoutParams(RecyclerView.LayoutParams(-1, -2))
                return ItemViewHolder(itemView)
            }
        })
        recyclerView.addItemDecoration(object : RecyclerView.ItemDecoration() {

            // Converts 52 dp to pixels as the left start of each divider. At density 2.0 this
            // gives 104 + 0.5 = 104.5, which truncates to 104.
            private var dividerStart = ((this@VoiceMailListActivity.getResources().displayMetrics.density * 52.0f) + 0.5f).toInt()
            private val bounds = Rect()
            private val paint: Paint by lazy(DividerPaintFactory)

            override fun onDrawOver(canvas: Canvas, parent: RecyclerView) {
                super.onDrawOver(canvas, parent)
                try {
                    if (parent.getChildCount() > 0) {
                        var i = 0
                        val childCount = parent.getChildCount()
                        if (childCount >= 0) {
                            // The index runs from 0 through childCount inclusive; the final index
                            // yields no child, and the null check skips it.
                            while (true) {
                                val childAt = parent.getChildAt(i)
                                if (childAt != null) {
                                    childAt.getDrawingRect(bounds)
                                    // Moves the child's drawing rect into the RecyclerView's
                                    // coordinates so the line lands on the child's bottom edge.
                                    parent.offsetDescendantRectToMyCoords(childAt, bounds)
                                    // No divider is drawn under the last attached child.
                                    if (i != parent.getChildCount() - 1) {
                                        canvas.drawLine(dividerStart.toFloat(), bounds.bottom.toFloat(), bounds.right.toFloat(), bounds.bottom.toFloat(), paint)
                                    }
                                }
                                if (i == childCount) {
                                    break
                                }
                                i++
                            }
                        }
                    }
                } catch (throwable: Throwable) {
                    // Any drawing error is logged, and the remaining dividers for that frame are
                    // skipped.
                    throwable.printStackTrace()
                }
            }
        })
        // The dialog shown here is followed by dismissDialog at the end of onResume, after the
        // list is loaded.
        BaseActivity.showDialogWithDefaults(this, 0, 3)
        try {
            // The intent's id becomes both the baseline and the starting selection that
            // onBackPressed compares.
            originalVoiceMailId = getIntent().getStringExtra("voiceMailId")
            voiceMailId = originalVoiceMailId
            TZAsyncTaskHelper.get().post(ActionRunnable(this, 9))
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // The list is reloaded on every resume, and then the whole adapter is refreshed.
        voiceMailItems = ModuleSetting.VoiceMailManager.listVoiceMails()
        val adapter = recyclerView.getAdapter()
        if (adapter != null) {
            adapter.notifyDataSetChanged()
        }
        dismissDialog()
    }
}
