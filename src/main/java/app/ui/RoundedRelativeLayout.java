/*
 * Relative layout that clips its own onDraw output to a rounded rectangle with fixed corners of 4
 * density units. The clip path is rebuilt from the view's current size on every draw.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.widget.RelativeLayout;

import display.DefaultConstants;

public class RoundedRelativeLayout extends RelativeLayout {
	
	public static final int CORNER_RADIUS = (int) (4 * DefaultConstants.DENSITY);
	
	public final Path clipPath = new Path();
	
	public final RectF bounds = new RectF();
	
	public RoundedRelativeLayout(Context context) {
		super(context);
		// A non-null background, even a transparent one, lets this layout's onDraw run. A
		// ViewGroup with no background skips onDraw by default.
		setBackground(new ColorDrawable(Color.TRANSPARENT));
	}
	
	@Override
	public final void onDraw(Canvas canvas) {
		this.bounds.set(0, 0, this.getWidth(), this.getHeight());
		this.clipPath.reset();
		this.clipPath.addRoundRect(this.bounds, CORNER_RADIUS, CORNER_RADIUS, Path.Direction.CW);
		canvas.clipPath(this.clipPath);
		super.onDraw(canvas);
	}
}
