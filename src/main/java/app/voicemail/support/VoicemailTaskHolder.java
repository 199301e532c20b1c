package app.voicemail.support;

import app.core.CoreModule;

/**
 * Keeps the listener passed at construction; the field is final.
 */
public final class VoicemailTaskHolder {
    public final SupportCallbacks.Listener callback;

    public VoicemailTaskHolder(CoreModule.SupportListener callback) {
        this.callback = callback;
    }
}
