/*
 * A ServiceCallback that declares no methods of its own. It keeps its owning ChatFeatureCallback,
 * a Logger tagged OnRequestInstallCallback, and a TaskCompletionSource through which a pending
 * Task can be completed.
 */
package app.review;

import com.google.android.gms.tasks.TaskCompletionSource;

import app.review.internal.Logger;
import app.review.internal.ServiceCallback;

public final class RequestInstallCallback extends ServiceCallback {

    public final ChatFeatureCallback owner;
    public final Logger logger = new Logger("OnRequestInstallCallback");
    public final TaskCompletionSource taskSource;

    public RequestInstallCallback(ChatFeatureCallback owner, TaskCompletionSource taskCompletionSource) {
        this.owner = owner;
        this.taskSource = taskCompletionSource;
    }

}
