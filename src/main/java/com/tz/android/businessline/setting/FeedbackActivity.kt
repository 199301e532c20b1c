/*
 * Collects a feedback message and optional photos, then hands them to a mail app through a send
 * chooser. onCreate reads the "need_logoff" extra and calls init, which wires the toolbar, the
 * text watcher, the version and problem-type rows and a three-column photo grid. The grid reads
 * the same photoPaths list the activity owns. Camera and gallery results come back through
 * onActivityResult into imagePicker. isSendingEmail is cleared in every onResume and checked in
 * onStop, which finishes the screen and may show the login screen.
 */
package com.tz.android.businessline.setting

import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickDispatcher3
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import androidx.core.content.ContextCompat
import app.chat.ui.CommonUtils
import app.chat.ui2.BaseChatActivity
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.util2.AppUtils
import app.dialog.BottomSheetDialog
import app.dialog.SheetItem
import app.hub.AccountHolder
import app.media2.FileUriHelper
import app.media2.SelectPhotoHelper
import app.setting.tasks.FeedbackProblemTypePicker
import app.setting.tasks.FeedbackUrlClickListener
import app.setting.tasks.ListActionClickListener
import app.toast.Toaster
import app.util3.KeyboardUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.businessline.widget.SettingItemView2
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R
import me.syvovik.im.core.RtProperties
import java.io.File

class FeedbackActivity : BaseChatActivity() {

    /**
     * If this is still true when the activity stops, onStop records it in RtProperties and
     * finishes the screen.
     */
    var isSendingEmail = false
    var problemTypePicker: FeedbackProblemTypePicker? = null
    /**
     * Copied from the "need_logoff" intent extra in onCreate, with false as the default.
     */
    var needLogoff = false
    @JvmField var selectedIndex = -1
    /**
     * Starts with one empty string, which PhotoAdapter draws as an add tile with no delete icon.
     * The adapter keeps this same list object, so edits here show once the adapter is notified.
     */
    @JvmField var photoPaths: ArrayList<String> =
        arrayListOf("")
    var problemType: String = ""
    private val toolbar_feedback by lazy { findViewById<TZUIToolbar>(R.id.toolbar_feedback) }
    private val et_feedback_input by lazy { findViewById<EditText>(R.id.et_feedback_input) }
    private val fl_checkbox_area by lazy { findViewById<View>(R.id.fl_checkbox_area) }
    private val stv_version by lazy { findViewById<SettingItemView2>(R.id.stv_version) }
    private val stv_problem_type by lazy { findViewById<SettingItemView2>(R.id.stv_problem_type) }
    private val rv_photo by lazy { findViewById<RecyclerView>(R.id.rv_photo) }

    /**
     * The lambda gets the picker's busy state. True shows a loading dialog and false dismisses it.
     */
    val imagePicker: SelectPhotoHelper = SelectPhotoHelper { isLoading ->
        if (isLoading) {
            showDialog(0, R.string.loading)
        } else {
            dismissDialog()
        }
    }

    /**
     * A dialog is shown before the Uri is resolved to a file path. FeedbackFileCallback receives
     * the result together with this activity.
     */
    var photoPickedHandler: (Uri) -> Unit = { uri ->
        showDialog()
        FileUriHelper.getFilePathByUri(this, uri, FeedbackFileCallback(this))
    }

    /**
     * Builds a two-row sheet from string resources. Row 0 opens the camera and row 1 opens the
     * gallery, each with its own result listener bound to this activity.
     */
    fun showPhotoSourceDialog() {
        val items =
            intArrayOf(R.string.take_photo, R.string.photo_library)
                .map(::SheetItem)

        BottomSheetDialog(this).run {
            this.items = items
            title = null
            cancelText = null
            showCancel = true
            centerText = true
            dismissOnSelect = true
            cancelClickListener = null

            // Any index other than 0 or 1 does nothing.
            val listener = BottomSheetDialog.OnSheetItemSelectedListener { dialog, index ->
                when (index) {
                    0 -> imagePicker.openCamera(this@FeedbackActivity, FeedbackImageResultListener(this@FeedbackActivity))
                    1 -> imagePicker.openGallery(this@FeedbackActivity, FeedbackGalleryResultListener(this@FeedbackActivity))
                }
            }
            itemListener = listener
            show()
        }
    }

    /**
     * Each view property calls findViewById on first access, so this must run after
     * setContentView, as onCreate does.
     */
    fun init() {
        toolbar_feedback.isEnabled = false
        toolbar_feedback.setOnRightMenuClickListener {
            // The input is trimmed here, but the watcher below tests the untrimmed text. Input of
            // "   " therefore enables the button, yet tapping it only shows the empty-content
            // toast.
            val inputText = et_feedback_input.text.toString().trim()
            if (inputText.isNotEmpty()) {
                // Launched from MainScope, so initFeedback starts on the main thread.
                MainScope().launch { initFeedback(inputText) }
            } else {
                Toaster.showText(getString(R.string.feed_back_empty_content))
            }
        }

        toolbar_feedback.setOnLeftMenuClickListener {
            // The keyboard is hidden before finish() so it closes together with this screen.
            KeyboardUtils.hideKeyboard(this)
            finish()
        }

        // The send button starts disabled until the watcher sees some text.
        toolbar_feedback.rightBtnEnabled = false
        et_feedback_input.requestFocus()
        et_feedback_input.addTextChangedListener(object : TextWatcher {

            override fun afterTextChanged(editable: Editable?) {
                val content = editable?.toString()
                // Any non-empty text enables send, whitespace included.
                if (content.isNullOrEmpty()) {
                    toolbar_feedback.rightBtnEnabled = false
                } else {
                    toolbar_feedback.rightBtnEnabled = true
                }
                // Typing the hidden code opens the developer console
                val codeIndex = content?.indexOf("builder_9575") ?: -1
                // Only the first occurrence is found. For "hibuilder_9575", codeIndex is 2, and
                // deleting 2 to 14 leaves "hi". The deletion edits the Editable and runs
                // afterTextChanged again, which then finds nothing.
                if (codeIndex >= 0) {
                    editable?.delete(codeIndex, codeIndex + "builder_9575".length)
                    // This is an implicit intent by action string. startActivity throws
                    // ActivityNotFoundException if no activity handles that action.
                    startActivity(Intent("DeveloperConsoleActivity"))
                }

            }

            override fun beforeTextChanged(text: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(text: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        val onCheckChangeListener = ActionClickListener(this, 28)
        fl_checkbox_area.setOnClickListener(onCheckChangeListener)

        et_feedback_input.requestFocus()

        stv_version.desc = getString(R.string.feedback_app_version)
        stv_version.style = SettingItemView2.Style.CantBeEdit
        // If the package lookup throws, the version row shows an empty string.
        stv_version.value = try {
            packageManager.getPackageInfo(packageName, 0).versionName
        } catch (e: Throwable) {
            e.printStackTrace()
            ""
        }

        stv_problem_type.desc = getString(R.string.feedback_problem_type)
        stv_problem_type.value = getString(R.string.feedback_please_select)
        // Gray text marks the row as still showing its placeholder.
        stv_problem_type.tv_val.setTextColor(ContextCompat.getColor(this, R.color.color_gray_BBBBBB))

        stv_problem_type.setOnClickListener(ClickDispatcher3(this, 23))

        // The adapter gets photoPaths itself, not a copy.
        rv_photo.adapter = PhotoAdapter(this, photoPaths)
        // Three columns, so four tiles fill one row and one tile of the next.
        rv_photo.layoutManager = GridLayoutManager(this, 3)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is forwarded, and imagePicker decides by requestCode whether it is one of
        // its own.
        imagePicker.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        needLogoff = intent.getBooleanExtra("need_logoff", false)
        init()
    }

    override fun onResume() {
        super.onResume()

        // Cleared on each return, so onStop acts only when the flag was set after the latest
        // resume.
        isSendingEmail = false
    }

    override fun onStop() {
        super.onStop()
        if (isSendingEmail) {
            // The flag is stored before finish() so other code can read it after this activity is
            // gone.
            RtProperties.put("FeedbackActivity_isSendingEmail", true)
            finish()
            if (needLogoff) {
                // If there is no current account, nothing is shown.
                AccountHolder.current?.showLoginScreen(this)
            }
        }
    }

    inner class PhotoAdapter(context: Context, myData: ArrayList<String>) :
        RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
        var thumbWidth = 0
        var thumbHeight = 0
        var cornerRadius = 0

        val context: Context
        val photos: List<String>

        init {
            this.context = context
            photos = myData
            // Converts dp to px with rounding. At density 2.75, the radius is 4×2.75+0.5=11.5,
            // giving 11, and the width is 100×2.75+0.5=275.5, giving 275. Thumbnails are square.
            cornerRadius = (context.resources.displayMetrics.density * 4.0f + 0.5f).toInt()
            thumbWidth = (context.resources.displayMetrics.density * 100.0f + 0.5f).toInt()
            thumbHeight = thumbWidth
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.lib_setting_feedback_photo_item, parent, false)
            return PhotoViewHolder(itemView)
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val itemPath: String = photos[position]

            val placeholderRes = R.drawable.btn_add
            // A non-empty path loads the picture and shows the delete icon. An empty path shows
            // the add drawable and hides the icon.
            if (itemPath != "") {
                Glide.with(context).load(itemPath)
                    .apply(RequestOptions().override(thumbWidth, thumbHeight).transform(
                        CenterCrop(), RoundedCorners(
                            cornerRadius
                        )))
                    .into(holder.itemRoot.findViewById<ImageView>(R.id.iv_photo))
                holder.itemRoot.findViewById<ImageView>(R.id.iv_delete).visibility = View.VISIBLE
            } else {
                Glide.with(context).load(placeholderRes).apply(RequestOptions().override(thumbWidth, thumbHeight).transform(
                    CenterCrop(), RoundedCorners(
                        cornerRadius
                    )))
                    .into(holder.itemRoot.findViewById<ImageView>(R.id.iv_photo))
                holder.itemRoot.findViewById<ImageView>(R.id.iv_delete).visibility = View.GONE
            }

            // The path is wrapped in an ObjectRef and passed with the bind-time position.
            val onClickListener = FeedbackUrlClickListener(
                kotlin.jvm.internal.Ref.ObjectRef<String>().apply { element = itemPath },
                this@FeedbackActivity,
                position
            )
            holder.itemRoot.findViewById<ImageView>(R.id.iv_photo).setOnClickListener(onClickListener)

            // Listeners capture the position at bind time. After a removal, the adapter must be
            // notified so the remaining rows rebind with their new positions.
            val onDeleteListener =
                ListActionClickListener(
                    position,
                    0, this@FeedbackActivity
                )
            holder.itemRoot.findViewById<ImageView>(R.id.iv_delete)
                .setOnClickListener(onDeleteListener)
        }

        override fun getItemCount(): Int {
            return photos.size
        }

        inner class PhotoViewHolder(val itemRoot: View) : RecyclerView.ViewHolder(itemRoot)
    }

    companion object {
        const val INITIAL_VALUE = 0

        const val DEFAULT_INDEX = 0

        /**
         * Builds an ACTION_SEND_MULTIPLE to the support address with the given subject and text.
         * It attaches a content Uri for each photo path, plus the file stored under
         * "Order_DB_File" when there is one.
         */
        @JvmStatic
        fun sendFeedbackEmail(
            activity: Activity,
            title: String,
            emailText: String?,
            photoList: MutableList<String>?
        ) {
            val addresses = arrayOf<String>(AppUtils.SUPPORT_EMAIL)
            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            // The rfc822 type steers the chooser toward mail clients.
            intent.type = "message/rfc822"
            intent.putExtra(Intent.EXTRA_EMAIL, addresses)
            intent.putExtra(Intent.EXTRA_SUBJECT, title)
            intent.putExtra(Intent.EXTRA_TEXT, emailText)
            if (photoList != null) {
                val picUris = ArrayList<Uri>()
                for (path in photoList) {
                    picUris.add(FileUriHelper.getUriForFile(activity, File(path)))
                }
                // add order db file
                val orderDbPath = RtProperties.rmv("Order_DB_File") as? File
                orderDbPath?.let {
                    picUris.add(FileUriHelper.getUriForFile(activity, it))
                }
                intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, picUris)
                // Lets the receiving app read the content Uris it is given.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            }

            // With no photo list, EXTRA_STREAM and the read grant are added only if the order file
            // exists, so the mail may carry no attachment.
            if (photoList == null) {
                val picUris = ArrayList<Uri>()
                val orderDbPath = RtProperties.rmv("Order_DB_File") as? File
                orderDbPath?.let {
                    picUris.add(FileUriHelper.getUriForFile(activity, it))
                    intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, picUris)
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
            // The chooser is titled with the send-email string.
            activity.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.welcome_send_email_text)))
        }
    }
}
