/*
 * One click listener serves three controls on the call-settings screen, with the branch fixed by
 * the type given at construction. Type 0 closes the screen, and type 1 starts the
 * forward-to-voicemail task in a coroutine on the default scope. Any other type opens the
 * call-forward settings.
 */
package app.setting.tasks;

import app.chat.util.CoroutineUtils;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.CallForwardSettingActivity;
import com.tz.android.businessline.setting.CallSettingActivity;

public final class CallSettingClickListener2 implements View.OnClickListener {
    public final int type;
    public final CallSettingActivity activity;

    public CallSettingClickListener2(CallSettingActivity activity, int t) {
        this.type = t;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.type) {
            case 0: {
                CallSettingActivity thiz = this.activity;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                thiz.finish();
                break;
            }
            case 1: {
                CallSettingActivity thiz = this.activity;
                // The lambda passes the coroutine's continuation to the task, so the task runs as
                // a suspending call inside the launched coroutine and onClick returns at once.
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, (scope, cont) -> ForwardToVoiceMailTaskKt.ForwardToVoiceMailTask(thiz, cont), 3);
                break;
            }
            default: {
                CallSettingActivity thiz = this.activity;
                // areEqual is null-safe, so a null forward value opens the screen with false, the
                // same as any value other than "On".
                CallForwardSettingActivity.Starter.start(thiz, Intrinsics.areEqual(thiz.getForwardPhoneListNumber().getValue(), "On"));
                break;
            }
        }
    }
}
