/*
 * Dispatches a click to one of many small handlers across settings, subscription, survey, call and
 * dialog classes: closing screens, opening web pages, confirming or dismissing dialogs, submitting
 * searches and surveys, and deleting call recordings. The target object is cast to the class each
 * branch expects, so the action and target given to the constructor must match or the cast throws
 * ClassCastException. Actions 4 and 8 run the same steps, as do 6, 7 and 10, and any action
 * outside 0 to 23 falls through to the country-search reset at the end.
 */
package app.setting.tasks;

import kotlin.collections.CollectionsKt;

import app.base.BaseActivity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.tz.android.businessline.core.ELWebViewActivity;
import com.tz.android.businessline.setting.TextShortcutsSettingActivity;
import com.tz.android.businessline.setting.VoiceMailEditActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;
import com.tz.android.businessline.setting.VoiceMailSettingActivity;
import com.tz.android.businessline.setting.VoiceMailSwitchCoroutine2;
import com.tz.android.businessline.setting.view.MenuOptionView;
import com.tz.android.businessline.subscribe.FreeTrailDirectBuyActivity;
import com.tz.android.businessline.subscribe.SubscriptionExpiredV2Activity;
import com.tz.android.businessline.subscribe.SubscriptionV2Activity;
import com.tz.android.businessline.subscribe.SurveyBusinessTypeFragment;
import com.tz.android.businessline.subscribe.SurveyUseTypeFragment;
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity;
import com.tz.android.businessline.widget.ELFormInputItem;
import com.tz.android.businessline.widget.ELSelectableConstraintLayout;
import com.tz.android.businessline.widget.FeedbackNowDialog;
import com.tz.android.businessline.widget.ListItemAView;
import com.tz.android.businessline.widget.OneChoosePickerDlg;
import com.tz.android.businessline.widget.RatingDialog;
import com.tz.android.businessline.widget.SearchAndListCatalogView;
import com.tz.android.libcall.localcall.LocalCallHistoryInfoActivity;
import com.tz.android.libcall.record.RecordFilesActivity;
import com.tz.common.countrylist.SelectCountryActivity;

import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import me.easyline.call.text.R;
import me.syvovik.app.im.util.TZAsyncTaskHelper;

import app.account2.ActionRunnable;
import app.analytics.FacebookHelper;
import app.billing.TaskRunnable;
import app.call.CallRecordUtils;
import app.calldb.CallRecordEntity;
import app.calllog.ui.CallEditDialog;
import app.callmenu.ui.RedirectMenuAction;
import app.callmenu.ui.SelectBottomSheetDialog;
import app.chat.util.AnalyticsLogger;
import app.chat.util.CoroutineUtils;
import app.contact2.CommonHelper;
import app.survey.databinding.FragmentSurveyUseTypeBinding;
import app.subscribe.phonenumber.CheckAreaCodeCoroutine;
import android.os.Handler;
import android.os.Looper;
import app.util4.AppUtils;
import app.views.InputBinding;
import app.views.VerifyBinding;
import subscribe.LimitDialog;
import subscribe.PermissionPromptDialog;
import subscribe.SearchTollFreeCoroutine;
import subscribe.SendFeedbackEmailTask;
import subscribe.TollFreeSearchFragment;

/* Click handlers for several screens; the action selects which one runs. */
public final class SwitchClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick; its value fixes which class target must be.
     */
    public final int action;
    /**
     * The screen, dialog or view the chosen branch acts on, typed only as Object.
     */
    public final Object target;

    public SwitchClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int emptyFlag;
        List<CallRecordEntity> list;
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter((TextShortcutsSettingActivity) this.target, "this$0");
                ((TextShortcutsSettingActivity) this.target).finish();
                return;
            case 1:
                Intrinsics.checkNotNullParameter((VoiceMailListActivity) this.target, "this$0");
                // The pending item is cleared first, so VoiceMailEditActivity starts with no
                // pending item set.
                VoiceMailEditActivity.Companion.setPendingItem(null);
                ((VoiceMailListActivity) this.target).startActivity(new Intent((VoiceMailListActivity) this.target, VoiceMailEditActivity.class));
                return;
            case 2:
                // A dialog from showDialogWithDefaults is shown before VoiceMailSwitchCoroutine2
                // is launched on the main scope with the same activity.
                BaseActivity.showDialogWithDefaults((VoiceMailSettingActivity) this.target, 0, 3);
                CoroutineUtils.launch(CoroutineUtils.mainScope(), null, new VoiceMailSwitchCoroutine2((VoiceMailSettingActivity) this.target, null), 3);
                return;
            case 3:
                Intrinsics.checkNotNullParameter((MenuOptionView) this.target, "this$0");
                Context context = ((MenuOptionView) this.target).getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                // The sheet is built on the menu view's own context.
                SelectBottomSheetDialog selectBottomSheetDialog = new SelectBottomSheetDialog(context, 0);
                // The dismiss callback is set before show(), so it is in place for any dismissal
                // of the sheet.
                selectBottomSheetDialog.onDismiss = new RedirectMenuAction((MenuOptionView) this.target, selectBottomSheetDialog);
                selectBottomSheetDialog.show();
                return;
            case 4:
                // The dialog is dismissed before onConfirm runs, so the callback runs with the
                // prompt already closed.
                Intrinsics.checkNotNullParameter((PermissionPromptDialog) this.target, "this$0");
                ((PermissionPromptDialog) this.target).dismiss();
                ((PermissionPromptDialog) this.target).onConfirm.invoke();
                return;
            case 5:
                Intrinsics.checkNotNullParameter((FreeTrailDirectBuyActivity) this.target, "this$0");
                // The terms page opens in ELWebViewActivity; the extras carry the translated
                // title, the page address and need_place_host set to true, and action 11 builds
                // the same extras from another screen.
                String title = ((FreeTrailDirectBuyActivity) this.target).getString(R.string.term_of_use);
                String url = "https://www.app.example/terms.html";
                Bundle bundle = new Bundle();
                bundle.putString("title_text", title);
                bundle.putString("URL", url);
                bundle.putBoolean("need_place_host", true);
                Intent intent = new Intent((FreeTrailDirectBuyActivity) this.target, ELWebViewActivity.class);
                intent.putExtras(bundle);
                ((FreeTrailDirectBuyActivity) this.target).startActivity(intent);
                return;
            case 6:
            case 7:
            case 10:
                // Actions 6, 7 and 10 only dismiss the LimitDialog, with no logging or navigation.
                Intrinsics.checkNotNullParameter((LimitDialog) this.target, "this$0");
                ((LimitDialog) this.target).dismiss();
                return;
            case 8:
                // Same steps as action 4: dismiss first, then the confirm callback.
                Intrinsics.checkNotNullParameter((PermissionPromptDialog) this.target, "this$0");
                ((PermissionPromptDialog) this.target).dismiss();
                ((PermissionPromptDialog) this.target).onConfirm.invoke();
                return;
            case 9:
                Intrinsics.checkNotNullParameter((TollFreeSearchFragment) this.target, "this$0");
                TollFreeSearchFragment tollFreeSearchFragment = (TollFreeSearchFragment) this.target;
                // binding is checked non-null, so this click must come while the fragment's view
                // binding exists.
                InputBinding tollFreeSearchBinding = tollFreeSearchFragment.binding;
                Intrinsics.checkNotNull(tollFreeSearchBinding);
                // The EditText comes from the ELFormInputItem held as the binding's container.
                EditText editText = ((ELFormInputItem) tollFreeSearchBinding.container).getEditText();
                // When no EditText is found, String.valueOf turns the null into the text null,
                // which is checked like typed input. A valid number hides the keyboard and calls
                // popHost before the search coroutine starts.
                if (AppUtils.isTollFreeNumber(String.valueOf(editText != null ? editText.getText() : null))) {
                    AppUtils.hideKeyboard(view.getContext());
                    tollFreeSearchFragment.popHost();
                    CoroutineUtils.launch(CoroutineUtils.mainScope(), null, new SearchTollFreeCoroutine(tollFreeSearchFragment), 3);
                    return;
                }
                InputBinding errorBinding = tollFreeSearchFragment.binding;
                Intrinsics.checkNotNull(errorBinding);
                ((ELFormInputItem) errorBinding.container).setError(tollFreeSearchFragment.getString(R.string.support_area_code_877_866_855_only));
                return;
            case 11:
                Intrinsics.checkNotNullParameter((SubscriptionExpiredV2Activity) this.target, "this$0");
                // Same terms page as action 5, opened from SubscriptionExpiredV2Activity.
                String termsTitle = ((SubscriptionExpiredV2Activity) this.target).getString(R.string.term_of_use);
                String termsUrl = "https://www.app.example/terms.html";
                Bundle termsBundle = new Bundle();
                termsBundle.putString("title_text", termsTitle);
                termsBundle.putString("URL", termsUrl);
                termsBundle.putBoolean("need_place_host", true);
                Intent termsIntent = new Intent((SubscriptionExpiredV2Activity) this.target, ELWebViewActivity.class);
                termsIntent.putExtras(termsBundle);
                ((SubscriptionExpiredV2Activity) this.target).startActivity(termsIntent);
                return;
            case 12:
                Intrinsics.checkNotNullParameter((SubscriptionV2Activity) this.target, "this$0");
                // Opens the privacy policy the same way, with its own title and page.
                String privacyTitle = ((SubscriptionV2Activity) this.target).getString(R.string.privacy_policy);
                String privacyUrl = "https://www.app.example/privacy.html";
                Bundle privacyBundle = new Bundle();
                privacyBundle.putString("title_text", privacyTitle);
                privacyBundle.putString("URL", privacyUrl);
                privacyBundle.putBoolean("need_place_host", true);
                Intent privacyIntent = new Intent((SubscriptionV2Activity) this.target, ELWebViewActivity.class);
                privacyIntent.putExtras(privacyBundle);
                ((SubscriptionV2Activity) this.target).startActivity(privacyIntent);
                return;
            case 13:
                Intrinsics.checkNotNullParameter((SurveyBusinessTypeFragment) this.target, "this$0");
                // The typed text replaces businessType only while the free-text field is shown.
                if (((SurveyBusinessTypeFragment) this.target).binding.etInputOtherBusinessType.getVisibility() == View.VISIBLE) {
                    SurveyBusinessTypeFragment surveyBusinessTypeFragment = (SurveyBusinessTypeFragment) this.target;
                    // The raw field text is passed as is, so an empty field passes an empty
                    // string.
                    surveyBusinessTypeFragment.setBusinessType(surveyBusinessTypeFragment.binding.etInputOtherBusinessType.getText().toString());
                }
                // The tag marks a submission already in progress.
                if (((SurveyBusinessTypeFragment) this.target).binding.tvContinue.getTag() == null) {
                    ((SurveyBusinessTypeFragment) this.target).binding.tvContinue.setTag("ing");
                    ((SurveyBusinessTypeFragment) this.target).popHost();
                    ((SurveyBusinessTypeFragment) this.target).binding.tvOtherBusinessType.setVisibility(View.GONE);
                    ((SurveyBusinessTypeFragment) this.target).binding.etInputOtherBusinessType.setVisibility(View.GONE);
                    // Hint and free-text field were set to View.GONE above, before the send
                    // task starts. The tag stays set, so later clicks reach only the return below.
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(kotlinx.coroutines.Dispatchers.getMain()), null, new SendFeedbackEmailTask((SurveyBusinessTypeFragment) this.target), 3);
                    return;
                }
                return;
            case 14:
                Intrinsics.checkNotNullParameter((SurveyUseTypeFragment) this.target, "this$0");
                SurveyUseTypeFragment surveyUseTypeFragment = (SurveyUseTypeFragment) this.target;
                FragmentSurveyUseTypeBinding useTypeBinding = surveyUseTypeFragment.viewBinding;
                Intrinsics.checkNotNull(useTypeBinding);
                // businessType is only ever switched on here, never off: if it is off it is set to
                // the inverse of off, and if it is already on it is left alone.
                if (!((ELSelectableConstraintLayout) useTypeBinding.businessType).isSelected()) {
                    FragmentSurveyUseTypeBinding useTypeBinding2 = surveyUseTypeFragment.viewBinding;
                    Intrinsics.checkNotNull(useTypeBinding2);
                    ELSelectableConstraintLayout eLSelectableConstraintLayout = (ELSelectableConstraintLayout) useTypeBinding2.businessType;
                    FragmentSurveyUseTypeBinding useTypeBinding3 = surveyUseTypeFragment.viewBinding;
                    Intrinsics.checkNotNull(useTypeBinding3);
                    eLSelectableConstraintLayout.setSelected(!((ELSelectableConstraintLayout) useTypeBinding3.businessType).isSelected());
                }
                FragmentSurveyUseTypeBinding useTypeBinding4 = ((SurveyUseTypeFragment) this.target).viewBinding;
                Intrinsics.checkNotNull(useTypeBinding4);
                // Example: from businessType off and otherType on, one click leaves businessType
                // on and otherType off; from businessType already on, the click just clears
                // otherType.
                if (((ELSelectableConstraintLayout) useTypeBinding4.businessType).isSelected()) {
                    FragmentSurveyUseTypeBinding useTypeBinding5 = ((SurveyUseTypeFragment) this.target).viewBinding;
                    Intrinsics.checkNotNull(useTypeBinding5);
                    ((ELSelectableConstraintLayout) useTypeBinding5.otherType).setSelected(false);
                    return;
                }
                return;
            case 15:
                Intrinsics.checkNotNullParameter((InputAreaCodeActivity) this.target, "this$0");
                VerifyBinding verifyBinding = ((InputAreaCodeActivity) this.target).binding;
                if (verifyBinding != null) {
                    // The typed area code goes to CheckAreaCodeCoroutine on the main dispatcher,
                    // and the same code is logged under Areacode to both analytics helpers.
                    String code = verifyBinding.codeView.getCode();
                    CoroutineUtils.launch(CoroutineUtils.scopeOf(kotlinx.coroutines.Dispatchers.getMain()), null, new CheckAreaCodeCoroutine((InputAreaCodeActivity) this.target, code), 3);
                    Intrinsics.checkNotNullParameter(code, "areaCode");
                    HashMap params = MapsKt.hashMapOf(new Pair<>("Areacode", code));
                    AnalyticsLogger.logEvent(5, params, 12);
                    FacebookHelper.sendEvent("GetsNumber_Search", params);
                    return;
                }
                // A null binding is treated as an uninitialized late-set property and throws, with
                // no launch or logging.
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 16:
                // Actions 16 to 20 pass the click and its view to static handlers on the target's
                // own class.
                FeedbackNowDialog.onCloseClick((FeedbackNowDialog) this.target, view);
                return;
            case 17:
                ListItemAView.onCheckFlagClicked((ListItemAView) this.target, view);
                return;
            case 18:
                OneChoosePickerDlg.invokeOnCancelClick((OneChoosePickerDlg) this.target, view);
                return;
            case 19:
                RatingDialog.handleClick((RatingDialog) this.target, view);
                return;
            case 20:
                SearchAndListCatalogView.handleClick((SearchAndListCatalogView) this.target, view);
                return;
            case 21:
                Intrinsics.checkNotNullParameter((CallEditDialog) this.target, "this$0");
                // While noteAreaShown is 0 a click opens the note area; any other value dismisses
                // the dialog.
                if (((CallEditDialog) this.target).noteAreaShown == 0) {
                    ((CallEditDialog) this.target).showCallNoteArea();
                    return;
                } else {
                    ((CallEditDialog) this.target).dismiss();
                    return;
                }
            case 22:
                Intrinsics.checkNotNullParameter((LocalCallHistoryInfoActivity) this.target, "this$0");
                ((LocalCallHistoryInfoActivity) this.target).finish();
                return;
            case 23:
                Intrinsics.checkNotNullParameter((RecordFilesActivity) this.target, "this$0");
                // toList copies selectedRecords, so the list stays fixed while the adapter's
                // records are changed below.
                RecordFilesActivity.RecordCallAdapter recordCallAdapter = ((RecordFilesActivity) this.target).adapter;
                if (recordCallAdapter != null) {
                    list = CollectionsKt.toList(recordCallAdapter.selectedRecords);
                } else {
                    list = null;
                }
                // A null adapter or an empty selection gives emptyFlag 1, and the click then does
                // nothing.
                if (list != null && !list.isEmpty()) {
                    emptyFlag = 0;
                } else {
                    emptyFlag = 1;
                }
                // Deletes the selected recordings, their files included.
                if (emptyFlag == 0) {
                    Intrinsics.checkNotNullParameter(list, "entityList");
                    TZAsyncTaskHelper.Companion companion = TZAsyncTaskHelper.Companion;
                    // The list is posted to TZAsyncTaskHelper inside ActionRunnable, while each
                    // record's file is deleted right away on the calling thread.
                    companion.get().post(new ActionRunnable(list, 15));
                    for (CallRecordEntity callRecordEntity : list) {
                        CommonHelper.deleteFile(CallRecordUtils.recordFile(callRecordEntity).getAbsolutePath());
                    }
                    // The adapter is then pruned and redrawn, the empty view refreshed, select
                    // mode turned off and the delete menu hidden, in that order.
                    RecordFilesActivity.RecordCallAdapter recordCallAdapter2 = ((RecordFilesActivity) this.target).adapter;
                    if (recordCallAdapter2 != null) {
                        recordCallAdapter2.records.removeAll(list);
                        recordCallAdapter2.notifyDataSetChanged();
                    }
                    ((RecordFilesActivity) this.target).refreshEmptyView();
                    RecordFilesActivity.RecordCallAdapter recordCallAdapter3 = ((RecordFilesActivity) this.target).adapter;
                    if (recordCallAdapter3 != null) {
                        recordCallAdapter3.setSelectMode(false, null);
                    }
                    ((RecordFilesActivity) this.target).updateDeleteMenu(false);
                    return;
                }
                return;
            default:
                Intrinsics.checkNotNullParameter((SelectCountryActivity) this.target, "this$0");
                ((EditText) ((SelectCountryActivity) this.target).findViewById(R.id.search_contact_edit)).setText("");
                ((EditText) ((SelectCountryActivity) this.target).findViewById(R.id.search_contact_edit)).setHint(R.string.select_country_hint);
                // The search box is cleared and its hint reset first; TaskRunnable then runs 100
                // ms later on the main looper.
                TaskRunnable taskRunnable = new TaskRunnable((SelectCountryActivity) this.target, 15);
                new Handler(Looper.getMainLooper()).postDelayed(taskRunnable, 100L);
                return;
        }
    }
}
