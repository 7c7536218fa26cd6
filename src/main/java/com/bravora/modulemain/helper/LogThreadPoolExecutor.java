/*
 * Runs tasks on a standard ThreadPoolExecutor and, after each run, writes any exception or error
 * that ended it to the Android error log, with its stack trace.
 */
package com.bravora.modulemain.helper;

import android.util.Log;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool that logs the exception a task ended with instead of losing it.
 */
public class LogThreadPoolExecutor extends ThreadPoolExecutor {

    private static final String TAG = "LogThreadPoolExecutor";

    public LogThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue) {
        super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue);
    }

    @Override
    protected void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // t is null when the task returned normally, so only failed runs are logged.
        if (t != null) {
            Log.e(TAG, "task failed", t);
        }
    }
}
