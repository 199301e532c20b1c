/*
 * Flips the use-signature switch on TextSigSettingActivity, copies its new value into the
 * nowTurnStatus holder, then runs the Function0 kept in the applyStatus holder. A nowTurnStatus
 * holder of this kind is what action 0 of MultiActionClickListener reads when saving.
 */
package app.setting.tasks;

import android.view.View;

import com.tz.android.businessline.setting.TextSigSettingActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

public final class SigToggleClickListener implements View.OnClickListener {
    public final TextSigSettingActivity activity;
    public final Ref.ObjectRef applyStatus;
    public final Ref.ObjectRef nowTurnStatus;

    public SigToggleClickListener(TextSigSettingActivity textSigSettingActivity, Ref.ObjectRef nowTurnStatus, Ref.ObjectRef applyStatus) {
        this.activity = textSigSettingActivity;
        this.nowTurnStatus = nowTurnStatus;
        this.applyStatus = applyStatus;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.activity, "this$0");
        Intrinsics.checkNotNullParameter(this.nowTurnStatus, "$nowTurnStatus");
        Intrinsics.checkNotNullParameter(this.applyStatus, "$applyStatus");
        this.activity.getUseSignatureItem().setValue(!this.activity.getUseSignatureItem().getValue());
        // Read after setValue, so the holder gets the flipped value, and the callback, run last,
        // sees it.
        this.nowTurnStatus.element = Boolean.valueOf(this.activity.getUseSignatureItem().getValue());
        ((Function0) this.applyStatus.element).invoke();
    }
}
