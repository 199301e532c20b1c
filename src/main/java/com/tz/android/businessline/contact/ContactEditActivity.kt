/*
 * Builds the contact edit screen for either a contact handed over through the companion fields or
 * a new empty contact, optionally seeded with one phone number. onCreate reads and clears those
 * hand-off fields, shows the contact photo, then fills itemsContainer with one ContactEditItemView
 * row per field, in this order: name, company, phones, emails, addresses and note. Each row gets a
 * listener built around the matching DataItem structured data or the contact itself. Phone, email
 * and address rows go through itemsHolder, and each of those groups ends with an "add" row
 * followed by refreshGroupFlags. Callers set pendingItem and optionally pendingName before the
 * activity is created.
 */
package com.tz.android.businessline.contact

import app.chat.util.AnalyticsLogger
import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import app.chat.ui2.BaseChatActivity
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.easycontact.module.ContactItem
import com.tz.android.easycontact.module.DataItem
import com.tz.android.easycontact.module.DataItemMimeType
import app.contact3.AddPhoneCallback
import app.contact3.CompanyEditListener
import app.contact3.CompanyInputListener
import app.contact3.ContactRowsEditor
import app.contact3.EmailAddButtonListener
import app.contact3.EmailItemListener
import app.contact3.FamilyNameUpdater
import app.contact3.FamilyNameWatcher
import app.contact3.GivenNameUpdater
import app.contact3.GivenNameWatcher
import app.contact3.NoteInputListener
import app.contact3.NoteTextListener
import app.contact3.PhoneEditCallback
import app.contact3.PhotoPickClickListener
import app.contact3.PostalAddButtonListener
import app.contact3.PostalItemListener
import app.analytics.FacebookHelper
import account.signin.tasks.ActionClickListener
import account.signin.tasks.ClickActionListener
import account.signin.tasks.ClickDispatcher3
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import app.media2.SelectPhotoHelper
import app.util4.AppUtils

/**
 * 联系人编辑
 */
class ContactEditActivity : BaseChatActivity() {
    /**
     * The contact being edited. onCreate sets it from pendingItem, or to a new ContactItem(null)
     * when none was handed over.
     */
    var contactItem: ContactItem? = null

    /**
     * Static hand-off slots shared by every instance. onCreate nulls pendingItem as soon as it
     * reads it. pendingName is cleared only when initialNumber is first read.
     */
    companion object {
        var pendingItem: ContactItem? = null
        var pendingName: String? = null
    }

    // 取出待填入的号码后即清空
    private val initialNumber: String? by lazy {
        // The value is first read inside onCreate's new-contact branch, so pendingName is taken
        // and nulled only when no pendingItem was set. If a pendingItem was set, pendingName stays
        // set for the next creation.
        ContactEditActivity.pendingName.also { ContactEditActivity.pendingName = null }
    }

    private val itemsHolder: ContactRowsEditor by lazy {
        // Created over itemsContainer on first use. That first use is the phone section, which
        // comes after the name and company rows were added directly to the container.
        ContactRowsEditor(itemsContainer)
    }

    /**
     * Shows the loading dialog when called with true and dismisses it when called with false.
     * onActivityResult forwards results to this helper.
     */
    val loadingHandler = SelectPhotoHelper { show ->
        if (show) {
            showDialog(0, R.string.loading)
        } else {
            dismissDialog()
        }
    }

    /**
     * All view lookups are lazy and use findViewById, so they must not be read before
     * setContentView runs in onCreate.
     */
    private val cancelButton by lazy {
        findViewById<View>(R.id.btn_cancel)
    }

    private val doneButton by lazy {
        findViewById<View>(R.id.btn_done)
    }

    val headImage by lazy {
        findViewById<ImageView>(R.id.iv_contact_head_scroll)
    }

    val headTipImage by lazy {
        findViewById<ImageView>(R.id.iv_contact_head_scroll_tip)
    }

    private val headContainer by lazy {
        findViewById<FrameLayout>(R.id.head_container)
    }

    private val itemsContainer by lazy {
        findViewById<LinearLayout>(R.id.items_container)
    }

    val bottomButton by lazy {
        findViewById<View>(R.id.btn_bottom)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every result is passed on together with this activity, after the superclass has handled
        // it.
        loadingHandler.handleActivityResult(this, requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_contact_edit)
        // Take the handed-over contact and clear the slot, so a later launch with nothing set
        // starts with a new contact.
        contactItem = pendingItem
        pendingItem = null
        if (contactItem == null) {
            contactItem = ContactItem(null)
            if (initialNumber != null) {
                // For a new contact with a number, a Phone data item is appended to the main raw
                // contact and given that number. For example, pendingName "5551234" gives a
                // contact whose new phone item holds "5551234".
                val dataItem = contactItem?.mainRawContactItem?.appendNewDataItem(DataItemMimeType.Phone)
                val dataStruct = dataItem?.structuredData
                // If the structured data is not a Phone, the number is dropped without error.
                if (dataStruct is DataItem.Phone) {
                    dataStruct.number = initialNumber
                }
            }
            // The bottom button is hidden only for new contacts. For existing contacts it stays
            // visible and gets the listener set below.
            bottomButton.visibility = View.GONE
            // The analytics event is logged only when creating a new contact, with source "new"
            // and amount "1", and goes to both loggers.
            val params = hashMapOf("source" to "new", "amount" to 1.toString())
            AnalyticsLogger.logEvent(35, params, 12)
            FacebookHelper.sendEventByCode(35, params)
        }
        cancelButton.setOnClickListener(ActionClickListener(this, 12))
        doneButton.setOnClickListener(ClickDispatcher3(this, 11))
        bottomButton.setOnClickListener(ClickActionListener(this, 11))
        // Clear the container so that it holds only the rows added below.
        itemsContainer.removeAllViews()

        // A failure while setting up the photo is printed and does not stop the rows from being
        // built.
        try {
            headImage.setOnClickListener(PhotoPickClickListener(this))
            TZLog.i("ContactEditActivity", "imgUri|" + contactItem?.tContact?.ec_photo_uri)
            // A photo is loaded only when ec_photo_uri is non-null and non-empty. Glide resizes it
            // to 100x100, center-crops it, then rounds it with radius 50, which is half the side.
            // The tip image is shown only in this case; otherwise it is INVISIBLE, so it still
            // takes up space.
            if (contactItem?.tContact?.ec_photo_uri?.isNotEmpty() == true) {
                Glide.with(this)
                        .load(contactItem?.tContact?.ec_photo_uri)
                        .apply(RequestOptions()
                                .override(100, 100)
                                .transform(CenterCrop(), RoundedCorners(50))
                        )
                        .into(headImage)
                headTipImage.visibility = View.VISIBLE
            } else {
                headTipImage.visibility = View.INVISIBLE
            }
        } catch (e: Throwable) {
            e.printStackTrace()
        }
        // 以下为编辑项

        // 姓名项
        if (contactItem?.structuredNameList.isNullOrEmpty().not()) {
            // Only the first structured name gets rows; any further entries are not shown. The as
            // cast throws if the data is not a StructuredName. Each row string joins description,
            // current value and hint with "|", and a null value becomes "".
            val name = contactItem?.structuredNameList!![0].structuredData as DataItem.StructuredName
            ContactEditItemView(this@ContactEditActivity).also { headItem ->
                headItem.setStyleAndFlag("cname|head")
                headItem.setDescAndValAndHint("First name|${name.givenName ?: ""}|First name")
                headItem.setOnActionListener(GivenNameWatcher(name))
                itemsContainer.addView(headItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            ContactEditItemView(this@ContactEditActivity).also { normalItem ->
                normalItem.setStyleAndFlag("cname|normal")
                normalItem.setDescAndValAndHint("Last name|${name.familyName ?: ""}|Last name")
                normalItem.setOnActionListener(FamilyNameWatcher(name))
                itemsContainer.addView(normalItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        } else {
            // With no name, a new StructuredName item is appended and given rows with empty values
            // and the Updater listeners. If any step of the chain yields null, the cast to a
            // non-null type throws.
            val name = contactItem?.mainRawContactItem?.appendNewDataItem(DataItemMimeType.StructuredName)?.structuredData as DataItem.StructuredName
            ContactEditItemView(this@ContactEditActivity).also { headItem ->
                headItem.setStyleAndFlag("cname|head")
                headItem.setDescAndValAndHint("First name||First name")
                headItem.setOnActionListener(GivenNameUpdater(name))
                itemsContainer.addView(headItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
            ContactEditItemView(this@ContactEditActivity).also { normalItem ->
                normalItem.setStyleAndFlag("cname|normal")
                normalItem.setDescAndValAndHint("Last name||Last name")
                normalItem.setOnActionListener(FamilyNameUpdater(name))
                itemsContainer.addView(normalItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }

        // 公司项
        if (contactItem?.organizationList.isNullOrEmpty().not()) {
            // Only the first organization is shown, with CompanyInputListener. Without one, a new
            // Organization item is appended and given CompanyEditListener instead.
            val organization = contactItem?.organizationList!![0].structuredData as DataItem.Organization
            ContactEditItemView(this@ContactEditActivity).also { orgItem ->
                orgItem.setStyleAndFlag("company|normal")
                orgItem.setDescAndValAndHint("Company|${organization.company ?: ""}|Company")
                orgItem.setOnActionListener(CompanyInputListener(organization))
                itemsContainer.addView(orgItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        } else {
            val organization = contactItem?.mainRawContactItem?.appendNewDataItem(DataItemMimeType.Organization)?.structuredData as DataItem.Organization
            ContactEditItemView(this@ContactEditActivity).also { orgItem ->
                orgItem.setStyleAndFlag("company|normal")
                orgItem.setDescAndValAndHint("Company||Company")
                orgItem.setOnActionListener(CompanyEditListener(organization))
                itemsContainer.addView(orgItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }

        // 电话项
        run {
            // These locals shadow the activity's properties so the block reads the same way as the
            // email and address blocks.
            val itemsHolder = this@ContactEditActivity.itemsHolder
            val workContainer = contactItem
            if (workContainer?.phoneList.isNullOrEmpty().not()) {
                // There is one deletable row per existing phone, labeled by its type. Each number
                // is shown through AppUtils.formatPhoneNumber with false, and a null number
                // becomes "".
                for (i in workContainer?.phoneList!!.indices) {
                    val di = workContainer?.phoneList!![i]
                    val phone = di.structuredData as DataItem.Phone
                    val itemView = ContactEditItemView(this@ContactEditActivity)
                    itemView.setStyleAndFlag("number|normal|delete")
                    // This restricts the value field to the numeric keyboard. ev_val may be null,
                    // in which case nothing is set.
                    itemView.ev_val?.inputType = InputType.TYPE_CLASS_NUMBER  // 仅限数字
                    itemView.setDescAndValAndHint("${DataItem.Phone.getTypeLabel(this@ContactEditActivity, phone.type)}|${AppUtils.formatPhoneNumber(phone.number ?: "", false)}|Add Phone")
                    itemsHolder.items_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    // The listener is attached after the row is added and receives the contact,
                    // the rows editor, the data item, its Phone data and the row itself.
                    itemView.setOnActionListener(PhoneEditCallback(workContainer, itemsHolder, di, phone, this@ContactEditActivity, itemView))
                }
            }

            // The trailing "add" row always follows the existing phone rows, whether or not any
            // exist.
            val itemView = ContactEditItemView(this@ContactEditActivity)
            itemView.setStyleAndFlag("number|normal|add")
            itemView.setDescAndValAndHint("||Add phone")
            itemView.setOnActionListener(AddPhoneCallback(workContainer, itemsHolder, this@ContactEditActivity))
            itemsHolder.items_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // Only when phoneList is empty, not null, is the add row's mask_0 clicked
            // programmatically. A null list gives false, so no click happens.
            if (workContainer?.phoneList?.isEmpty() == true) {
                itemView.mask_0?.performClick()
            }

            // Called once the whole phone group, including its add row, is in place.
            itemsHolder.refreshGroupFlags()
        }

        // 邮箱项
        run {
            val itemsHolder = this@ContactEditActivity.itemsHolder
            val workContainer = contactItem
            // This follows the same pattern as phones, but the address is shown unformatted and
            // the keyboard type is not changed.
            if (workContainer?.emailList.isNullOrEmpty().not()) {
                for (i in workContainer?.emailList!!.indices) {
                    val di: DataItem = workContainer?.emailList!![i]
                    val email = di.structuredData as DataItem.Email
                    val itemView = ContactEditItemView(this@ContactEditActivity)
                    itemView.setStyleAndFlag("email|normal|delete")
                    itemView.setDescAndValAndHint("${DataItem.Email.getTypeLabel(this@ContactEditActivity, email.type)}|${email.address ?: ""}|Add Email")
                    itemsHolder.items_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    itemView.setOnActionListener(EmailItemListener(workContainer, itemsHolder, di, email, this@ContactEditActivity, itemView))
                }
            }

            val itemView = ContactEditItemView(this@ContactEditActivity)
            itemView.setStyleAndFlag("email|normal|add")
            itemView.setDescAndValAndHint("||Add Email")
            itemView.setOnActionListener(EmailAddButtonListener(workContainer, itemsHolder, this@ContactEditActivity))
            itemsHolder.items_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // As with phones, the automatic click happens only for an empty, non-null emailList.
            if (workContainer?.emailList?.isEmpty() == true) {
                itemView.mask_0?.performClick()
            }

            itemsHolder.refreshGroupFlags()
        }

        // 地址项
        run {
            val itemsHolder = this@ContactEditActivity.itemsHolder
            val workContainer = contactItem
            // Address rows show formatted_address, or "" when it is null, under the postal type
            // label.
            if (workContainer?.addressList.isNullOrEmpty().not()) {
                for (i in workContainer?.addressList!!.indices) {
                    val di = workContainer?.addressList!![i]
                    val postal = di.structuredData as DataItem.StructuredPostal
                    val itemView = ContactEditItemView(this@ContactEditActivity)
                    itemView.setStyleAndFlag("address|normal|delete")
                    itemView.setDescAndValAndHint("${DataItem.StructuredPostal.getTypeLabel(this@ContactEditActivity, postal.type)}|${postal.formatted_address ?: ""}|Add Address")
                    itemsHolder.items_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                    itemView.setOnActionListener(PostalItemListener(workContainer, itemsHolder, di, postal, this@ContactEditActivity, itemView))
                }
            }

            val itemView = ContactEditItemView(this@ContactEditActivity)
            itemView.setStyleAndFlag("address|normal|add")
            itemView.setDescAndValAndHint("||Add Address")
            itemView.setOnActionListener(PostalAddButtonListener(workContainer, itemsHolder, this@ContactEditActivity))
            itemsHolder.items_container.addView(itemView, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            // The automatic add click happens only for an empty, non-null addressList, and is
            // followed by the group's refreshGroupFlags.
            if (workContainer?.addressList?.isEmpty() == true) {
                itemView.mask_0?.performClick()
            }

            itemsHolder.refreshGroupFlags()
        }

        // 备注项
        if (contactItem?.noteList.isNullOrEmpty().not()) {
            // Unlike name and company, every note gets a row. The first uses style "head" and the
            // rest use "normal"; for example, two notes give one head row and one normal row.
            for (i in contactItem?.noteList!!.indices) {
                val noteData = contactItem?.noteList!![i].structuredData as DataItem.Note
                ContactEditItemView(this@ContactEditActivity).also { noteItem ->
                    noteItem.setStyleAndFlag("note|${if (i == 0) "head" else "normal"}")
                    noteItem.setDescAndValAndHint("Note|${noteData.note ?: ""}|Add Note")
                    noteItem.setOnActionListener(NoteInputListener(noteData))
                    itemsContainer.addView(noteItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
                }
            }
        } else {
            // With no note, no data item is appended here; NoteTextListener receives the activity
            // instead of any Note data.
            ContactEditItemView(this@ContactEditActivity).also { noteItem ->
                noteItem.setStyleAndFlag("note|head")
                noteItem.setDescAndValAndHint("Note||Add Note")
                noteItem.setOnActionListener(NoteTextListener(this@ContactEditActivity))
                itemsContainer.addView(noteItem, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
            }
        }
    }

}
