/*
 * Runnable posted on the negative button that sets its vertical padding after layout: 8 dp when
 * the text wraps onto exactly two lines, and 15 dp for any other line count.
 */
package dialog;

public final class NegativeButtonPadder implements Runnable {
    public final CustomAlertDialog.Builder builder;
    public final float density;

    public NegativeButtonPadder(CustomAlertDialog.Builder builder, float density) {
        this.builder = builder;
        this.density = density;
    }

    @Override
    public final void run() {
        // Converts dp to pixels; at density 3.0 this gives 24 px and 45 px, truncated by the int
        // casts.
        float twoLinePadding = density * 8.0f;
        float padding = density * 15.0f;
        int lineCount = builder.negativeButton.getLineCount();
        if (lineCount == 2) {
            builder.negativeButton.setPadding(0, (int) twoLinePadding, 0, (int) twoLinePadding);
        } else {
            builder.negativeButton.setPadding(0, (int) padding, 0, (int) padding);
        }
    }

}
