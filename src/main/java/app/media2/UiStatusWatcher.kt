/*
 * Infers soft-keyboard visibility from layout changes of an Activity's decor view, and checks
 * whether a watched view reaches below the visible window area. attach caches the screen size,
 * registers one layout listener and sets the view to check. On each layout pass the listener
 * compares the bottom of the visible display frame with four fifths of the screen height. It then
 * maps the watched view's bounds into the decor view's coordinates to judge coverage. The listener
 * is notified only when a state changes. If attach never ran, screenSize stays null and the
 * listener does nothing.
 */
package app.media2

import android.app.Activity
import android.graphics.Point
import android.graphics.Rect
import android.util.Log
import android.view.View
import android.view.ViewGroup

/**
 * Monitor the keyboard visibility status
 */
class UiStatusWatcher {

    /**
     * Filled by the first successful attach only; later attaches keep the first value.
     */
    var screenSize :Point? = null
    var keyboardShown = false
    var keyboardCovered = false
    var watchedView : View? = null
    var listener : KeyboardListener? = null

    fun attach(ctx: Activity, nowWatching: ViewGroup?) {
        try {
            if (screenSize == null) {
                screenSize = Point().apply {
                    ctx.windowManager.defaultDisplay.getSize(this)
                }
            }
            // Removing before adding keeps repeated attach calls from registering the listener
            // twice on the same decor view.
            ctx.window.decorView.removeOnLayoutChangeListener(layoutListener)
            ctx.window.decorView.addOnLayoutChangeListener(layoutListener)
            this.watchedView = nowWatching
        } catch (t:Throwable) { t.printStackTrace(); }
    }

    private val layoutListener = object : View.OnLayoutChangeListener {
        override fun onLayoutChange(v:View?, left:Int, top:Int, right:Int, bottom:Int, oldLeft:Int, oldTop:Int, oldRight:Int, oldBottom:Int) {
            Log.d("UIStatusWatcher.onLayoutChange", "onLayoutChange($oldLeft,$oldTop,$oldRight,$oldBottom]->[$left,$top,$right,$bottom)")
            val ind = Rect().also { v?.getWindowVisibleDisplayFrame(it) }
            Log.d("UIStatusWatcher.onLayoutChange", "WindowVisibleDisplayFrame ${ind.toShortString()}")
            screenSize?.also {
                // Example: screen height 2000 gives an integer threshold of 2000 * 4 / 5 = 1600; a
                // visible bottom of 1100 counts as shown, and 2000 counts as hidden.
                if (ind.bottom < (it.y * 4 / 5)) {//可见区域底部低于屏幕高度的4/5则认为键盘已显示
                    if (!keyboardShown) {
                        keyboardShown= true
                        Log.d("UIStatusWatcher.onLayoutChange", "notify KeyboardShow(${keyboardShown})")
                        listener?.onKeyboardChanged(keyboardShown)
                    }
                } else {
                    if (keyboardShown) {
                        keyboardShown= false
                        Log.d("UIStatusWatcher.onLayoutChange", "notify KeyboardShow(${keyboardShown})")
                        listener?.onKeyboardChanged(keyboardShown)
                    }
                }
                // The coverage check is skipped when no view is watched, and also when v is not a
                // ViewGroup.
                watchedView?.runCatching {
                    Log.d("UIStatusWatcher.onLayoutChange", "nowWatching.bottom=${this.bottom} defaultSize!!.y=${screenSize!!.y}")
                    (v as? ViewGroup)?.let { group ->
                        val r = Rect()
                        watchedView?.getDrawingRect(r)
                        // Converts the drawing rect into v's coordinates. This throws if
                        // watchedView is not a descendant of v, and runCatching then catches it.
                        group.offsetDescendantRectToMyCoords(watchedView, r)
                        Log.d("UIStatusWatcher.onLayoutChange", "nowWatchingRect:${r}")
                        if (r.bottom > ind.bottom) {//被键盘覆盖了
                            // Coverage turns on only while the keyboard is shown, and turns off
                            // only once the view is clear and the keyboard is hidden. A view that
                            // becomes clear while the keyboard stays up sends no notification.
                            if (!keyboardCovered && keyboardShown) {
                                keyboardCovered = true
                                Log.d("UIStatusWatcher.onLayoutChange", "notify KeyboardCover(${keyboardCovered})")
                                listener?.onCoverChanged(keyboardCovered)
                            }
                        } else {
                            if (keyboardCovered && !keyboardShown) {
                                keyboardCovered = false
                                Log.d("UIStatusWatcher.onLayoutChange", "notify KeyboardCover(${keyboardCovered})")
                                listener?.onCoverChanged(keyboardCovered)
                            }
                        }
                    }
                }?.onFailure { it.printStackTrace() }
            }
        }
    }

    /**
     * Both hooks have empty bodies, so a subclass overrides only the events it needs.
     */
    open class KeyboardListener {
        open  fun onKeyboardChanged(keyboardShown:Boolean) {}
        open  fun onCoverChanged(coverState:Boolean) {}
    }
}
