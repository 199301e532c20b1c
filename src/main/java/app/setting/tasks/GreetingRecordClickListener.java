/*
 * A click listener for the greeting-recording editor, with the branch fixed by its type. Type 0
 * builds a permission request for recording audio and gives it a callback for the result. Any
 * other type removes the edited greeting's JSON file, recording file and temporary recording, then
 * closes the screen.
 */
package app.setting.tasks;

import kotlin.jvm.internal.Intrinsics;

import android.view.View;

import com.tz.android.businessline.core.model.response.GreetingInfo;
import com.tz.android.businessline.setting.GreetingRecordEditActivity;

import permission.PermissionRequest;
import app.util2.AppUtils;

public final class GreetingRecordClickListener implements View.OnClickListener {
    public final int type;
    public final GreetingRecordEditActivity activity;

    public GreetingRecordClickListener(GreetingRecordEditActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                GreetingRecordEditActivity thiz = this.activity;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                PermissionRequest builder = new PermissionRequest(thiz);
                builder.addPermission("android.permission.RECORD_AUDIO");
                builder.setCallback(new RecordPermissionCallback(thiz));
                break;
            }
            default: {
                GreetingRecordEditActivity thiz = this.activity;
                Intrinsics.checkNotNullParameter(thiz, "this$0");
                // With no edited greeting, no files are touched, but the screen still closes.
                GreetingInfo greetingInfo = thiz.editedInfo;
                if (greetingInfo != null) {
                    // Each removal has its own try, so a failure on one file does not stop the
                    // others. File.delete returns false for a missing file, and that result is
                    // ignored.
                    try {
                        AppUtils.greetingJsonFile(greetingInfo).delete();
                    } catch (Throwable th) {
                        th.printStackTrace();
                    }
                    try {
                        AppUtils.greetingRecordFile(greetingInfo).delete();
                    } catch (Throwable th2) {
                        th2.printStackTrace();
                    }
                    // A failure removing the temporary file is swallowed without a trace, unlike
                    // the two removals above, which print their stack traces.
                    try {
                        AppUtils.deleteGreetingRecordTempFile(greetingInfo);
                    } catch (Exception e) {
                        // Ignore
                    }
                }
                thiz.finish();
                break;
            }
        }
    }
}
