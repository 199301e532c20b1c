/*
 * Provides a screen for creating or editing a text shortcut, which has a title, content and an
 * optional image. The item to edit is handed over through the companion's pendingShortCut field,
 * which pendingItem takes and clears. editItem is a mutable copy, or a fresh blank item when
 * nothing was handed over. Text watchers and the image-clear dialog write into editItem, and
 * updateSaveState compares it against pendingItem to decide whether Save is enabled. Save checks
 * the title, then the content, before passing control to TextShortCutImageClickListener, while
 * delete asks for confirmation and then passes to TextShortCutSaveClickListener. A flexbox list of
 * wildcards inserts span-marked tokens into the content at the cursor, and a keyboard watcher
 * shrinks the content box when it is covered.
 */
package com.tz.android.businessline.setting

import app.setting.tasks.ActivityClickListener
import app.setting.tasks.TextShortCutImageClickListener
import app.setting.tasks.TextShortCutSaveClickListener
import app.hub.ModuleSetting
import com.google.android.flexbox.FlexDirection
import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import app.chat.ui2.BaseChatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.tz.android.businessline.core.module_defs.ModuleChat
import app.media2.SelectPhotoHelper
import app.media2.UiStatusWatcher
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import java.util.LinkedList

class TextShortCutItemEditActivity : BaseChatActivity() {
    private val cancelView: TextView? by lazy {
        findViewById<TextView>(R.id.cancel)
    }

    private val saveView: TextView by lazy {
        findViewById(R.id.save)
    }

    private val deleteView: TextView by lazy {
        findViewById(R.id.item_delete)
    }

    val imgClearView: ImageView by lazy {
        findViewById(R.id.img_clr)
    }

    val imgView: ImageView by lazy {
        findViewById(R.id.img)
    }

    val titleView: EditText by lazy {
        findViewById(R.id.shortcut_title)
    }

    val contentView: EditText by lazy {
        findViewById(R.id.shortcut_content)
    }

    private val wildcardList: RecyclerView by lazy {
        findViewById(R.id.chat_wildcard_list)
    }

    /**
     * Reading this clears the static handoff, so the item lives on only in this instance.
     * pendingShortCut must be set before this screen first touches pendingItem, or the screen
     * opens as a new, blank item.
     */
    val pendingItem: ModuleChat.ShortCutItem? by lazy {
        pendingShortCut.also { pendingShortCut = null }
    }


    /**
     * Edits go to this separate object, so pendingItem keeps the original values that
     * updateSaveState compares against. Clearing editItem.imgUri only changes this object's field.
     * A new item takes the current time in milliseconds as its id.
     */
    val editItem: ModuleChat.ShortCutItem? by lazy {
        pendingItem?.let {
            ModuleChat.ShortCutItem(
                it.id,
                it.title,
                it.content,
                it.businessName,
                2,
                it.com_id,
                it.imgUri
            )
        } ?: ModuleChat.ShortCutItem(
            System.currentTimeMillis(),
            "",
            "",
            "",
            2
        )
    }

    /**
     * Save is enabled when the title, the content or the image path differs from the original. For
     * example, if an existing title "A" is changed to "AB", Save is enabled, and if it is changed
     * back to "A", Save is disabled again. For a new item, pendingItem is null, so null never
     * equals "" and Save turns on after any edit. Empty fields are caught later by the Save
     * checks.
     */
    val updateSaveState: () -> Unit = {
        if (pendingItem?.title != editItem?.title || pendingItem?.content != editItem?.content || pendingItem?.imgUri?.path != editItem?.imgUri?.path) {
            saveView.setTextColor(Color.parseColor("#000000"))
            saveView.isEnabled = true
        } else {
            saveView.setTextColor(Color.parseColor("#bbbbbb"))
            saveView.isEnabled = false
        }
    }

    /**
     * Shows the loading dialog while the helper reports loading, and dismisses it when loading
     * ends.
     */
    val photoHelper: SelectPhotoHelper = SelectPhotoHelper { loading ->
        if(loading) {
            showDialog(0, R.string.loading)
        } else {
            dismissDialog()
        }
    }

    private val keyboardWatcher: UiStatusWatcher = UiStatusWatcher()

    /**
     * Every result is forwarded, and the helper decides from requestCode whether it belongs to the
     * image selection.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        photoHelper.handleActivityResult(this,requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_text_shortcut_edit)
        // The filter is installed before the saved content is put into the field further down.
        ModuleChat.ChatWildcardInputFilter.install(
            contentView
        )
        cancelView?.setOnClickListener {
            finish()
        }
        // Only an existing item shows delete and an image preview. For a new item, the image and
        // clear views keep their layout defaults.
        if(pendingItem != null) {
            deleteView.visibility = View.VISIBLE
            if(editItem!!.imgUri != null) {
                imgClearView.visibility = View.VISIBLE
                Glide.with(this)
                    .load(editItem!!.imgUri.toString())
                    .apply(RequestOptions().override(100, 100)
                        .transform(CenterCrop(), RoundedCorners(10)))
                    .into(imgView)
                // This clear action is wired only when the item already had an image when the
                // screen opened.
                imgClearView.setOnClickListener {
                    AlertDialog.Builder(this)
                        .setTitle(R.string.delete_img_confirmation)
                        .setPositiveButton(R.string.confirm_ok) { _, _ ->
                            imgClearView.visibility = View.GONE
                            editItem?.imgUri = null
                            imgView.setImageResource(R.drawable.btn_uploadlogo)
                            updateSaveState()
                        }.setNegativeButton(R.string.cancel, null)
                        .show()
                }
            } else {
                imgView.setImageResource(R.drawable.btn_uploadlogo)
                imgClearView.visibility = View.GONE
            }
        } else {
            deleteView.visibility = View.GONE
        }
        // Both fields are filled before the watchers are added below, so filling them does not
        // call updateSaveState and Save starts disabled.
        titleView.setText(editItem!!.title)
        contentView.setText(editItem!!.content)
        // Posted so that the cursor moves to the end after the text has been laid out.
        contentView.post {
            contentView.setSelection(contentView.text.length)
        }
        saveView.isEnabled = false
        imgView.setOnClickListener {
            ActivityClickListener(this, 4).onClick(it)
        }
        titleView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                editItem?.title = s.toString()
                updateSaveState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        contentView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                editItem?.content = s.toString()
                updateSaveState()
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // The first let yields true for a title that is empty or contains emoji, and the following
        // let then returns from the listener. A valid title yields false and the content checks
        // run next.
        saveView.setOnClickListener {
            editItem?.title?.let {
                if(it.isEmpty()) {
                    Toast.makeText(this, R.string.edit_title_please, Toast.LENGTH_SHORT).show()
                    titleView.requestFocus()
                    true
                } else if(!TextUtils.isEmpty(it) && app.billing.StringUtils.containsEmoji(it)) {
                    Toast.makeText(this, R.string.issue_label_can_not_contains_emoji, Toast.LENGTH_SHORT).show()
                    titleView.requestFocus()
                    true
                } else {
                    false
                }
            }?.let {
                if(it) {
                    return@setOnClickListener
                }
            }
            // Content gets the same empty and emoji checks. Only when both the title and the
            // content pass is the save handed off.
            editItem?.content?.let {
                if(it.isEmpty()) {
                    Toast.makeText(this, R.string.edit_content_please, Toast.LENGTH_SHORT).show()
                    contentView.requestFocus()
                } else if(!TextUtils.isEmpty(it) && app.billing.StringUtils.containsEmoji(it)) {
                    Toast.makeText(this, R.string.issue_label_can_not_contains_emoji, Toast.LENGTH_SHORT).show()
                    contentView.requestFocus()
                } else {

                    // Sent to the server first; the local copy is saved once it is accepted.
                    TextShortCutImageClickListener(this, 1).onClick(saveView)
                }
            }
        }
        // Deletion happens only after the user confirms the dialog.
        deleteView.setOnClickListener {
            AlertDialog.Builder(this)
                .setTitle(R.string.delete_shortcut_confirmation)
                .setPositiveButton(R.string.confirm_ok) { _, _ ->
                    TextShortCutSaveClickListener(this, 1).onClick(deleteView)
                }.setNegativeButton(R.string.cancel, null)
                .show()
        }
        wildcardList.layoutManager = FlexboxLayoutManager(this).also {
            it.flexDirection = FlexDirection.ROW
            it.justifyContent = JustifyContent.FLEX_START
        }
        wildcardList.addItemDecoration(object: RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // Adds spacing only on the right and bottom, at 8dp rounded to the nearest pixel.
                // For example, at density 2.0 the value is 2.0 × 8 + 0.5 = 16.5, which truncates
                // to 16px.
                outRect.set(0,0, (resources.displayMetrics.density * 8.0F + 0.5F).toInt(), (8.0F * resources.displayMetrics.density + 0.5F).toInt())
            }
        })
        wildcardList.adapter = WildcardAdapter()
        keyboardWatcher.also {
            it.listener = object: UiStatusWatcher.KeyboardListener() {

                // Recorded on the first cover change, before this listener resizes anything, so
                // uncovering restores the height from the layout.
                private var originalHeight: Int? = null

                // The content box is shrunk to 97dp while the keyboard covers it.
                val coverHeight: Int = (97.0F * resources.displayMetrics.density + 0.5F).toInt()

                override fun onCoverChanged(c: Boolean) {
                    if(originalHeight == null) {
                        originalHeight = contentView.layoutParams.height
                    }
                    if(c) {
                        contentView.layoutParams.let {
                            it.height = coverHeight
                            // Assigning the same params back makes the view apply the changed
                            // height.
                            contentView.layoutParams = contentView.layoutParams
                        }
                    } else {
                        contentView.layoutParams.let {
                            it.height = originalHeight!!
                            contentView.layoutParams = contentView.layoutParams
                        }
                    }
                }

            }
        }.attach(this, wildcardList)
    }

    class WildcardViewHolder(view: TextView): RecyclerView.ViewHolder(view) {

    }

    inner class WildcardAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * The list is loaded once for each adapter. If loading fails, the error is logged and the
         * list stays empty, so no wildcard chips are shown.
         */
        private val wildcards = LinkedList<ModuleChat.ChatWildcard>().apply {
            try {
                addAll(ModuleChat.WildcardRegistry.getWildcards())
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int = wildcards.size

        /**
         * onCreateViewHolder always creates a TextView, so the type check always passes here.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            holder.itemView.let {
                if(it is TextView) {
                    it.text = wildcards[position].label
                    it.setOnClickListener(WildcardClickListener(holder))
                }

            }
        }

        /**
         * Each chip has 12dp padding on the sides and 5.5dp padding on the top and bottom. Text is
         * limited to one line, with the rounded background from the drawable.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return WildcardViewHolder(TextView(this@TextShortCutItemEditActivity).apply {
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Color.parseColor("#333333"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0F)
                setPadding(
                    (context.resources.displayMetrics.density * 12.0F + 0.5F).toInt(),
                    (context.resources.displayMetrics.density * 5.5F + 0.5F).toInt(),
                    (context.resources.displayMetrics.density * 12.0F + 0.5F).toInt(),
                    (context.resources.displayMetrics.density * 5.5F + 0.5F).toInt()
                )
                maxLines = 1
                setBackgroundResource(R.drawable.bg_r14_item)
                isClickable = true
            })
        }

        /**
         * The position is read when the chip is clicked rather than when it is bound, so the
         * listener stays correct if items move. A holder with no position makes the index lookup
         * throw, and the error is logged.
         */
        inner class WildcardClickListener(private val holder: RecyclerView.ViewHolder): View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    val wildcard = wildcards[holder.adapterPosition]
                    contentView.apply {
                        insertWildcard(wildcard, this)
                    }
                } catch (e: Throwable) {
                    e.printStackTrace()
                }
            }

        }
    }

    companion object {
        @JvmField
        val INITIAL_ITEM: ModuleChat.ShortCutItem? = null
        // Item handed over before this screen starts; read and cleared on first access.
        @JvmField
        var pendingShortCut: ModuleChat.ShortCutItem? = null

        /**
         * Replaces the current selection with the token. When nothing is selected, start equals
         * end, so the token is simply inserted at the cursor. For example, with "Hi " and the
         * cursor at 3, the token is inserted at position 3. A null wildcard changes nothing.
         */
        internal fun insertWildcard(wildcard: ModuleChat.ChatWildcard?, contentView: EditText) {
            TZLog.i(
                "TextShortCutItemEditActivity",
                "selectionStart:${contentView.selectionStart} selectionEnd:${contentView.selectionEnd}")
            wildcard?.let {
                // The span covers the whole token. Being exclusive at both ends, it does not grow
                // to include text typed right before or right after the token.
                SpannableString(it.wildcard).let {n ->
                    n.setSpan(
                        ModuleChat.ChatWildcardSpan(
                            wildcard.wildcard),
                        0, wildcard.wildcard.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    // Errors from the replace, such as one caused by an invalid selection index,
                    // are logged and leave the text unchanged.
                    try {
                        contentView.text.replace(contentView.selectionStart, contentView.selectionEnd, n)
                    } catch (e: Throwable) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }


}
