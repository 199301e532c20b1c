/*
 * Click handling for three VoiceMailEditActivity controls, chosen by index. Index 0 toggles
 * recording and uses the record button's tag as the state: the tag flips between "recording" and
 * null, a new "recording" tag requests RECORD_AUDIO and hands control to
 * VoiceMailPermissionListener, and clearing the tag stops the recorder. Indexes 1 and above act on
 * the current voicemail: if its local file exists the action runs at once, and otherwise the file
 * is downloaded from the item's url under a progress dialog, with the download callback given the
 * action.
 */
package app.setting.tasks;


import kotlin.jvm.internal.Ref;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.VoiceMailEditActivity;

import app.base.BaseActivity;
import app.chat.ui2.FileDownloader;
import app.hub.ModuleSetting.VoiceMailManager;
import app.hub.VoiceMailItem;
import permission.PermissionRequest;
import app.toast.Toaster;

import me.easyline.call.text.R;
import me.syvovik.app.im.log.TZLog;

public final class VoiceMailEditClickListener implements View.OnClickListener {
    public final int index;
    public final VoiceMailEditActivity activity;

    public VoiceMailEditClickListener(VoiceMailEditActivity voiceMailEditActivity, int index) {
        this.index = index;
        this.activity = voiceMailEditActivity;
    }

    @Override
    public final void onClick(View v) {
        // hasUrl starts true and is cleared only by the url checks in indexes 1 and above.
        boolean hasUrl = true;
        VoiceMailEditActivity finalVoiceMailEditActivity;
        PermissionRequest permissionRequest;
        switch (this.index) {
            case 0:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                // The tag is flipped first and then read back, so the branch below acts on the new
                // state. An untagged button becomes "recording" and starts, and a tagged one is
                // cleared and stops.
                Object tag = finalVoiceMailEditActivity.getBtnRecordView().getTag();
                if (Intrinsics.areEqual(tag, "recording")) {
                    finalVoiceMailEditActivity.getBtnRecordView().setTag(null);
                } else {
                    finalVoiceMailEditActivity.getBtnRecordView().setTag("recording");
                }
                tag = finalVoiceMailEditActivity.getBtnRecordView().getTag();
                if (Intrinsics.areEqual(tag, "recording")) {
                    // The recorder is not touched on this path. What follows the permission result
                    // is handled by VoiceMailPermissionListener.
                    permissionRequest = new PermissionRequest(finalVoiceMailEditActivity);
                    permissionRequest.addPermission("android.permission.RECORD_AUDIO");
                    permissionRequest.request(new VoiceMailPermissionListener(finalVoiceMailEditActivity));
                    return;
                } else {
                    // Stopping hides the recording view and resets the label to Record. It also
                    // stops the recorder and cancels the timer callback posted on the button.
                    finalVoiceMailEditActivity.getRecordingStateView().setVisibility(View.GONE);
                    finalVoiceMailEditActivity.getBtnRecordView().setText(finalVoiceMailEditActivity.getString(R.string.Record));
                    finalVoiceMailEditActivity.recorder.stop();
                    // removeCallbacks matches by identity, so the timer stops only if
                    // getProgressRunnable returns the same instance that was posted.
                    finalVoiceMailEditActivity.getBtnRecordView().removeCallbacks(finalVoiceMailEditActivity.getProgressRunnable());
                    return;
                }
            case 1:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                // The action is held in a Ref.ObjectRef so the same Function0 can run now or be
                // handed to the download callback.
                Ref.ObjectRef objectRef = new Ref.ObjectRef<>();
                objectRef.element = new VoiceMailToggleAction(finalVoiceMailEditActivity);
                VoiceMailItem voiceMailInfo = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                // The current item must be non-null for this control, because checkNotNull throws
                // otherwise.
                Intrinsics.checkNotNull(voiceMailInfo);
                // A voicemail already on disk skips the network entirely.
                if (VoiceMailManager.getVoiceMailFile(voiceMailInfo).exists()) {
                    ((kotlin.jvm.functions.Function0) objectRef.element).invoke();
                    return;
                }
                voiceMailInfo = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                Intrinsics.checkNotNull(voiceMailInfo);
                String url = voiceMailInfo.url;
                // A null or empty url sets hasUrl to false, which ends in a toast instead of a
                // download.
                if (url == null || url.length() <= 0) {
                    hasUrl = false;
                }
                if (hasUrl) {
                    // The dialog goes up before the download starts. On this path it is dismissed
                    // only in the catch below.
                    BaseActivity.showDialogWithDefaults(finalVoiceMailEditActivity, 0, 3);
                    try {
                        // The item is fetched again for the url and for the destination file, so
                        // both reflect the current item at call time.
                        voiceMailInfo = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                        Intrinsics.checkNotNull(voiceMailInfo);
                        String downloadUrl = voiceMailInfo.url;
                        voiceMailInfo = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                        Intrinsics.checkNotNull(voiceMailInfo);
                        // VoiceMailDownloadCallback receives the activity and the action itself.
                        FileDownloader.downloadFile(downloadUrl, VoiceMailManager.getVoiceMailFile(voiceMailInfo), new VoiceMailDownloadCallback(finalVoiceMailEditActivity, (kotlin.jvm.functions.Function0) objectRef.element));
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        // String.valueOf turns a null message into "null" for the log, while the
                        // toast receives the message as is.
                        TZLog.e("VoiceMailEditActivity", String.valueOf(th.getMessage()));
                        finalVoiceMailEditActivity.dismissDialog();
                        Toaster.showText(th.getMessage());
                        return;
                    }
                } else {
                    Toaster.showText("url not found!!");
                    return;
                }
            default:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                Ref.ObjectRef objectRef2 = new Ref.ObjectRef<>();
                // This control's action is VoiceMailPlaybackInit instead of VoiceMailToggleAction.
                objectRef2.element = new VoiceMailPlaybackInit(finalVoiceMailEditActivity);
                VoiceMailItem voiceMailInfo2 = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                Intrinsics.checkNotNull(voiceMailInfo2);
                if (VoiceMailManager.getVoiceMailFile(voiceMailInfo2).exists()) {
                    ((kotlin.jvm.functions.Function0) objectRef2.element).invoke();
                    return;
                }
                voiceMailInfo = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                Intrinsics.checkNotNull(voiceMailInfo);
                String voiceMailUrl = voiceMailInfo.url;
                // As in index 1, a null or empty url leads to the "url not found!!" toast.
                if (voiceMailUrl == null || voiceMailUrl.length() <= 0) {
                    hasUrl = false;
                }
                // Same download path as index 1, but with VoiceMailDownloadListener.
                if (hasUrl) {
                    BaseActivity.showDialogWithDefaults(finalVoiceMailEditActivity, 0, 3);
                    try {
                        VoiceMailItem voiceMailInfo3 = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                        Intrinsics.checkNotNull(voiceMailInfo3);
                        voiceMailUrl = voiceMailInfo3.url;
                        voiceMailInfo3 = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                        Intrinsics.checkNotNull(voiceMailInfo3);
                        // Unlike index 1, the listener receives the ObjectRef holder rather than
                        // the Function0 inside it.
                        FileDownloader.downloadFile(voiceMailUrl, VoiceMailManager.getVoiceMailFile(voiceMailInfo3), new VoiceMailDownloadListener(finalVoiceMailEditActivity, objectRef2));
                        return;
                    } catch (Throwable th) {
                        th.printStackTrace();
                        TZLog.e("VoiceMailEditActivity", String.valueOf(th.getMessage()));
                        finalVoiceMailEditActivity.dismissDialog();
                        Toaster.showText(th.getMessage());
                        return;
                    }
                } else {
                    Toaster.showText("url not found!!");
                    return;
                }
        }
    }

}
