package app.media2;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref.ObjectRef;

/**
 * Both modes do the same thing. The callback gets originAudioUrl with null, and only then is the
 * Runnable in clearTask run. clearTask.element must already hold a Runnable.
 */
public final class CallbackTask implements Runnable {
    public final int mode;
    public final Function2 callback;
    public final AudioMessageHelper owner;
    public final ObjectRef clearTask;

    public CallbackTask(Function2 callback, AudioMessageHelper owner, ObjectRef clearTask, int mode) {
        this.mode = mode;
        this.callback = callback;
        this.owner = owner;
        this.clearTask = clearTask;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                Function2 cb = this.callback;
                AudioMessageHelper helper = this.owner;
                ObjectRef clearCacheAndState = this.clearTask;
                cb.invoke(helper.originAudioUrl, null);
                ((Runnable) clearCacheAndState.element).run();
                return;
            default:
                Function2 cb2 = this.callback;
                AudioMessageHelper helper2 = this.owner;
                ObjectRef clearCacheAndState2 = this.clearTask;
                cb2.invoke(helper2.originAudioUrl, null);
                ((Runnable) clearCacheAndState2.element).run();
                return;
        }
    }
}
