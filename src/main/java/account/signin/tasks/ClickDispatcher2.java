/*
 * One View.OnClickListener class serves many screens. Each instance pairs a target object with a
 * case number. onClick casts the target to the type that case expects and runs that screen's click
 * action: finishing an activity, dismissing a dialog, opening another activity, launching a
 * coroutine for sign-in, password or settings requests, and logging analytics. Sign-in and account
 * creation follow the same pattern: if the static chat connection control reports ready, the
 * action runs at once; otherwise a connect listener is registered, the connection is refreshed and
 * a waiting state is shown.
 */
package account.signin.tasks;

import app.chat.ui.CreateChatCoroutine;
import app.chat.ui.CreateChatContactCallback;
import app.chat.ui.CreateChatContactTargetHolder;
import app.chat.ui.DateTimePickerDialog;
import app.chat.ui.ListPickerDialog;
import app.chat.ui.CommonUtils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.FragmentActivity;

import app.chat.util.CoroutineUtils;
import app.chat.util.AnalyticsLogger;
import app.analytics.FacebookHelper;
import app.analytics.AdjustHelper;
import app.hub.ChatConnectionBridge;
import app.util2.AppUtils;
import app.chat.MsgItemHolder3;
import app.contactsearch.SelectionMode;
import app.contact3.ContactFragment;
import app.setting.tasks.AutoRecordPickerCallback;
import app.setting.tasks.ReplyMsgAddCoroutine;
import app.setting.tasks.DeleteForwardNumberCoroutine;
import app.setting.tasks.BlockNumberSettingDialog;
import app.account2.CreateAccountClickHandler;
import app.account2.ConnectWaitListener;
import kotlinx.coroutines.Dispatchers;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlinx.coroutines.internal.MainDispatcherLoader;

import com.tz.android.account.ui.InputPhoneNumberFragment;
import com.tz.android.account.ui.InputVerificationCodeFragment;
import com.tz.android.account.ui.LoginFragment;
import com.tz.android.account.ui.SetPasswordFragment;
import com.tz.android.businessline.GuideActivity;
import com.tz.android.businessline.chat.CreateChatActivity;
import com.tz.android.businessline.chat.GoogleMapActivity;
import com.tz.android.businessline.common.NumberContactChoseActivity;
import com.tz.android.businessline.contact.ContactEditItemView;
import com.tz.android.businessline.core.ELWebViewActivity;
import com.tz.android.businessline.core.model.response.GreetingInfo;
import com.tz.android.businessline.setting.AutoAttendantSettingActivity;
import com.tz.android.businessline.setting.AutoRecordCallsSettingActivity;
import com.tz.android.businessline.setting.AutoReplayItemEditActivity;
import com.tz.android.businessline.setting.BlockNumberSettingActivity;
import com.tz.android.businessline.setting.BusinessInsightsActivity;
import com.tz.android.businessline.setting.CallForwardNumberEditActivity;
import com.tz.android.businessline.setting.CallSetting2Activity;
import com.tz.android.businessline.setting.CallVOIPSettingActivity;
import com.tz.android.businessline.setting.CheckForUpdateActivity;
import com.tz.android.businessline.setting.EmailSettingActivity;
import com.tz.android.businessline.setting.GreetingRecordEditActivity;
import com.tz.android.businessline.setting.PortInFormActivity;
import com.tz.android.businessline.setting.PortInNoticeActivity;
import com.tz.android.businessline.setting.SupportCenterActivity;
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity;
import com.tz.android.businessline.setting.TextSettingActivity;
import com.tz.android.businessline.setting.VoiceMailSettingActivity;
import com.tz.android.businessline.widget.OneChoosePickerDlg;
import com.tz.android.businessline.widget.PasswordEditText;
import com.tz.lib.widget.TZUILoadingButton;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import me.easyline.call.text.R;
import me.syvovik.im.core.connect.NetworkMonitor;

/**
 * The case number fixes both the cast of target and the action. A mismatched pair therefore fails
 * with ClassCastException on the first click, not when the listener is built.
 */
public final class ClickDispatcher2 implements View.OnClickListener {
    /**
     * Chooses the branch in onClick. Values 0 to 28 each have their own branch; every other value
     * falls to the default, which finishes a TextSettingActivity.
     */
    public final int caseId;
    /**
     * Receiver of the action. Its runtime type must match the cast in the chosen case: a fragment,
     * activity, dialog, view, view holder or Ref.ObjectRef.
     */
    public final Object target;

    /**
     * Stores both values without checking them; the pairing is only tested by the cast in onClick.
     */
    public ClickDispatcher2(Object target, int caseId) {

        this.caseId = caseId;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // The clicked view is never read, so every branch works only through target. Each case
        // ends in break, so exactly one action runs per click.
        switch (this.caseId) {
            case 0: {
                InputPhoneNumberFragment fragment = (InputPhoneNumberFragment) this.target;
                FragmentActivity activity = fragment.getLifecycleActivity();
                // getLifecycleActivity can be null once the fragment is detached; checkNotNull
                // then throws instead of passing null to the web view launcher.
                Intrinsics.checkNotNull(activity);
                ELWebViewActivity.Launcher.start(activity, fragment.getString(R.string.term_of_use),
                        "https://www.app.example/terms.html");
                break;
            }
            case 1: {
                InputVerificationCodeFragment fragment = (InputVerificationCodeFragment) this.target;
                // The fragment is handed to the verification-code coroutine, which is launched in
                // a scope on the main dispatcher and is not awaited here.
                CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherLoader.dispatcher), null,
                        new VerificationCodeCoroutine(fragment, null), 3);
                break;
            }
            case 2: {
                LoginFragment fragment = (LoginFragment) this.target;
                // With no network, only a confirm dialog is shown. No sign-in, listener or
                // connection refresh happens.
                if (!NetworkMonitor.Companion.getINSTANCE().hasNetwork()) {
                    CommonUtils.showConfirmDialog(fragment.getLifecycleActivity(), R.string.network_error,
                            R.string.network_error_desc, R.string.btn_ok, null);
                } else {
                    // Case 2 of ViewActionTask is the sign-in runnable. It is either posted to the
                    // fragment's view now or handed to the connect listener to run later.
                    ViewActionTask signIn = new ViewActionTask(fragment, 2);
                    ChatConnectionBridge.ConnectionControl client = ChatConnectionBridge.control;
                    if (client != null && client.isReady()) {
                        View rootView = fragment.getView();
                        // If the fragment has no view, the ready path does nothing and no spinner
                        // is shown.
                        if (rootView != null) {
                            rootView.post(signIn);
                        }
                    } else {
                        // Sign in once the connection is established.
                        ChatConnectionBridge.ConnectionControl listenerClient = ChatConnectionBridge.control;
                        if (listenerClient != null) {
                            listenerClient.addConnectListener(new LoginConnectListener(fragment, signIn));
                        }
                        // The listener is registered before refresh, so a connection that refresh
                        // completes still reaches it.
                        ChatConnectionBridge.ConnectionControl connectClient = ChatConnectionBridge.control;
                        if (connectClient != null) {
                            connectClient.refresh();
                        }
                        View contentView = fragment.getRootView();
                        if (contentView != null) {
                            // The loading state appears only on the waiting path; the ready path
                            // posts sign-in without it.
                            TZUILoadingButton button = (TZUILoadingButton) contentView.findViewById(R.id.tv_sign_in);
                            if (button != null) {
                                button.showLoading();
                            }
                        }
                    }
                }
                break;
            }
            case 3: {
                SetPasswordFragment fragment = (SetPasswordFragment) this.target;
                // getBusinessType picks the coroutine. 0 submits with PasswordSubmitCoroutine; any
                // other value updates with PasswordUpdateCoroutine. Reading the input and showing
                // the spinner are the same in both branches.
                int mode = fragment.getBusinessType();
                // Starts empty, so a missing view, a missing input or null text all leave it empty
                // and block the request.
                String password = "";
                if (mode == 0) {
                    View contentView = fragment.getView();
                    if (contentView != null) {
                        PasswordEditText input = (PasswordEditText) contentView.findViewById(R.id.et_input_password);
                        if (input != null) {
                            String text = input.getText();
                            if (text != null) {
                                password = text;
                            }
                        }
                    }
                    // An empty password does nothing: no loading state, no request and no message.
                    if (password.length() != 0) {
                        View buttonParent = fragment.getView();
                        if (buttonParent != null) {
                            TZUILoadingButton button = (TZUILoadingButton) buttonParent.findViewById(R.id.tv_confirm_password);
                            if (button != null) {
                                button.showLoading();
                            }
                        }
                        CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherLoader.dispatcher), null,
                                new PasswordSubmitCoroutine(fragment, password, null), 3);
                    }
                } else {
                    View contentView = fragment.getView();
                    if (contentView != null) {
                        PasswordEditText input = (PasswordEditText) contentView.findViewById(R.id.et_input_password);
                        if (input != null) {
                            String text = input.getText();
                            if (text != null) {
                                password = text;
                            }
                        }
                    }
                    // Same empty-input guard as the mode-0 branch.
                    if (password.length() != 0) {
                        View buttonParent = fragment.getView();
                        if (buttonParent != null) {
                            TZUILoadingButton button = (TZUILoadingButton) buttonParent.findViewById(R.id.tv_confirm_password);
                            if (button != null) {
                                button.showLoading();
                            }
                        }
                        CoroutineUtils.launch(CoroutineUtils.createScope(MainDispatcherLoader.dispatcher), null,
                                new PasswordUpdateCoroutine(fragment, password, null), 3);
                    }
                }
                break;
            }
            case 4: {
                GuideActivity activity = (GuideActivity) this.target;
                // Wrapped in a Ref.ObjectRef so the connect listener gets the same handler object
                // that the ready path runs directly.
                Ref.ObjectRef handlerRef = new Ref.ObjectRef<>();
                handlerRef.element = new CreateAccountClickHandler(activity);
                ChatConnectionBridge.ConnectionControl client = ChatConnectionBridge.control;
                // The waiting path runs unless the control exists and reports ready, so a null
                // control also shows the dialog and then has nothing to register on.
                if (!(client != null && client.isReady())) {
                    // Create the account once the connection is established.
                    activity.showDialogWithDefaults();
                    ChatConnectionBridge.ConnectionControl listenerClient = ChatConnectionBridge.control;
                    if (listenerClient != null) {
                        listenerClient.addConnectListener(new ConnectWaitListener(handlerRef));
                    }
                    ChatConnectionBridge.ConnectionControl connectClient = ChatConnectionBridge.control;
                    if (connectClient != null) {
                        connectClient.refresh();
                    }
                } else {
                    ((CreateAccountClickHandler) handlerRef.element).run();
                }
                // The analytics events fire on every click, on both paths, even while the handler
                // is still waiting for the connection. One map is shared by all three helpers.
                HashMap map = MapsKt.hashMapOf(new Pair<>("action", "CreateAccount"));
                AnalyticsLogger.log(3, map, 12);
                FacebookHelper.sendEvent("Guide_Click", map);
                AdjustHelper.INSTANCE.sendEvent(2, map);
                break;
            }
            case 5: {
                // Here target is a Ref.ObjectRef holding a Function0. element is read at click
                // time, so whatever function it holds then is run; a null element throws.
                Ref.ObjectRef onTitleClick = (Ref.ObjectRef) this.target;
                ((Function0) onTitleClick.element).invoke();
                break;
            }
            case 6: {
                CreateChatActivity activity = (CreateChatActivity) this.target;
                // The coroutine is launched in a new scope without the activity. It is not awaited
                // and runs alongside the picker start below.
                CoroutineUtils.launch(CoroutineUtils.newScope(), null, new CreateChatCoroutine(null), 3);
                CreateChatContactCallback callback = new CreateChatContactCallback(activity);
                CreateChatContactTargetHolder targetHolder = activity.getContactSelector();
                // With no target holder, targets is null, so the picker receives no numbers.
                List targets = targetHolder != null ? targetHolder.getPhoneNumbers() : null;
                // These statics are set before startActivity. selectNumbers is null when the
                // activity has no target holder.
                NumberContactChoseActivity.resultListener = callback;
                // The picker reads these statics, so they must be written before startActivity.
                // Each click overwrites the previous listener and numbers.
                NumberContactChoseActivity.selectMode = SelectionMode.mutli;
                NumberContactChoseActivity.selectNumbers = targets;
                activity.startActivity(new Intent(activity, NumberContactChoseActivity.class));
                break;
            }
            case 7: {
                GoogleMapActivity activity = (GoogleMapActivity) this.target;
                // Clearing the selected place before finish makes the map screen close with
                // nothing chosen.
                activity.setSelectedPlace(null);
                activity.finish();
                break;
            }
            case 8: {
                ListPickerDialog dialog = (ListPickerDialog) this.target;
                // onSelected is optional. dismiss runs after it either way, so the dialog closes
                // even without a callback.
                Function1 onSelected = dialog.onSelected;
                if (onSelected != null) {
                    onSelected.invoke(dialog);
                }
                dialog.dismiss();
                break;
            }
            case 9: {
                DateTimePickerDialog dialog = (DateTimePickerDialog) this.target;
                // Unlike the list picker, this dialog is not dismissed here. The callback gets the
                // dialog and the calendar time in epoch milliseconds.
                AnalyticsLogger.log(83, new LinkedHashMap<>(), 12);
                Function2 onConfirm = dialog.getOnTimeSelected();
                if (onConfirm != null) {
                    onConfirm.invoke(dialog, dialog.getCalendar().getTimeInMillis());
                }
                break;
            }
            case 10: {
                MsgItemHolder3 holder = (MsgItemHolder3) this.target;
                // The icon's tag holds the fold state. "folded" expands to unlimited lines and
                // sets "unfold". Any other tag, including null on the first click, collapses to 2
                // lines and sets "folded". Only expanding logs analytics.
                if (Intrinsics.areEqual(holder.msgItemView.getMNA_iv().getTag(), "folded")) {
                    holder.msgItemView.getMNA_tv().setMaxLines(Integer.MAX_VALUE);
                    holder.msgItemView.getMNA_iv().setTag("unfold");
                    holder.msgItemView.getMNA_iv().setImageResource(R.drawable.icon_message_unfold);
                    AnalyticsLogger.log(28, null, 12);
                    FacebookHelper.sendEventByCode(28, null);
                } else {
                    holder.msgItemView.getMNA_tv().setMaxLines(2);
                    holder.msgItemView.getMNA_iv().setTag("folded");
                    holder.msgItemView.getMNA_iv().setImageResource(R.drawable.icon_message_folded);
                }
                break;
            }
            case 11: {
                ContactEditItemView itemView = (ContactEditItemView) this.target;
                View arrowView = itemView.getEv_val_desc();
                // Forwards the row click to its value view; checkNotNull throws if getEv_val_desc
                // returns null.
                Intrinsics.checkNotNull(arrowView);
                arrowView.performClick();
                break;
            }
            case 12: {
                ContactFragment fragment = (ContactFragment) this.target;
                // getShowAddDialog returns a function, which is invoked at once.
                fragment.getShowAddDialog().invoke();
                break;
            }
            case 13: {
                Context context = (Activity) this.target;
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 14: {
                Activity activity = (AutoAttendantSettingActivity) this.target;
                activity.finish();
                break;
            }
            case 15: {
                AutoRecordCallsSettingActivity activity = (AutoRecordCallsSettingActivity) this.target;
                // The picker is built on the first click and kept on the activity, so later clicks
                // only show it again.
                if (activity.getTypePicker() == null) {
                    // The items sit in a Ref.ObjectRef so the dismiss callback reads the same
                    // array the picker shows.
                    Ref.ObjectRef itemsRef = new Ref.ObjectRef<>();
                    String[] stringArray = activity.getResources().getStringArray(R.array.auto_record_type);
                    itemsRef.element = stringArray;
                    String title = activity.getString(R.string.auto_record_settings);
                    String[] items = (String[]) itemsRef.element;
                    int recordType = activity.getRecordStatus();
                    // A record status above 0 becomes the initial selection; 0 or less falls back
                    // to 1. For example, status 0 selects 1 and status 2 selects 2.
                    int selected = recordType > 0 ? recordType : 1;
                    activity.setTypePicker(new OneChoosePickerDlg(activity, title, items, selected));
                    activity.getTypePicker().setOnOnDismiss(new AutoRecordPickerCallback(activity, itemsRef));
                }
                Dialog pickerDlg = activity.getTypePicker();
                if (pickerDlg != null) {
                    pickerDlg.show();
                }
                break;
            }
            case 16: {
                AutoReplayItemEditActivity activity = (AutoReplayItemEditActivity) this.target;
                // The title is checked before the detail, so when both are empty only the title
                // toast appears and no request starts.
                if (CoroutineUtils.isBlank(((EditText) activity.findViewCached(R.id.edit_title)).getText().toString())) {
                    Toast.makeText(activity, "Please Write a title", Toast.LENGTH_SHORT).show();
                } else if (CoroutineUtils.isBlank(((EditText) activity.findViewCached(R.id.edit_detail)).getText().toString())) {
                    Toast.makeText(activity, "Please Write a message", Toast.LENGTH_SHORT).show();
                } else {
                    int editPosition = activity.getMsgType();
                    // The texts are read here on the main thread, because the coroutine runs on
                    // the IO dispatcher and only receives plain strings.
                    String detail = ((EditText) activity.findViewCached(R.id.edit_detail)).getText().toString();
                    String title = ((EditText) activity.findViewCached(R.id.edit_title)).getText().toString();
                    activity.showDialogWithDefaults();
                    CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getIO()), null,
                            new ReplyMsgAddCoroutine(editPosition, detail, title, activity, null), 3);
                }
                break;
            }
            case 17: {
                Activity activity = (BlockNumberSettingActivity) this.target;
                activity.finish();
                break;
            }
            case 18: {
                Dialog dialog = (BlockNumberSettingDialog) this.target;
                dialog.dismiss();
                break;
            }
            case 19: {
                Activity activity = (BusinessInsightsActivity) this.target;
                activity.finish();
                break;
            }
            case 20: {
                CallForwardNumberEditActivity activity = (CallForwardNumberEditActivity) this.target;
                // The "ing" tag marks a delete request that is already running.
                if (activity.getOriginalItem() != null
                        && !Intrinsics.areEqual(((AppCompatTextView) activity.findViewCached(R.id.tvDelete)).getTag(), "ing")) {
                    ((AppCompatTextView) activity.findViewCached(R.id.tvDelete)).setTag("ing");
                    activity.showDialogWithDefaults();
                    CoroutineUtils.launch(CoroutineUtils.newScope(), null, new DeleteForwardNumberCoroutine(activity, null), 3);
                }
                break;
            }
            case 21: {
                Context context = (CallSetting2Activity) this.target;
                context.startActivity(new Intent(context, VoiceMailSettingActivity.class));
                break;
            }
            case 22: {
                Activity activity = (CallVOIPSettingActivity) this.target;
                activity.finish();
                break;
            }
            case 23: {
                // Same store intent as case 13, with the target typed as CheckForUpdateActivity.
                Context context = (CheckForUpdateActivity) this.target;
                try {
                    Uri uri = Uri.parse("market://details?id=" + context.getPackageName());
                    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                    intent.setPackage("com.android.vending");
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 24: {
                ((EmailSettingActivity) this.target).finish();
                break;
            }
            case 25: {
                GreetingRecordEditActivity activity = (GreetingRecordEditActivity) this.target;
                GreetingInfo greetingInfo = activity.getOriginalInfo();
                // getOriginalInfo is saved through AppUtils only when present; when it is null the
                // screen just finishes.
                if (greetingInfo != null) {
                    AppUtils.saveGreetingInfo(greetingInfo);
                }
                activity.finish();
                break;
            }
            case 26: {
                PortInNoticeActivity activity = (PortInNoticeActivity) this.target;
                // The form is started before this notice finishes; the analytics event follows
                // both calls.
                activity.startActivity(new Intent(activity, PortInFormActivity.class));
                activity.finish();
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("routeTo", "portInform");
                AnalyticsLogger.log(77, map, 12);
                break;
            }
            case 27: {
                Activity activity = (SupportCenterActivity) this.target;
                activity.finish();
                break;
            }
            case 28: {
                Activity activity = (TemplateShortCutSettingActivity) this.target;
                activity.finish();
                break;
            }
            default: {
                // Every caseId not matched above lands here, not only 29, and casts target to
                // TextSettingActivity.
                Activity activity = (TextSettingActivity) this.target;
                activity.finish();
                break;
            }
        }
    }
}
