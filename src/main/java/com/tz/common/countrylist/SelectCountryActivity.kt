/*
 * Lets the user pick a country from a resource list and returns the choice to the caller. onCreate
 * reads the current selection and filters from the launching intent, builds CountryItem objects,
 * then calls init to wire the views. Typing runs a SearchTask through TZAsyncTaskHelper, and the
 * task posts its matches back through UiTaskQueue.mainHandler. A click on either list sets
 * RESULT_OK with the name and code and finishes. init posts a search only while runningSearch is
 * null, keeping the latest keyword in pendingSearch.
 */
package com.tz.common.countrylist

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import app.base.BaseActivity
import com.tz.common.view.NewContactsSideBar
import com.tz.common.view.PinnedHeaderListView
import com.tz.lib.widget.TZUIToolbar
import app.country.CountryItem
import app.country.CountryListAdapter
import app.country.SelectCountryEditorListener
import app.country.SidebarLayoutListener
import app.events.CountrySideBarHandler
import app.hub.UiTaskQueue
import me.syvovik.app.im.util.TZAsyncTaskHelper
import java.util.Locale
import java.util.regex.Pattern
import app.setting.tasks.SwitchClickListener
import app.setting.tasks.ViewClickListener
import me.easyline.call.text.R
import app.async.tasks.TaskRunnable
import app.util3.KeyboardUtils

class SelectCountryActivity : BaseActivity() {
    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mCountryAdapter: CountryListAdapter
    @JvmField var mSearchResultAdapter: CountryListAdapter? = null
    @JvmField var nationalFlagStyle = false
    /**
     * runningSearch is the task handed to TZAsyncTaskHelper. pendingSearch holds only the newest
     * keyword typed while a search runs, so an older waiting keyword is overwritten.
     */
    @JvmField var runningSearch: SearchTask? = null
    @JvmField var pendingSearch: SearchTask? = null
    var unsupportedCountryList: ArrayList<String>? = null

    /**
     * Replaced in onCreate by intent extras, which may be null. These are the selection marked in
     * the main list and returned on click.
     */
    @JvmField var countryCode: String? = ""
    @JvmField var countryName: String? = ""
    /**
     * Built once in onCreate. It is both the main adapter's data and the source list scanned by
     * every SearchTask.
     */
    var countryItems = ArrayList<CountryItem>()

    /**
     * Shared by the search list and the main list, so it reads the item from whichever adapter
     * raised the click.
     */
    var onItemClickListener: AdapterView.OnItemClickListener =
        AdapterView.OnItemClickListener { parent, view, position, _ ->
            val adapter = parent.adapter as CountryListAdapter
            val countryItem = adapter.getItem(position) as? CountryItem ?: return@OnItemClickListener
            val checkBox = view.findViewById<CompoundButton>(R.id.country_item_radio)

            // The row and adapter selection change only if the row was not already ticked, so the
            // new tick shows before the activity closes.
            if (!checkBox.isChecked) {
                checkBox.isChecked = true
                adapter.selectedName = countryItem.countryName
                adapter.selectedCode = countryItem.countryCode
                adapter.notifyDataSetChanged()
            }

            countryName = countryItem.countryName
            countryCode = countryItem.countryCode
            KeyboardUtils.hideKeyboard(this@SelectCountryActivity)

            val resultIntent = Intent()
            resultIntent.putExtra("country_name", countryName)
            resultIntent.putExtra("country_code", countryCode)
            setResult(Activity.RESULT_OK, resultIntent)
            finish()
        }

    /**
     * Collects the non-hot items of sourceList that match keyword, then hands itself to a
     * TaskRunnable posted on the main handler.
     */
    inner class SearchTask(
        val keyword: String,
        val sourceList: ArrayList<CountryItem>
    ) : Runnable {
        val matchedList = ArrayList<CountryItem>()

        override fun run() {
            this.matchedList.clear()
            // The whole keyword must be digits: "44" is matched against codes, while "+44" or
            // "ger" are matched against names.
            val isDigitSearch = Pattern.compile("\\d+").matcher(this.keyword).matches()

            for (countryItem in this.sourceList) {
                // Matches are taken from clone() results rather than the source items held by the
                // main adapter.
                val clonedItem = countryItem.clone() as CountryItem
                val code = clonedItem.countryCode
                val name = clonedItem.countryName

                // Hot items never appear in search results, whatever they match.
                if (clonedItem.isHot) {
                    continue
                } else if (isDigitSearch) {
                    // Case-insensitive substring test under Locale.US, so a partial code such as
                    // "4" matches any code containing that digit.
                    if (code.lowercase(Locale.US).indexOf(this.keyword.lowercase(Locale.US)) != -1) {
                        this.matchedList.add(clonedItem)
                    }
                } else {
                    // For example, keyword "GER" lowercases to "ger" and matches the name
                    // "Germany".
                    if (name.lowercase(Locale.US).indexOf(this.keyword.lowercase(Locale.US)) != -1) {
                        this.matchedList.add(clonedItem)
                    }
                }
            }

            // Posting to the main handler moves the handling of matchedList off the search thread.
            val runnable = TaskRunnable(this@SelectCountryActivity, this, 15)
            UiTaskQueue.mainHandler.post(runnable)
        }
    }

    /**
     * Must run after setContentView and after countryItems is filled, because it looks up views
     * and builds the adapter over that list.
     */
    fun init() {
        val searchEditText = findViewById<EditText>(R.id.search_contact_edit)
        searchEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val keyword = s?.toString()?.trim()

                // An empty or blank box drops any waiting search and restores the full list with
                // the selection from the intent. A search that is already running is not cancelled
                // here.
                if (keyword.isNullOrEmpty()) {
                    pendingSearch = null
                    findViewById<ImageView>(R.id.iv_search_clear).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.select_country_search).visibility = View.GONE
                    findViewById<FrameLayout>(R.id.select_country_content).visibility = View.VISIBLE
                    mCountryAdapter.selectedName = countryName
                    mCountryAdapter.selectedCode = countryCode
                    mCountryAdapter.notifyDataSetChanged()
                } else {
                    val searchTask = SearchTask(keyword, countryItems)
                    pendingSearch = searchTask

                    // The new task starts at once only when nothing is running; otherwise it waits
                    // in pendingSearch.
                    if (runningSearch == null) {
                        runningSearch = pendingSearch
                        pendingSearch = null
                        TZAsyncTaskHelper.get().post(runningSearch)
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        })

        // Replaces the label of the first sidebar index entry.
        findViewById<NewContactsSideBar>(R.id.select_country_content_sidebar).also { sidebar ->
            sidebar.cataLogs[0] = "G20"
        }

        findViewById<TZUIToolbar>(R.id.toolbar_select_country).setOnLeftMenuClickListener {
            KeyboardUtils.hideKeyboard(this@SelectCountryActivity)
            finish()
        }

        findViewById<EditText>(R.id.search_contact_edit).apply {
            isFocusable = true
            isFocusableInTouchMode = true
            setHint(R.string.select_country_hint)
            setOnClickListener(ViewClickListener(this@SelectCountryActivity, 25))
            setOnEditorActionListener(SelectCountryEditorListener(this@SelectCountryActivity))
        }

        findViewById<ImageView>(R.id.iv_search_clear).setOnClickListener(
            SwitchClickListener(this, 24)
        )

        // Assigned only here, after the text watcher is registered. The watcher reads it only on
        // text changes, which happen after init returns.
        mCountryAdapter = CountryListAdapter(this, countryItems).apply {
            selectedName = countryName
            selectedCode = countryCode
            sideBar = findViewById(R.id.select_country_content_sidebar)
            useAltLayout = nationalFlagStyle
        }

        findViewById<ListView>(R.id.select_country_search_list).setOnItemClickListener(onItemClickListener)
        findViewById<PinnedHeaderListView>(R.id.select_country_content_list).apply {
            setOnItemClickListener(onItemClickListener)
            setAdapter(mCountryAdapter)
            // The same adapter also receives scroll events from the pinned-header list.
            setOnScrollListener(mCountryAdapter)
        }

        findViewById<NewContactsSideBar>(R.id.select_country_content_sidebar)
            .setOnTouchingLetterChangedListener(CountrySideBarHandler(this))

        findViewById<LinearLayout>(R.id.root_view).viewTreeObserver
            .addOnGlobalLayoutListener(SidebarLayoutListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_select_country)

        // Read before init, because init seeds the adapter's selection and layout style from these
        // values.
        countryName = intent.getStringExtra("country_name")
        countryCode = intent.getStringExtra("country_code")
        nationalFlagStyle = intent.getBooleanExtra("national_flag_style", false)
        unsupportedCountryList = intent.getStringArrayListExtra("unsupport_country_list")

        val countryCodeList = resources.getStringArray(R.array.country_codes)
        val validCountryList = ArrayList<String>()

        for (countryEntry in countryCodeList) {
            if (!countryEntry.isNullOrEmpty()) validCountryList.add(countryEntry)
        }

        // Each entry is "name#code"; a leading "*" sets isHot and is stripped from the name
        for (countryEntry in validCountryList) {
            // The code part is checked against the excluded list before any item is built.
            val iso = countryEntry.split("#")[1]
            if (unsupportedCountryList?.contains(iso) == true) continue

            val item = CountryItem().apply {
                // For example, "*Name#XX" gives isHot true, countryName "Name" and countryCode
                // "XX".
                isHot = countryEntry.startsWith("*")

                countryName = if (countryEntry.startsWith("*")) {
                    countryEntry.split("#")[0].substring(1)
                } else {
                    countryEntry.split("#")[0]
                }

                countryCode = countryEntry.split("#")[1]
            }

            countryItems.add(item)
        }

        // Called last, once countryItems holds every entry that was kept.
        init()
    }
}
