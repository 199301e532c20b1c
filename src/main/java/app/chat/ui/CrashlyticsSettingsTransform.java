package app.chat.ui;

import org.json.JSONObject;

/**
 * Copy of a Firebase Crashlytics settings-JSON transform (obfuscated p8/a8 names: Settings,
 * AppData, SessionData, FeatureFlagData, CurrentTimeProvider), split out of CommonUtils, where it
 * stood as an orphan method c(). Those classes are internal to Crashlytics and have other shapes
 * in 18.4.3; nothing calls it.
 */
public final class CrashlyticsSettingsTransform {
    /**
     * The app, session and features objects and the four app strings are required. A missing one
     * throws JSONException, rethrown unchecked. Absent optional keys get the defaults passed here.
     */
    public p8.f_2 c(a8.f_2 timeProvider, JSONObject object) {
        try {
            object.optInt("settings_version", 0);
            // Value is in seconds, and 3600 when absent.
            int cacheDuration = object.optInt("cache_duration", 3600);
            JSONObject jsonObject = object.getJSONObject("app");
            String status = jsonObject.getString("status");
            String url = jsonObject.getString("url");
            String reportsUrl = jsonObject.getString("reports_url");
            String ndkReportsUrl = jsonObject.getString("ndk_reports_url");
            boolean updateRequired = jsonObject.optBoolean("update_required", false);
            p8.b_2 appData = new p8.b_2(status, url, reportsUrl, ndkReportsUrl, null, updateRequired, 0, 0);
            int maxCustomExceptionEvents = object.getJSONObject("session").optInt("max_custom_exception_events", 8);
            p8.d_2 sessionData = new p8.d_2(maxCustomExceptionEvents);
            boolean collectReports = object.getJSONObject("features").optBoolean("collect_reports", true);
            p8.c_2 featureData = new p8.c_2(collectReports);
            long duration = cacheDuration;
            long expiresAt;
            if (object.has("expires_at")) {
                expiresAt = object.optLong("expires_at");
            } else {
                // The int is widened to long before multiplying, so large durations cannot
                // overflow int. 3600 s gives now + 3,600,000 ms.
                expiresAt = duration * 1000L + System.currentTimeMillis();
            }
            return new p8.f_2(expiresAt, appData, sessionData, featureData);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
