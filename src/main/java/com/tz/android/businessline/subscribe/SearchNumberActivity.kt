/*
 * Hosts a tabbed number search, with a ViewPager2 of search fragments linked to a TabLayout by a
 * TabLayoutMediator. onCreate inflates and binds the views, picks the tab set by whether the
 * current user is pro, then wires up the pager adapter, a FocusPageTransformer and the mediator.
 * The adapter and the transformer share one fragments array, and the adapter swaps in each
 * instance it creates, so the transformer sees the pager's current fragments. The titles array
 * must stay index-aligned with the fragments array.
 */
package com.tz.android.businessline.subscribe

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.chat.ui2.BaseChatActivity
import app.hub.AccountHolder
import app.views.TabBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.tz.android.businessline.core.model.response.isPro
import com.tz.lib.widget.TZUIToolbar
import me.easyline.call.text.R
import subscribe.SearchLocalFragment
import subscribe.TollFreeSearchFragment
import subscribe.VanitySearchFragment

class SearchNumberActivity : BaseChatActivity() {

    lateinit var binding: TabBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.activity_search_number, null, false)
        // Every listed view is required; the first missing one is reported by its resource name.
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        // This view is only checked for presence and is not kept in the binding.
        ViewBindings.findChildViewById<android.view.View>(view, androidx.navigation.R.id.line1) ?: throw missingView(androidx.navigation.R.id.line1)
        val tabLayout = ViewBindings.findChildViewById(view, R.id.tab_layout) as TabLayout? ?: throw missingView(R.id.tab_layout)
        val toolbar = ViewBindings.findChildViewById(view, R.id.toolbar) as TZUIToolbar? ?: throw missingView(R.id.toolbar)
        val pager = ViewBindings.findChildViewById(view, R.id.view_pager_2) as ViewPager2? ?: throw missingView(R.id.view_pager_2)
        this.binding = TabBinding(view as ConstraintLayout, tabLayout, toolbar, pager)

        setContentView(binding.root)


        val fragments: Array<Fragment>
        val titles: Array<String>
        val user = AccountHolder.currentUser
        // A missing user takes the non-pro branch and gets three tabs; a pro user gets two,
        // without Local.
        if (user != null && user.isPro) {
            fragments = arrayOf(VanitySearchFragment(), TollFreeSearchFragment())
            titles = arrayOf("Vanity", "Toll-Free")
        } else {
            fragments = arrayOf(
                SearchLocalFragment(),
                VanitySearchFragment(),
                TollFreeSearchFragment()
            )
            titles = arrayOf("Local", "Vanity", "Toll-Free")
        }


        binding.toolbar.setOnLeftMenuClickListener { onBackPressed() }
        // getItemCount follows the array chosen above, so the pager has 2 pages for pro users and
        // 3 otherwise.
        binding.pager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount(): Int = fragments.size
            // Each call builds a fresh instance of the position's class and stores it back in the
            // array, so a position maps to the pager's latest instance.
            override fun createFragment(position: Int): Fragment =
                supportFragmentManager.fragmentFactory
                    .instantiate(classLoader, fragments[position].javaClass.name)
                    .also { fragments[position] = it }
        }
        binding.pager.setPageTransformer(FocusPageTransformer(fragments, this))

        // With autoRefresh and smoothScroll both true, the tabs are rebuilt when the adapter's
        // data changes, and tapping a tab scrolls the pager smoothly.
        TabLayoutMediator(binding.tabLayout, binding.pager, true, true, TabConfigurator(titles)).attach()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    class TabConfigurator(private val titles: Array<String>) :
        TabLayoutMediator.TabConfigurationStrategy {
        override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
            // A position with no title gets an empty label; both branches in onCreate build arrays
            // of equal length, so this case does not occur there.
            tab.text = if (position < titles.size) {
                titles[position]
            } else ""
        }
    }

    companion object {
        const val DEFAULT_FLAG = 0
    }

}
