/*
 * Callback pair through which installation entries and errors are delivered; each returns whether
 * the listener handled the event.
 */
package app.util2;

import e9.a_2;

public interface InstallationStateListener {
    boolean onStateReceived(final a_2 entry);

    boolean onException(final a_2 entry, final Exception exception);
}
