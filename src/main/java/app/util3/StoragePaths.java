/*
 * Works out the app's storage paths once, when the class is loaded. The root is the external files
 * directory if it exists, otherwise the internal one. Under it are appDir, named after
 * AppUtils.APP_NAME, and its message and default subdirectories. ensureMessageDir builds and
 * creates one directory per conversation under messageDir.
 */
package app.util3;

import android.text.TextUtils;

import java.io.File;

import app.base.BaseApplication;
import app.util2.AppUtils;
import me.syvovik.app.im.log.TZLog;

public final class StoragePaths {
    public static String rootDir;
    public static String defaultDir;
    public static String messageDir;
    public static final String appDir;

    static {
        String dir = null;
        File file = BaseApplication.instance.getExternalFilesDir(null);
        // getExternalFilesDir can return null when external storage is unavailable; in that case
        // the internal files directory is used.
        if (file != null && file.exists()) {
            dir = file.toString();
        }
        // Example: root "/x/files" gives appDir "/x/files/" + APP_NAME + "/" and messageDir that
        // path with "message/" added.
        StoragePaths.rootDir = TextUtils.isEmpty(dir) ? BaseApplication.instance.getFilesDir().toString() : dir;
        StringBuilder builder = new StringBuilder();
        builder.append(StoragePaths.rootDir);
        builder.append("/");
        StringBuilder builder_path = new StringBuilder();
        builder_path.append(builder.toString());
        builder_path.append(AppUtils.APP_NAME);
        builder_path.append("/");
        appDir = builder_path.toString();
        StoragePaths.messageDir = appDir + "message/";
        StoragePaths.defaultDir = appDir + "default/";
    }


    public static String ensureMessageDir(String conId) {
        // The '|' character is replaced so that the id forms one directory name. Example: "a|b"
        // gives messageDir + "a_b/".
        String formatConId = conId.replace("|", "_");
        StringBuilder sb = new StringBuilder();
        sb.append(messageDir);
        sb.append(formatConId);
        sb.append("/");
        String path = sb.toString();
        File f = new File(path);
        // A failure to create the directory is only logged. The path is returned anyway, so
        // callers must cope with a directory that does not exist.
        if (!f.exists() && !f.mkdirs()) {
            StringBuilder builder_message = new StringBuilder();
            builder_message.append("GetDownloadPathOfMessage conId = ");
            builder_message.append(formatConId);
            builder_message.append(" create direct failed path = ");
            builder_message.append(path);
            TZLog.e("SDCardUtil", builder_message.toString());
        }
        return path;
    }
}
