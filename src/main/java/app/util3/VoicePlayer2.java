package app.util3;

import java.io.File;

import app.util2.AppUtils;

/**
 * The app's root document folder, the one the native core keeps its files in (ping results,
 * core config): the app folder of StoragePaths.
 */
public final class VoicePlayer2 {

    public static final String appDirName = AppUtils.APP_NAME;

    /** The root folder without a trailing "/", created when missing. */
    public static String getRootDir() {
        File dir = new File(StoragePaths.appDir);
        dir.mkdirs();
        return dir.getAbsolutePath();
    }
}
