/*
 * Immutable holder for one SupportCallbacks.Listener supplied at construction.
 */
package app.voicemail.support;

public final class VoicemailTaskHolder {
    public final SupportCallbacks.Listener callback;

    public VoicemailTaskHolder(SupportCallbacks.Listener callback) {
        this.callback = callback;
    }
}
