/*
 * Bridges installation state callbacks to a TaskCompletionSource: the first entry whose f()
 * reports 3, 4 or 5 completes the task with that entry's b value.
 */
package app.util2;

import com.google.android.gms.tasks.TaskCompletionSource;

import e9.a_2;

public final class InstallationStateCompletion implements InstallationStateListener {
    public final TaskCompletionSource<String> taskCompletionSource;

    public InstallationStateCompletion(TaskCompletionSource<String> taskCompletionSource) {
        this.taskCompletionSource = taskCompletionSource;
    }

    @Override
    public final boolean onException(a_2 entry, Exception exception) {
        return false;
    }

    @Override
    public final boolean onStateReceived(a_2 entry) {
        // Any other state returns false, so the task stays pending for later entries.
        if (entry.f() != 3 && entry.f() != 4 && entry.f() != 5) {
            return false;
        }
        // trySetResult does not throw if the task is already complete, so repeated qualifying
        // entries are harmless.
        taskCompletionSource.trySetResult(entry.b);
        return true;
    }
}
