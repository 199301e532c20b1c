/*
 * Builds and shows a styled alert dialog with an optional title, message, note and up to three
 * buttons, and keeps a static queue so that only one such dialog is on screen at a time.
 * showDialog inflates a layout, fills in or hides its parts, and wires every button to one shared
 * click listener. It then turns each DialogInterface listener into a Message aimed at a per-dialog
 * handler. A click sends that button's message and then a dismiss message through the same
 * handler, so the listener runs before the dialog closes. A dialog created while another is queued
 * waits until the head's onStop removes the head and shows the next one.
 */
package dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.chat.DismissDialogListener;
import app.chat.NegativeListener;
import app.billing.StringUtils;

import java.lang.ref.WeakReference;
import java.util.Vector;

import me.easyline.call.text.R;

public final class CustomAlertDialog extends Dialog {

    // bit flags of the visible buttons
    private static final int FLAG_POSITIVE = 1;
    private static final int FLAG_NEGATIVE = 2;
    private static final int FLAG_NEUTRAL = 4;

    /**
     * Only onStart reads this. showDialog sets it to false, so the wide window layout applies only
     * when a caller sets it before the dialog starts.
     */
    public boolean fullScreen = false;
    /**
     * Shared by every dialog across all activities. Index 0 is the dialog that showDialog or
     * showHead put on screen, and the entries after it wait their turn in order.
     */
    public static Vector<CustomAlertDialog> dialogQueue = new Vector<>();
    public Builder builder;

    /**
     * Holds the views, texts, listeners and messages of one dialog. showDialog fills it in, and it
     * stays reachable afterwards through the dialog's builder field.
     */
    public static final class Builder {
        public Context context;
        /**
         * The button messages start out null in showDialog and are created by setButton from the
         * listeners. A slot that stays null means that button only dismisses the dialog.
         */
        public Message positiveMessage;
        public Button positiveButton;
        public CharSequence positiveText;
        public Message negativeMessage;
        public Button negativeButton;
        public CharSequence negativeText;
        public Message neutralMessage;
        public Button neutralButton;
        public CharSequence neutralText;
        /**
         * All three buttons share this listener, and it tells them apart by identity against the
         * stored Button fields. Message.obtain copies the stored template, so the template can be
         * sent again on a later click.
         */
        public View.OnClickListener clickListener = new View.OnClickListener() {
            public void onClick(View clickedView) {
                Message message = null;
                if ((clickedView == positiveButton) && (positiveMessage != null)) {
                    message = Message.obtain(positiveMessage);
                } else if ((clickedView == negativeButton) && (negativeMessage != null)) {
                    message = Message.obtain(negativeMessage);
                } else if ((clickedView == neutralButton) && (neutralMessage != null)) {
                    message = Message.obtain(neutralMessage);
                }
                if (message != null) {
                    message.sendToTarget();
                }
                // The dismiss message (what 1) is queued on the same handler after the button
                // message. The listener therefore runs first, and the dialog closes whether or not
                // a listener was set.
                Message dismissMessage = handler.obtainMessage(1, dialog);
                dismissMessage.sendToTarget();
            }
        };
        public DialogInterface.OnClickListener positiveListener;
        public DialogInterface.OnClickListener negativeListener;
        public DialogInterface.OnClickListener neutralListener;
        public CustomAlertDialog dialog;
        public CharSequence title;
        public CharSequence message;
        public CharSequence note;
        /**
         * A value of -1 in either gravity field keeps the gravity defined in the layout.
         */
        public int noteGravity;
        public int messageGravity;

        public DialogHandler handler;

        public View view;


        /**
         * Runs button listeners and dismissal on the looper of the thread that creates it, since
         * the no-argument Handler constructor binds to the current thread's looper. The dialog is
         * held weakly so queued messages do not keep a closed dialog alive. Button callbacks are
         * skipped once the dialog has been collected.
         */
        public static final class DialogHandler extends Handler {
            public WeakReference<DialogInterface> dialog;

            public DialogHandler(CustomAlertDialog dialog) {
                this.dialog = new WeakReference<DialogInterface>(dialog);
            }

            @Override
            public final void handleMessage(Message msg) {
                // The button constants are -1, -2 and -3, so they cannot clash with the dismiss
                // code 1. For a button message, obj is the listener that setButton stored.
                switch (msg.what) {
                    case DialogInterface.BUTTON1:
                    case DialogInterface.BUTTON2:
                    case DialogInterface.BUTTON3:
                        if (this.dialog.get() != null) {
                            ((DialogInterface.OnClickListener) msg.obj).onClick(
                                    this.dialog.get(), msg.what);
                        }
                        break;

                    // Dismissal uses the dialog carried in obj, which is a strong reference, not
                    // the weak one.
                    case 1:
                        ((DialogInterface) msg.obj).dismiss();
                }
            }
        }

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * Centres a lone positive or negative button at half the row's width by giving it weight
         * 0.5 and showing both spacers beside it.
         */
        public final void layoutButton(Button button) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) button.getLayoutParams();
            layoutParams.gravity = Gravity.CENTER;
            layoutParams.weight = 0.5f;
            button.setLayoutParams(layoutParams);
            this.view.findViewById(R.id.leftSpacer).setVisibility(View.VISIBLE);
            this.view.findViewById(R.id.rightSpacer).setVisibility(View.VISIBLE);
        }

        /**
         * Must run after handler is set, because it obtains messages from it. With no message and
         * a listener, it builds a message whose what is the button constant and whose obj is the
         * listener, and DialogHandler later casts that obj back. With neither, the slot becomes
         * null, and any other whichButton value throws.
         */
        public final void setButton(int whichButton, DialogInterface.OnClickListener listener, Message msg) {
            if (msg == null && listener != null)
                msg = handler.obtainMessage(
                        whichButton, listener);
            switch (whichButton) {
                case DialogInterface.BUTTON1:
                    this.positiveMessage = msg;
                    break;

                case DialogInterface.BUTTON2:
                    this.negativeMessage = msg;
                    break;

                case DialogInterface.BUTTON3:
                    this.neutralMessage = msg;
                    break;

                default:
                    throw new IllegalArgumentException("Button does not exist");
            }
        }

    }

    public CustomAlertDialog(Context context) {
        super(context, R.style.CustomDialog);

    }


    /**
     * Builds, configures and queues a dialog in one call. The dialog is shown at once only when
     * the queue is empty after destroyed heads are dropped; otherwise it waits. The dialog is
     * returned even when it was not shown because the activity is finishing.
     */
    public static CustomAlertDialog showDialog(Context context, String title, String message, String negativeText, NegativeListener negativeListener, String neutralText,
                                               DialogInterface.OnClickListener neutralListener, String positiveText, DismissDialogListener positiveListener) {
        Builder builder = new Builder(context);
        builder.title = title;
        builder.message = message;
        // Since -1 keeps the layout's gravity and note is null, every dialog built here keeps the
        // default message gravity and skips the note block below.
        builder.messageGravity = -1;
        builder.note = null;
        builder.noteGravity = -1;
        builder.negativeText = negativeText;
        builder.negativeListener = negativeListener;
        builder.neutralText = neutralText;
        builder.neutralListener = neutralListener;
        builder.positiveText = positiveText;
        builder.positiveListener = positiveListener;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View view = inflater.inflate(R.layout.custom_dialog_layout, null);
        CustomAlertDialog dialog = null;
        if (view != null) {
            builder.view = view;

            // Read again further down to choose the rounded content background when there is no
            // title.
            boolean has_title;
            if (!TextUtils.isEmpty(builder.title)) {
                ((TextView) builder.view.findViewById(R.id.title_message)).setText(builder.title);
                has_title = true;
            } else {
                builder.view.findViewById(R.id.title_panel).setVisibility(View.GONE);
                has_title = false;
            }
            if (!TextUtils.isEmpty(builder.message)) {
                TextView textView = (TextView) builder.view.findViewById(R.id.message);
                textView.setText(builder.message);
                if (builder.messageGravity != -1)
                    textView.setGravity(builder.messageGravity);
            } else {
                builder.view.findViewById(R.id.contentPanel).setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(builder.note)) {
                TextView textView = (TextView) builder.view.findViewById(R.id.note);
                textView.setText(builder.note);
                textView.setVisibility(View.VISIBLE);
                if (builder.noteGravity != -1)
                    textView.setGravity(builder.noteGravity);

            /* 用于处理 noteView 的点击事件 */
                textView.setHighlightColor(Color.TRANSPARENT);
                // LinkMovementMethod makes link spans in the note respond to taps, and the
                // transparent highlight set just above hides the press colour.
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }

            // Screen density in pixels per dp. It is handed to the padders so they can turn dp
            // values into pixels.
            final float scale = builder.context.getResources().getDisplayMetrics().density;
            // Bit set of the visible buttons, 1 for positive, 2 for negative and 4 for neutral;
            // for example, positive plus negative gives 3.
            int buttons = 0;
            builder.positiveButton = ((Button) builder.view.findViewById(R.id.button1));
            builder.positiveButton.setOnClickListener(builder.clickListener);
            // post defers the padding to a later pass on the UI thread, after the text below has
            // been set, so the padder can read the button's line count.
            builder.positiveButton.post(new PositiveButtonPadder(builder,scale));

            if (TextUtils.isEmpty(builder.positiveText)) {
                builder.positiveButton.setVisibility(View.GONE);
            } else {
                builder.positiveButton.setText(builder.positiveText);
                builder.positiveButton.setVisibility(View.VISIBLE);
                buttons |= FLAG_POSITIVE;
            }

            builder.negativeButton = ((Button) builder.view.findViewById(R.id.button2));
            builder.negativeButton.setOnClickListener(builder.clickListener);
            builder.negativeButton.post(new NegativeButtonPadder(builder,scale));
            if (TextUtils.isEmpty(builder.negativeText)) {
                builder.negativeButton.setVisibility(View.GONE);
            } else {
                builder.negativeButton.setText(builder.negativeText);
                builder.negativeButton.setVisibility(View.VISIBLE);
                buttons |= FLAG_NEGATIVE;
            }

            builder.neutralButton = ((Button) builder.view.findViewById(R.id.button3));
            builder.neutralButton.setOnClickListener(builder.clickListener);
            builder.neutralButton.post(new NeutralButtonPadder(builder,scale));
            if (TextUtils.isEmpty(builder.neutralText)) {
                builder.neutralButton.setVisibility(View.GONE);
            } else {
                builder.neutralButton.setText(builder.neutralText);
                builder.neutralButton.setVisibility(View.VISIBLE);
                buttons |= FLAG_NEUTRAL;
            }

            // Only a single visible button gets a special layout: a lone positive or negative
            // button is centred at half width, and a lone neutral button fills the row with the
            // spacers hidden. With two or three buttons the layout's own params stay as they are.
            if (buttons == FLAG_POSITIVE) {
                builder.layoutButton(builder.positiveButton);
            } else if (buttons == FLAG_NEGATIVE) {
                builder.layoutButton(builder.negativeButton);
            } else if (buttons == FLAG_NEUTRAL) {
                LinearLayout.LayoutParams layoutParams = ((LinearLayout.LayoutParams) builder.neutralButton.getLayoutParams());
                layoutParams.gravity = Gravity.CENTER;
                layoutParams.weight = 1.0f;
                builder.neutralButton.setLayoutParams(layoutParams);
                builder.view.findViewById(R.id.leftSpacer).setVisibility(View.GONE);
                builder.view.findViewById(R.id.rightSpacer).setVisibility(View.GONE);
            }

            View buttonDivider1 = builder.view.findViewById(R.id.button_divider1);
            View buttonDivider2 = builder.view.findViewById(R.id.button_divider2);
            // Dividers sit between buttons. With no buttons or only the neutral one, both dividers
            // go; 3 hides divider2, 5 (positive and neutral) hides divider1, and 6 hides divider2.
            // For 7, or a lone positive or negative button, both keep the layout's visibility.
            if (buttons == 0 || buttons == FLAG_NEUTRAL) {
                buttonDivider1.setVisibility(View.GONE);
                buttonDivider2.setVisibility(View.GONE);
            } else if (buttons == (FLAG_POSITIVE | FLAG_NEGATIVE)) {
                buttonDivider2.setVisibility(View.GONE);
            } else if (buttons == (FLAG_POSITIVE | FLAG_NEUTRAL)) {
                buttonDivider1.setVisibility(View.GONE);
            } else if (buttons == (FLAG_NEGATIVE | FLAG_NEUTRAL)) {
                buttonDivider2.setVisibility(View.GONE);
            }

            boolean hasButtons = buttons != 0;

            if(!has_title) {
                // Without a title panel, the content area takes the rounded background instead.
                builder.view.findViewById(R.id.content).setBackgroundResource(R.drawable.ellipse_bg_custom_dialog_content_radius);
            }


            // This builder never fills the list or custom panels, so both end up hidden.
            builder.view.findViewById(R.id.listContentPanel).setVisibility(View.GONE);
            builder.view.findViewById(R.id.customPanel).setVisibility(View.VISIBLE);
            builder.view.findViewById(R.id.customPanel).setVisibility(View.GONE);

            // With no buttons, the panel is both hidden and detached from the root view, which is
            // cast to ViewGroup for this.
            if (!hasButtons) {
                View buttonPanel = builder.view.findViewById(R.id.buttonPanel);
                buttonPanel.setVisibility(View.GONE);
                ((ViewGroup) builder.view).removeView(buttonPanel);
            }

            dialog = new CustomAlertDialog(builder.context);
            dialog.setContentView(builder.view);
            dialog.fullScreen = false;
            builder.dialog = dialog;
            dialog.setCancelable(true);

            // The handler must exist before setButton, which obtains messages from it, and before
            // any click, because clickListener uses it for the dismiss message.
            builder.handler = new Builder.DialogHandler(builder.dialog);
            builder.setButton(DialogInterface.BUTTON1, builder.positiveListener, builder.positiveMessage);
            builder.setButton(DialogInterface.BUTTON2, builder.negativeListener, builder.negativeMessage);
            builder.setButton(DialogInterface.BUTTON3, builder.neutralListener, builder.neutralMessage);
        }
        // Set before the queue code, which reads builder.context both from this dialog and from
        // the queued ones.
        dialog.builder = builder;
        // only one dialog is shown at a time; the others wait in the queue
        dropDestroyedHeads();
        // With an empty queue, the dialog is shown now and becomes the head; for a finishing
        // activity it is neither shown nor queued. With a non-empty queue it is only appended, and
        // it is shown once every dialog ahead of it has stopped.
        if (dialogQueue.size() == 0) {
            if (builder.context instanceof Activity) {
                if (((Activity) builder.context).isFinishing()) {
                    Log.d("CustomAlertDialog show", "activity is finishing, so customAlertDialog do not show!");
                } else {
                    Log.d("CustomAlertDialog", StringUtils.newBuilder("customdialog onshow context....").append(dialog.builder.context.toString()).toString());
                    dialog.show();
                    Log.d("add dialog size....", String.valueOf(dialogQueue.size()));
                    dialogQueue.add(dialog);
                }
            } else {
                dialog.show();
                Log.d("add dialog size....", String.valueOf(dialogQueue.size()));
                dialogQueue.add(dialog);
            }
        } else {
            Log.d("add dialog size....", String.valueOf(dialogQueue.size()));
            dialogQueue.add(dialog);
        }

        dialog.builder = builder;
        return dialog;
    }

    /**
     * Removes head dialogs whose activity is destroyed, since their onStop never runs, and shows
     * the next one.
     */
    private static void dropDestroyedHeads() {
        boolean removed = false;
        // Only heads are checked, so a destroyed entry further back stays until it reaches the
        // front.
        while (dialogQueue.size() > 0 && dialogQueue.get(0).builder != null
                && dialogQueue.get(0).builder.context instanceof Activity
                && ((Activity) dialogQueue.get(0).builder.context).isDestroyed()) {
            dialogQueue.remove(0);
            removed = true;
        }
        if (removed) {
            showHead();
        }
    }

    /** Shows the queue head, if any. If it fails to show, the whole queue is dropped. */
    private static void showHead() {
        if (dialogQueue.size() > 0) {
            try {
                // show can throw, for example a WindowManager.BadTokenException when the owning
                // activity's window is gone. Clearing the queue then stops later dialogs from
                // waiting behind a head that will never stop.
                dialogQueue.get(0).show();
            } catch (Exception e) {
                dialogQueue.clear();
            }
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Widens the window to the screen width and lets its height follow the content. copyFrom
        // keeps the other window attributes the theme set.
        if (fullScreen) {
            WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
            Window window = getWindow();
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(layoutParams);
        }
    }

    @Override
    public final void onStop() {
        super.onStop();
        // Both dismiss and cancel lead here. Index 0 is removed on the basis that the stopping
        // dialog is the head, since only the head is shown; showHead then puts the next one on
        // screen.
        if (dialogQueue.size() != 0)
            dialogQueue.remove(0);
        showHead();
    }
}
