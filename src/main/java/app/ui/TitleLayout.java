/*
 * Builds a vertical linear layout around a title text view set in a medium sans-serif face. The
 * title is sized 18 sp when verticalTitle is true and 22 sp otherwise.
 */
package app.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class TitleLayout extends LinearLayout {

	public final TextView titleView;

	static {
		float density = Resources.getSystem().getDisplayMetrics().density;
	}

	public TitleLayout(Context context, boolean verticalTitle) {
		super(context);
		this.setOrientation(LinearLayout.VERTICAL);
		final Typeface mediumTypeface = Typeface.create("sans-serif-medium", Typeface.NORMAL);

		{
			this.titleView = new TextView(context);
			titleView.setTypeface(mediumTypeface);
			// COMPLEX_UNIT_SP scales the text with the user's font size setting as well as screen
			// density.
			titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, verticalTitle ? 18 : 22);
		}

		throw null;
	}

	public void setAlignment(int alignment) {
		// Gravity positions the text inside the title view's own bounds, not the title view within
		// this layout.
		this.titleView.setGravity(alignment);
		throw null;
	}
}
