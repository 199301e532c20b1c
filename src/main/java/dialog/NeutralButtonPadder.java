/*
 * Runnable posted on the neutral button that gives it 8 dp of top and bottom padding for exactly
 * two lines of text, and 15 dp otherwise, including a single line.
 */
package dialog;

public final class NeutralButtonPadder implements Runnable {
    public final CustomAlertDialog.Builder builder;
    public final float density;

    public NeutralButtonPadder(CustomAlertDialog.Builder builder, float density) {
        this.builder = builder;
        this.density = density;
    }

    @Override
    public final void run() {
        // Values are scaled by density; at density 2.0 they become 16 px and 30 px.
        float twoLinePadding = density * 8.0f;
        float padding = density * 15.0f;
        int lineCount = builder.neutralButton.getLineCount();
        if (lineCount == 2) {
            builder.neutralButton.setPadding(0, (int) twoLinePadding, 0, (int) twoLinePadding);
        } else {
            builder.neutralButton.setPadding(0, (int) padding, 0, (int) padding);
        }
    }
}
