/*
 * Image view that clips its image drawing to a rounded rectangle covering the whole view. The
 * corner radius is in pixels, defaults to 8 density units, and can be changed through setRadius.
 */
package app.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;

import display.DefaultConstants;

public final class RoundedImageView extends ImageView {
	
	public static final int DEFAULT_RADIUS = (int) (8 * DefaultConstants.DENSITY);

	public int radius = DEFAULT_RADIUS;
	
	public final Path clipPath = new Path();
	
	public final RectF bounds = new RectF();

	public RoundedImageView(Context context) {
		super(context);

		setBackground(new ColorDrawable(Color.TRANSPARENT));
	}

	@Override
	public final void onDraw(Canvas canvas) {
		// The path is rebuilt from the current size and radius on every draw, so a resize or a new
		// radius applies on the next frame.
		this.bounds.set(0, 0, this.getWidth(), this.getHeight());
		this.clipPath.reset();
		this.clipPath.addRoundRect(this.bounds, this.radius, this.radius, Path.Direction.CW);
		// The clip is set before super.onDraw so that the image content respects the corners.
		canvas.clipPath(this.clipPath);
		super.onDraw(canvas);
	}
	
	/**
	 * The argument is multiplied by DefaultConstants.DENSITY and truncated, e.g. 8 at density 2.75
	 * gives 22.
	 */
	public void setRadius(int radius) {
		// The field holds pixels, so assigning radius directly skips this scaling.
		this.radius = (int) (radius * DefaultConstants.DENSITY);
	}
}
