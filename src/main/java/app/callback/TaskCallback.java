/*
 * Callback contract: submit work to an executor with an activity, then receive a VoiceSession.
 */
package app.callback;

import app.voice.VoiceSession;

import java.util.concurrent.Executor;

public interface TaskCallback {
     void submitTo(Executor executor, BaseSubscriptionActivity context);
    public void onComplete(VoiceSession result) ;
}
