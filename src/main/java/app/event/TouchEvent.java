package app.event;

import android.view.MotionEvent;
import android.view.View;

/**
 * Event signalling a touch on a view.
 */
public final class TouchEvent extends eventbus.Event {

    // Reference to the view which was touched
	public final View view;

    // The MotionEvent for the touch
	public final MotionEvent motionEvent;

	/**
	 * @param event MotionEvent for the touch
	 * @param view  The view that was touched
	 */
	public TouchEvent(MotionEvent event, View view) {
		// Arguments come event first, then view, the reverse of the field declarations.
		this.view = view;
		motionEvent = event;
	}
}
