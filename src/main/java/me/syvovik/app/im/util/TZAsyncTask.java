/*
 * Runs a subclass's doInBackground once on an executor and delivers its progress and final result
 * through one static Handler to that handler's looper thread, where onProgressUpdate,
 * onPostExecute and onCancelled run. Each task wraps a TaskWorker callable in a TaskFuture. The
 * worker posts its own result; the future's done() posts only when the worker never started.
 * Status moves from PENDING to RUNNING to FINISHED, and a task can't be executed again. By default
 * tasks go through SERIAL_EXECUTOR, which hands one runnable at a time to a shared thread pool.
 */
package me.syvovik.app.im.util;

import app.billing.StringUtils;

import android.annotation.TargetApi;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.FutureTask;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public abstract class TZAsyncTask<Params, Progress, Result> {
    private static final int CORE_POOL_SIZE = 6;
    private static final int KEEP_ALIVE = 10;
    private static final String LOG_TAG = "AsyncTask";
    private static final int MAXIMUM_POOL_SIZE = 128;
    private static final int MESSAGE_POST_PROGRESS = 2;
    private static final int MESSAGE_POST_RESULT = 1;
    /**
     * The counter starts at 1, so threads are named "AsyncTask #1", "AsyncTask #2" and so on. All
     * three executors use this factory, so they share one numbering.
     */
    private static final ThreadFactory sThreadFactory = new ThreadFactory() {
        private final AtomicInteger mCount = new AtomicInteger(1);

        public Thread newThread(Runnable r) {
            return new Thread(r, StringUtils.newBuilder("AsyncTask #").append(this.mCount.getAndIncrement()).toString());
        }
    };
    /**
     * The queue holds at most 10 waiting runnables. Past that, the pool adds threads up to
     * MAXIMUM_POOL_SIZE.
     */
    private static final BlockingQueue<Runnable> sPoolWorkQueue = new LinkedBlockingQueue(10);
    public static final Executor THREAD_POOL_EXECUTOR;
    public static final Executor SERIAL_EXECUTOR;
    public static final Executor DUAL_THREAD_EXECUTOR;
    private static final InternalHandler sHandler;
    /**
     * Volatile so that a change made by setDefaultExecutor is seen by execute calls on other
     * threads.
     */
    private static volatile Executor sDefaultExecutor;
    private final FutureTask<Result> mFuture;
    private volatile Status mStatus = Status.PENDING;
    private final AtomicBoolean mCancelled = new AtomicBoolean();
    /**
     * Set by the worker as soon as it starts. postResultIfNotInvoked reads it to tell whether the
     * worker has already posted a result.
     */
    private final AtomicBoolean mTaskInvoked = new AtomicBoolean();
    private final WorkerRunnable<Params, Result> mWorker;

    public static class InternalHandler extends Handler {
        private InternalHandler() {
        }

        /**
         * Runs on the handler's thread. MESSAGE_POST_RESULT delivers a final result through
         * finish(); MESSAGE_POST_PROGRESS delivers progress values.
         */
        public void handleMessage(Message msg) {
            AsyncTaskResult result = (AsyncTaskResult) msg.obj;
            switch (msg.what) {
                case MESSAGE_POST_RESULT:
                    // postResult wraps a single value, so the result is at index 0.
                    result.mTask.finish(result.mData[0]);
                    return;
                case MESSAGE_POST_PROGRESS:
                    result.mTask.onProgressUpdate(result.mData);
                    return;
                default:
                    return;
            }
        }
    }

    class TaskFuture extends FutureTask<Result> {
        TaskFuture(Callable<Result> callable) {
            super(callable);
        }

        public void done() {
            try {
                // done() runs after the computation has ended, so get() returns at once with the
                // result or throws.
                TZAsyncTask.this.postResultIfNotInvoked(get());
            } catch (InterruptedException e) {
                Log.w(TZAsyncTask.LOG_TAG, e);
            } catch (ExecutionException e) {
                // An exception from doInBackground is rethrown unchecked, with the original cause,
                // on the thread that completed the future.
                throw new RuntimeException("An error occured while executing doInBackground()", e.getCause());
            } catch (CancellationException e) {
                // This covers a task cancelled before it ran: a null result is still posted so
                // that finish() and onCancelled run.
                TZAsyncTask.this.postResultIfNotInvoked(null);
            }
        }
    }

    class TaskWorker extends WorkerRunnable<Params, Result> {
        TaskWorker() {
            super();
        }

        public Result call() {
            // Set before any work starts, so a later done() will not post a second result.
            TZAsyncTask.this.mTaskInvoked.set(true);
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            // The result is posted before call() returns it to the FutureTask, so the handler
            // message can go out before done() runs.
            return TZAsyncTask.this.postResult(TZAsyncTask.this.doInBackground(this.mParams));
        }
    }

    public static abstract class WorkerRunnable<Params, Result> implements Callable<Result> {
        public Params[] mParams;

        private WorkerRunnable() {
        }
    }

    public static class AsyncTaskResult<Data> {
        public final Data[] mData;
        public final TZAsyncTask mTask;

        public AsyncTaskResult(TZAsyncTask task, Data... data) {
            this.mTask = task;
            this.mData = data;
        }
    }

    @TargetApi(11)
    public static class SerialExecutor implements Executor {
        /**
         * Null means nothing from this queue is running on the pool. execute uses it to decide
         * whether to start the chain.
         */
        public Runnable mActive;
        public final ArrayDeque<Runnable> mTasks;

        private SerialExecutor() {
            this.mTasks = new ArrayDeque();
        }

        public synchronized void execute(final Runnable r) {
            // Each runnable is wrapped so that scheduleNext runs in finally, even if it throws.
            // The next queued runnable starts only after the current one ends.
            this.mTasks.offer(new Runnable() {
                public void run() {
                    try {
                        r.run();
                    } finally {
                        SerialExecutor.this.scheduleNext();
                    }
                }
            });
            if (this.mActive == null) {
                scheduleNext();
            }
        }

        public synchronized void scheduleNext() {
            Runnable runnable = this.mTasks.poll();
            this.mActive = runnable;
            if (runnable != null) {
                TZAsyncTask.THREAD_POOL_EXECUTOR.execute(this.mActive);
            }
        }
    }

    public enum Status {
        PENDING,
        RUNNING,
        FINISHED
    }

    public abstract Result doInBackground(Params... paramsArr);

    static {
        // With 6 core threads, 128 at most, idle threads ending after 10 seconds and a 10-slot
        // queue. Once 128 threads are busy and the queue is full, DiscardOldestPolicy drops the
        // oldest queued runnable to make room.
        THREAD_POOL_EXECUTOR = new ThreadPoolExecutor(CORE_POOL_SIZE, MAXIMUM_POOL_SIZE, KEEP_ALIVE, TimeUnit.SECONDS, sPoolWorkQueue, sThreadFactory, new ThreadPoolExecutor.DiscardOldestPolicy());
        // hasHoneycomb returns true, so SERIAL_EXECUTOR is the SerialExecutor, running on
        // THREAD_POOL_EXECUTOR.
        SERIAL_EXECUTOR = hasHoneycomb() ? new SerialExecutor() : Executors.newSingleThreadExecutor(sThreadFactory);
        DUAL_THREAD_EXECUTOR = Executors.newFixedThreadPool(2, sThreadFactory);
        // A Handler built with no arguments binds to the looper of the current thread. That is the
        // thread that first initializes this class.
        sHandler = new InternalHandler();
        sDefaultExecutor = SERIAL_EXECUTOR;
    }

    private void finish(Result result) {
        // The cancel flag chooses the callback, so a task cancelled while doInBackground was
        // running gets onCancelled with its result instead of onPostExecute.
        if (isCancelled()) {
            onCancelled(result);
        } else {
            onPostExecute(result);
        }
        // The status becomes FINISHED only after the callback returns.
        this.mStatus = Status.FINISHED;
    }

    public static void init() {
        // Calling this forces class initialization, so sHandler gets created on the calling
        // thread. The returned looper is not used.
        sHandler.getLooper();
    }

    private Result postResult(Result result) {
        sHandler.obtainMessage(MESSAGE_POST_RESULT, new AsyncTaskResult(this, result)).sendToTarget();
        return result;
    }

    public void onPreExecute() {
    }

    public void onPostExecute(Result result) {
    }

    public void onProgressUpdate(Progress... values) {
    }

    public void onCancelled(Result result) {
        onCancelled();
    }

    public void onCancelled() {
    }

    public final boolean isCancelled() {
        return this.mCancelled.get();
    }

    public final boolean cancel(boolean mayInterruptIfRunning) {
        // The flag is set before the future is cancelled, so finish() and publishProgress see the
        // cancellation even if doInBackground completes.
        this.mCancelled.set(true);
        return this.mFuture.cancel(mayInterruptIfRunning);
    }

    /**
     * Checked exceptions such as InterruptedException or ExecutionException pass through rethrow
     * unchanged, without being declared.
     */
    public final Result get() {
        try {
            return this.mFuture.get();
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    private void postResultIfNotInvoked(Result result) {
        boolean wasTaskInvoked;
        // When the worker has started, it has posted or will post the result itself.
        if (this.mTaskInvoked.get()) {
            wasTaskInvoked = true;
        } else {
            wasTaskInvoked = false;
        }
        if (!wasTaskInvoked) {
            postResult(result);
        }
    }

    public TZAsyncTask() {
        this.mWorker = new TaskWorker();
        this.mFuture = new TaskFuture(this.mWorker);
    }

    public final Status getStatus() {
        return this.mStatus;
    }

    public final TZAsyncTask<Params, Progress, Result> execute(Params... params) {
        return executeOnExecutor(sDefaultExecutor, params);
    }

    public static boolean hasHoneycomb() {
        return true;
    }

    public static void setDefaultExecutor(Executor exec) {
        sDefaultExecutor = exec;
    }

    public final TZAsyncTask<Params, Progress, Result> executeOnExecutor(Executor exec, Params... params) {
        // Only a PENDING task may start. A running or finished task throws IllegalStateException.
        if (this.mStatus != Status.PENDING) {
            switch (this.mStatus) {
                case RUNNING:
                    throw new IllegalStateException("Cannot execute task: the task is already running.");
                case FINISHED:
                    throw new IllegalStateException("Cannot execute task: the task has already been executed (a task can be executed only once)");
            }
        }
        this.mStatus = Status.RUNNING;
        // onPreExecute runs on the calling thread before the params are stored and before the
        // future is submitted.
        onPreExecute();
        this.mWorker.mParams = params;
        // The FutureTask is the runnable submitted, so cancel() and get() act on the same object
        // the executor runs.
        exec.execute(this.mFuture);
        return this;
    }

    /**
     * Runs a plain runnable on the current default executor. With the serial default, it waits
     * behind queued tasks.
     */
    public static void execute(Runnable runnable) {
        sDefaultExecutor.execute(runnable);
    }

    public final void publishProgress(Progress... values) {
        if (!isCancelled()) {
            // The cast to Object[] makes the varargs constructor take values as the data array
            // itself, not as a single element. Progress published after cancel is dropped.
            sHandler.obtainMessage(MESSAGE_POST_PROGRESS, new AsyncTaskResult(this, (Object[]) values)).sendToTarget();
        }
    }

    /**
     * A timeout raises TimeoutException, which passes through rethrow unchecked like the other
     * exceptions.
     */
    public final Result get(long timeout, TimeUnit unit) {
        try {
            return this.mFuture.get(timeout, unit);
        } catch (Throwable e) {
            throw rethrow(e);
        }
    }

    // Rethrows any throwable without declaring it as a checked exception.
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
        throw (T) t;
    }
}
