package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Handler;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.internal.play_billing.zzb;
import com.tz.android.businessline.GuideActivity;
import com.tz.android.businessline.setting.CallForwardSettingActivity;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;
import com.tz.android.easychat.db.ChatMessageFlag;
import com.tz.android.easychat.module.ChatMessage;
import com.tz.common.countrylist.SelectCountryActivity;

import app.account2.AppService;
import app.account2.ClickActionListener;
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

/**
 * Runs one of several unrelated actions, chosen by kind, on target. Each kind casts target to its
 * own type, so a mismatched pair throws ClassCastException. Kinds 0 to 14 have their own branch
 * and any other value falls to the default branch.
 */
public final class TaskRunnable implements Runnable {
    public final int kind;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Reason code reported when the billing service cannot be bound
        int reason = 1;
        // Every branch returns. The reason code below is used only by kind 0.
        switch (this.kind) {
            case 0:
                BillingContext billingContext = (BillingContext) this.target;
                od.g.e(billingContext, "this$0");
                com.android.billingclient.api.a_2 billingClient = billingContext.billingClient;
                t2.e_2 listener = billingContext.billingStateListener;
                // An already valid connection is reported straight to the listener as ready,
                // without a second bind.
                if (billingClient.w()) {
                    zzb.zzi("BillingClient", "Service connection is valid. No need to re-initialize.");
                    billingClient.o.c(a9.c_2.X(6));
                    listener.a(com.android.billingclient.api.e_2.k);
                    return;
                } else if (billingClient.j == 1) {
                    zzb.zzj("BillingClient", "Client is already in the process of connecting to billing service.");
                    billingClient.o.b(a9.c_2.W(37, 6, com.android.billingclient.api.e_2.d));
                    listener.a(com.android.billingclient.api.e_2.d);
                    return;
                } else if (billingClient.j == 3) {
                    zzb.zzj("BillingClient", "Client was already closed and can't be reused. Please create another instance.");
                    billingClient.o.b(a9.c_2.W(38, 6, com.android.billingclient.api.e_2.l));
                    listener.a(com.android.billingclient.api.e_2.l);
                    return;
                } else {
                    // The state moves to 1 before the receiver is registered and the bind is made,
                    // so any run in the meantime takes the "already connecting" branch.
                    billingClient.j = 1;
                    af.e_2 receiverManager = billingClient.m;
                    IntentFilter intentFilter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
                    intentFilter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
                    t2.t receiver = (t2.t) receiverManager.k;
                    Context context = (Context) receiverManager.j;
                    // The flag keeps the purchases receiver from being registered more than once
                    // across repeated connect attempts.
                    if (!receiver.c) {
                        t2.t purchasesReceiver = (t2.t) receiver.d.k;
                        context.registerReceiver(purchasesReceiver, intentFilter);
                        receiver.c = true;
                    }
                    zzb.zzi("BillingClient", "Starting in-app billing setup.");
                    // The connection object is created before the bind because it is passed to
                    // bindService.
                    billingClient.q = new t2.p(billingClient, listener);
                    Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
                    intent.setPackage("com.android.vending");
                    List<ResolveInfo> queryIntentServices = billingClient.n.getPackageManager().queryIntentServices(intent, 0);
                    if (queryIntentServices != null && !queryIntentServices.isEmpty()) {
                        // Only the first resolved service is tried.
                        ServiceInfo serviceInfo = queryIntentServices.get(0).serviceInfo;
                        // A null serviceInfo skips every branch below and leaves the reason at 1.
                        if (serviceInfo != null) {
                            String packageName = serviceInfo.packageName;
                            String serviceName = serviceInfo.name;
                            // The bind goes only to a component in the com.android.vending package
                            // with a non-null name. Anything else is reported with reason 40.
                            if ("com.android.vending".equals(packageName) && serviceName != null) {
                                ComponentName componentName = new ComponentName(packageName, serviceName);
                                Intent intent2 = new Intent(intent);
                                intent2.setComponent(componentName);
                                intent2.putExtra("playBillingLibraryVersion", billingClient.k);
                                // Flag 1 is Context.BIND_AUTO_CREATE. On success the method
                                // returns with the state still 1 and does not call the listener
                                // here.
                                if (billingClient.n.bindService(intent2, billingClient.q, 1)) {
                                    zzb.zzi("BillingClient", "Service was bonded successfully.");
                                    return;
                                }
                                zzb.zzj("BillingClient", "Connection to Billing service is blocked.");
                                // Reached only when bindService returns false.
                                reason = 39;
                            } else {
                                zzb.zzj("BillingClient", "The device doesn't have valid Play Store.");
                                reason = 40;
                            }
                        }
                    } else {
                        // Reason 41 means no service answered the bind intent.
                        reason = 41;
                    }
                    // The state is reset to 0 so a later run can try to connect again.
                    billingClient.j = 0;
                    zzb.zzi("BillingClient", "Billing service unavailable on device.");
                    billingClient.o.b(a9.c_2.W(reason, 6, com.android.billingclient.api.e_2.c));
                    listener.a(com.android.billingclient.api.e_2.c);
                    return;
                }

            case 1:
                d6.r_2 runner = (d6.r_2) this.target;
                runner.d.a(new d6.g(runner, 1));
                return;

            case 2:
                Activity activity = (Activity) this.target;
                AppService appService = AppService.INSTANCE;
                // No dialog is built for an activity that is already finishing.
                if (activity.isFinishing()) {
                    return;
                }
                String string = activity.getString(R.string.limited_use);
                String string2 = activity.getString(R.string.limited_use_content);
                ClickActionListener clickActionListener = new ClickActionListener(activity, 0);
                String string3 = activity.getString(R.string.feedback);
                EmptyFromDialogAction dh = EmptyFromDialogAction.INSTANCE;
                od.g.f(dh, "dh");
                AlertDialog2 alertDialog2 = new AlertDialog2(activity);
                alertDialog2.title = string;
                alertDialog2.message = string2;
                alertDialog2.contentView = null;
                alertDialog2.closeIconResId = null;
                alertDialog2.showCloseIcon = false;
                // The dialog cannot be dismissed by back or by an outside touch. Only its single
                // button closes it.
                alertDialog2.cancelable = false;
                alertDialog2.canceledOnTouchOutside = false;
                alertDialog2.positiveText = string3;
                alertDialog2.negativeText = null;
                alertDialog2.hideBottomBackground = false;
                alertDialog2.closeClickListener = null;
                alertDialog2.positiveListener = clickActionListener;
                alertDialog2.negativeListener = null;
                alertDialog2.showInput = false;
                alertDialog2.inputText = null;
                alertDialog2.maxInputLength = null;
                alertDialog2.boldButtons = false;
                alertDialog2.buttonCallback = dh;
                // The dialog is stored in AppService.loginDialog before it is shown.
                AppService.loginDialog = alertDialog2;
                alertDialog2.show();
                return;

            case 3:
                TextView textView = (TextView) ((GuideActivity) this.target).findCachedView(R.id.tv_guide_create_account);
                // The view may be absent, and then nothing happens.
                if (textView != null) {
                    textView.performClick();
                    return;
                }
                return;

            case 4:
                ChatMsgListAdapter chatAdapter = (ChatMsgListAdapter) this.target;
                od.g.e(chatAdapter, "this$0");
                chatAdapter.notifyDataSetChanged();
                // The list jumps back to position 0 after every full refresh.
                chatAdapter.recyclerView.scrollToPosition(0);
                return;

            case 5:
                od.q_2 cm = (od.q_2) this.target;
                od.g.e(cm, "$cm");
                // Only an unread message is changed and saved, so running this again on the same
                // message does nothing.
                if (((ChatMessage) cm.i).getTChatMessage().hasFlag(new ChatMessageFlag[]{ChatMessageFlag.G1MsgUnRead})) {
                    ((ChatMessage) cm.i).getTChatMessage().clrFlag(ChatMessageFlag.G1MsgUnRead);
                    ((ChatMessage) cm.i).getTChatMessage().setFlag(new ChatMessageFlag[]{ChatMessageFlag.G1MsgAlreadyRead});
                    Handler handler = LocalChatDataSource.handler;
                    // Persists the flag change made just above.
                    LocalChatDataSource.updateMessage(null, (ChatMessage) cm.i);
                    return;
                }
                return;

            case 6:
                AudioBodyInflateHelper.PlayIconAnimator playIconAnimator = (AudioBodyInflateHelper.PlayIconAnimator) this.target;
                od.g.e(playIconAnimator, "this$0");
                playIconAnimator.animator.start();
                return;

            case 7:
                VoiceMailBodyInflater.PlayAnimHelper playAnimHelper = (VoiceMailBodyInflater.PlayAnimHelper) this.target;
                od.g.e(playAnimHelper, "this$0");
                playAnimHelper.animator.start();
                return;

            case 8:
                nd.p cb = (nd.p) this.target;
                od.g.e(cb, "$cb");
                cb.invoke(null, new Throwable("probeBounds error"));
                return;

            case 9:
                FileUriHelper.PathCallback callBack = (FileUriHelper.PathCallback) this.target;
                Handler uriHandler = FileUriHelper.handler;
                od.g.e(callBack, "$callBack");
                callBack.onResult(null, "context.contentResolver.openInputStream(uri) return null");
                return;

            case 10:
                AudioPlayer.AudioPlayTask audioPlayTask = (AudioPlayer.AudioPlayTask) this.target;
                od.g.e(audioPlayTask, "this$0");
                audioPlayTask.callback.onStop();
                return;

            case 11:
                AudioPlayHelper.PlayTask playTask = (AudioPlayHelper.PlayTask) this.target;
                od.g.e(playTask, "this$0");
                playTask.listener.onStop();
                return;

            case 12:
                CallForwardSettingActivity settingActivity = (CallForwardSettingActivity) this.target;
                od.g.e(settingActivity, "this$0");
                RecyclerView.Adapter viewAdapter = settingActivity.viewAdapter;
                if (viewAdapter != null) {
                    viewAdapter.notifyDataSetChanged();
                    settingActivity.dismissWaitingDialog();
                    return;
                } else {
                    // A null adapter ends in an exception, so neither the refresh nor the dialog
                    // dismissal happens.
                    od.g.l("viewAdapter");
                    throw null;
                }

            case 13:
                SubscriptionV2Activity subscriptionActivity = (SubscriptionV2Activity) this.target;
                od.g.e(subscriptionActivity, "this$0");
                // The waiting dialog is closed before the error toast appears.
                subscriptionActivity.dismissWaitingDialog();
                Context toastContext = Toaster.appContext;
                Toaster.showResource(R.string.network_error);
                return;

            case 14:
                ResultCallback callback = (ResultCallback) this.target;
                // A null callback is allowed here and skipped. The callback is always given two
                // null arguments.
                if (callback != null) {
                    callback.onResult(null, null);
                    return;
                }
                return;

            default:
                SelectCountryActivity countryActivity = (SelectCountryActivity) this.target;
                int defaultValue = SelectCountryActivity.DEFAULT_VALUE;
                od.g.e(countryActivity, "this$0");
                EditText editText = (EditText) countryActivity.findViewById(R.id.search_contact_edit);
                List<PackageInfo> installedPackages = KeyboardUtils.installedPackages;
                // Shows the soft keyboard for the country search field. The cast assumes the
                // "input_method" service is an InputMethodManager.
                Object systemService = countryActivity.getSystemService("input_method");
                ((InputMethodManager) systemService).showSoftInput(editText, 0);
                return;
        }
    }
}
