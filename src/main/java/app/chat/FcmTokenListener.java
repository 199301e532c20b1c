/*
 * Handles the completion of an FCM registration-token task and passes the outcome to an optional
 * callback. With kind 0 the task is not read, and the callback receives false. With any other kind
 * the result is logged. A successful token is stored in the static FcmPushTokenHolder.token. The
 * callback then receives that token, or an empty string if the task failed or returned null.
 */
package app.chat;

import me.syvovik.app.im.log.TZLog;

import app.fcm.FcmPushTokenHolder;
import app.billing.StringUtils;
import kotlin.jvm.functions.Function1;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

public final class FcmTokenListener implements OnCompleteListener {
    // 0: report failure to the callback, otherwise: store the fetched FCM token
    public final int kind;
    public final Function1 callback;

    public FcmTokenListener(int kind, Function1 callback) {
        this.kind = kind;
        this.callback = callback;
    }

    @Override
    public final void onComplete(Task task) {
        switch (kind) {
            case 0: {
                Function1 callback = this.callback;
                if (callback != null) {
                    callback.invoke(Boolean.FALSE);
                }

                return;
            }
            default: {
                Function1 callback = this.callback;
                String previousToken = FcmPushTokenHolder.token;
                boolean isSuccessful = task.isSuccessful();
                String EMPTY = "";
                if (!isSuccessful) {
                    StringBuilder newBuilder = StringUtils.newBuilder("Fetching FCM registration token failed ");
                    Exception exception = task.getException();
                    // If getException returns null, the log line still appears and ends with the
                    // text null.
                    TZLog.i("FcmPushTokenHolder", newBuilder.append(exception != null ? exception.getMessage() : null).toString());
                    if (callback != null) {
                        callback.invoke(EMPTY);
                    }
                } else {
                    String result = (String) task.getResult();
                    // A null result is stored as an empty string, so later readers of the holder
                    // never get null from this path.
                    FcmPushTokenHolder.token = result == null ? EMPTY : result;
                    TZLog.i("FcmPushTokenHolder", StringUtils.newBuilder("Fetching FCM registration token success:").append(FcmPushTokenHolder.token).toString());
                    if (callback != null) {
                        // Reads the shared static field rather than result, so the callback gets
                        // whatever the holder holds at this moment.
                        String token = FcmPushTokenHolder.token;
                        if (token == null) {
                            token = EMPTY;
                        }

                        callback.invoke(token);
                    }
                }
                return;
            }
        }
    }
}
