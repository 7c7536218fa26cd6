/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 */
package com.app.jagles.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;

/**
 * The cloud-recording player view. It plays a cached recording file (MPEG-TS, one 188-byte packet
 * per second of video in the stand-in's cloud): each second it shows the text that the packet of
 * that second carries, waiting while the file is still being downloaded. It plays no sound.
 */
public class GLVideoDisplay extends View {

    private static final int PACKET = 188;
    private static final int HEADER = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mPath;
    private int mDuration;
    private int mPosition;
    private boolean mPlaying;
    private byte[] mPacket;
    private String mFrame = "";
    private OutputStream mRecordOut;
    private OnPlayListener mListener;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            if (mPosition >= mDuration) {
                mPlaying = false;
                if (mListener != null) {
                    mListener.onCompletion();
                }
                return;
            }
            if (!readPacket(mPosition)) {
                // not downloaded yet
                mFrame = "...";
                invalidate();
                postDelayed(this, 200);
                return;
            }
            record();
            invalidate();
            if (mListener != null) {
                mListener.onProgress(mPosition, mDuration);
            }
            mPosition++;
            postDelayed(this, 1000);
        }
    };

    public GLVideoDisplay(Context context) {
        this(context, null);
    }

    public GLVideoDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mPaint.setColor(Color.WHITE);
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Plays the file of a recording of duration seconds from the second start on. */
    public void playFile(String path, int duration, int start) {
        stop();
        mPath = path;
        mDuration = duration;
        mPosition = Math.max(0, Math.min(start, duration));
        resume();
    }

    public void pause() {
        mPlaying = false;
        removeCallbacks(mTick);
    }

    public void resume() {
        if (mPath != null && !mPlaying) {
            mPlaying = true;
            post(mTick);
        }
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /** Goes on from the second of the recording. */
    public void seekTo(int second) {
        mPosition = Math.max(0, Math.min(second, mDuration));
        if (mPlaying) {
            removeCallbacks(mTick);
            post(mTick);
        }
    }

    public void stop() {
        pause();
        stopRecord();
        mPath = null;
        mPacket = null;
        mFrame = "";
        invalidate();
    }

    /** Sound of the recording on or off; the stand-in plays none. */
    public void setAudioEnabled(boolean enabled) {
    }

    /** Writes the frame shown to a JPEG file; false when nothing is shown or it cannot be written. */
    public boolean capture(String path) {
        if (mPacket == null) {
            return false;
        }
        Bitmap bitmap = Bitmap.createBitmap(320, 180, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLACK);
        drawFrame(canvas, bitmap.getWidth(), bitmap.getHeight());
        try (OutputStream out = new FileOutputStream(path)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** Writes the recording's packets from the one shown on to the file, until stopRecord. */
    public boolean startRecord(String path) {
        stopRecord();
        if (mPath == null) {
            return false;
        }
        try {
            new File(path).getParentFile().mkdirs();
            mRecordOut = new FileOutputStream(path);
            record();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void stopRecord() {
        if (mRecordOut != null) {
            try {
                mRecordOut.close();
            } catch (IOException e) {
                // the file keeps what was written
            }
            mRecordOut = null;
        }
    }

    public void setOnPlayListener(OnPlayListener listener) {
        mListener = listener;
    }

    private boolean readPacket(int second) {
        try (RandomAccessFile file = new RandomAccessFile(mPath, "r")) {
            if (file.length() < (long) (second + 1) * PACKET) {
                return false;
            }
            byte[] packet = new byte[PACKET];
            file.seek((long) second * PACKET);
            file.readFully(packet);
            int end = HEADER;
            while (end < PACKET && packet[end] != (byte) 0xFF) {
                end++;
            }
            mPacket = packet;
            mFrame = new String(packet, HEADER, end - HEADER, StandardCharsets.UTF_8);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private void record() {
        if (mRecordOut != null && mPacket != null) {
            try {
                mRecordOut.write(mPacket);
            } catch (IOException e) {
                stopRecord();
            }
        }
    }

    private void drawFrame(Canvas canvas, int width, int height) {
        mPaint.setTextSize(Math.max(10, height / 14f));
        canvas.drawText(mFrame, width / 2f, height / 2f, mPaint);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        drawFrame(canvas, getWidth(), getHeight());
    }

    /** Told the second shown (from 0) and the end of the recording. */
    public interface OnPlayListener {
        void onProgress(int second, int duration);

        void onCompletion();
    }
}
