/*
 * When the attached view gains focus, closes both the fast-reply and the more-functions panels of
 * the input layout, passing the same tag to each; losing focus changes nothing.
 */
package app.chat.ui;

import android.view.View;

import com.tz.android.businessline.chat.InputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class InputFocusListener implements View.OnFocusChangeListener {
    public final InputLayout inputLayout;

    public InputFocusListener(InputLayout inputLayout) {
        this.inputLayout = inputLayout;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        InputLayout inputLayout = this.inputLayout;
        Intrinsics.checkNotNullParameter(inputLayout, "this$0");
        if (hasFocus) {
            inputLayout.setFastReplayShown("hideExtAres", false);
            inputLayout.setMoreFuncShown("hideExtAres", false);
        }
    }
}
