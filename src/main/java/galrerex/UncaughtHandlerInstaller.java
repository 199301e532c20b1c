/*
 * Installs an UncaughtCrashHandler as the process-wide default uncaught-exception handler, but
 * only when the remote flag "adnw_debug_logging" is enabled. The handler is built from the
 * previous default handler and an AppInfoCollector snapshot.
 */
package galrerex;

import android.content.Context;
import android.util.Log;

import config.RemoteFlags;

import crashreport.UncaughtCrashHandler;

public final class UncaughtHandlerInstaller {

    public static UncaughtHandlerInstaller instance;
    public static boolean installed;

    public Context context;

    public UncaughtHandlerInstaller(Context context) {
        this.context = context;
    }

    public synchronized void install() {
        if (!installed) {
            if (RemoteFlags.getInstance(context).isEnabled("adnw_debug_logging")) {
                try {
                    // Handed to the new handler so it still has the handler that was in place
                    // before.
                    Thread.UncaughtExceptionHandler defaultUncaughtExcHandler = Thread.getDefaultUncaughtExceptionHandler();
                    UncaughtCrashHandler uncaughtHandler = new UncaughtCrashHandler(defaultUncaughtExcHandler, context
                        , new AppInfoCollector(context).collect());
                    Thread.setDefaultUncaughtExceptionHandler(uncaughtHandler);
                } catch (SecurityException se) {
                    // If replacing the default is denied, the failure is only logged and the
                    // existing handler stays.
                    Log.e("f4.a", "No permissions to set the default uncaught exception handler", se);
                }
            }

            // Set even when the flag is off or the install failed, so the flag is not rechecked on
            // later calls.
            installed = true;
        }
    }

}
