/*
 * Keeps one deadline per task id on the uptime clock and checks them on the main thread. doTask
 * stores now plus the id's delay and schedules the check one step later. The check tells the
 * listener about each passed deadline, drops it, and posts itself again while any remain.
 * getInstance hands out one shared object, so every caller shares the listener and the step.
 */
package com.bravora.modulemain.helper.display;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.SparseArray;

/**
 * The live view's delayed tasks (DisplayConstants.TIMEOUT_*): doTask(id) (re)starts the task's
 * countdown; when it runs out the listener hears the id. The countdowns are checked every
 * checking step.
 */
public class TimeoutManager {
    /**
     * Milliseconds per task id, indexed by the id itself; e.g. doTask(2) fires about 5000 ms
     * later, rounded up to the next check.
     */
    private static final int[] DELAYS = {3000, 3000, 5000, 500, 0};

    private static TimeoutManager sInstance;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final SparseArray<Long> mDeadlines = new SparseArray<>();
    private int mStep = 100;
    private OnTimeoutListener mListener;

    private final Runnable mCheck = new Runnable() {
        @Override
        public void run() {
            long now = SystemClock.uptimeMillis();
            // Walks backwards so that removeAt leaves the entries not yet visited in place.
            for (int i = mDeadlines.size() - 1; i >= 0; i--) {
                if (mDeadlines.valueAt(i) <= now) {
                    int id = mDeadlines.keyAt(i);
                    // The deadline is removed before the listener runs, so a listener that
                    // restarts the same id keeps its new deadline.
                    mDeadlines.removeAt(i);
                    if (mListener != null) {
                        mListener.onTimeout(id);
                    }
                }
            }
            if (mDeadlines.size() > 0) {
                mHandler.postDelayed(this, mStep);
            }
        }
    };

    public static TimeoutManager getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TimeoutManager();
        }
        return sInstance;
    }

    public void setCheckingStep(int step) {
        mStep = step;
    }

    public void setOnTimeoutListener(OnTimeoutListener listener) {
        mListener = listener;
    }

    public void doTask(int id) {
        mDeadlines.put(id, SystemClock.uptimeMillis() + DELAYS[id]);
        // Removing first keeps a single pending check, so several doTask calls in a row do not
        // stack checks.
        mHandler.removeCallbacks(mCheck);
        mHandler.postDelayed(mCheck, mStep);
    }

    /** Drops every countdown. */
    public void clear() {
        mDeadlines.clear();
        mHandler.removeCallbacks(mCheck);
    }

    public interface OnTimeoutListener {
        void onTimeout(int id);
    }
}
