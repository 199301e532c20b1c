/*
 * Base fragment that logs lifecycle callbacks, keeps one inflated content view across view
 * recreations, and reports a page event on each resume. inflateView inflates once into cachedView;
 * later calls detach that view from its old parent so the caller can attach it again.
 * onDestroyView empties the cache map but keeps cachedView, so the next inflateView reuses it.
 * onCreate is final, so its logging always runs.
 */
package app.account

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.analytics.FacebookHelper
import app.chat.util.AnalyticsLogger
import me.syvovik.app.im.log.TZLog
import java.util.LinkedHashMap

open class BaseFragment  : Fragment(){
    var resumed = false

    var cachedView: View? = null


    /**
     * General-purpose per-fragment map; onDestroyView empties it through clearCache.
     */
    val cache =LinkedHashMap<String, Any>()
    /**
     * The empty default makes onResume skip analytics, so only subclasses returning a non-empty
     * name are tracked.
     */
    open fun getPageName(): String? = ""


    private val TAG = javaClass.simpleName

    /** The host activity; null while the fragment is detached. */
    val lifecycleActivity: FragmentActivity?
        get() = activity

    /** The fragment's cached content view. */
    val rootView: View?
        get() = cachedView

    /**
     * Null when no view is cached yet or when no view with that id is in the cached tree.
     */
    fun findCachedView(id: Int): View? = cachedView?.findViewById(id)
    /**
     * Called from onDestroyView; overrides should call super or the map survives view destruction.
     */
    open fun clearCache() {
        cache.clear()
    }

    fun inflateView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        viewId: Int
    ): View? {
        if (cachedView == null) {
            // A null inflater leaves cachedView null, so a later call with an inflater still
            // inflates.
            cachedView = if (null == inflater) null else inflater.inflate(viewId, container, false)
        } else {
            // Android rejects adding a view that already has a parent, so the reused view is first
            // removed from its previous container.
            val parent = cachedView!!.parent
            val viewGroup: ViewGroup? = if (parent is ViewGroup) parent as ViewGroup else null
            viewGroup?.removeView(cachedView)
        }
        return cachedView
    }

    /**
     * onCreate is final, so subclasses cannot skip its logging; subclasses that override onDestroy
     * and onResume call super to keep the logging and page tracking.
     */
    public final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TZLog.i(TAG, "onCreate")
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        TZLog.i(TAG, "onCreateView")
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    public override fun onDestroy() {
        super.onDestroy()
        TZLog.i(TAG, "onDestroy")
    }

    public override fun onDestroyView() {
        super.onDestroyView()
        TZLog.i(TAG, "onDestroyView")
        // Runs after the view is torn down; cachedView itself is kept for reuse.
        clearCache()
    }

    public override fun onResume() {
        super.onResume()
        val name = getPageName()
        // Always empty, so both sinks get the page name with no parameters.
        val param = LinkedHashMap<String, Any>()
        // For example, a subclass returning "Settings" logs "Settings" to both sinks on every
        // resume, while null or "" logs nothing.
        if (!name.isNullOrEmpty()) {
            AnalyticsLogger.log(name, param)
            FacebookHelper.sendEvent(name, param)
        }
    }





}
