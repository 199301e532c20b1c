/*
 * A click listener for the voicemail edit screen, with the branch chosen by type. Type 0 deletes
 * the current voicemail through VoiceMailManager and closes the screen. Type 1 first removes the
 * voicemail's JSON and audio files and then deletes the voicemail. It then posts a StringHolder
 * carrying the item's url on the default EventBus and closes the screen. Any other type only
 * closes the screen.
 */
package app.setting.tasks;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.view.View;

import com.tz.android.businessline.setting.VoiceMailEditActivity;

import app.hub.ModuleSetting.VoiceMailManager;
import app.hub.VoiceMailItem;
import holders.StringHolder;

public final class VoiceMailEditClickListener2 implements View.OnClickListener {
    public final int type;
    public final VoiceMailEditActivity activity;

    public VoiceMailEditClickListener2(VoiceMailEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {    // To delete voicemail
                VoiceMailEditActivity thiz = this.activity;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                VoiceMailManager.deleteVoiceMail(thiz.getCurrentVoiceMailItem());
                thiz.finish();
                break;
            }
            case 1: {    // To delete voicemail and data
                VoiceMailEditActivity thiz = this.activity;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                VoiceMailManager manager = VoiceMailManager.INSTANCE;
                VoiceMailItem item2 = thiz.getCurrentVoiceMailItem();
                Intrinsics.checkNotNullParameter(item2, "<this>");
                // Each file removal has its own try, so a failure on the JSON file does not stop
                // the audio file or the voicemail deletion.
                try {
                    manager.getVoiceMailJsonFile(item2).delete();
                } catch (Throwable th) {
                    th.printStackTrace();
                }
                try {
                    manager.getVoiceMailFile(item2).delete();
                } catch (Throwable th2) {
                    th2.printStackTrace();
                }
                try {
                    // Only Exception is caught here, so an Error thrown by the deletion would
                    // still propagate and skip the event and finish.
                    manager.deleteVoiceMail(item2);
                } catch (Exception e) {
                    // ignore
                }
                // The event is posted even when the removals above failed. Subscribers to
                // StringHolder receive the current item's url.
                EventBus.getDefault().post(new StringHolder(thiz.getCurrentVoiceMailItem().url));
                thiz.finish();
                break;
            }
            default: {    // To cancel
                Activity thiz = this.activity;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                thiz.finish();
                break;
            }
        }
    }
}
