/*
 * Routes clicks from many settings, subscription, survey, widget and call screens through one
 * View.OnClickListener. The constructor stores a target object and an index, and onClick switches
 * on the index, casts the target to the type that branch expects and acts on it. Most branches
 * start an activity, finish the target, show a dialog or bottom sheet, or show a dialog and then
 * launch a coroutine. A few read shared static state, such as the current user, the current
 * account, the chat service or the active call session. Nothing is kept between clicks except what
 * a branch writes into those shared objects or into the target.
 */
package app.setting.tasks;

import app.base.BaseActivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.navigation.fragment.FragmentKt;

import com.tz.android.businessline.core.ELWebViewActivity;
import com.tz.android.businessline.core.model.response.EasyLineUserInfo;
import com.tz.android.businessline.core.model.response.EasyLineUserInfoKt;
import com.tz.android.businessline.core.module_defs.ModuleChat;
import com.tz.android.businessline.setting.FeedbackActivity;
import com.tz.android.businessline.setting.ProfileSettingActivity;
import com.tz.android.businessline.setting.SupportCenterActivity;
import com.tz.android.businessline.setting.TemplateShortCutSettingActivity;
import com.tz.android.businessline.setting.TextSettingActivity;
import com.tz.android.businessline.setting.TextShortCutItemEditActivity;
import com.tz.android.businessline.setting.TextShortcutsSettingActivity;
import com.tz.android.businessline.setting.TextSigSettingActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;
import com.tz.android.businessline.setting.VoiceMailSettingActivity;
import com.tz.android.businessline.setting.VoiceMailSwitchCoroutine;
import com.tz.android.businessline.setting.view.MenuOptionView;
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity;
import com.tz.android.businessline.subscribe.SubscriptionCancelActivity;
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity;
import com.tz.android.businessline.subscribe.SubscriptionUpgradeV2Activity;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;
import com.tz.android.businessline.subscribe.SurveyBusinessTypeFragment;
import com.tz.android.businessline.subscribe.SurveyThanksFragment;
import com.tz.android.businessline.subscribe.SurveyUserNeedsFragment;
import com.tz.android.businessline.widget.ELSearchBar;
import com.tz.android.businessline.widget.RatingDialog;
import com.tz.android.businessline.widget.SearchAndListCatalogView;
import com.tz.android.libcall.keypad.KeypadActivity;
import com.tz.android.libcall.localcall.LocalCallActivity;
import com.tz.android.libcall.localcall.LocalCallHistoryActivity;
import com.tz.android.libcall.record.RecordFilesActivity;
import com.tz.android.libcall.voip.CallActivity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import me.easyline.call.text.R;
import me.syvovik.im.core.RtProperties;

import app.chat.ui.CommonUtils;
import app.chat.util.AnalyticsLogger;
import app.chat.util.CoroutineUtils;
import app.dialog.AlertDialog2;
import app.dialog.BottomSheetDialog;
import app.dialog.SheetItem;
import app.callmenu.ui.DialKeyMenuAction;
import app.callmenu.ui.SelectBottomSheetDialog;
import app.hub.AccountHolder;
import app.hub.ChatConnectionBridge;
import app.hub.ModuleSetting;
import app.pstn.CallState;
import app.pstn.CallStateListener;
import app.pstn.DTCall;
import app.pstn.PstnCallHandler;
import app.pstn.PstnCallManager;
import app.toast.Toaster;
import app.util3.AudioUtil;
import app.views.FormBinding;
import binding.BusinessTypeBinding;
import app.account.NavClickListener;
import subscribe.BaseSubscriptionActivity;
import subscribe.BusinessTypeAdapter;
import subscribe.InfoDialog;
import subscribe.PermissionPromptDialog;
import subscribe.ProductsLoadedHandler;
import subscribe.SurveyEditorActionListener;
import subscribe.SurveyThanksResultHandler;

/**
 * Has no state beyond its two final fields, so one instance can stay attached to a view and serve
 * every click; a different target or branch needs a new instance.
 */
public final class ActivityClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Values 0 to 26 each have their own case, and every other
     * value, negative ones included, falls to the default call-screen branch.
     */
    public final int index;
    /**
     * Object the chosen branch acts on. Its runtime type must match what that branch casts to, or
     * the cast throws ClassCastException before anything else runs.
     */
    public final Object target;

    /**
     * Only stores the two arguments and checks nothing, so a wrong pairing of target and index
     * first shows up on a click.
     */
    public ActivityClickListener(Object target, int index) {
        this.index = index;
        this.target = target;
    }

    /**
     * Each case returns right after its work, so one branch runs per click. The view argument is
     * used only by cases 20 to 22, which pass it on.
     */
    @Override
    public final void onClick(View view) {
        // Name reported by the null checks when the target is null; it is only a label.
        String str = "this$0";
        // Stays null unless case 19 finds a from argument.
        String from = null;
        // noCountryCode and googleSub act as 0/1 flags in cases 18 and 11. itemIndex counts the
        // sheet items built in case 4.
        int noCountryCode = 0;
        Object obj3 = this.target;
        int itemIndex = 0;
        int googleSub = 1;
        switch (this.index) {
            case 0:
                ProfileSettingActivity profileSettingActivity = (ProfileSettingActivity) obj3;
                Intrinsics.checkNotNullParameter(profileSettingActivity, str);
                // No logout happens in this click. ProfileSettingClickListener with index 1 is
                // handed to the confirm/cancel dialog and does whatever follows.
                CommonUtils.showConfirmCancelDialog(profileSettingActivity, R.string.log_out, R.string.log_out_confirm_desc, R.string.btn_sure, new ProfileSettingClickListener(profileSettingActivity, 1));
                return;
            case 1:
                SupportCenterActivity supportCenterActivity = (SupportCenterActivity) obj3;
                Intrinsics.checkNotNullParameter(supportCenterActivity, str);
                // Event 55 is logged with an empty map before the feedback screen is started.
                AnalyticsLogger.logEvent(55, new LinkedHashMap(), 12);
                Intent intent = new Intent(supportCenterActivity, FeedbackActivity.class);
                // The need_logoff extra is sent as false from this entry point.
                intent.putExtra("need_logoff", false);
                supportCenterActivity.startActivity(intent);
                return;
            case 2:
                TemplateShortCutSettingActivity templateShortCutSettingActivity = (TemplateShortCutSettingActivity) obj3;
                Intrinsics.checkNotNullParameter(templateShortCutSettingActivity, str);
                // The dialog is shown before the coroutine is launched, so it is already up when
                // AddShortcutTemplateCoroutine begins in the default scope.
                BaseActivity.showDialogWithDefaults(templateShortCutSettingActivity, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new AddShortcutTemplateCoroutine(templateShortCutSettingActivity, null), 3);
                return;
            case 3:
                TextSettingActivity textSettingActivity = (TextSettingActivity) obj3;
                Intrinsics.checkNotNullParameter(textSettingActivity, str);
                textSettingActivity.startActivity(new Intent(textSettingActivity, TextShortcutsSettingActivity.class));
                return;
            case 4:
                TextShortCutItemEditActivity textShortCutItemEditActivity = (TextShortCutItemEditActivity) obj3;
                Intrinsics.checkNotNullParameter(textShortCutItemEditActivity, str);
                // The handler sits in an ObjectRef, so ImagePickerDialogListener shares one
                // mutable slot with this code, and any later reassignment of element is what the
                // listener sees.
                Ref.ObjectRef objectRef = new Ref.ObjectRef();
                objectRef.element = new ShortCutUriHandler(textShortCutItemEditActivity);
                // The array order fixes the sheet order: take_photo is row 0 and photo_library is
                // row 1.
                int[] iArr = {R.string.take_photo, R.string.photo_library};
                List<SheetItem> arrayList = new ArrayList<>(2);
                // The bound 2 must match the array length. For example, itemIndex 0 adds
                // take_photo, 1 adds photo_library, and 2 ends the loop.
                while (itemIndex < 2) {
                    arrayList.add(new SheetItem(Integer.valueOf(iArr[itemIndex])));
                    itemIndex++;
                }
                ImagePickerDialogListener imagePickerDialogListener = new ImagePickerDialogListener(textShortCutItemEditActivity, objectRef);
                BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(textShortCutItemEditActivity);
                bottomSheetDialog.setItems(arrayList);
                bottomSheetDialog.setTitle(null);
                bottomSheetDialog.setCancelText(null);
                bottomSheetDialog.setShowCancel(true);
                bottomSheetDialog.setCenterText(true);
                // With dismiss-on-select on, a pick closes the sheet as well as reaching the item
                // listener.
                bottomSheetDialog.setDismissOnSelect(true);
                bottomSheetDialog.setCancelClickListener(null);
                // The listener is set before show, so the first pick is handled.
                bottomSheetDialog.setItemListener(imagePickerDialogListener);
                bottomSheetDialog.show();
                return;
            case 5:
                TextSigSettingActivity textSigSettingActivity = (TextSigSettingActivity) obj3;
                Intrinsics.checkNotNullParameter(textSigSettingActivity, str);
                textSigSettingActivity.finish();
                return;
            case 6:
                VoiceMailListActivity voiceMailListActivity = (VoiceMailListActivity) obj3;
                Intrinsics.checkNotNullParameter(voiceMailListActivity, str);
                // Goes through onBackPressed rather than finish, so any back handling the activity
                // defines still runs.
                voiceMailListActivity.onBackPressed();
                return;
            case 7:
                VoiceMailSettingActivity voiceMailSettingActivity = (VoiceMailSettingActivity) obj3;
                // Same pattern as case 2: show the dialog, then launch VoiceMailSwitchCoroutine in
                // the default scope.
                BaseActivity.showDialogWithDefaults(voiceMailSettingActivity, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.defaultScope(), null, new VoiceMailSwitchCoroutine(voiceMailSettingActivity, null), 3);
                return;
            case 8:
                MenuOptionView menuOptionView = (MenuOptionView) obj3;
                Intrinsics.checkNotNullParameter(menuOptionView, str);
                // The sheet is built from the view's own context, which the check below requires
                // to be non-null.
                Context context = menuOptionView.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                SelectBottomSheetDialog selectBottomSheetDialog = new SelectBottomSheetDialog(context, 0);
                // onDismiss is assigned before show. DialKeyMenuAction receives both the menu view
                // and the dialog, and it runs as the dialog's dismiss action.
                selectBottomSheetDialog.onDismiss = new DialKeyMenuAction(menuOptionView, selectBottomSheetDialog);
                selectBottomSheetDialog.show();
                return;
            case 9:
                BaseSubscriptionActivity baseSubscriptionActivity = (BaseSubscriptionActivity) obj3;
                Intrinsics.checkNotNullParameter(baseSubscriptionActivity, str);
                ModuleSetting.ModuleChatActions actionHandler = ModuleSetting.actionHandler;
                // With no handler registered the click does nothing. Otherwise setEnabled is
                // called with this activity and false.
                if (actionHandler != null) {
                    actionHandler.setEnabled(baseSubscriptionActivity, false);
                    return;
                }
                return;
            case 10:
                PermissionPromptDialog permissionPromptDialog = (PermissionPromptDialog) obj3;
                Intrinsics.checkNotNullParameter(permissionPromptDialog, str);
                // Dismiss runs before onSkip, so the callback runs with the dialog already closed.
                // Case 12 repeats this exactly.
                permissionPromptDialog.dismiss();
                permissionPromptDialog.onSkip.invoke();
                return;
            case 11:
                FreeTrailDirectBuyActivity freeTrailDirectBuyActivity = (FreeTrailDirectBuyActivity) obj3;
                Intrinsics.checkNotNullParameter(freeTrailDirectBuyActivity, str);
                EasyLineUserInfo easyLineUserInfo = AccountHolder.currentUser;
                // googleSub starts at 1 and drops to 0 when nobody is signed in or the
                // subscription is not through Google. Only Google subscribers reach the upgrade
                // screen; everyone else gets a toast.
                if (easyLineUserInfo == null || !EasyLineUserInfoKt.isGoogleSub(easyLineUserInfo)) {
                    googleSub = 0;
                }
                if (googleSub != 0) {
                    SubscriptionUpgradeV2Activity.start(freeTrailDirectBuyActivity, 16);
                    return;
                } else {
                    Toaster.showText(freeTrailDirectBuyActivity.getString(R.string.last_subscription_platform_tip));
                    return;
                }
            case 12:
                PermissionPromptDialog permissionPromptDialog2 = (PermissionPromptDialog) obj3;
                Intrinsics.checkNotNullParameter(permissionPromptDialog2, str);
                permissionPromptDialog2.dismiss();
                permissionPromptDialog2.onSkip.invoke();
                return;
            case 13:
                InfoDialog infoDialog = (InfoDialog) obj3;
                Intrinsics.checkNotNullParameter(infoDialog, str);
                infoDialog.dismiss();
                return;
            case 14:
                SubscriptionCancelActivity subscriptionCancelActivity = (SubscriptionCancelActivity) obj3;
                // RESULT_OK is set before finish so the caller receives it.
                subscriptionCancelActivity.setResult(Activity.RESULT_OK);
                subscriptionCancelActivity.finish();
                return;
            case 15:
                SubscriptionExpiredV2Activity subscriptionExpiredV2Activity = (SubscriptionExpiredV2Activity) obj3;
                Intrinsics.checkNotNullParameter(subscriptionExpiredV2Activity, str);
                // The dialog goes up first, then the subscription query runs with a
                // ProductsLoadedHandler built on this activity as its callback.
                BaseActivity.showDialogWithDefaults(subscriptionExpiredV2Activity, 0, 3);
                subscriptionExpiredV2Activity.getBillingManager().getGpContext().querySubscriptions(new ProductsLoadedHandler(subscriptionExpiredV2Activity));
                return;
            case 16:
                SubscriptionV2Activity subscriptionV2Activity = (SubscriptionV2Activity) obj3;
                Intrinsics.checkNotNullParameter(subscriptionV2Activity, str);
                String termsTitle = subscriptionV2Activity.getString(R.string.term_of_use);
                // One bundle carries title_text from the terms string, the terms page address
                // under URL, and need_place_host set to true. putExtras copies it into the intent.
                Bundle bundle = new Bundle();
                bundle.putString("title_text", termsTitle);
                bundle.putString("URL", "https://www.app.example/terms.html");
                bundle.putBoolean("need_place_host", true);
                Intent webIntent = new Intent(subscriptionV2Activity, ELWebViewActivity.class);
                webIntent.putExtras(bundle);
                subscriptionV2Activity.startActivity(webIntent);
                return;
            case 17:
                SurveyBusinessTypeFragment surveyBusinessTypeFragment = (SurveyBusinessTypeFragment) obj3;
                Intrinsics.checkNotNullParameter(surveyBusinessTypeFragment, str);
                // When typeAdapter is null, only the view changes below run.
                BusinessTypeAdapter businessTypeAdapter = surveyBusinessTypeFragment.typeAdapter;
                if (businessTypeAdapter != null) {
                    // The old position is saved before it is cleared so that row can be redrawn.
                    // For example, with row 3 selected, the selection becomes -1 and item 3 is
                    // notified and shown unselected.
                    int selectedPosition = businessTypeAdapter.getSelectedPosition();
                    businessTypeAdapter.setSelectedPosition(-1);
                    businessTypeAdapter.notifyItemChanged(selectedPosition);
                }
                BusinessTypeBinding businessTypeBinding = surveyBusinessTypeFragment.binding;
                // binding is read again before each use. If it is null at any of these points,
                // an uninitialized-property exception is thrown, and earlier steps stay applied.
                if (businessTypeBinding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((TextView) businessTypeBinding.tvOtherBusinessType).setSelected(true);
                BusinessTypeBinding businessTypeBinding2 = surveyBusinessTypeFragment.binding;
                if (businessTypeBinding2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) businessTypeBinding2.etInputOtherBusinessType).setVisibility(View.VISIBLE);
                BusinessTypeBinding businessTypeBinding3 = surveyBusinessTypeFragment.binding;
                if (businessTypeBinding3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((EditText) businessTypeBinding3.etInputOtherBusinessType).requestFocus();
                Context context2 = surveyBusinessTypeFragment.getContext();
                BusinessTypeBinding businessTypeBinding4 = surveyBusinessTypeFragment.binding;
                if (businessTypeBinding4 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                EditText editText = (EditText) businessTypeBinding4.etInputOtherBusinessType;
                ((InputMethodManager) context2.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(editText, 0);
                BusinessTypeBinding businessTypeBinding5 = surveyBusinessTypeFragment.binding;
                if (businessTypeBinding5 != null) {
                    ((EditText) businessTypeBinding5.etInputOtherBusinessType).setOnEditorActionListener(new SurveyEditorActionListener(surveyBusinessTypeFragment));
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 18:
                SurveyThanksFragment surveyThanksFragment = (SurveyThanksFragment) obj3;
                Intrinsics.checkNotNullParameter(surveyThanksFragment, str);
                AccountHolder.AccountApi accountApi = AccountHolder.getCurrent();
                // The country code is read only when an account exists; no account counts as no
                // code.
                String countryCode = accountApi != null ? accountApi.getCountryCode() : null;
                // noCountryCode becomes 1 when there is no country code, whether null or empty.
                // With a code, a message to self is created. Without one, only the control
                // connection is initialized.
                if (countryCode == null || countryCode.length() == 0) {
                    noCountryCode = 1;
                }
                if (noCountryCode == 0) {
                    // popHost, event 72 and the sendText2Self_routine flag all run before
                    // chatService is checked, so they apply even when it is null.
                    surveyThanksFragment.popHost();
                    AnalyticsLogger.logEvent(72, new LinkedHashMap(), 12);
                    RtProperties.INSTANCE.put("sendText2Self_routine", "yes");
                    ModuleChat.ChatService chatService = ModuleChat.chatService;
                    if (chatService != null) {
                        String selfMessage = surveyThanksFragment.getString(R.string.message_send_to_self);
                        Intrinsics.checkNotNullExpressionValue(selfMessage, "getString(R.string.message_send_to_self)");
                        // createShortCut receives the country code, the localized self message,
                        // false and 8000; SurveyThanksResultHandler receives its outcome.
                        chatService.createShortCut(countryCode, selfMessage, Boolean.valueOf(false), 8000, new SurveyThanksResultHandler(surveyThanksFragment));
                        return;
                    }
                    return;
                }
                ChatConnectionBridge.ConnectionControl controlConnection = ChatConnectionBridge.control;
                // With no control connection registered, this branch ends having done nothing.
                if (controlConnection != null) {
                    controlConnection.init(surveyThanksFragment.getContext());
                    return;
                }
                return;
            case 19:
                SurveyUserNeedsFragment surveyUserNeedsFragment = (SurveyUserNeedsFragment) obj3;
                Intrinsics.checkNotNullParameter(surveyUserNeedsFragment, str);
                // Navigation to the thanks destination is requested first; muting and logging
                // follow it.
                FragmentKt.findNavController(surveyUserNeedsFragment).navigate(R.id.nav_thanks);
                AccountHolder.AccountApi accountApi2 = AccountHolder.getCurrent();
                if (accountApi2 != null) {
                    // setMuted(true) is applied only when an account exists.
                    accountApi2.setMuted(true);
                }
                FormBinding formBinding = surveyUserNeedsFragment.binding;
                // If binding is null this throws after navigation and muting have already
                // happened, and no event is logged.
                Intrinsics.checkNotNull(formBinding);
                String needs = ((EditText) formBinding.rowView).getText().toString();
                Bundle arguments = surveyUserNeedsFragment.getArguments();
                if (arguments != null) {
                    from = arguments.getString("from");
                }
                // With no arguments or no from key, usetype is Unknown; a from value of home would
                // log usetype home.
                String useType = from == null ? "Unknown" : from;
                Intrinsics.checkNotNullParameter(needs, "needs");
                LinkedHashMap linkedHashMap = new LinkedHashMap();
                linkedHashMap.put("needs", needs);
                linkedHashMap.put("usetype", useType);
                // Event 69 carries the typed needs text, which is empty if nothing was entered,
                // and the usetype.
                AnalyticsLogger.logEvent(69, linkedHashMap, 12);
                return;
            case 20:
                ELSearchBar eLSearchBar = (ELSearchBar) obj3;
                // The static handleClick receives both the widget and the clicked view. Cases 21
                // and 22 do the same for their own types.
                ELSearchBar.handleClick(eLSearchBar, view);
                return;
            case 21:
                RatingDialog ratingDialog = (RatingDialog) obj3;
                RatingDialog.handleClick(ratingDialog, view);
                return;
            case 22:
                SearchAndListCatalogView searchAndListCatalogView = (SearchAndListCatalogView) obj3;
                SearchAndListCatalogView.handleClick(searchAndListCatalogView, view);
                return;
            case 23:
                KeypadActivity keypadActivity = (KeypadActivity) obj3;
                Intrinsics.checkNotNullParameter(keypadActivity, str);
                // Cases 23 to 25 only close their screen.
                keypadActivity.finish();
                return;
            case 24:
                LocalCallActivity localCallActivity = (LocalCallActivity) obj3;
                Intrinsics.checkNotNullParameter(localCallActivity, str);
                localCallActivity.finish();
                return;
            case 25:
                LocalCallHistoryActivity localCallHistoryActivity = (LocalCallHistoryActivity) obj3;
                Intrinsics.checkNotNullParameter(localCallHistoryActivity, str);
                localCallHistoryActivity.finish();
                return;
            case 26:
                RecordFilesActivity recordFilesActivity = (RecordFilesActivity) obj3;
                Intrinsics.checkNotNullParameter(recordFilesActivity, str);
                // This click only asks for confirmation. The positive button carries
                // SwitchClickListener 23 and the negative one carries NavClickListener 13.
                String title = recordFilesActivity.getString(R.string.auto_record_delete_dialog_title);
                String message = recordFilesActivity.getString(R.string.auto_record_delete_dialog_content);
                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.auto_\u2026rd_delete_dialog_content)");
                NavClickListener cancelActionListener = new NavClickListener(13);
                String cancelText = recordFilesActivity.getString(R.string.cancel);
                SwitchClickListener dialogActionListener = new SwitchClickListener(recordFilesActivity, 23);
                String sureText = recordFilesActivity.getString(R.string.sure);
                // Every dialog field is set explicitly before show. The input and close-icon
                // options stay off, and no content view is used.
                AlertDialog2 alertDialog2 = new AlertDialog2(recordFilesActivity);
                alertDialog2.title = title;
                alertDialog2.message = message;
                alertDialog2.contentView = null;
                alertDialog2.closeIconResId = null;
                alertDialog2.showCloseIcon = false;
                alertDialog2.cancelable = true;
                alertDialog2.canceledOnTouchOutside = false;
                // The sure text labels the positive button, and the cancel text labels the
                // negative one.
                alertDialog2.positiveText = sureText;
                alertDialog2.negativeText = cancelText;
                alertDialog2.hideBottomBackground = false;
                alertDialog2.closeClickListener = null;
                alertDialog2.positiveListener = dialogActionListener;
                alertDialog2.negativeListener = cancelActionListener;
                alertDialog2.showInput = false;
                alertDialog2.inputText = null;
                alertDialog2.maxInputLength = null;
                // Back cancels the dialog (cancelable is true above); a tap outside does not, so
                // otherwise it closes through one of its two buttons.
                alertDialog2.boldButtons = false;
                alertDialog2.show();
                return;
            default:
                // Covers every index not matched above, which must be paired with a CallActivity.
                CallActivity callActivity = (CallActivity) obj3;
                Intrinsics.checkNotNullParameter(callActivity, str);
                // Acts only while voicemail is off. The flag is set at once, so a second tap does
                // nothing even when the call steps below are skipped.
                if (!callActivity.getVoiceMailEnabled()) {
                    callActivity.setVoiceMailEnabled(true);
                    PstnCallManager.Companion companion = PstnCallManager.Companion;
                    // The session may be absent; then only the flag and the speaker icon change.
                    PstnCallHandler session = companion.getInstance().getSession();
                    if (session != null) {
                        DTCall dtCall = session.getCall();
                        // Only a call that holds an incoming-call message is switched to the
                        // voicemail state.
                        if (dtCall.getIncomingCallMsg() != null) {
                            dtCall.setCaller(true);
                            dtCall.setCallState(CallState.VOICEMAIL);
                            dtCall.stopRingtone();
                            // Audio is set to in-communication mode and the speaker is closed
                            // before initIncomingCall runs.
                            AudioUtil.setAudioMode(AudioManager.MODE_IN_COMMUNICATION);
                            if (AudioUtil.isSpeakerOn()) {
                                AudioUtil.closeSpeaker();
                            }
                            dtCall.initIncomingCall();
                            CallStateListener callStateListener = dtCall.getCallListener();
                            if (callStateListener != null) {
                                // The call listener, if one is set, is notified through onError
                                // with code 1.
                                callStateListener.onError(1);
                            }
                        }
                    }
                    // Runs whenever voicemail was off, session or not. The icon is refreshed from
                    // the live speaker state, so it shows the speaker off after closeSpeaker ran
                    // above.
                    callActivity.setSpeakerIcon(AudioUtil.isSpeakerOn());
                    return;
                }
                return;
        }
    }
}
