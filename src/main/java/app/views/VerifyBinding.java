/*
 * Holds the views of a code-entry screen in final fields set once: a TZUIVerificationCodeView, a
 * TZUILoadingButton for submitting, a TZUIToolbar and two TextViews.
 */
package app.views;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.tz.lib.widget.TZUILoadingButton;
import com.tz.lib.widget.TZUIToolbar;
import com.tz.lib.widget.TZUIVerificationCodeView;

public final class VerifyBinding {

    public final TZUIVerificationCodeView codeView;
    public final TZUIToolbar toolbar;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TZUILoadingButton submitButton;

    /**
     * The first TextView argument becomes titleText and the second becomes subtitleText; the other
     * arguments each have a distinct type.
     */
    public VerifyBinding(ConstraintLayout constraintLayout, TZUIToolbar tZUIToolbar, TextView textView, TextView textView2, TZUILoadingButton tZUILoadingButton, TZUIVerificationCodeView tZUIVerificationCodeView) {
        this.toolbar = tZUIToolbar;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.submitButton = tZUILoadingButton;
        this.codeView = tZUIVerificationCodeView;
    }
}
