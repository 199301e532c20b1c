/*
 * Captures logcat output to a file and moves it into the app's log directory. There is one shared
 * instance, built from the first context passed in. bgn runs "logcat" as a child process on a new
 * thread, which streams its output into a file under /sdcard/TZLog/, and bgn waits briefly for
 * that output to start. end destroys the process, which closes the stream; the thread then copies
 * the file into the log directory and deletes the temporary one.
 */
package me.syvovik.app.im.log;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

import kotlin.io.ConstantsKt;
import kotlin.io.FilesKt;

import me.syvovik.app.im.CPPModuleKt;

public class TZLogcatEr {
    private static TZLogcatEr INSTANCE;
    private static String TAG = "TZLogcatEr";
    private Context appContext;
    private TZLogcatEr() {
    }
    private TZLogcatEr(Context appContext) {
        this.appContext = appContext;
    }
    /**
     * Later calls return the existing instance and ignore their argument, and only the application
     * context is kept.
     */
    public static TZLogcatEr get(Context appContext) {
        if (INSTANCE == null) {
            synchronized (TZLogcatEr.class) {
                if (INSTANCE == null) {
                    INSTANCE = new TZLogcatEr(appContext.getApplicationContext());
                }
            }
        }
        return INSTANCE;
    }

    //process:
    private volatile Thread logcatThread;
    /**
     * Written by the capture thread and polled by bgn. State 1 is set when the thread starts, and
     * states 2 and 3 each advance only from the state just before them.
     */
    private volatile int logcatProcessBgnTaskState = 0;//0:init 1:handle_suspend 2:on_running 3:do_work
    private Process logcatProcess = null;
    /**
     * bgn calls this on its own thread; it only creates and starts the capture thread, so it
     * returns at once.
     */
    private Runnable logcatProcessBgnTask = new Runnable() {
        @Override
        public void run() {
            try {
                logcatThread = new Thread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            InputStream inputStream = null;
                            FileOutputStream outputStream_log_file = null;

                            logcatProcessBgnTaskState = 1;
                            int realLogcatSize = 0;
// create cacheLogFile:
                            File cacheLogDir = new File("/sdcard/TZLog/");
                            if (!cacheLogDir.exists()) {
                                cacheLogDir.mkdirs();
                            }
                            // The same name is used both for the temporary file and for its copy
                            // in the log directory.
                            String fileName = "TZLogcatEr_" + CPPModuleKt.genLogName(false);
                            File realLogFile = new File(cacheLogDir, fileName);
                            if (!realLogFile.exists()) {
                                realLogFile.createNewFile();
                            }

                            // destFile：
                            File logDir = new File(CPPModuleKt.getLogDirPath(appContext));
                            File destFile = new File(logDir, fileName);
                            if (!realLogFile.exists()) {
                                realLogFile.createNewFile();
                            }

                            outputStream_log_file = new FileOutputStream(realLogFile);


// find logcat cmd & start:
                            String logcatCmdStr = "logcat";
                            Log.i(TAG, "logcatProcessBgnTask final cmdStr:" + logcatCmdStr);

                            byte[] data = new byte[8192];
                            logcatProcess = Runtime.getRuntime().exec(logcatCmdStr);
                            if (logcatProcessBgnTaskState == 1) {
                                logcatProcessBgnTaskState = 2;
                            }
                            Log.i(TAG, "logcatProcess bgn");
                            inputStream = logcatProcess.getInputStream();
                            try {
                                Log.i(TAG, "logcatProcess inputStream：" + inputStream.getClass().getName());
                                int lastRealLogcatSize = 0;
                                // The loop ends when read returns a negative count, meaning the
                                // process output has closed, for example after end destroys the
                                // process.
                                while (true) {
                                    int readCount = inputStream.read(data);
                                    if (readCount < 0) {
                                        break;
                                    }

                                    if (logcatProcessBgnTaskState == 2) {
                                        logcatProcessBgnTaskState = 3;
                                    }

                                    outputStream_log_file.write(data, 0, readCount);
                                    outputStream_log_file.flush();

                                    realLogcatSize += readCount;
                                    // Progress is logged after more than 32768 bytes arrive since
                                    // the last report; with full 8192-byte reads, the fifth read,
                                    // at 40960 bytes, logs first.
                                    if ((realLogcatSize - lastRealLogcatSize) > (32*1024)) {
                                        Log.i(TAG, "logcatProcess working... totalCount:" + realLogcatSize + " logFile.size:" + realLogFile.length());
                                        lastRealLogcatSize = realLogcatSize;
                                    }
                                }
                            } catch (Throwable readError) {
                                readError.printStackTrace();
                                inputStream.close();
                            }

                            Log.i(TAG, "logcatProcess finish. save in File(" + realLogFile.length() + "):" + realLogFile.getPath());
                            outputStream_log_file.close();
                            Log.i(TAG, "logcatProcess copy bgn " + realLogFile.getPath() + " to " + destFile.getPath());
                            // Overwrites any file of the same name in the log directory, and the
                            // temporary file is then removed.
                            FilesKt.copyTo(realLogFile, destFile, true, ConstantsKt.DEFAULT_BUFFER_SIZE);
                            realLogFile.delete();
                            Log.i(TAG, "logcatProcess copy end");
                            Log.i(TAG, "logcatProcess over!!");
                        } catch (Throwable error) {
                            // Clearing the thread stops bgn's wait loop and lets a later bgn start
                            // a new capture.
                            error.printStackTrace();logcatThread = null;
                        }
                    }
                });
                logcatThread.start();
            } catch (Throwable error) {
                error.printStackTrace();
            }

        }
    };

    /**
     * Starts a capture only while logcatThread is null, then blocks the caller, polling every 5
     * ms. It keeps sleeping in state 0, gives up in states 1 and 2 after more than 500 ms, and
     * leaves at once on state 3 or when a failure clears the thread. If the first output arrives
     * at 120 ms, bgn returns then; with no output by 500 ms it returns anyway.
     */
    public void bgn() {
        if (logcatThread == null) {
            synchronized (this) {
                if (logcatThread == null) {
                    long sysCurrentTime = System.currentTimeMillis();
                    long sysTime = sysCurrentTime;
                    logcatProcessBgnTaskState = 0;
                    logcatProcessBgnTask.run();
                    while (logcatThread != null) {//当为空时:程序出错被释放

                        {
                            sysTime = System.currentTimeMillis();
                            {
                                if (logcatProcessBgnTaskState == 0){
                                    try {
                                        Thread.sleep(5L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else if(logcatProcessBgnTaskState == 1 || logcatProcessBgnTaskState == 2){
                                    if((sysTime - sysCurrentTime) > (1000*0.5f)){//bgn查询等待时间超过0.5秒
                                        break;
                                    }

                                    try {
                                        Thread.sleep(5L);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                                else {//可以不sleep:开始导出文件了
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Does not wait for the capture thread: the field is cleared right after the process is
     * destroyed, while that thread finishes the copy on its own.
     */
    public void end() {
        if (logcatThread != null) {
            synchronized (this) {
                if (logcatThread != null) {
                    logcatProcessEndTask.run();
                    Log.i(TAG, "logcatThread end");
                    logcatThread = null;
                }
            }
        }
    }

    /**
     * Destroying the process ends its output stream, which lets the capture loop finish; any error
     * is printed, not thrown.
     */
    private Runnable logcatProcessEndTask = new Runnable() {
        @Override
        public void run() {
            try {
                if (logcatProcess != null) {
                    logcatProcess.destroy();logcatProcess = null;
                    Log.i(TAG, "logcatProcess end");
                }
            } catch (Throwable error) {
                error.printStackTrace();
            }
        }
    };
}
