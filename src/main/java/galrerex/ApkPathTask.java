/*
 * Computes a fingerprint of the installed APK by passing its source path to AppUtils.md5File. It
 * publishes the result in AppInfoCollector.apkFingerprint, saves it under preference key "AFP",
 * then sets AppInfoCollector.fingerprintState to 2.
 */
package galrerex;

import android.content.Context;
import android.content.SharedPreferences;

import crashreport.ErrorReporter;

import app.util2.AppUtils;

import java.util.concurrent.Callable;

public final class ApkPathTask implements Callable {

    public final Context           context;
    public final SharedPreferences preferences;

    @Override
    public Object call() {
        String apkPath = null;
        String appID   = context.getPackageName();

        try {
            String srcDir = context.getPackageManager().getApplicationInfo(appID, 0).sourceDir;
            apkPath       = AppUtils.md5File(srcDir);
        } catch (Exception e) {
            // On any failure the error is reported and apkPath stays null. The null is still
            // published and saved, and the state still becomes 2.
            ErrorReporter.report(e, context, new AppInfoCollector(context).collect());
        }

        AppInfoCollector.apkFingerprint = apkPath;
        preferences.edit().putString("AFP", AppInfoCollector.apkFingerprint).apply();
        AppInfoCollector.fingerprintState.set(2);
        return Boolean.TRUE;
    }

    public ApkPathTask(Context ctx, SharedPreferences pref) {
        this.context     = ctx;
        this.preferences = pref;
    }

}
