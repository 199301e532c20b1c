/*
 * Inflates the search input layout, then attaches a ViewClickListener with code 15 to the search
 * icon. onSearch is a nullable hook that stays null until the host assigns it.
 */
package subscribe

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.chat.ui2.BaseChatFragment
import app.setting.tasks.ViewClickListener
import me.easyline.call.text.R

/**
 * Number search input page. Its search button (ViewClickListener 15) runs onSearch, which the
 * host sets.
 */
class SearchInputFragment : BaseChatFragment() {
    var onSearch: (() -> Unit)? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.fragment_search_input, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is set here because the icon exists only after onCreateView has inflated the
        // layout.
        view.findViewById<View>(R.id.search_icon).setOnClickListener(ViewClickListener(this, 15))
    }
}
