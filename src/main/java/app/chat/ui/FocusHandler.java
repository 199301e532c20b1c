/*
 * Reacts to focus changes in one of two ways chosen by the constructor's type: type 0 treats the
 * target as a contact-entry holder and commits its input when focus leaves, and any other type
 * treats the target as a reference to an underline view and recolors it on every focus change.
 */
package app.chat.ui;

import android.graphics.Color;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class FocusHandler implements View.OnFocusChangeListener {
    public final int type;
    public final Object target;

    /**
     * The target's runtime class must match the type given, because onFocusChange casts it
     * unchecked and a mismatch throws ClassCastException.
     */
    public FocusHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        switch (this.type) {
            case 0: {
                CreateChatContactTargetHolder holder = (CreateChatContactTargetHolder) this.target;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                if (!hasFocus) {
                    holder.commitInput();
                }
                return;
            }
            default: {
                Ref.ObjectRef underLine = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(underLine, "$edit_text_under_line");
                // the underline is highlighted while the field has focus
                if (hasFocus) {
                    // The reference is read at event time, so a view assigned after construction
                    // is still used, and a null view is skipped.
                    View lineView = (View) underLine.element;
                    if (lineView != null) {
                        lineView.setBackgroundColor(Color.parseColor("#2287FF"));
                    }
                } else {
                    View lineView = (View) underLine.element;
                    if (lineView != null) {
                        lineView.setBackgroundColor(Color.parseColor("#EEEEEE"));
                    }
                }
                return;
            }
        }
    }
}
