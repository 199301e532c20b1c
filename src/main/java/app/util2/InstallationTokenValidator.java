/*
 * Decides whether an installation entry's auth token needs refreshing. It also holds the one-hour
 * margin and a pattern for validating identifiers.
 */
package app.util2;

import android.text.TextUtils;

import e9.a_2;

import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

public final class InstallationTokenValidator {
    public static final long ONE_HOUR_SECONDS = TimeUnit.HOURS.toSeconds(1);
    /**
     * The pattern matches the whole input only: a leading 'A' followed by exactly 38 word
     * characters or hyphens.
     */
    public static final Pattern FID_PATTERN = Pattern.compile("\\AA[\\w-]{38}\\z");

    public static boolean needsRefresh(final a_2 installationEntry) {
        // An empty or null d field counts as no token, so a refresh is always needed.
        if (TextUtils.isEmpty(installationEntry.d)) {
            return true;
        } else {
            long authTokenExpirationSecs = installationEntry.f + installationEntry.g_3;
            long nowSecs = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis());
            // The token is treated as stale an hour early: for example, with the sum equal to now
            // plus 3599 seconds, the comparison is true and a refresh is requested.
            return authTokenExpirationSecs < (nowSecs + ONE_HOUR_SECONDS);
        }
    }
}
