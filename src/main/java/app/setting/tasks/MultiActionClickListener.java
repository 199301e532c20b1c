/*
 * Runs one of three click actions, chosen by action, using three untyped slots whose types depend
 * on that action. Action 0 saves a text signature and closes TextSigSettingActivity, action 1
 * starts a one-time purchase from ChangeLinkedNumberActivity, and any other value closes a
 * LimitDialog and shows a notice. Each branch casts first, second and third to the types it
 * expects, so a caller must pass them in that branch's order or the cast fails.
 */
package app.setting.tasks;

import kotlinx.coroutines.Dispatchers;

import app.base.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import com.android.billingclient.api.SkuDetails;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.setting.TextSigSettingActivity;
import com.tz.android.businessline.subscribe.ChangeLinkedNumberActivity;

import java.util.HashMap;
import java.util.LinkedHashMap;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import app.analytics.FacebookHelper;
import app.chat.util.AnalyticsLogger;
import app.chat.util.CoroutineUtils;
import app.hub.AccountHolder;
import app.hub.SubscriptionHelper;
import subscribe.LimitDialog;
import subscribe.OneTrapBuyTask;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object first;
    public final Object second;
    public final Object third;

    public MultiActionClickListener(Object first, Object second, Object third, int action) {
        this.action = action;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                // Both slots are Kotlin Ref.ObjectRef holders read at click time, so they give the
                // current toggle state and signature text rather than those at construction; the
                // toggle is a Boolean like the one SigToggleClickListener stores in its
                // nowTurnStatus holder.
                Ref.ObjectRef nowTurnStatus = (Ref.ObjectRef) this.first;
                Ref.ObjectRef nowSigContent = (Ref.ObjectRef) this.second;
                Intrinsics.checkNotNullParameter(nowTurnStatus, "$nowTurnStatus");
                Intrinsics.checkNotNullParameter(nowSigContent, "$nowSigContent");
                Intrinsics.checkNotNullParameter((TextSigSettingActivity) this.third, "this$0");
                AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                // With no current account the setting is not saved, yet the reload, finish and
                // logging below still run.
                if (accountApi != null) {
                    Object turnStatus = nowTurnStatus.element;
                    // checkNotNull throws if a holder is still empty, so both holders must be
                    // filled before this button is clicked.
                    Intrinsics.checkNotNull(turnStatus);
                    boolean turnOn = ((Boolean) turnStatus).booleanValue();
                    Object sigContent = nowSigContent.element;
                    Intrinsics.checkNotNull(sigContent);
                    accountApi.saveSetting((String) sigContent, turnOn);
                }
                Object syncStatus = nowTurnStatus.element;
                Intrinsics.checkNotNull(syncStatus);
                if (((Boolean) syncStatus).booleanValue()) {
                    // TextSigLoadCoroutine is launched on the IO dispatcher only when the
                    // signature is switched on.
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(Dispatchers.getIO()), null, new TextSigLoadCoroutine(null), 3);
                }
                Activity activity = (TextSigSettingActivity) this.third;
                Object loggedStatus = nowTurnStatus.element;
                Intrinsics.checkNotNull(loggedStatus);
                boolean loggedTurnOn = ((Boolean) loggedStatus).booleanValue();
                Object loggedContent = nowSigContent.element;
                Intrinsics.checkNotNull(loggedContent);
                String content = (String) loggedContent;
                activity.finish();
                // The event records state as open or close together with the signature text, and
                // the same map goes to both analytics helpers.
                HashMap params = MapsKt.hashMapOf(new Pair<>("state", loggedTurnOn ? "open" : "close"), new Pair<>("content", content));
                AnalyticsLogger.logEvent(42, params, 12);
                FacebookHelper.sendEventByCode(42, params);
                return;
            case 1:
                // Here first is the activity, second the PhoneNumber and third the SkuDetails; a
                // dialog is shown before the purchase task starts on the main scope.
                BaseActivity.showDialogWithDefaults((ChangeLinkedNumberActivity) this.first, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.mainScope(), null, new OneTrapBuyTask((SkuDetails) this.third, (PhoneNumber) this.second, (ChangeLinkedNumberActivity) this.first), 3);
                return;
            default:
                LimitDialog limitDialog = (LimitDialog) this.first;
                Context context = (Context) this.second;
                String noticeText = (String) this.third;
                Intrinsics.checkNotNullParameter(limitDialog, "$this_apply");
                Intrinsics.checkNotNullParameter(context, "$ctx");
                // The dialog is dismissed and the event logged before the notice, and the notice
                // is skipped when no navigation handler is set.
                limitDialog.dismiss();
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("type", "3");
                AnalyticsLogger.logEvent(112, linkedHashMap, 12);
                SubscriptionHelper.NavigationHandler navigationHandler = SubscriptionHelper.navigationHandler;
                if (navigationHandler != null) {
                    navigationHandler.showNotice(context, noticeText, "out banlance");
                    return;
                }
                return;
        }
    }
}
