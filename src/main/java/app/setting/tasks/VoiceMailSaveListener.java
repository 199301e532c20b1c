/*
 * Handles two VoiceMailEditActivity buttons by index. Index 0 deletes the current voicemail
 * through VoiceMailManager and finishes the screen. Any other index saves the edited title and
 * syncs it on an IO coroutine, the same steps as index 0 of VoiceMailRecordClickListener.
 */
package app.setting.tasks;

import kotlinx.coroutines.Dispatchers;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.setting.VoiceMailEditActivity;

import app.chat.util.CoroutineUtils;
import app.base.BaseActivity;
import app.hub.ModuleSetting.VoiceMailManager;
import app.hub.VoiceMailItem;

public final class VoiceMailSaveListener implements View.OnClickListener {
    public final int index;
    public final VoiceMailEditActivity activity;

    public VoiceMailSaveListener(VoiceMailEditActivity voiceMailEditActivity, int index) {
        this.index = index;
        this.activity = voiceMailEditActivity;
    }

    @Override
    public final void onClick(View v) {
        VoiceMailEditActivity finalVoiceMailEditActivity;
        switch (this.index) {
            case 0:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                VoiceMailItem voiceMailInfo = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                // The item goes to deleteVoiceMail exactly as returned, with no checkNotNull.
                VoiceMailManager.deleteVoiceMail(voiceMailInfo);
                // finish is called as soon as deleteVoiceMail returns.
                finalVoiceMailEditActivity.finish();
                return;
            default:
                finalVoiceMailEditActivity = this.activity;
                Intrinsics.checkNotNullParameter(finalVoiceMailEditActivity, "this$0");
                // The progress dialog appears before the title is copied and is still showing when
                // this method returns.
                BaseActivity.showDialogWithDefaults(finalVoiceMailEditActivity, 0, 3);
                VoiceMailItem voiceMailItem2 = finalVoiceMailEditActivity.getCurrentVoiceMailItem();
                Intrinsics.checkNotNull(voiceMailItem2);
                voiceMailItem2.title = finalVoiceMailEditActivity.getTitleView().getText().toString();
                CoroutineUtils.launch(CoroutineUtils.createScope(Dispatchers.getIO()), null, new VoiceMailSyncCoroutine(finalVoiceMailEditActivity, null), 3);
                return;
        }
    }
}
