/*
 * Abstract read-only view of a token string together with its expiration and creation timestamps.
 */
package app.util2;

public abstract class InstallationTokenResult {
    public abstract String getToken();

    public abstract long getTokenExpirationTimestamp();

    public abstract long getTokenCreationTimestamp();
}
