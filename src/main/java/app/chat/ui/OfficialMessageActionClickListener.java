/*
 * Handles clicks for an OfficialMessageActivity by kind. Kind 0 asks ModuleSetting's action
 * handler to show the official message; any other kind asks ContactBridge's actions to open the
 * official entry. A click is ignored when the matching handler is not registered. Both handlers
 * are read at click time, so they may be set after the listener is created.
 */
package app.chat.ui;

import android.view.View;

import app.hub.ContactBridge;
import app.hub.ModuleSetting;

import com.tz.android.businessline.chat.OfficialMessageActivity;

import kotlin.jvm.internal.Intrinsics;

public final class OfficialMessageActionClickListener implements View.OnClickListener {
    public final int kind;
    public final OfficialMessageActivity activity;

    public OfficialMessageActionClickListener(OfficialMessageActivity officialMessageActivity, int kind) {
        this.kind = kind;
        this.activity = officialMessageActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                OfficialMessageActivity officialMessageActivity = this.activity;
                Intrinsics.checkNotNullParameter(officialMessageActivity, "this$0");
                ModuleSetting.ModuleChatActions moduleChatActions = ModuleSetting.actionHandler;
                if (moduleChatActions != null) {
                    moduleChatActions.showOfficialMessage(officialMessageActivity);
                    return;
                }
                return;
            default:
                OfficialMessageActivity officialMessageActivity2 = this.activity;
                Intrinsics.checkNotNullParameter(officialMessageActivity2, "this$0");
                ContactBridge.ContactActions contactActions = ContactBridge.actions;
                if (contactActions != null) {
                    contactActions.openOfficial(officialMessageActivity2);
                    return;
                }
                return;
        }
    }
}
