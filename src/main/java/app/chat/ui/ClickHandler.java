/*
 * Handles clicks on chat input controls, with the constructor's type picking the action: 0 starts
 * a subscription through the module's action handler, 1 toggles the chat wildcard, and any other
 * value forwards a wildcard click to the layout's callback. The same input layout is read on every
 * click, and its context is taken at click time.
 */
package app.chat.ui;

import android.content.Context;
import android.view.View;

import app.hub.AccountHolder;
import app.hub.ModuleSetting;
import com.tz.android.businessline.chat.InputLayout;
import kotlin.jvm.internal.Intrinsics;

public final class ClickHandler implements View.OnClickListener {
    public final int type;
    public final InputLayout inputLayout;

    public ClickHandler(InputLayout inputLayout, int type) {
        this.type = type;
        this.inputLayout = inputLayout;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                InputLayout inputLayout = this.inputLayout;
                Intrinsics.checkNotNullParameter(inputLayout, "this$0");
                // The action handler is a static that may be unset; when it is null the click does
                // nothing.
                ModuleSetting.ModuleChatActions actions = ModuleSetting.actionHandler;
                if (actions != null) {
                    Context context = inputLayout.getContext();
                    Intrinsics.checkNotNullExpressionValue(context, "context");
                    actions.startSubscription(context);
                }
                return;
            }
            case 1:
                this.inputLayout.toggleChatWildcard();
                return;
            default: {
                InputLayout inputLayout = this.inputLayout;
                Intrinsics.checkNotNullParameter(inputLayout, "this$0");
                AccountHolder.AccountApi api = AccountHolder.api;
                // Both an available API and a registered account are required; otherwise the
                // callback is never reached, even if one is set.
                if (api != null && api.isRegistered()) {
                    InputLayout.InputLayoutCallback callback = inputLayout.inputCallback;
                    if (callback != null) {
                        callback.onWildcardClicked();
                    }
                }
                return;
            }
        }
    }
}
