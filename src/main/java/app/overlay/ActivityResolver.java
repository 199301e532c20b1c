/*
 * Reports whether at least one activity can handle an intent by querying the package manager with
 * default-only matching, so callers can check before starting it.
 */
package app.overlay;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.List;

import app.base.BaseApplication;

public final class ActivityResolver {
    public static boolean canResolveIntent(BaseApplication application, Intent intent) {
        List<ResolveInfo> queryIntentActivities = application.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return queryIntentActivities.size() > 0;
    }
}
