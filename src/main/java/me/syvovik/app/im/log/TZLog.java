/*
 * Sends tagged messages at five levels to a native file logger, and can also echo them to Android
 * logcat. Until initLog runs, each message waits as a task in the "TZLog" group of TZTaskCacheEr.
 * initLog then points the native side at a file, marks it ready and replays that group, so early
 * messages reach the file with a "cache_" prefix. Messages longer than 700 characters are cut into
 * pieces before they reach native code. Each initLog call first zips and removes the existing
 * logs, and checkLogFileSize calls it again when the file grows too large.
 */
package me.syvovik.app.im.log;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.syvovik.app.im.CPPModuleKt;
import me.syvovik.app.im.TZTaskCacheEr;
import me.syvovik.app.im.util.CryptoUtils;
import me.syvovik.app.im.util.LogUtils;

public class TZLog {

    public final static int VERBOSE = 0x02;
    public final static int DEBUG = 0x03;
    public final static int INFO = 0x04;
    public final static int WARN = 0x05;
    public final static int ERROR = 0x06;
    /**
     * This is 5 * 1024 * 1024 = 5,242,880 bytes, and a file must be strictly larger to be rotated.
     */
    public static final long FILE_LIMIT_SIZE = 5 * 1024 * 1024;
    private static String mLogPath = "";
    /**
     * Only initLog sets this to true; until then every message is cached rather than sent to
     * native code, and FlushLog does nothing.
     */
    private static boolean sNativeLogInitialized;
    public static String m_currentLogFile = "";
    /**
     * Kept with mLogPath so that checkLogFileSize can rerun initLog with the same directory and
     * encryption choice.
     */
    private static boolean sLogEncrypted;
    public static boolean needTestLog = false;
    public static boolean DBG = false;

    /**
     * A missing file, or one at or under the limit, is left alone; otherwise initLog runs again,
     * zipping older logs and opening the file named by a new genLogName call.
     */
    public static void checkLogFileSize() {
        File logFile = new File(TZLog.m_currentLogFile);
        if (logFile.exists()) {
            if (logFile.length() > FILE_LIMIT_SIZE) {

                TZLog.initLog(mLogPath,sLogEncrypted);

            }
        }

    }

    public static boolean isDbg() {
        return DBG;
    }

    public static void setDbg(boolean dbg) {
        DBG = dbg;
    }


    /**
     * All five level methods follow this pattern. After the optional echo, a null message returns
     * 0. Once native logging is ready, the native result is returned; before that, the message is
     * queued and -1 is returned. The native text is "tag::msg", so tag "Net" with msg "up" gives
     * "Net::up".
     */
    public static int v(final String tag, final String msg) {
        if (DBG|| needTestLog)
            Log.v(tag, getAutoJumpLogInfos() + msg);
        if (msg == null)
            return 0;
        if (sNativeLogInitialized) {
            return noneMissingLogToNative(VERBOSE, tag, tag + "::" + msg);
        } else {
            // The task captures tag and msg under the group "TZLog", so initLog replays exactly
            // these tasks.
            TZTaskCacheEr.post(new TZTaskCacheEr.TaskItem("TZLog", "v") {
                @Override
                public void run() {
                    noneMissingLogToNative(VERBOSE, tag, "cache_" + tag + "::" + msg);
                }
            });
            return -1;
        }
    }

    public static int d(final String tag, final String msg) {
        if (DBG || needTestLog){
            Log.d(tag, getAutoJumpLogInfos()+ msg);}
        if (msg == null)
            return 0;
        if (sNativeLogInitialized) {
            return noneMissingLogToNative(DEBUG, tag, tag + "::" + msg);
        } else {
            TZTaskCacheEr.post(new TZTaskCacheEr.TaskItem("TZLog","d"){
                @Override
                public void run(){
                    noneMissingLogToNative(DEBUG, tag , "cache_" + tag + "::" + msg);
                }
            });
            return -1;
        }
    }

    public static int i(final String tag, final String msg) {
        if (DBG||needTestLog)
            Log.i(tag, getAutoJumpLogInfos() + msg);
        if (msg == null)
            return 0;
        if (sNativeLogInitialized) {

            return noneMissingLogToNative(INFO, tag, tag + "::" + msg);
        } else  {
            TZTaskCacheEr.post(new TZTaskCacheEr.TaskItem("TZLog","i") {
                @Override
                public void run() {
                    noneMissingLogToNative(INFO, tag , "cache_" + tag + "::" + msg);
                }
            });return -1;
        }
    }

    public static int w(final String tag, final String msg) {
        if (DBG||needTestLog)
            Log.w(tag, getAutoJumpLogInfos()+msg);
        if (msg == null)
            return 0;
        if (sNativeLogInitialized) {

            return noneMissingLogToNative(WARN, tag, tag + "::" + msg);
        } else {
            TZTaskCacheEr.post(new TZTaskCacheEr.TaskItem("TZLog","w") {
                @Override
                public void run() {
                    noneMissingLogToNative(WARN, tag , "cache_" + tag + "::" + msg);
                }
            });
        }
        return -1;
    }

    public static int e(final String tag, final String msg) {
        if (DBG||needTestLog)
            Log.e(tag, getAutoJumpLogInfos()+msg);
        if (msg == null)
            return 0;
        if (sNativeLogInitialized) {

            return noneMissingLogToNative(ERROR, tag, tag + "::" + msg);
        } else  {
            TZTaskCacheEr.post(new TZTaskCacheEr.TaskItem("TZLog","e") {
                @Override
                public void run() {
                    noneMissingLogToNative(ERROR, tag , "cache_" + tag + "::" + msg);
                }
            });
            return -1;
        }
    }

    private static String getAutoJumpLogInfos() {
        String[] infos = {"", "", ""};

        StackTraceElement[] stack = Thread.currentThread().getStackTrace();

        if (stack.length < 5) { //最低限制5层
            Log.e("TZLog", "Stack is too shallow!!!");
            return "";
        }

        infos[0] = stack[4].getClassName().substring(stack[4]
                .getClassName().lastIndexOf(".") + 1);

        infos[1] = stack[4].getMethodName() + "()";

        infos[2] = new StringBuilder(" at (")
                .append(stack[4].getClassName())
                .append(".java:_MethodName:")
                .append(infos[1])
                .append(stack[4].getLineNumber())
                .append(")")
                .toString();

        return "L/" + (stack[4].getLineNumber() + "") + " === ";
    }

    // 取上一层的行号
    private static int getLineNumber() {
        return Thread.currentThread().getStackTrace()[5].getLineNumber();
    }

    public static String getLogDirPath() {
        return mLogPath;
    }

    public static String getLogFilePath() {
        return m_currentLogFile;
    }

    /**
     * Cuts msg into pieces of MAX_PRINTED_LENGTH characters, with the last piece taking the rest.
     * A length of 1500 with a limit of 700 gives n = 3 and pieces of 700, 700 and 100. An exact
     * multiple such as 1400 ends with an empty piece, and a limit of zero throws
     * ArithmeticException.
     */
    public static List<String> getMessageSplits(String msg, int MAX_PRINTED_LENGTH) {
        int n = (msg.length() / MAX_PRINTED_LENGTH) + 1;
        List<String> splits = new ArrayList<String>(n);
        for (int i = 0; i < n; ++i) {
            if (i == n - 1) {
                splits.add(msg.substring(i * MAX_PRINTED_LENGTH));
            } else {
                splits.add(msg.substring(i * MAX_PRINTED_LENGTH, i * MAX_PRINTED_LENGTH + MAX_PRINTED_LENGTH));
            }
        }
        return splits;
    }

    public static void initLog(String filePath, boolean encrypted) {
        zipPreviousLogs(filePath, true, true);

        sLogEncrypted = encrypted;

        mLogPath = filePath;
        File dirFile = new File(mLogPath);
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        String fileName = CPPModuleKt.genLogName(encrypted);
        if (encrypted) {
            String key1 = "";
            String key2 = "";
            try{
                // Each key is the MD5 hex digest of the file name plus a fixed suffix, so every
                // file gets its own pair; a hashing exception is swallowed and the initial values
                // are passed on.
                key1 = CryptoUtils.get32MD5Str(fileName + "log@tzim");
                key2 = CryptoUtils.get32MD5Str(fileName + "tzim@log");
            }
            catch(Exception e){
            }

            // The directory and the name are joined without a separator, so filePath needs a
            // trailing one for the file to sit inside that directory.
            m_currentLogFile = mLogPath + fileName;
            nativeSetLogPath(m_currentLogFile, key1, key2);
        } else {
            m_currentLogFile = mLogPath + fileName;
            nativeSetLogPath(m_currentLogFile, "", "");
        }


        // The flag is set only after nativeSetLogPath, and the cached group is replayed after
        // that, so replayed messages go to the new file.
        sNativeLogInitialized = true;

        TZTaskCacheEr.consumeByGroup("TZLog");
    }

    /**
     * Deletes every '%' and sends text of up to 700 characters in one native call, returning that
     * call's result. Longer text is sent as several calls, for example 1500 characters as 700, 700
     * and 100, and the result is then 0 whatever those calls return.
     */
    private static int noneMissingLogToNative(int logLevel, String tag, String msg)
    {
        if (msg.contains("%")) {
            msg = msg.replaceAll("%", "");
        }

        if (msg.length() <= 700)
        {
            return nativeLog(logLevel, tag, msg);
        }
        else
        {
            List<String> lstMsgs = TZLog.getMessageSplits(msg, 700);
            for (String strMsgSplit : lstMsgs)
            {
                nativeLog(logLevel, tag, strMsgSplit);
            }
        }

        return 0;
    }

    private static native int nativeLog(
            int level,
            String tag,
            String msg
    );

    private static native void nativeSetLogPath(String logPath, String key, String iv);

    private static native void nativeFlush();

    public static void FlushLog() {
        if (sNativeLogInitialized) {
            nativeFlush();
        }
    }

    /**
     * Runs zipFile off the calling thread; zipPreviousLogs starts it on the shared thread pool.
     */
    public static class ZipLogTask extends AsyncTask<Void, Void, Void> {
        private ArrayList<File> files;
        private boolean removeAfterZip;

        public ZipLogTask(ArrayList<File> files, boolean removeAfterZip) {
            this.files = files;
            this.removeAfterZip = removeAfterZip;
        }

        @Override
        public Void doInBackground(Void... params) {
            zipFile(files, removeAfterZip);

            return null;
        }
    }

    /**
     * Zips each file on its own in its directory, naming the archive after the text before the
     * last dot, so /logs/a.b.log becomes /logs/a.b.zip. Names without a dot are skipped, the
     * original is deleted only when removeAfterZip is set, and a null list does nothing.
     */
    public static void zipFile(ArrayList<File> files, boolean removeAfterZip) {
        if (files == null)
            return;

        for (File file : files) {
            String filename = file.getName();
            int beginIndex = filename.lastIndexOf('.');
            if (beginIndex > -1 && beginIndex < filename.length()) {
                filename = filename.substring(0, beginIndex);
                String zipfileName = file.getParent() + File.separator + filename + ".zip";
                LogUtils.zipFiles(zipfileName, new File[]{file});
                if (removeAfterZip) {
                    file.delete();
                }
            }
        }
    }

    //zip之前的日志，可放到异步任务中
    public static void zipPreviousLogs(String filePath,  boolean removeAfterZip, boolean zipAsync) {
        // A missing path, a path that is not a directory, or a null search result ends the call
        // with nothing zipped.
        File dirFile = new File(filePath);
        if(!(dirFile.exists())){
            return;
        }

        if(!(dirFile.isDirectory())){
            return;
        }
        final File[] sdCardFiles = LogUtils.findSDCardFile(filePath, "log");
        if (sdCardFiles == null)
            return;

        ArrayList<File> lstFiles = new ArrayList<File>();
        for (File file : sdCardFiles) {
            lstFiles.add(file);
        }
        if (zipAsync) {
            new ZipLogTask(lstFiles, removeAfterZip).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            zipFile(lstFiles, removeAfterZip);
        }
    }
}
