/*
 * Runs one of sixteen small actions chosen by kind, casting the shared target to the type that
 * kind expects. The actions reconnect billing, schedule stored transport contexts, show a dialog,
 * click or refresh views, mark a chat message read, start animations, and report stop, error or
 * empty results to callbacks. Kinds 0 to 14 each have their own case, and every other value runs
 * the default branch. A target whose class does not match its kind fails at the cast with
 * ClassCastException before anything else happens.
 */
package app.billing;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import android.app.Activity;

import com.google.android.datatransport.runtime.scheduling.jobscheduling.WorkInitializer;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tz.android.businessline.GuideActivity;
import com.tz.android.businessline.setting.CallForwardSettingActivity;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.module.ChatMessage;
import com.tz.common.countrylist.SelectCountryActivity;

import app.account2.AppService;
import app.account2.ModuleStoreClickListener;
import app.account2.EmptyFromDialogAction;
import app.chat.AudioBodyInflateHelper;
import app.chat.LocalChatDataSource;
import app.chat.VoiceMailBodyInflater;
import app.chat.ui.ChatMsgListAdapter;
import app.chat2.ResultCallback;
import app.dialog.AlertDialog2;
import app.media2.AudioPlayHelper;
import app.media2.AudioPlayer;
import app.media2.FileUriHelper;
import app.toast.Toaster;
import app.util3.KeyboardUtils;

import java.util.List;

import me.easyline.call.text.R;

public final class TaskRunnable implements Runnable {
    /**
     * Any value outside 0 to 14, negative ones included, reaches the default branch, which opens
     * the keyboard on the country search field.
     */
    public final int kind;
    /**
     * Held as Object and cast in run(). For kind 14 it may be null; in most other kinds a null
     * target throws, either through checkNotNullParameter or at its first method call.
     */
    public final Object target;

    /**
     * Parameters come as target then kind, the reverse of the field order.
     */
    public TaskRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Every branch returns.
        switch (this.kind) {
            case 0:
                BillingContext billingContext = (BillingContext) this.target;
                Intrinsics.checkNotNullParameter(billingContext, "this$0");
                // The client reports the outcome to the listener, an already valid, connecting or
                // closed connection included.
                billingContext.getBillingClient().startConnection(billingContext.getBillingStateListener());
                return;

            case 1:
                // data-transport's WorkInitializer: its public entry runs the same guarded
                // scheduling of every stored context, via its executor.
                WorkInitializer runner = (WorkInitializer) this.target;
                runner.ensureContextsScheduled();
                return;

            case 2:
                Activity activity = (Activity) this.target;
                AppService appService = AppService.INSTANCE;
                // A finishing activity gets no dialog, so nothing is attached to a window that is
                // going away.
                if (activity.isFinishing()) {
                    return;
                }
                String title = activity.getString(R.string.limited_use);
                String message = activity.getString(R.string.limited_use_content);
                ModuleStoreClickListener storeClickListener = new ModuleStoreClickListener(activity, 0);
                String buttonText = activity.getString(R.string.feedback);
                EmptyFromDialogAction dh = EmptyFromDialogAction.INSTANCE;
                Intrinsics.checkNotNullParameter(dh, "dh");
                AlertDialog2 alertDialog2 = new AlertDialog2(activity);
                alertDialog2.title = title;
                alertDialog2.message = message;
                alertDialog2.contentView = null;
                alertDialog2.closeIconResId = null;
                // With cancelable and canceledOnTouchOutside off, back presses and outside taps
                // don't dismiss the dialog, and with no close icon or negative text set, the
                // positive button is the one control offered.
                alertDialog2.showCloseIcon = false;
                alertDialog2.cancelable = false;
                alertDialog2.canceledOnTouchOutside = false;
                alertDialog2.positiveText = buttonText;
                alertDialog2.negativeText = null;
                alertDialog2.hideBottomBackground = false;
                alertDialog2.closeClickListener = null;
                alertDialog2.positiveListener = storeClickListener;
                alertDialog2.negativeListener = null;
                alertDialog2.showInput = false;
                alertDialog2.inputText = null;
                alertDialog2.maxInputLength = null;
                alertDialog2.boldButtons = false;
                alertDialog2.buttonCallback = dh;
                // The dialog is stored in AppService.loginDialog before it is shown, so from then
                // on that static field refers to this instance and replaces any earlier one.
                AppService.loginDialog = alertDialog2;
                alertDialog2.show();
                return;

            case 3:
                TextView textView = (TextView) ((GuideActivity) this.target).findCachedView(R.id.tv_guide_create_account);
                // findCachedView can return null, and then the run does nothing; otherwise the
                // click is performed as if the user had tapped the view.
                if (textView != null) {
                    textView.performClick();
                    return;
                }
                return;

            case 4:
                ChatMsgListAdapter chatAdapter = (ChatMsgListAdapter) this.target;
                Intrinsics.checkNotNullParameter(chatAdapter, "this$0");
                // All rows are rebound first, then the list jumps to position 0.
                chatAdapter.notifyDataSetChanged();
                chatAdapter.getRecyclerView().scrollToPosition(0);
                return;

            case 5:
                Ref.ObjectRef cm = (Ref.ObjectRef) this.target;
                Intrinsics.checkNotNullParameter(cm, "$cm");
                // Only an unread message changes: its unread flag is swapped for the already-read
                // flag and it is saved through LocalChatDataSource. A message without the unread
                // flag is left as it is and not saved again.
                if (((ChatMessage) cm.element).getTChatMessage().hasFlag(new ChatMessageFlag[]{ChatMessageFlag.G1MsgUnRead})) {
                    ((ChatMessage) cm.element).getTChatMessage().clrFlag(ChatMessageFlag.G1MsgUnRead);
                    ((ChatMessage) cm.element).getTChatMessage().setFlag(new ChatMessageFlag[]{ChatMessageFlag.G1MsgAlreadyRead});
                    Handler handler = LocalChatDataSource.handler;
                    LocalChatDataSource.updateMessage(null, (ChatMessage) cm.element);
                    return;
                }
                return;

            case 6:
                AudioBodyInflateHelper.PlayIconAnimator playIconAnimator = (AudioBodyInflateHelper.PlayIconAnimator) this.target;
                Intrinsics.checkNotNullParameter(playIconAnimator, "this$0");
                playIconAnimator.getAnimator().start();
                return;

            case 7:
                VoiceMailBodyInflater.PlayAnimHelper playAnimHelper = (VoiceMailBodyInflater.PlayAnimHelper) this.target;
                Intrinsics.checkNotNullParameter(playAnimHelper, "this$0");
                playAnimHelper.getAnimator().start();
                return;

            case 8:
                Function2 cb = (Function2) this.target;
                Intrinsics.checkNotNullParameter(cb, "$cb");
                // The callback gets a null result and a Throwable with a fixed message, so the
                // caller sees a failure.
                cb.invoke(null, new Throwable("probeBounds error"));
                return;

            case 9:
                FileUriHelper.PathCallback callBack = (FileUriHelper.PathCallback) this.target;
                Handler uriHandler = FileUriHelper.handler;
                Intrinsics.checkNotNullParameter(callBack, "$callBack");
                // The path result is null and the second argument carries a fixed error text.
                callBack.onResult(null, "context.contentResolver.openInputStream(uri) return null");
                return;

            case 10:
                AudioPlayer.AudioPlayTask audioPlayTask = (AudioPlayer.AudioPlayTask) this.target;
                Intrinsics.checkNotNullParameter(audioPlayTask, "this$0");
                // Reports a stop to the task's callback and does nothing else.
                audioPlayTask.callback.onStop();
                return;

            case 11:
                AudioPlayHelper.PlayTask playTask = (AudioPlayHelper.PlayTask) this.target;
                Intrinsics.checkNotNullParameter(playTask, "this$0");
                // Reports a stop to the task's listener and does nothing else.
                playTask.listener.onStop();
                return;

            case 12:
                CallForwardSettingActivity settingActivity = (CallForwardSettingActivity) this.target;
                Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                // viewAdapter is a late-initialized property. If it is still null,
                // throwUninitializedPropertyAccessException raises an error naming it, and the
                // throw null after it is never reached.
                RecyclerView.Adapter viewAdapter = settingActivity.viewAdapter;
                if (viewAdapter != null) {
                    // The list is refreshed before the dialog is dismissed.
                    viewAdapter.notifyDataSetChanged();
                    settingActivity.dismissDialog();
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("viewAdapter");
                    throw null;
                }

            case 13:
                SubscriptionV2Activity subscriptionActivity = (SubscriptionV2Activity) this.target;
                Intrinsics.checkNotNullParameter(subscriptionActivity, "this$0");
                // Closes the waiting dialog, then shows the network-error string through Toaster.
                subscriptionActivity.dismissWaitingDialog();
                Context toastContext = Toaster.context;
                Toaster.showResource(R.string.network_error);
                return;

            case 14:
                ResultCallback callback = (ResultCallback) this.target;
                // A null callback is allowed and skipped; otherwise onResult gets null for both
                // arguments.
                if (callback != null) {
                    callback.onResult(null, null);
                    return;
                }
                return;

            default:
                SelectCountryActivity countryActivity = (SelectCountryActivity) this.target;
                Intrinsics.checkNotNullParameter(countryActivity, "this$0");
                // The EditText is looked up by id on every run rather than kept between runs.
                EditText editText = (EditText) countryActivity.findViewById(R.id.search_contact_edit);
                List<PackageInfo> installedPackages = KeyboardUtils.installedPackages;
                // Shows the soft keyboard for the country search field. The cast assumes the
                // input method service is an InputMethodManager.
                Object systemService = countryActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                ((InputMethodManager) systemService).showSoftInput(editText, 0);
                return;
        }
    }
}
