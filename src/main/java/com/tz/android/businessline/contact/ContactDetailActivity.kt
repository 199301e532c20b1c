/*
 * Shows one contact's details. onCreate takes the contact handed over in pendingContact, binds the
 * views and listeners, then calls refreshContent. refreshContent fills two copies of the header
 * and rebuilds the rows for phones, emails, addresses and notes. It ends by calling
 * loadBlockState, which checks each phone number through the account API in a coroutine and sets
 * the block view's style, text and click listener from the answer. Only one lookup scope is kept,
 * in blockScope; it is replaced on each lookup and cancelled in onDestroy. A result for request
 * code 4660 either closes the screen or runs refreshContent again.
 */
package com.tz.android.businessline.contact

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView

import app.account.FailureClickListener
import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher
import app.chat.ui2.BaseChatActivity
import com.bumptech.glide.Glide
import com.tz.android.businessline.core.model.response.isSubscriptionExpired
import com.tz.android.businessline.widget.BlockContactView
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import app.chat.util.CoroutineUtils
import app.contact3.ContactDetailClickListener
import app.contact3.ScrollScaleListener
import com.tz.android.businessline.drawable.HeadDrawable
import app.hub.AccountHolder
import me.easyline.call.text.R
import app.chat.ui.ViewClickHandler
import app.util4.AppUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel

class ContactDetailActivity : BaseChatActivity() {

    companion object {
        /**
         * Hand-off slot: set it before starting this activity. onCreate reads it once and clears
         * it, so a later instance does not pick up the same contact.
         */
        @JvmField
        var pendingContact: ContactItem? = null
    }

    private var scrollView: ScrollView? = null
    var float_area: View? = null // 浮动区域
    var headImage: ImageView? = null
    private var nameText: TextView? = null
    private var companyText: TextView? = null
    var btn_nav_back: View? = null
    var btn_edit: View? = null
    /**
     * The scroll* views form a second header, which refreshContent fills with the same name,
     * company and avatar as the main header.
     */
    var scrollHeadImage: ImageView? = null
    private var scrollNameText: TextView? = null
    private var scrollCompanyText: TextView? = null
    private var itemsContainer: LinearLayout? = null
    private var blockContactView: BlockContactView? = null
    private var blockScope: CoroutineScope? = null

    var contact: ContactItem? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_detail)

        // Copied before pendingContact is cleared. If it was null, refreshContent returns at once
        // and the header and rows stay unfilled.
        contact = pendingContact
        pendingContact = null

        scrollView = findViewById(R.id.scrollView)
        float_area = findViewById(R.id.float_area)
        headImage = findViewById(R.id.iv_contact_head)
        nameText = findViewById(R.id.iv_contact_name)
        companyText = findViewById(R.id.iv_contact_company)
        btn_nav_back = findViewById(R.id.btn_nav_back)
        btn_edit = findViewById(R.id.btn_edit)
        scrollHeadImage = findViewById(R.id.iv_contact_head_scroll)
        scrollNameText = findViewById(R.id.iv_contact_name_scroll)
        scrollCompanyText = findViewById(R.id.iv_contact_company_scroll)
        itemsContainer = findViewById(R.id.items_container)
        blockContactView = findViewById(R.id.block_contact_view)

        btn_nav_back!!.setOnClickListener(ContactDetailClickListener(this,0))
        btn_edit!!.setOnClickListener(ActionClickListener(this,11))

        // ScrollScaleListener gets the activity and is called on every scroll change of
        // scrollView.
        scrollView!!.viewTreeObserver.addOnScrollChangedListener(ScrollScaleListener(this))

        refreshContent()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Can run more than once: it empties itemsContainer before adding rows, so a refresh after an
     * activity result replaces the rows instead of appending to them.
     */
    fun refreshContent() {
        val contact = this.contact ?: return

        // 基本信息
        nameText!!.text = contact.name
        scrollNameText!!.text = contact.name
        // The name falls back to the number. An empty name with number "555" shows "555" in both
        // headers; if both are empty the headers stay blank.
        if(contact.name.isEmpty()){
            if(contact.number.isNotEmpty()){
                nameText!!.text = contact.number
                scrollNameText!!.text = contact.number
            }
        }


        companyText!!.text = contact.company
        scrollCompanyText!!.text = contact.company

        // 头像
        val photoUri = contact.tContact?.ec_photo_uri
        // Both image views get the same Glide request with the same options.
        if (!photoUri.isNullOrEmpty()) {
            Glide.with(this).load(contact?.tContact?.ec_photo_uri).apply(AppUtils.roundedCornerRequestOptions(100, 100, 50)).into(headImage!!)
            Glide.with(this).load(contact?.tContact?.ec_photo_uri).apply(AppUtils.roundedCornerRequestOptions(100, 100, 50)).into(scrollHeadImage!!)
        } else {
            // The initial comes from the name only, not from the number fallback. Name "Ann" gives
            // "A"; an empty name gives "#" even when a number is shown. One HeadDrawable instance
            // is set on both image views.
            val avatar = if (contact.name.isNotEmpty()) contact.name[0].toString() else "#"
            val badge = HeadDrawable(avatar)
            headImage!!.setImageDrawable(badge)
            scrollHeadImage!!.setImageDrawable(badge)
        }

        // 清空旧内容
        itemsContainer!!.removeAllViews()

        // 手机号
        if (contact.phoneList.isNotEmpty()) {
            // Rows appear only when both phoneList and contact.number are non-empty. Each entry's
            // structuredData must be a DataItem.Phone, or the cast throws.
            if(contact.number.isNotEmpty()){
                for (i in contact.phoneList.indices) {
                    val phone = contact.phoneList[i].structuredData as DataItem.Phone
                    val view = ContactDetailItemPhone(this)
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val typeLabel = DataItem.Phone.getTypeLabel(this,phone.type)
                    // An empty type label falls back to the plain Phone string instead of the
                    // labelled format.
                    if(!TextUtils.isEmpty(typeLabel)){
                        view.item_desc_txt!!.text = getString(R.string.Phone_label_xxx,typeLabel)
                    }else{
                        view.item_desc_txt!!.text = getString(R.string.Phone)
                    }
                    view.item_main_txt!!.text = AppUtils.formatPhoneNumber(phone.number,false)

                    // The call and message buttons each get a listener that carries this phone
                    // entry and its own action code.
                    view.btn_call_phone!!.setOnClickListener(ViewClickHandler(this,phone,4))
                    view.btn_msg_list!!.setOnClickListener(ClickDispatcher(this,phone,5))
                    itemsContainer!!.addView(view,lp)
                }
            }
        }

        // 邮箱
        if (contact.emailList.isNotEmpty()) {
            // Same double gate as phones, this time on contact.email. One divider goes in before
            // the first email row, not between email rows.
            if (contact.email.isNotEmpty()) {
                // 分割线
                itemsContainer!!.addView(createDivider())
                for (i in contact.emailList.indices) {
                    val email = contact.emailList[i].structuredData as DataItem.Email
                    val view = ContactDetailItemEmail(this)
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val typeLabel = DataItem.Email.getTypeLabel(this,email.type)
                    if(!TextUtils.isEmpty(typeLabel)){
                        view.item_desc_txt!!.text = getString(R.string.Email_label_xxx,typeLabel)
                    }else{
                        view.item_desc_txt!!.text = getString(R.string.Email)
                    }
                    view.item_main_txt!!.text = email.address
                    view.btn_email!!.setOnClickListener(FailureClickListener(3))
                    itemsContainer!!.addView(view,lp)
                }
            }

        }

        // 地址
        if (contact.addressList.isNotEmpty()) {
            // Address rows follow the email pattern, gated on contact.address, and have no button.
            if (contact.address.isNotEmpty()) {
                // 分割线
                itemsContainer!!.addView(createDivider())
                for (i in contact.addressList.indices) {
                    val postal = contact.addressList[i].structuredData as DataItem.StructuredPostal
                    val view = ContactDetailItemAddress(this)
                    val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    val typeLabel = DataItem.StructuredPostal.getTypeLabel(this,postal.type)
                    if(!TextUtils.isEmpty(typeLabel)){
                        view.item_desc_txt!!.text = getString(R.string.Address_label_xxx,typeLabel)
                    }else{
                        view.item_desc_txt!!.text = getString(R.string.Address)
                    }
                    view.item_main_txt!!.text = postal.formatted_address
                    itemsContainer!!.addView(view,lp)
                }
            }
        }

        // 备注
        if (contact.noteList.isNotEmpty()) {
            // Notes are gated on the list alone, and every note row uses the fixed Note label.
            itemsContainer!!.addView(createDivider())
            for (i in contact.noteList.indices) {
                val note = contact.noteList[i].structuredData as DataItem.Note
                val view = ContactDetailItemNote(this)
                val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                view.item_desc_txt!!.text = getString(R.string.Note)
                view.item_main_txt!!.text = note.note
                itemsContainer!!.addView(view,lp)
            }
        }

        // Runs last, so the block view is refreshed every time the rows are rebuilt.
        loadBlockState()
    }

    /**
     * When a signed-in user's subscription has expired, this skips the lookup and leaves the block
     * view as it was; with a null user the lookup still runs.
     */
    fun loadBlockState() {
        val user = AccountHolder.currentUser
        // 订阅已过期则不加载拉黑状态
        if (user != null && user.isSubscriptionExpired) {
            return
        }

        // A new scope is created on every call, and the earlier lookup is cancelled first.
        blockScope?.cancel()
        val scope = CoroutineUtils.newScope()
        blockScope = scope
        CoroutineUtils.launch(scope, null, {
            // Relies on the caller: refreshContent reaches this only after its own null check on
            // contact.
            val number = contact!!
            var isBlock = false
            // 任一号码被拉黑即视为已拉黑
            for (i in number.phoneList.indices){
                val phone = number.phoneList[i].structuredData as DataItem.Phone

                // Every number is queried, with no early exit. A null result, whether from a
                // missing api or from the call, counts as not blocked. Example: numbers returning
                // null, true, false give isBlock = true.
                val result = AccountHolder.api?.isNumberBlocked(phone.number.toString())
                if(result != null){
                    if(result){
                        isBlock = true
                    }
                }
            }

            // Both branches make the view visible. They differ in style, text (un_block_contact or
            // block_contact) and click listener.
            if(isBlock){
                blockContactView?.setStyle(BlockContactView.Style.unblockable)?.setTxt(resources.getString(
                    R.string.un_block_contact))?.apply()
                blockContactView?.visibility = View.VISIBLE
                blockContactView?.setOnClickListener(ClickActionListener(this@ContactDetailActivity,10))
            }else{
                blockContactView?.setStyle(BlockContactView.Style.blockable)?.setTxt(resources.getString(
                    R.string.block_contact))?.apply()
                blockContactView?.visibility = View.VISIBLE
                blockContactView?.setOnClickListener(ContactDetailClickListener(this@ContactDetailActivity,1))
            }


        }, 3)

    }

    /**
     * Makes a full-width, one-pixel light grey line. A new one is built for each section because a
     * view can have only one parent.
     */
    fun createDivider(): View {
        val divider = View(this)
        divider.setBackgroundColor(Color.parseColor("#EEEEEE"))
        val lp = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            1
        )
        divider.layoutParams = lp
        return divider
    }

    override fun onDestroy() {
        // Cancels any pending lookup together with the screen, so it does not outlive it.
        blockScope?.cancel()
        blockScope = null
        super.onDestroy()
    }

    override fun getPageName(): String {
        // Fixed page name supplied to BaseChatActivity.
        return "Page_ContactDetail_Enter"
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only request code 4660 is handled. Result 1 closes this screen, result 2 re-runs
        // refreshContent on the current contact, and any other result is ignored.
        if (requestCode == 4660) {
            when (resultCode) {
                1 -> finish()
                2 -> refreshContent()
            }
        }
    }
}
