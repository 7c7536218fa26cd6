package com.bravora.modulemain.helper;

import android.util.Log;

import com.bravora.modulemain.listenner.OnPlayerPlayListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Turns a recording's cached HLS video (its TS segments, one after another in one cache file) into
 * one video file. The work runs on the manager's own thread and reports its bytes to the
 * OnPlayerPlayListener; one video at a time.
 */
public class VideoManager {

    private static final String TAG = "VideoManager";
    private static final int CHUNK = 64 * 1024;

    private OnPlayerPlayListener mListener;
    private Thread mWorker;
    private volatile boolean mStopped;

    public void setOnPlayerPlayListener(OnPlayerPlayListener listener) {
        mListener = listener;
    }

    /**
     * Starts writing the cached video m3u8Path to outPath, replacing what is there; false when the
     * cache cannot be read, there is no outPath (its folder could not be made) or another video is
     * still being written. durationSec is the video's length.
     */
    public synchronized boolean download(final String m3u8Path, final String outPath, int durationSec) {
        final File source = new File(m3u8Path);
        if (outPath == null || !source.isFile() || source.length() == 0 || (mWorker != null && mWorker.isAlive())) {
            return false;
        }
        mStopped = false;
        mWorker = new Thread("VideoManager") {
            @Override
            public void run() {
                write(source, new File(outPath));
            }
        };
        mWorker.start();
        return true;
    }

    private void write(File source, File target) {
        int total = (int) source.length();
        int done = 0;
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[CHUNK];
            int n;
            while (!mStopped && (n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                done += n;
                if (done < total) {
                    report(done, total, false);
                }
            }
        } catch (IOException e) {
            Log.w(TAG, "writing " + target + " failed", e);
            // No part of the video stays, and the final report says so.
            target.delete();
            report(0, total, true);
            return;
        }
        if (!mStopped) {
            report(total, total, true);
        }
    }

    private void report(int curSize, int totalSize, boolean finalData) {
        OnPlayerPlayListener listener = mListener;
        if (listener != null) {
            listener.onProgressChanged(curSize, totalSize, finalData);
        }
    }

    /** Stops the video being written; its file keeps what was written. */
    public void stopDownload() {
        mStopped = true;
    }

    /** Stops any work and forgets the listener. */
    public void release() {
        mStopped = true;
        mListener = null;
    }
}
