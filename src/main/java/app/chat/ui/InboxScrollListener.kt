/*
 * Turns upward drag and fling gestures on the inbox into paging requests. onScroll and onFling
 * both pass their events to checkLoadMore. It reads the last visible list position and asks
 * InboxView to load more once the end is on screen. Every callback returns false, so no gesture is
 * consumed.
 */
package app.chat.ui

import android.view.GestureDetector
import android.view.MotionEvent
import androidx.recyclerview.widget.LinearLayoutManager
import com.tz.android.businessline.chat.InboxView

/**
 * InboxView 中 messages_list 的手势监听：上滑接近底部时自动加载更多。
 */
internal class InboxScrollListener(private val inboxView: InboxView) : GestureDetector.OnGestureListener {
    fun checkLoadMore(e1: MotionEvent?, e2: MotionEvent?) {
        val start = e1 ?: return
        if (e2 == null) return
        // Goes on only when the finger ended higher than it started and the second event is the
        // release. A null first event also stops here.
        if (start.y <= e2.y || e2.action != MotionEvent.ACTION_UP) return
        val messagesList = InboxView.messagesListOf(inboxView)
        val lastVisible = (messagesList?.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
        // With 20 items, a last visible position of 19 gives 21 > 20 and loads more. Position 18
        // gives 20, which does not, so lists of 15 or fewer never page.
        val position = lastVisible + 2
        if (position > inboxView.messagesAdapter!!.itemCount &&
            inboxView.messagesAdapter!!.itemCount > 15
        ) {
            InboxView.loadMore(inboxView)
        }
    }

    override fun onDown(e: MotionEvent): Boolean = false

    override fun onFling(
        e1: MotionEvent?,
        e2: MotionEvent,
        velocityX: Float,
        velocityY: Float,
    ): Boolean {
        checkLoadMore(e1, e2)
        return false
    }

    override fun onLongPress(e: MotionEvent) {
    }

    override fun onScroll(
        e1: MotionEvent?,
        e2: MotionEvent,
        distanceX: Float,
        distanceY: Float,
    ): Boolean {
        checkLoadMore(e1, e2)
        return false
    }

    override fun onShowPress(e: MotionEvent) {
    }

    override fun onSingleTapUp(e: MotionEvent): Boolean = false
}
