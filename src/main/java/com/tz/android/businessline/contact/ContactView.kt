/*
 * Hosts a phonebook screen with a full contact list indexed by a letter sidebar, a search field,
 * and a separate search-result list, switching between them by toggling view visibility. Callers
 * push data in through showContacts. Each edit of the search field is trimmed and sent to one of
 * two EasyContact query helpers chosen by dst, whose callback feeds showSearchResult. Both lists
 * use their own ContactListAdapter but share one selection setup applied by refreshSelectMode,
 * which the selectable setter reruns. getSelectResult and the select-all checkbox act on whichever
 * list area is visible, so the visibility flags double as the screen's state.
 */
package com.tz.android.businessline.contact

import android.app.Activity
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ListView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.contact3.ContactListAdapter
import app.contact3.SearchEditorActionListener
import app.contact2.EasyContact
import app.contact2.QueryCallback
import app.hub.ContactBridge
import me.easyline.call.text.R
import app.util3.PinyinUtil
import app.toast.Toaster
import com.tz.android.businessline.widget.ELSearchBar
import com.tz.android.businessline.widget.ListItemAView
import com.tz.android.easycontact.module.ContactItem
import com.tz.common.view.NewContactsSideBar
import java.util.TreeMap

class ContactView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet?
) : FrameLayout(context, attrs) {

    val first_no_contacts_status by lazy { findViewById<View>(R.id.first_no_contacts_status) }
    val first_no_contacts_status_add_now_btn by lazy { findViewById<View>(R.id.first_no_contacts_status_add_now_btn) }
    val no_permission_status by lazy { findViewById<View>(R.id.no_permission_status) }
    val no_permission_tip_txt_3 by lazy { findViewById<View>(R.id.no_permission_tip_txt_3) }
    val result_area by lazy { findViewById<View>(R.id.result_area) }
    val el_search_bar by lazy { findViewById<ELSearchBar>(R.id.el_search_bar) }
    val contact_list_area by lazy { findViewById<View>(R.id.contact_list_area) }
    val contact_list_view by lazy { findViewById<ListView>(R.id.contact_list_view) }
    val contact_list_view_sidebar by lazy { findViewById<NewContactsSideBar>(R.id.contact_list_view_sidebar) }
    val contact_search_list_area by lazy { findViewById<View>(R.id.contact_search_list_area) }
    val contact_search_list_view by lazy { findViewById<ListView>(R.id.contact_search_list_view) }
    val contact_search_no_result by lazy { findViewById<ConstraintLayout>(R.id.contact_search_no_result) }
    val contact_search_no_result_tip_txt_2 by lazy { findViewById<TextView>(R.id.contact_search_no_result_tip_txt_2) }
    val contact_search_no_result_add_now_btn by lazy { findViewById<TextView>(R.id.contact_search_no_result_add_now_btn) }
    val all_check_flag by lazy { findViewById<ListItemAView>(R.id.all_check_flag) }

    /**
     * Backs the full list and its sidebar; it is created in init, so the non-null assertions
     * elsewhere hold after construction.
     */
    var contactAdapter: ContactListAdapter? = null
    /**
     * Holds only search results and has no sidebar attached.
     */
    var searchAdapter: ContactListAdapter? = null

    var searchTextWatcher: SearchTextWatcher? = null

    val progress_bar by lazy { findViewById<ProgressBar>(R.id.progress_bar) }

    /**
     * Read only by refreshSelectMode, so assigning it alone changes nothing until
     * refreshSelectMode runs, for example by assigning selectable.
     */
    var multiSelect: Boolean = false

    /**
     * Each assignment reapplies both adapters' modes and listeners through refreshSelectMode; the
     * initial value true does not go through the setter.
     */
    var selectable: Boolean = true
        set(value) {
            field = value
            refreshSelectMode()
        }

    init {
        View.inflate(context, R.layout.keypad_contacts_call_phonebook_content_layout, this)

        searchTextWatcher = SearchTextWatcher()
        el_search_bar.search_edit_text!!.addTextChangedListener(searchTextWatcher)

        contactAdapter = ContactListAdapter(context)
        contactAdapter!!.sideBar = contact_list_view_sidebar
        contact_list_view!!.adapter = contactAdapter
        contact_list_view_sidebar!!.setOnTouchingLetterChangedListener { catalog ->
            // Jumps the list to the first row of the touched letter, if there is one.
            val position = contactAdapter!!.getPositionForSection(catalog[0].code)
            if (position >= 0) contact_list_view!!.setSelection(position)
        }


        searchAdapter = ContactListAdapter(context)
        contact_search_list_view!!.adapter = searchAdapter

        //清空搜索框
        el_search_bar.search_edit_text!!.setText("")
        //设置默认获取焦点为true
        el_search_bar.search_edit_text!!.setFocusable(true)
        //设置可触摸
        el_search_bar.search_edit_text!!.setFocusableInTouchMode(true)
        //获取焦点
        el_search_bar.search_edit_text!!.requestFocus()
        //使EditText触摸获取焦点
        el_search_bar.search_edit_text!!.requestFocusFromTouch()
        //设置后键盘没有展现出来
        val activity = context
        if (activity != null) {
            // The context is cast to Activity; if it is not one, the ClassCastException is caught
            // and only printed, and the keyboard is left as it is.
            try {
                val v = (activity as Activity).window.peekDecorView()
                // Hiding needs a window token, which is only present once the decor view is
                // attached; otherwise the step is skipped.
                if (null != v && v.windowToken != null) {
                    val imm = (activity as Activity).getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(v.windowToken, 0)
                }
            } catch (ignored: Throwable) {
                ignored.printStackTrace()
            }

        }
        el_search_bar.search_edit_text!!.setOnClickListener(View.OnClickListener {
            el_search_bar.search_edit_text.isFocusable = true
            el_search_bar.search_edit_text.isFocusableInTouchMode = true
            el_search_bar.search_edit_text.requestFocus()
            el_search_bar.search_edit_text.requestFocusFromTouch()
        })
        el_search_bar.search_edit_text!!.setOnEditorActionListener(SearchEditorActionListener(this))
    }

    //按首字母分组，"#" 组放在最后，并同步侧边栏索引
    fun groupByCatalog(contactItems: List<ContactItem>, syncSideBar: Boolean = true): ArrayList<ContactListAdapter.CheckedItem<ContactItem>> {
        val result = ArrayList<ContactListAdapter.CheckedItem<ContactItem>>();
        // Buckets are keyed by PinyinUtil.getFirstLetter of the name; the TreeMap keeps keys in
        // ascending order while each bucket keeps input order. Since '#' sorts before letters, it
        // is skipped in the first pass and appended last: keys B, #, A give rows A, B, then #, and
        // catalogs [A, B, #]. Empty input returns an empty list and, when syncing, sets an empty
        // catalog array.
        val grouped = TreeMap<String, MutableList<ContactListAdapter.CheckedItem<ContactItem>>>()
        for (item in contactItems) {
            val ci = ContactListAdapter.CheckedItem(item)
            val catalog = PinyinUtil.getFirstLetter(item.name)
            var list = grouped[catalog]
            if (list == null) {
                list = ArrayList()
                grouped[catalog] = list
            }
            list.add(ci)
        }

        val catalogs = ArrayList<String>()
        for ((k, v) in grouped) {
            if ("#" != k) {
                result.addAll(v)
                catalogs.add(k)
            }
        }
        if (grouped.containsKey("#")) {
            grouped["#"]?.also { result.addAll(it) }
            catalogs.add("#")
        }

        // Search results pass syncSideBar false, so the main list's sidebar keeps its own catalogs.
        if (syncSideBar) contact_list_view_sidebar!!.setCatalogs(catalogs.toTypedArray())
        return result
    }

    /**
     * Switches to the full list, replaces its rows with the grouped data and resets the sidebar
     * catalogs. The sidebar is hidden for zero or one contact.
     */
    fun showContacts(dataList: List<ContactItem>) {
        result_area!!.visibility = View.VISIBLE
        first_no_contacts_status!!.visibility = View.GONE
        contact_list_area!!.visibility = View.VISIBLE
        contact_search_list_area!!.visibility = View.GONE
        val adapter = contactAdapter!!
        val items = groupByCatalog(dataList)
        adapter.contacts.clear()
        adapter.contacts.addAll(items)
        adapter.notifyDataSetChanged()
        if (dataList.size <= 1) {
            contact_list_view_sidebar.visibility = View.GONE
        } else {
            contact_list_view_sidebar.visibility = View.VISIBLE
        }
    }

    var dst = ContactBridge.ContactSource.Inner

    var onContactSelectedListener: OnContactSelectedListener? = null

    fun setProgressVisible(visible: Boolean) {
        if (visible) progress_bar!!.visibility = View.VISIBLE
        else progress_bar!!.visibility = View.GONE
    }

    /**
     * Always switches to the search area, even for an error. An error is toasted only when no data
     * came back; with non-empty data the rows are shown and the error is ignored. Empty data
     * without an error just shows the no-result panel.
     */
    fun showSearchResult(e: Throwable?, data: List<ContactItem>?) {
        result_area!!.visibility = View.VISIBLE
        first_no_contacts_status!!.visibility = View.GONE
        contact_list_area!!.visibility = View.GONE
        contact_search_list_area!!.visibility = View.VISIBLE
        if (data.isNullOrEmpty()) {
            contact_search_no_result!!.visibility = View.VISIBLE
            contact_search_list_view!!.visibility = View.GONE
            if (e != null) {
                Toaster.showText(e.message)
                return
            }
        } else {
            contact_search_list_view!!.visibility = View.VISIBLE
            contact_search_no_result!!.visibility = View.GONE
            searchAdapter?.also { adapter ->
                val items = groupByCatalog(data, false)
                adapter.contacts.clear()
                adapter.contacts.addAll(items)
                adapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Maps selectable to adapter mode 2 or 1 and multiSelect to checkMode 2 or 1, applied to both
     * adapters alike, then gives both adapters one shared listener instance.
     */
    fun refreshSelectMode() {
        if (selectable) {
            contactAdapter?.mode = 2
            searchAdapter?.mode = 2
        } else {
            contactAdapter?.mode = 1
            searchAdapter?.mode = 1
        }
        if (multiSelect) {
            contactAdapter?.checkMode = 2
            searchAdapter?.checkMode = 2

            // In multi-select, a select-all reports only the first checked contact of the visible
            // list to onContactSelectedListener, and nothing when none is checked or no list is
            // visible.
            val listener = object : ContactListAdapter.ListActionListener {
                override fun onSelectAll() {
                    getSelectResult()?.takeIf { it.isNotEmpty() }?.also {
                        onContactSelectedListener?.onSelected(it[0])
                    }
                }

                override fun onDeselectAll() {

                }
            }
            contactAdapter?.listener =listener
            searchAdapter?.listener = listener

            // The select-all checkbox is hidden in multi-select; it is shown only by the block
            // below, for single check mode.
            all_check_flag?.visibility = View.GONE

        } else {
            contactAdapter?.checkMode = 1
            searchAdapter?.checkMode = 1

            val listener = object : ContactListAdapter.ListActionListener {
                override fun onSelectAll() {

                }

                override fun onDeselectAll() {
                    // The checkbox turns on only when no row in the full list is unchecked, so an
                    // empty list also counts as all checked; it reads contactAdapter even while
                    // search results are visible.
                    all_check_flag.setChecked(contactAdapter?.contacts?.find { it.checked.not() } == null)
                }
            }
            contactAdapter?.listener = listener
            searchAdapter?.listener = listener
        }
        // When selectable is false, the checkbox visibility is left as it was and no check
        // listener is set.
        if (selectable && !multiSelect) {
            all_check_flag?.visibility = View.VISIBLE
            all_check_flag?.setOnCheckListener(object : ListItemAView.OnCheckListener {

                override fun onCheck(checked: Boolean) {
                    // Only the visible list is toggled; the full list takes precedence if both
                    // areas are visible, and neither is touched when both are hidden.
                    if (contact_list_area!!.visibility == View.VISIBLE) {
                        contactAdapter?.contacts?.forEachIndexed { _, checkedItem ->
                            checkedItem.checked = checked
                        }
                        contactAdapter?.notifyDataSetChanged()
                    }
                    else if (contact_search_list_area!!.visibility == View.VISIBLE) {
                        searchAdapter?.contacts?.forEachIndexed { position, checkedItem ->
                            checkedItem.checked = checked
                        }
                        searchAdapter?.notifyDataSetChanged()
                    }
                }
            })
        }
    }

    /**
     * The full list is checked first; null comes back when result_area is hidden or neither list
     * area is visible.
     */
    fun getSelectResult(): List<ContactItem>? {
        if (contact_list_area.visibility == View.VISIBLE && result_area.visibility == View.VISIBLE) {
            return contactAdapter?.getCheckedContacts()
        } else if (result_area.visibility == View.VISIBLE && contact_search_list_area.visibility == View.VISIBLE) {
            return searchAdapter?.getCheckedContacts()
        }
        return null
    }

    /**
     * Only afterTextChanged acts: it trims the text, keeps it in query, and either restores the
     * full list or starts an asynchronous search.
     */
    inner class SearchTextWatcher : TextWatcher {
        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

        }

        var query: String? = null

        override fun afterTextChanged(s: Editable) {
            // Drops every character with a code up to and including the space from both ends,
            // which also covers control characters: "  Ann\n" becomes "Ann". Text made only of
            // such characters moves startIndex past endIndex and yields an empty string, as does
            // empty text, where the loop never runs.
            val trimmed = s.toString().let {
                var startIndex = 0
                var isFindStart = false
                var endIndex = it.length - 1
                while (startIndex <= endIndex) {
                    val c = it[if (isFindStart) endIndex else startIndex]
                    if (!isFindStart) {
                        if (c <= ' ') startIndex++
                        else isFindStart = true
                    } else {
                        if (c <= ' ') endIndex--
                        else break
                    }
                }
                it.substring(startIndex, endIndex + 1)
            }
            query = trimmed
            // Blank text sends no query and only swaps the search area back to the full list.
            if (query.isNullOrEmpty()) {
                contact_search_list_area!!.visibility = View.GONE
                contact_list_area!!.visibility = View.VISIBLE
            }
            else {
                // With dst Inner the search goes by name through ecOperateHelper; any other source
                // uses pcOperateHelper, which matches names and numbers. Both callbacks go to
                // showSearchResult.
                if (dst == ContactBridge.ContactSource.Inner) {
                    EasyContact.getInstance().ecOperateHelper.queryByName(query!!,
                        object : QueryCallback {
                            override fun onResult(e: Throwable?, data: List<ContactItem>?) {
                                showSearchResult(e, data)
                            }
                        }
                    )
                } else {
                    EasyContact.getInstance().pcOperateHelper.queryByNameAndNumber(query!!,
                        object : QueryCallback {
                            override fun onResult(e: Throwable?, data: List<ContactItem>?) {
                                showSearchResult(e, data)
                            }
                        }
                    )
                }
            }
        }
    }

    companion object {
        const val DEFAULT_VALUE = 0x00

    }

    /**
     * Within this file it is called only from the multi-select select-all path, with the first
     * checked contact.
     */
    interface OnContactSelectedListener {
        fun onSelected(contactItem: ContactItem)
    }
}
