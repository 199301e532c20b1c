/*
 * Decides whether the app may draw overlay windows and opens settings screens where the user can
 * grant that. Builds flagged by CommonUtils.isFlymeRom use a hidden AppOpsManager.checkOp call
 * found by reflection at any API level. Below API 23, three further vendor tests, keyed on a
 * system property and Build.MANUFACTURER, come first. Remaining builds on API 23 and up use
 * Settings.canDrawOverlays. All methods are static, and the lazily built singleton holds no
 * fields.
 */
package app.overlay;

import app.chat.ui.CommonUtils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import app.base.BaseApplication;

public final class OverlayPermissions{

    /**
     * Pre-23 order matters: the system-property test runs before isFlymeRom and the manufacturer
     * tests, so a build matching several takes the first branch; if none match, control falls
     * through to the generic checks below.
     */
    public static boolean hasOverlayPermission(BaseApplication application) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            // A null or empty property value skips this branch.
            if (!TextUtils.isEmpty(CommonUtils.getSystemProperty("ro.miui.ui.version.name"))) {
                Log.d("GetCreditsUtils", "Is Miui");
                return hasMiuiOverlayPermission(application);
            } else if (CommonUtils.isFlymeRom()) {
                Log.d("GetCreditsUtils", "Is Meizu");
                return hasMeizuOverlayPermission(application);
            } else if (Build.MANUFACTURER.contains("HUAWEI")) {
                Log.d("GetCreditsUtils", "Is Huawei");
                return hasHuaweiOverlayPermission(application);
            } else if (Build.MANUFACTURER.contains("OPPO") || Build.MANUFACTURER.contains("oppo")) {
                Log.d("GetCreditsUtils", "Is Oppo");
                return hasOppoOverlayPermission(application);
            }
        }
        // Reached on API 23 and up, or when no pre-23 vendor branch matched; isFlymeRom is tested
        // before Settings.canDrawOverlays so those builds keep the reflective check on newer
        // levels too.
        if (CommonUtils.isFlymeRom()) {
            return hasMeizuOverlayPermission(application);
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(application);
        }
        // Only reached below API 23 when no vendor branch matched, so those devices count as
        // permitted.
        return true;
    }

    /**
     * The action string is read from Settings by reflection; if the field is absent or the
     * activity cannot start, the throwable escapes unchecked through sneakyThrow instead of being
     * handled here.
     */
    public static void openOverlaySettings(BaseApplication application) {
        try {
            Field field = Settings.class.getDeclaredField("ACTION_MANAGE_OVERLAY_PERMISSION");
            final Intent intent = new Intent(field.get(null).toString());
            // The activity is started from an application context rather than an Activity, which
            // requires FLAG_ACTIVITY_NEW_TASK.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The package: URI built from the app's own package name points the settings screen at
            // this app.
            intent.setData(Uri.parse("package:" + application.getPackageName()));
            application.startActivity(intent);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static volatile OverlayPermissions sInstance;

    /**
     * Double-checked locking: the volatile field lets the unsynchronized first read see a fully
     * constructed object, and the second null check inside the lock stops two threads from each
     * creating one.
     */
    public static OverlayPermissions getInstance() {
        if (sInstance == null) {
            synchronized (OverlayPermissions.class) {
                if (sInstance == null) {
                    sInstance = new OverlayPermissions();
                }
            }
        }
        return sInstance;
    }

    /**
     * Returns true only when the op check reports MODE_ALLOWED; any other mode, and any reflection
     * or invocation failure, gives false. The four vendor checks are identical apart from their
     * log tag.
     */
    private static boolean hasMiuiOverlayPermission(BaseApplication application) {
        AppOpsManager opsManager = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Hidden AppOpsManager.checkOp; op 24 is the system alert window op
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            // Outside an incoming binder call, Binder.getCallingUid returns this process's own
            // uid, so the op is checked for the app itself.
            int result = (Integer) method.invoke(opsManager, 24, Binder.getCallingUid(), application.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("MiuiUtils", Log.getStackTraceString(e));
        }
        return false;
    }

    private static boolean hasHuaweiOverlayPermission(BaseApplication application) {
        AppOpsManager opsManager = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Hidden AppOpsManager.checkOp; op 24 is the system alert window op
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int result = (Integer) method.invoke(opsManager, 24, Binder.getCallingUid(), application.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("HuaweiUtils", Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Public, unlike the other vendor checks, and reached from both the pre-23 branch and the
     * any-level branch of hasOverlayPermission.
     */
    public static boolean hasMeizuOverlayPermission(BaseApplication application) {
        AppOpsManager opsManager = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Hidden AppOpsManager.checkOp; op 24 is the system alert window op
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int result = (Integer) method.invoke(opsManager, 24, Binder.getCallingUid(), application.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("MeizuUtils", Log.getStackTraceString(e));
        }
        return false;
    }

    private static boolean hasOppoOverlayPermission(BaseApplication application) {
        AppOpsManager opsManager = (AppOpsManager) application.getSystemService(Context.APP_OPS_SERVICE);
        try {
            // Hidden AppOpsManager.checkOp; op 24 is the system alert window op
            Method method = AppOpsManager.class.getDeclaredMethod("checkOp", int.class, int.class, String.class);
            int result = (Integer) method.invoke(opsManager, 24, Binder.getCallingUid(), application.getPackageName());
            return result == AppOpsManager.MODE_ALLOWED;
        } catch (Exception e) {
            Log.e("OppoUtils", Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * Tries the vendor's own app-security screen first; any exception starting it, such as no
     * matching activity, falls back to the generic overlay settings, and an Exception from that
     * fallback is swallowed so this method does not throw one.
     */
    public static void openMeizuSecuritySettings(final BaseApplication application) {
       try {
            Intent intent = new Intent();
            intent.setAction("com.meizu.safe.security.SHOW_APPSEC");
            intent.putExtra("packageName", application.getPackageName());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            application.startActivity(intent);
        } catch (Exception e) {
            try {
                OverlayPermissions.openOverlaySettings(application);
            } catch (Exception ignored) {
            }
        }
    }

    // Rethrows a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so this is a plain rethrow; the RuntimeException
        // return type only lets callers write throw sneakyThrow(t) and never yields a value.
        throw (T) thrown;
    }

}
