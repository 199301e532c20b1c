/*
 * Stand-in for the native log writer behind me.syvovik.app.im.log.TZLog (in libtzim), which
 * cannot be had here. A Robolectric shadow: nativeSetLogPath opens the log file TZLog names and
 * nativeLog appends each line to it, in plain text (the stand-in does not encrypt).
 */
package standin.im;

import me.syvovik.app.im.log.TZLog;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

@Implements(value = TZLog.class, isInAndroidSdk = false)
public class ShadowTZLog {

    private static final String LEVELS = "??VDIWE";
    private static PrintWriter out;

    @Implementation
    protected static synchronized void nativeSetLogPath(String logPath, String key, String iv) {
        if (out != null) {
            out.close();
        }
        try {
            File file = new File(logPath);
            if (file.getParentFile() != null) {
                file.getParentFile().mkdirs();
            }
            out = new PrintWriter(new FileWriter(file, true), true);
        } catch (IOException e) {
            out = null;
        }
    }

    @Implementation
    protected static synchronized int nativeLog(int level, String tag, String msg) {
        if (out == null) {
            return -1;
        }
        char l = level >= 0 && level < LEVELS.length() ? LEVELS.charAt(level) : '?';
        out.println(new SimpleDateFormat("MM-dd HH:mm:ss.SSS").format(new Date()) + " " + l + " " + tag + ": " + msg);
        return 0;
    }

    @Implementation
    protected static synchronized void nativeFlush() {
        if (out != null) {
            out.flush();
        }
    }
}
