/*
 * A ResultReceiver that completes its TaskCompletionSource with a null result on any callback,
 * ignoring the result code and the data.
 */
package app.review;

import android.os.Bundle;
import android.os.Handler;
import android.os.ResultReceiver;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class TaskResultReceiver extends ResultReceiver {
    
    public final TaskCompletionSource taskSource;

    public TaskResultReceiver(Handler handler, TaskCompletionSource taskSource) {
        super(handler);
        this.taskSource = taskSource;
    }

    @Override
    public final void onReceiveResult(int resultCode, Bundle resultData) {
        // trySetResult does nothing once the task is complete, so a second result does not throw.
        this.taskSource.trySetResult(null);
    }
}
