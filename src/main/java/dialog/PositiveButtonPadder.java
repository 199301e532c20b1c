/*
 * Runnable posted on the positive button that sets its top and bottom padding from its laid-out
 * line count, using 8 dp for two lines and 15 dp for any other count.
 */
package dialog;

public final class PositiveButtonPadder implements Runnable {
    public final CustomAlertDialog.Builder builder;
    public final float density;

    public PositiveButtonPadder(CustomAlertDialog.Builder builder, float density) {
        this.builder = builder;
        this.density = density;
    }

    @Override
    public final void run() {
        // At density 1.5 this gives 12 px and 22.5 px, which the int cast cuts to 22.
        float twoLinePadding = density * 8.0f;
        float padding = density * 15.0f;
        int lineCount = builder.positiveButton.getLineCount();
        if (lineCount == 2) {
            builder.positiveButton.setPadding(0, (int) twoLinePadding, 0, (int) twoLinePadding);
        } else {
            builder.positiveButton.setPadding(0, (int) padding, 0, (int) padding);
        }
    }
}
