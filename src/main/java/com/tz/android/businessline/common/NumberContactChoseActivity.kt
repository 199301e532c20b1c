/*
 * Lets the user pick contacts from two tabs, each a ContactSearchFragment built with a different
 * first argument, and passes the merged pick to a callback. The caller supplies its inputs through
 * the companion fields. The three lazy holders read each field once and clear it through the taker
 * objects, so the fields must be set before onCreate runs. Both fragments report marking changes
 * through one shared observable. Its observer rebuilds selectedContacts from both tabs and updates
 * the done button. In single mode the done button is hidden and clicks itself as soon as anything
 * is marked.
 */
package com.tz.android.businessline.common

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import app.contactsearch.ContactEntry
import app.contactsearch.ContactSearchFragment
import app.contactsearch.ContactStateObservable
import app.contactsearch.ItemsCallback
import app.contactsearch.SelectionMode
import me.easyline.call.text.R
import me.syvovik.app.im.log.TZLog
import app.chat.ui2.BaseChatActivity
import java.util.Observable
import java.util.Observer

class NumberContactChoseActivity : BaseChatActivity() {

    private val tag = "NumberContactChoseActivity"
    private val fragments = arrayOfNulls<Fragment>(2)
    private val selectionObservable = ContactStateObservable()

    /**
     * The first read of value calls ResultListenerTaker, which clears the companion field; later
     * reads return the cached listener.
     */
    val resultListenerHolder = lazy(ResultListenerTaker)
    private val selectModeHolder = lazy(SelectModeTaker)
    private val selectNumbersHolder = lazy(SelectNumbersTaker)

    var selectedContacts: List<ContactEntry>? = null

    /**
     * Static hand-off slots for the caller. Each is cleared when its holder is first read, so a
     * later launch that does not set them gets null, or single mode for selectMode.
     */
    companion object {
        @JvmField
        var selectMode: SelectionMode? = null
        @JvmField
        var selectNumbers: List<String>? = null
        @JvmField
        var resultListener: ItemsCallback? = null
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_chat_target_chose)
        val btn_cancel = findViewById<View>(R.id.btn_cancel)
        val btn_done = findViewById<TextView>(R.id.btn_done)
        val pager = findViewById<ViewPager>(R.id.pager)
        val tab_layout = findViewById<TabLayout>(R.id.tab_layout)
        // These reads force all three lazy holders, so the companion fields are taken and cleared
        // here.
        selectModeHolder.value?.let { TZLog.i(tag, "selectMode:$it") }
        selectNumbersHolder.value?.let { TZLog.i(tag, "selectNumbers:${it.toTypedArray().contentToString()}") }
        resultListenerHolder.value?.let { TZLog.i(tag, "resultListener:$it") }

        btn_cancel.setOnClickListener {
            finish()
        }
        btn_done.setOnClickListener {
            // The listener the caller set gets the merged selection before the screen closes.
            resultListenerHolder.value?.onItemsLoaded(selectedContacts ?: emptyList())
            finish()
        }
        // Stays disabled until the observer finds a non-empty merged selection.
        btn_done.isEnabled = false
        if (selectModeHolder.value == SelectionMode.single) {
            btn_done.visibility = View.GONE
        } else {
            btn_done.visibility = View.VISIBLE
        }

        selectionObservable.addObserver(object : Observer {
            override fun update(o: Observable?, arg: Any?) {
                val dsp_items = (fragments[0] as? ContactSearchFragment)?.collectMarkedEntries()
                val sip_items = (fragments[1] as? ContactSearchFragment)?.collectMarkedEntries()
                // Merge the selections of both tabs, keyed by the digits of the number
                selectedContacts = HashMap<String, ContactEntry>().let { dict ->
                    dsp_items?.forEach {
                        // Keys keep only the digits, so "12-34" and "1234" land on the same key.
                        // If both tabs hold that number, the sip_items entry wins because it is
                        // put later. Entries with a null phoneNumber go under "??" and are dropped
                        // below.
                        dict[(it.phoneNumber?.trim()
                                ?.replace("[^\\d]".toRegex(), "")?:"??")] = it
                    }
                    sip_items?.forEach {
                        dict[(it.phoneNumber?.trim()
                                ?.replace("[^\\d]".toRegex(), "")?:"??")] = it
                    }
                    dict.remove("??")
                    dict.values.toList()
                }
                btn_done.isEnabled = selectedContacts?.isNotEmpty() == true
                if (btn_done.isEnabled) {
                    btn_done.text = resources.getString(R.string.done_with_num, "${selectedContacts!!.size}")
                } else {
                    btn_done.text = resources.getString(R.string.done)
                }
                // In single mode the first non-empty selection clicks the hidden done button,
                // which calls the listener and finishes.
                if (selectModeHolder.value == SelectionMode.single) {
                    if (selectedContacts?.isNotEmpty() == true) {
                        btn_done.performClick()
                    }
                }
            }
        })
        pager.adapter = object : FragmentPagerAdapter(supportFragmentManager, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            override fun getCount(): Int = 2

            override fun getItem(position: Int): Fragment {
                // Fragments are cached in the array so the observer can read both tabs; a tab not
                // yet created stays null and adds nothing.
                if (fragments[position] == null)
                    fragments[position] = ContactSearchFragment(
                            if (position == 0) 1 else 2,
                            selectNumbersHolder.value,
                            selectionObservable)
                return fragments[position]!!
            }

            override fun getPageTitle(position: Int): CharSequence? {
                return when (position) {
                    0 -> "Contacts"
                    else -> "Phonebook"
                }
            }
        }
        tab_layout.setupWithViewPager(pager)
    }

}
