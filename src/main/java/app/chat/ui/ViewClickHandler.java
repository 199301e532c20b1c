/*
 * Routes clicks from many screens through one listener. classId, set at construction, picks a
 * case, and that case casts owner and value to the types it expects. The constructor arguments
 * must therefore match the chosen case, or the click fails with a ClassCastException. The cases
 * open chats, image previews, settings and linked-number screens, start or select voice mails,
 * route survey answers, fill an area code or place a call. Several cases read Kotlin Ref holders
 * at click time, so they see whatever the creating code stored there last.
 */
package app.chat.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.analytics.FacebookHelper;
import app.media2.AudioPlayHelper;
import app.chat.ImageItemBinder;
import app.chat.util.AnalyticsLogger;
import account.signin.tasks.TaskRunnable;
import app.hub.AccountHolder;
import app.hub.ChatCallbacks;
import app.hub.ContactBridge;
import app.hub.ModuleSetting;
import app.hub.VoiceMailItem;
import app.setting.tasks.VoiceMailPlaybackCallback;
import app.setting.tasks.FilePathProvider;
import app.subscribe.phonenumber.PhoneNumberAdapter;
import app.survey.databinding.FragmentSurveyUseTypeBinding;
import app.toast.Toaster;
import app.util3.PhoneNumberValidator;
import json.JsonMapper;
import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Ref;

import com.tz.android.businessline.chat.ChatActivity;
import com.tz.android.businessline.chat.ImagePreviewActivity;
import com.tz.android.businessline.chat.ScheduleSMSManageActivity;
import com.tz.android.businessline.contact.ContactDetailActivity;
import com.tz.android.businessline.core.model.response.EasyLineUserInfo;
import com.tz.android.businessline.core.model.response.ForwardPhoneListItem;
import com.tz.android.businessline.core.model.response.ForwardPhoneListResponse;
import com.tz.android.businessline.core.model.response.GetChangeNumberChanceResponse;
import com.tz.android.businessline.core.model.response.PhoneNumber;
import com.tz.android.businessline.setting.CallForwardNumberEditActivity;
import com.tz.android.businessline.setting.CallForwardSettingActivity;
import com.tz.android.businessline.setting.CallSetting2Activity;
import com.tz.android.businessline.setting.CallVOIPSettingActivity;
import com.tz.android.businessline.setting.NameSettingActivity;
import com.tz.android.businessline.setting.ProfileSettingActivity;
import com.tz.android.businessline.setting.VoiceMailEditActivity;
import com.tz.android.businessline.setting.VoiceMailListActivity;
import com.tz.android.businessline.subscribe.ChangeLinkedNumberAdviceActivity;
import com.tz.android.businessline.subscribe.LinkedNumberActivity;
import com.tz.android.businessline.subscribe.SurveyUseTypeFragment;
import com.tz.android.businessline.subscribe.phonenumber.InputAreaCodeActivity;
import com.tz.android.easychat.module.ChatUser;
import com.tz.android.easycontact.module.DataItem;
import com.tz.android.libcall.localcall.LocalCallActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import me.easyline.call.text.R;
import me.syvovik.app.im.log.TZLog;
import me.syvovik.im.core.edgehttp.DtBaseModel;

public final class ViewClickHandler implements View.OnClickListener {
    // Selects which of the click actions below this listener performs.
    public final int classId;
    /**
     * The screen, adapter or other object the chosen case acts on. In cases 8 and 10 the roles
     * swap: owner holds the data and value holds the activity.
     */
    public final Object owner;
    /**
     * The item data for the chosen case, such as a list item, Uri, phone number, string or Ref
     * holder.
     */
    public final Object value;

    public ViewClickHandler(Object owner, Object value, int classId) {
        this.classId = classId;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        switch (this.classId) {
            case 0: {
                ChatMemberItemView itemView = (ChatMemberItemView) this.owner;
                ContactListAdapter.ListItem dataItem = (ContactListAdapter.ListItem) this.value;
                ContactBridge.ContactActions contactActions = ContactBridge.actions;
                // The chat opens only when contact actions are registered; the item's data must be
                // a ChatUser, or the cast fails.
                if (contactActions != null) {
                    Context context = itemView.getContext();
                    contactActions.openChat(context, ((ChatUser) dataItem.getData()).getTChatUser().getUser_account());
                }
                return;
            }
            case 1: {
                InboxListAdapter adapter = (InboxListAdapter) this.owner;
                // The conversation is read from the ref at click time, so whatever itemRef.element
                // holds then is what opens.
                Ref.ObjectRef itemRef = (Ref.ObjectRef) this.value;
                // Event code 26 goes to both analytics helpers before the chat screen starts.
                AnalyticsLogger.logEvent(26, null, 12);
                FacebookHelper.sendEventByCode(26, null);
                ChatActivity.Companion.start(adapter.getContext(), ((InboxListAdapter.ConversationItem) itemRef.element).getConversation());
                return;
            }
            case 2: {
                ScheduleSMSManageActivity activity = (ScheduleSMSManageActivity) this.owner;
                Map.Entry entry = (Map.Entry) this.value;
                // The tag keeps a second dialog from opening while one is shown.
                if (!Objects.equals(activity.getBinding().sendTimeView.getTag(), "showing")) {
                    // Because the tag is set before show(), a fast second tap finds "showing" and
                    // is ignored. Nothing in this case clears the tag, so some other code must
                    // reset it before the dialog can open again.
                    activity.getBinding().sendTimeView.setTag("showing");
                    AnalyticsLogger.logEvent(123, new LinkedHashMap<>(), 12);
                    ScheduleTimeDialog dialog = new ScheduleTimeDialog(activity);
                    // The confirm listener gets the dialog, the activity and the clicked entry, so
                    // the confirm step knows which schedule entry was clicked.
                    dialog.onConfirm = new ScheduleTimeConfirmListener(dialog, activity, entry);
                    dialog.show();
                }
                return;
            }
            case 3: {
                ImageItemBinder binder = (ImageItemBinder) this.owner;
                Uri uri = (Uri) this.value;
                Context context = binder.msgItemView.getContext();
                Intent intent = new Intent(context, ImagePreviewActivity.class);
                // The Uri travels as a Parcelable extra under the key "imageUri".
                intent.putExtra("imageUri", uri);
                context.startActivity(intent);
                return;
            }
            case 4: {
                ContactDetailActivity activity = (ContactDetailActivity) this.owner;
                DataItem.Phone phone = (DataItem.Phone) this.value;
                ChatCallbacks.UiCallbacks callbacks = ChatCallbacks.uiCallbacks;
                // Without registered UI callbacks the tap does nothing; otherwise the notification
                // carries the phone's number and the "Contact" source.
                if (callbacks != null) {
                    callbacks.showNotification(activity, phone.getNumber(), "Contact");
                }
                return;
            }
            case 5: {
                CallForwardSettingActivity activity = (CallForwardSettingActivity) this.owner;
                Ref.ObjectRef itemRef = (Ref.ObjectRef) this.value;
                ForwardPhoneListItem item = (ForwardPhoneListItem) itemRef.element;
                ForwardPhoneListResponse response = activity.getListResponse();
                Intent intent = new Intent(activity, CallForwardNumberEditActivity.class);
                // Each extra is added only when its value is present, so a null item or a null
                // list response leaves that key out of the intent.
                if (item != null) {
                    intent.putExtra("oldVal", item);
                }
                if (response != null) {
                    intent.putExtra("oldRsp", response);
                }
                activity.startActivity(intent);
                return;
            }
            case 6: {
                Context activity = (CallSetting2Activity) this.owner;
                Ref.BooleanRef statusRef = (Ref.BooleanRef) this.value;
                // The status is read from the Ref at click time, so any change stored after the
                // listener was built is passed on.
                boolean status = statusRef.element;
                Intent intent = new Intent(activity, CallVOIPSettingActivity.class);
                intent.putExtra("status", status);
                activity.startActivity(intent);
                return;
            }
            case 7: {
                Context activity = (ProfileSettingActivity) this.owner;
                EasyLineUserInfo userInfo = (EasyLineUserInfo) this.value;
                String fistName = userInfo.getFistName();
                Intent intent = new Intent(activity, NameSettingActivity.class);
                // An absent first name is sent as an empty string, so the name screen never gets a
                // null "oldVal".
                intent.putExtra("oldVal", fistName != null ? fistName : "");
                activity.startActivity(intent);
                // This static field is written after startActivity returns. The launch happens
                // asynchronously after this main-thread handler finishes, so the value is in place
                // before the new screen is created.
                NameSettingActivity.pendingName = "First Name";
                return;
            }
            case 8: {
                File file = (File) this.owner;
                VoiceMailEditActivity activity = (VoiceMailEditActivity) this.value;
                // Plays the voice mail file, with the activity receiving the playback callbacks.
                AudioPlayHelper.play(new FilePathProvider(file), new VoiceMailPlaybackCallback(activity));
                return;
            }
            case 9: {
                VoiceMailListActivity activity = (VoiceMailListActivity) this.owner;
                Ref.ObjectRef voiceMailItem = (Ref.ObjectRef) this.value;
                ArrayList voiceMails = activity.getVoiceMailItems();
                // Marks the clicked voice mail as selected and all others as not selected.
                for (VoiceMailItem item : (ArrayList<VoiceMailItem>) voiceMails) {
                    if (item.id == ((VoiceMailItem) voiceMailItem.element).id) {
                        item.setChosen(true);
                        // A new item is stored with the default title and an empty url, and the
                        // voice mail id is cleared. An existing item keeps its title and url, each
                        // replaced by "" when null.
                        if (item.isNew()) {
                            activity.setVoiceMailId("");
                            activity.title = activity.getString(R.string.Default);
                            activity.setSelectedItem(item.copy(item.id, activity.getString(R.string.Default), "", item.getLocalUri(), item.getChosen()));
                        } else {
                            String path = item.url;
                            activity.setVoiceMailId(path);
                            String name = item.title;
                            activity.title = name == null ? "" : name;
                            if (name == null) {
                                name = "";
                            }
                            if (path == null) {
                                path = "";
                            }
                            activity.setSelectedItem(item.copy(item.id, name, path, item.getLocalUri(), item.getChosen()));
                        }
                    } else {
                        item.setChosen(false);
                    }
                    // Every item is saved, not only the changed ones, so a list of 4 items means 4
                    // saves; the stored chosen flags then match the screen.
                    ModuleSetting.VoiceMailManager.saveVoiceMail(item);
                }
                // The follow-up task is posted to the view, so it runs after this handler returns
                // and after every save above has been issued.
                v.post(new TaskRunnable(activity, 10));
                return;
            }
            case 10: {
                Ref.ObjectRef responseRef = (Ref.ObjectRef) this.owner;
                Context activity = (LinkedNumberActivity) this.value;
                boolean hasFreeChance = false;
                // A missing response, missing data or no free chance all give type "0"; only a
                // loaded response that has a free chance gives "1".
                DtBaseModel model = (DtBaseModel) responseRef.element;
                if (model != null) {
                    GetChangeNumberChanceResponse data = (GetChangeNumberChanceResponse) model.getData();
                    if (data != null && data.isHasFreeChance()) {
                        hasFreeChance = true;
                    }
                }
                String type;
                if (hasFreeChance) {
                    type = "1";
                } else {
                    type = "0";
                }
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("type", type);
                // Event 109 carries the same type value that is passed to the advice screen.
                AnalyticsLogger.logEvent(109, map, 12);
                // With a null activity the event is still logged, but no screen opens.
                if (activity != null) {
                    Intent intent = new Intent(activity, ChangeLinkedNumberAdviceActivity.class);
                    intent.putExtra("type", type);
                    activity.startActivity(intent);
                }
                return;
            }
            case 11: {
                SurveyUseTypeFragment fragment = (SurveyUseTypeFragment) this.owner;
                Ref.ObjectRef getUseType = (Ref.ObjectRef) this.value;
                FragmentSurveyUseTypeBinding binding = fragment.viewBinding;
                // The business option is checked first: business sets use type 0 and other sets 1.
                // If neither is selected, nothing is navigated, but the event below is still
                // logged.
                if (binding.businessType.isSelected()) {
                    AccountHolder.AccountApi accountApi = AccountHolder.api;
                    if (accountApi != null) {
                        accountApi.setUseType(0);
                    }
                    FragmentKt.findNavController(fragment).navigate(R.id.nav_business_type);
                } else {
                    FragmentSurveyUseTypeBinding binding2 = fragment.viewBinding;
                    if (binding2.otherType.isSelected()) {
                        AccountHolder.AccountApi accountApi = AccountHolder.api;
                        if (accountApi != null) {
                            accountApi.setUseType(1);
                        }
                        NavController controller = FragmentKt.findNavController(fragment);
                        Bundle bundle = new Bundle();
                        bundle.putString("from", "otherType");
                        controller.navigate(R.id.nav_user_needs, bundle);
                    }
                }
                // The use-type label comes from a function stored in the Ref and is logged as
                // event 65 on every click, so element must be non-null here.
                String useType = (String) ((Function0) getUseType.element).invoke();
                LinkedHashMap map = new LinkedHashMap<>();
                map.put("usetype", useType);
                AnalyticsLogger.logEvent(65, map, 12);
                return;
            }
            case 12: {
                PhoneNumberAdapter adapter = (PhoneNumberAdapter) this.owner;
                PhoneNumber item = (PhoneNumber) this.value;
                // Forwards the clicked phone number to the adapter's item callback.
                adapter.onItemClick.invoke(item);
                return;
            }
            case 13: {
                InputAreaCodeActivity activity = (InputAreaCodeActivity) this.owner;
                String code = (String) this.value;
                activity.binding.codeView.setCode(code);
                // Picking a suggestion fills in the code; this screen has no suggestion list to hide.
                return;
            }
            default: {
                LocalCallActivity localCallActivity = (LocalCallActivity) this.owner;
                String number = (String) this.value;
                String stringExtra = localCallActivity.getIntent().getStringExtra("from");
                // A missing "from" extra becomes "", so event 30 always carries a "from" key.
                String from = stringExtra != null ? stringExtra : "";
                HashMap map = MapsKt.hashMapOf(new Pair<>("from", from));
                AnalyticsLogger.logEvent(30, map, 12);
                FacebookHelper.sendEventByCode(30, map);
                ContactBridge.ContactActions contactActions = ContactBridge.actions;
                AccountHolder.AccountApi accountApi = AccountHolder.api;
                // The second argument is the String form of whatever the validator returns for the
                // clicked number.
                contactActions.sendInvite(accountApi.getDeviceId(), String.valueOf(PhoneNumberValidator.validate(number)), "via:easyline", null);
                StringBuilder builder = new StringBuilder().append('+');
                AccountHolder.AccountApi currentAccount = AccountHolder.api;
                // phoneNum is "+" followed by the account's device id; it is what gets logged and
                // what the tel: URI below dials.
                String phoneNum = builder.append(currentAccount.getDeviceId()).toString();
                TZLog.i("CallService.callPhone", "callPhone phoneNum " + phoneNum);
                // This block only lists and logs the activities that answer a CALL intent typed
                // text/plain. Any failure here is logged and does not stop the call below.
                try {
                    ArrayList list = new ArrayList<>();
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.CALL");
                    intent.setType("text/plain");
                    // MATCH_ALL asks the package manager to return matching activities without its
                    // default filtering.
                    List<ResolveInfo> resolveInfos = localCallActivity.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
                    for (ResolveInfo info : resolveInfos) {
                        String packageName = info.activityInfo.applicationInfo.packageName;
                        list.add(packageName);
                        TZLog.i("getPackagesOfDialerApps", new JsonMapper().toJson(info).toString());
                    }
                    TZLog.i("getPackagesOfDialerApps", "done");
                } catch (Throwable e) {
                    TZLog.i("getPackagesOfDialerApps", new StringBuilder("err ").append(e.getMessage()).toString());
                }
                try {
                    // ACTION_CALL needs the CALL_PHONE permission. A SecurityException or a
                    // missing handler is caught here, and its message is shown as a toast.
                    Intent intent = new Intent("android.intent.action.CALL");
                    Uri uri = Uri.parse("tel:" + phoneNum);
                    intent.setData(uri);
                    localCallActivity.startActivity(intent);
                } catch (Throwable e) {
                    e.printStackTrace();
                    Toaster.showText(e.getMessage());
                }
                // The activity finishes whether or not the call started.
                localCallActivity.finish();
                return;
            }
        }
    }
}
