/*
 * Backs a contacts ListView whose rows wrap each ContactItem in a CheckedItem carrying a selection
 * flag. getItemText derives a row's section letter from the contact name and caches it in the
 * item's extProperties. Row binding, section lookup and the scroll-driven side bar all read that
 * cached letter. mode chooses between view-only (1) and selection (2) lists, checkMode shows or
 * hides the check box in selection mode, and getCheckedContacts collects checked contacts in list
 * order.
 */
package app.contact3

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.SectionIndexer
import account.signin.tasks.ClickActionListener
import app.account2.ClickActionListener2
import app.util3.StringListAdapter
import app.util4.AppUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.tz.android.businessline.drawable.HeadDrawable
import com.tz.android.easycontact.module.ContactItem
import com.tz.common.view.NewContactsSideBar
import kotlin.jvm.internal.Ref
import java.util.ArrayList

class ContactListAdapter(private val context: Context) : BaseAdapter(), StringListAdapter, SectionIndexer,
    AbsListView.OnScrollListener {

    interface ListActionListener {
        fun onSelectAll()
        fun onDeselectAll()
    }

    class CheckedItem<T>(val value: T) {
        /**
         * Starts unchecked; the flag belongs to the wrapper, so a contact rewrapped in a new
         * CheckedItem loses its selection.
         */
        @JvmField var checked = false
    }

    var sideBar: NewContactsSideBar? = null
    @JvmField var listener: ListActionListener? = null

    /**
     * The first call for a contact computes the initial with AppUtils.getContactInitial, using "#"
     * when it returns null, and stores it under "cataLog". Later calls return the stored value,
     * which must be a String or the cast throws.
     */
    override fun getItemText(position: Int): String {
        val item = contacts[position]
        var text: String? = null
        text = if (null != item.value.extProperties["cataLog"]) {
            item.value.extProperties["cataLog"] as String
        } else {
            val name = item.value.name
            val contactInitial = AppUtils.getContactInitial(name) ?: "#"
            item.value.extProperties["cataLog"] = contactInitial
            contactInitial
        }
        return text
    }

    /**
     * Callers fill this list directly; every adapter method reads it live, by position.
     */
    @JvmField val contacts = ArrayList<CheckedItem<ContactItem>>()
    var mode = 1 // 1: only view; 2: list for select
    @JvmField var checkMode = 1 // 0: hide check flag; 1: show check flag
    fun getCheckedContacts(): ArrayList<ContactItem> {
        return ArrayList<ContactItem>().apply {
            for (item in contacts) {
                if (item.checked) add(item.value)
            }
        }
    }

    override fun getCount(): Int {
        return contacts.size
    }

    override fun getItem(position: Int): Any {
        return contacts[position]
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    override fun getSectionForPosition(sectionIndex: Int): Int {
        return 0
    }

    override fun getSections(): Array<Any> {
        return arrayOf()
    }

    /**
     * Treats the section as a character code and scans rows linearly. For example, i = 66 ('B')
     * returns the first row whose letter starts with B; -1 means no row matches.
     */
    override fun getPositionForSection(i: Int): Int {
        for (j in 0 until count) {
            val catalog = getItemText(j)
            val cataLogNumber = catalog.toCharArray()[0]
            if (cataLogNumber.code == i) {
                return j
            }
        }
        return -1
    }

    @SuppressLint("NewApi")
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // the listeners below read the row view through this shared reference
        val viewRef = Ref.ObjectRef<ContactListItemView>()
        // A recycled row is reused as is; a new ContactListItemView is created only when there is
        // none to recycle.
        viewRef.element = convertView as ContactListItemView?
        if (null == convertView) {
            viewRef.element = ContactListItemView(context)
        }
        val item = contacts[position]
        val view = viewRef.element
        if (view is ContactListItemView) {
            // A row without a background gets a HeadDrawable showing its letter, and an existing
            // HeadDrawable is relabelled. Any other background is left untouched.
            var dr = view.item_img.background
            if (null == dr) {
                view.item_img.background = HeadDrawable(getItemText(position))
            } else if (view.item_img.background is HeadDrawable) {
                dr = view.item_img.background
                (dr as HeadDrawable).setText(getItemText(position))
            }
            if (null != item.value.tContact?.ec_photo_uri) {
                // Loads the photo at 100x100 with center crop and 50 px corners, which rounds it
                // to a circle at that size.
                Glide.with(context).load(item.value.tContact?.ec_photo_uri)
                    .apply(
                        RequestOptions().override(
                            100,
                            100
                        ).transform(CenterCrop(), RoundedCorners(50))
                    )
                    .into(view.item_img)
            } else {
                // Clearing the request and drawable keeps a recycled row from showing the previous
                // contact's photo.
                Glide.with(context).clear(view.item_img)
                view.item_img.setImageDrawable(null)
            }
            // A blank or whitespace-only name falls back to the formatted phone number.
            if (!TextUtils.isEmpty(item.value.name.trim())) {
                view.main_txt.text = item.value.name
            } else {
                view.main_txt.text = AppUtils.formatPhoneNumber(item.value.number, false)
            }
            view.sub_text.text = item.value.company
            // Both an empty text and the literal text "Null" hide the line.
            if (view.main_txt.text.isEmpty() || "Null" == view.main_txt.text) {
                view.main_txt.visibility = View.GONE
            } else {
                view.main_txt.visibility = View.VISIBLE
            }
            if (view.sub_text.text.isEmpty() || "Null" == view.sub_text.text) {
                view.sub_text.visibility = View.GONE
            } else {
                view.sub_text.visibility = View.VISIBLE
            }
            val catalog = getItemText(position)
            // The header shows on the first row and wherever the letter differs from the row
            // above. For letters A, A, B it shows on rows 0 and 2.
            if (0 == position) {
                view.catalog_text.visibility = View.VISIBLE
                view.catalog_text.text = catalog
            } else {
                val prevCatalog = getItemText(position - 1)
                if (catalog == prevCatalog) {
                    view.catalog_text.visibility = View.GONE
                } else {
                    view.catalog_text.visibility = View.VISIBLE
                    view.catalog_text.text = catalog
                }
            }
            view.check_flag.isChecked = item.checked
            // Listeners are rebuilt on every bind, so a recycled view always acts on the item it
            // currently displays.
            view.check_flag.setOnClickListener(CheckItemClickListener(item, viewRef, this))
            // In selection mode a row click goes through ClickActionListener with code 13.
            // Otherwise the check box is hidden and the click carries the item itself.
            if (2 == mode) {
                if (1 == checkMode) {
                    view.check_flag.visibility = View.VISIBLE
                } else {
                    view.check_flag.visibility = View.GONE
                }
                view.setOnClickListener(ClickActionListener(viewRef, 13))
            } else {
                view.check_flag.visibility = View.GONE
                view.setOnClickListener(ClickActionListener2(viewRef, item))
            }
        }
        return viewRef.element
    }

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {}
    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int
    ) {
        if (null != sideBar) {
            // Skipped while the side bar is hidden or when firstVisibleItem lies past the data,
            // where getItemText would throw.
            if (sideBar!!.isShown && firstVisibleItem < count) {
                sideBar!!.selectLetter(
                    getItemText(firstVisibleItem)
                )
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
