/*
 * Handles clicks for an OfficialMessageActivity by kind. Kind 0 finishes the activity. Any other
 * kind passes it to ModuleSetting's action handler to bind the official message, and the click is
 * ignored when no handler is registered. The handler is read when the click happens.
 */
package app.chat.ui;

import android.app.Activity;
import android.view.View;

import app.hub.ModuleSetting;

import com.tz.android.businessline.chat.OfficialMessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OfficialMessageClickListener implements View.OnClickListener {
    public final int kind;
    public final OfficialMessageActivity activity;

    public OfficialMessageClickListener(OfficialMessageActivity officialMessageActivity, int kind) {
        this.kind = kind;
        this.activity = officialMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                Activity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.finish();
                return;
            default:
                OfficialMessageActivity officialMessageActivity = this.activity;
                Intrinsics.checkNotNullParameter(officialMessageActivity, "this$0");
                ModuleSetting.ModuleChatActions moduleChatActions = ModuleSetting.actionHandler;
                if (moduleChatActions != null) {
                    moduleChatActions.bindOfficialMessage(officialMessageActivity);
                    return;
                }
                return;
        }
    }
}
