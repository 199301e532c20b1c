/*
 * Handles two VoiceMailEditActivity buttons by index. Saving copies the title field into the
 * current VoiceMailItem under a progress dialog and runs VoiceMailSyncCoroutine on an
 * IO-dispatched scope. The recording toggle flips the record button's tag, requests RECORD_AUDIO
 * before handing off to RecordPermissionGrantListener, and on stop resets the button to its
 * re-record label.
 */
package app.setting.tasks;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.VoiceMailEditActivity;

import app.base.BaseActivity;
import app.chat.util.CoroutineUtils;
import app.hub.VoiceMailItem;
import permission.PermissionRequest;

import me.easyline.call.text.R;

public final class VoiceMailRecordClickListener implements View.OnClickListener {
    public final int index;
    public final VoiceMailEditActivity activity;

    public VoiceMailRecordClickListener(VoiceMailEditActivity voiceMailEditActivity, int index) {
        this.index = index;
        this.activity = voiceMailEditActivity;
    }

    @Override
    public final void onClick(View v) {
        VoiceMailEditActivity finalVoiceMailEditActivity;
        PermissionRequest permissionRequest;
        // Index 0 saves the edited title and runs VoiceMailSyncCoroutine. Any other index toggles
        // recording.
        switch (this.index) {
            case 0:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                BaseActivity.showDialogWithDefaults(finalVoiceMailEditActivity, 0, 3);
                VoiceMailItem voiceMailItem2 = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                // The current item must be non-null, because checkNotNull throws before the title
                // is copied.
                Intrinsics.checkNotNull(voiceMailItem2);
                // The title is written into the item before the coroutine launches, so it is
                // already set when VoiceMailSyncCoroutine starts.
                voiceMailItem2.title = finalVoiceMailEditActivity.getTitleView().getText().toString();
                // createScope(Dispatchers.getIO()) runs the sync on the IO dispatcher rather than
                // the main thread.
                CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getIO()), null, new VoiceMailSyncCoroutine(finalVoiceMailEditActivity, null), 3);
                return;
            default:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                // As in VoiceMailEditClickListener, the tag is flipped and then re-read, so the
                // branch acts on the new state.
                Object tag = finalVoiceMailEditActivity.getBtnRecordView().getTag();
                if (Intrinsics.areEqual(tag, "recording")) {
                    finalVoiceMailEditActivity.getBtnRecordView().setTag(null);
                } else {
                    finalVoiceMailEditActivity.getBtnRecordView().setTag("recording");
                }
                tag = finalVoiceMailEditActivity.getBtnRecordView().getTag();
                if (Intrinsics.areEqual(tag, "recording")) {
                    permissionRequest = new PermissionRequest(finalVoiceMailEditActivity);
                    permissionRequest.addPermission("android.permission.RECORD_AUDIO");
                    // The recorder is not started here. What follows the permission result is
                    // handled by RecordPermissionGrantListener.
                    permissionRequest.request(new RecordPermissionGrantListener(finalVoiceMailEditActivity));
                    return;
                } else {
                    finalVoiceMailEditActivity.getRecordingStateView().setVisibility(View.GONE);
                    // Stopping here labels the button with re_record, while the edit screen's
                    // toggle uses Record.
                    finalVoiceMailEditActivity.getBtnRecordView().setText(finalVoiceMailEditActivity.getString(R.string.re_record));
                    finalVoiceMailEditActivity.recorder.stop();
                    finalVoiceMailEditActivity.getBtnRecordView().removeCallbacks(finalVoiceMailEditActivity.getProgressRunnable());
                    return;
                }
        }
    }
}
