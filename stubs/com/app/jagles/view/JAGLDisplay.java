/*
 * Stand-in for the vendor's camera SDK (com.app.jagles), which is native and cannot be had.
 * The real view renders decoded video with OpenGL; this one draws a flat frame per channel.
 */
package com.app.jagles.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.app.jagles.StandInCameras;
import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.osd.FrameResultAbs;
import com.app.jagles.connect.listener.playback.FramePlaybackAbs;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.helper.voice.VoiceHelper3;
import com.app.jagles.listener.AnimationEndListener;
import com.app.jagles.listener.CaptureImageListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.networkCallback.OnPlayedFirstFrameListener;
import com.app.jagles.networkCallback.OnProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The SDK's video display: a grid of cells, one per render index, split into pages of 1, 4, 6,
 * 8, 9, 13 or 16 cells. A cell whose video is open shows its channel and the camera's OSD clock
 * on a flat frame, ticking once a second (each tick is also a frame report to the
 * {@link FrameResultAbs}); other cells show a loaded preview picture or their connect state.
 * A cell can instead play the recordings of the camera's SD card from a time on: its clock runs
 * through the recordings, skipping the gaps, and each tick is reported to the
 * {@link FramePlaybackAbs} too. Captures write the cell's picture to a JPEG file; a recording
 * writes one line per shown second to its file; talk and sound are states only.
 * Taps select a cell, a double tap zooms the selected cell to the whole view and back, a fling
 * turns the page.
 */
public class JAGLDisplay extends View {

    /** Cells per page of each split mode. */
    private static final int[] PANES = {1, 4, 6, 8, 9, 13, 16};

    /** Set while the app records the shown video. */
    public boolean isRecord;

    /** Whether the device's sound is on (openAudio / stopAudio). */
    public boolean isOpenAudio;

    /** The talk microphone helper. */
    public VoiceHelper3 mVoiceHelper;

    /** Told when an animation started with notify = true ends. */
    public AnimationEndListener mAnimationEndListener;

    /** The renderer. */
    public final Renderer mRender = new Renderer();

    private final SparseArray<Cell> mCells = new SparseArray<>();
    private final List<Runnable> mAnimations = new ArrayList<>();
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector mGestureDetector;

    private int mSplit;
    private int mSelected;
    private boolean mZoomed;
    private boolean mScrollEnable = true;
    private int mBorderColor = Color.TRANSPARENT;
    private int mMode;
    private volatile boolean mPlayingFile;
    private volatile boolean mPausedFile;

    private OnGLDisplayCreateListener mCreateListener;
    private GestureListener mGestureListener;
    private OnCaptureImageListener mCaptureListener;
    private FrameResultAbs mFrameResultAbs;
    private FramePlaybackAbs mFramePlaybackAbs;
    private SearchRecordTimeAbs mSearchRecordTimeAbs;

    private boolean mCalling;
    private boolean mTalkMute;
    private int mNextCapture = 1;
    private FileOutputStream mRecordOut;
    private int mRecordIndex = -1;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            long now = System.currentTimeMillis();
            boolean playing = false;
            for (int i = 0; i < mCells.size(); i++) {
                Cell cell = mCells.valueAt(i);
                int index = mCells.keyAt(i);
                if (cell.playback >= 0) {
                    playing = true;
                    cell.playback = nextPlaybackSecond(cell, cell.playback + 1);
                    if (cell.playback >= 0) {
                        long time = cell.playback * 1000L;
                        if (mFrameResultAbs != null) {
                            mFrameResultAbs.onFrameResultCallBack(index, cell.playback, time,
                                    StandInCameras.FRAME_WIDTH, StandInCameras.FRAME_HEIGHT, time);
                        }
                        if (mFramePlaybackAbs != null) {
                            mFramePlaybackAbs.onFramePlaybackCallBack(index, cell.playback);
                        }
                        record(index, text(cell, index));
                    }
                } else if (cell.open) {
                    playing = true;
                    if (mFrameResultAbs != null && cell.title == null) {
                        mFrameResultAbs.onFrameResultCallBack(index, (int) (now / 1000), now,
                                StandInCameras.FRAME_WIDTH, StandInCameras.FRAME_HEIGHT, now);
                    }
                    record(index, text(cell, index));
                }
            }
            invalidate();
            if (playing) {
                postDelayed(this, 1000);
            }
        }
    };

    public JAGLDisplay(Context context) {
        this(context, null);
    }

    public JAGLDisplay(Context context, AttributeSet attrs) {
        super(context, attrs);
        mRender.mParametricManager = System.identityHashCode(this);
        mPaint.setTextAlign(Paint.Align.CENTER);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                int index = indexAt(e.getX(), e.getY());
                mSelected = index;
                invalidate();
                if (mGestureListener != null) {
                    mGestureListener.onSingleClick((int) e.getX(), (int) e.getY(), index, false, e.getAction(), index);
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                int index = indexAt(e.getX(), e.getY());
                mSelected = index;
                if (mSplit > 0) {
                    mZoomed = !mZoomed;
                }
                invalidate();
                if (mGestureListener != null) {
                    mGestureListener.onDoubleClick((int) e.getX(), (int) e.getY(), index, false, e.getAction(), index);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (!mScrollEnable || Math.abs(velocityX) <= Math.abs(velocityY)) {
                    return false;
                }
                int page = getCurrentPageIndex() + (velocityX < 0 ? 1 : -1);
                int cells = mCells.size() == 0 ? 0 : mCells.keyAt(mCells.size() - 1) + 1;
                if (page < 0 || page * panes() >= cells) {
                    return false;
                }
                mSelected = page * panes();
                invalidate();
                if (mGestureListener != null) {
                    mGestureListener.onPageChange((int) e2.getX(), (int) e2.getY(), mSelected, true, e2.getAction(), mSelected);
                }
                return true;
            }
        });
    }

    public Renderer getRender() {
        return mRender;
    }

    // ---------------------------------------------------------------- live video

    /**
     * Shows a connected channel in a cell. The stream needs the render slot's connection; once it
     * runs, "ja_result_connect" brings state 15 for the slot and the cell's loading ends.
     */
    public void openVideo(String key, int stream, int channel, int renderIndex, boolean firstOpen) {
        Cell cell = cell(renderIndex);
        cell.key = key;
        cell.channel = channel;
        cell.title = null;
        cell.playback = -1;
        if (!StandInCameras.isConnected(key, renderIndex)) {
            // the stream cannot start: the slot hears why its connection failed, when it did
            int state = StandInCameras.state(key);
            if (state != -1 && state != 0 && state != 6) {
                StandInCameras.sendConnectState(key, state, renderIndex);
            }
            return;
        }
        cell.open = true;
        cell.loading = false;
        StandInCameras.sendConnectState(key, 15, renderIndex);
        startTicking();
    }

    public void closeVideo(String key, int stream, int channel, int renderIndex) {
        Cell cell = mCells.get(renderIndex);
        if (cell != null) {
            cell.open = false;
        }
        postInvalidate();
    }

    /** Names the connection the native view draws from; the stand-in takes the key of each cell. */
    public void setConnectKey(String key) {
    }

    /** Switches a cell to the hardware decoder; the stand-in decodes nothing but keeps the choice. */
    public void enableHarWareDecoder(boolean enable, boolean force, int renderIndex) {
        mRender.mHardwareDecoder = enable;
    }

    public void showLoading(int index) {
        cell(index).loading = true;
        postInvalidate();
    }

    public void hideLoading(int index) {
        cell(index).loading = false;
        postInvalidate();
    }

    /** The connect state a cell shows while its video is not open. */
    public void setChannelConnectTip(int status, int videoService, int index) {
        cell(index).tip = status;
        postInvalidate();
    }

    // ---------------------------------------------------------------- split and pages

    /** Sets the split mode: an index into 1, 4, 6, 8, 9, 13, 16 cells per page. */
    public void setSplit(int split) {
        mSplit = Math.max(0, Math.min(split, PANES.length - 1));
        mZoomed = false;
        postInvalidate();
    }

    /** The split mode set by {@link #setSplit(int)}. */
    public int GetSplitMode() {
        return mSplit;
    }

    /** The split mode shown now: 0 while a double tap has zoomed one cell. */
    public int getCurrentSplitMode() {
        return mZoomed ? 0 : mSplit;
    }

    /** The page holding the selected cell. */
    public int getCurrentPageIndex() {
        return mSelected / panes();
    }

    public void SetVideoSelectIndex(int index) {
        mSelected = index;
        postInvalidate();
    }

    /** Whether a cell is on the page shown. */
    public boolean getVideoVISIBLE(int index) {
        return index / panes() == getCurrentPageIndex();
    }

    /** Whether one cell fills the view. */
    public boolean isOnePlay() {
        return getCurrentSplitMode() == 0;
    }

    public void setScrollEnable(boolean enable) {
        mScrollEnable = enable;
    }

    /** Colour of the frame around the selected cell when a page has several cells. */
    public void setBorderColor(int color) {
        mBorderColor = color;
        postInvalidate();
    }

    /** Width over height of the view, 0 before it is laid out. */
    public float getViewAspect() {
        return getHeight() == 0 ? 0 : (float) getWidth() / getHeight();
    }

    // ---------------------------------------------------------------- panorama and animation

    /** The panorama display mode set last. */
    public int GetMode() {
        return mMode;
    }

    public void setSwitchPanoramaMode(int mode) {
        mMode = mode;
    }

    public void SwitchPanoramaMode(int mode) {
        mMode = mode;
    }

    /**
     * Moves a view object (0, 1, 2...) of the panorama to a position after the given time; with
     * relative set the position is added. With notify set, {@link #mAnimationEndListener} then
     * gets the type.
     */
    public void StartAnimation(float[] position, int steps, int durationMillis, boolean relative, final int object,
                               boolean loop, int renderIndex, final boolean notify, final int type) {
        final float[] target = position.clone();
        final boolean add = relative;
        Runnable end = new Runnable() {
            @Override
            public void run() {
                mAnimations.remove(this);
                float[] current = mRender.position(object);
                for (int i = 0; i < current.length && i < target.length; i++) {
                    current[i] = add ? current[i] + target[i] : target[i];
                }
                if (notify && mAnimationEndListener != null) {
                    mAnimationEndListener.OnAnimationEnd(type);
                }
            }
        };
        mAnimations.add(end);
        postDelayed(end, durationMillis);
    }

    /** Drops the animations that have not ended. */
    public void ClearAnimation() {
        for (Runnable animation : mAnimations) {
            removeCallbacks(animation);
        }
        mAnimations.clear();
    }

    /** The native view's default zoom of a fisheye cell; the flat frame has no fisheye view. */
    public void defaultDoubleClick(int renderIndex, int scene, int y, int selectedIndex) {
    }

    // ---------------------------------------------------------------- sound and talk

    /** Turns the device's sound on. */
    public void openAudio() {
        isOpenAudio = true;
    }

    public void stopAudio() {
        isOpenAudio = false;
    }

    /** Starts talking to the device of a connected cell (the stand-in carries no sound). */
    public void StartTalk(String key, int renderIndex) {
        mCalling = StandInCameras.isConnected(key, renderIndex);
        mTalkMute = false;
    }

    public void StopTalk() {
        mCalling = false;
    }

    /** Mutes the phone's microphone during a talk. */
    public void SetTalkMute(boolean mute) {
        mTalkMute = mute;
    }

    public boolean isCalling() {
        return mCalling;
    }

    // ---------------------------------------------------------------- capture and recording

    /**
     * Writes the picture of a cell to a JPEG file; the capture listener then hears (index, 0, code)
     * or (index, -1, code) when the cell shows nothing or the file cannot be written.
     * Returns the capture's code.
     */
    public int CaptureImage(final String path, int type, final int renderIndex) {
        final int code = mNextCapture++;
        Cell cell = mCells.get(renderIndex);
        int result = -1;
        if (cell != null && (cell.open || cell.playback >= 0)) {
            Bitmap bitmap = Bitmap.createBitmap(StandInCameras.FRAME_WIDTH / 4, StandInCameras.FRAME_HEIGHT / 4, Bitmap.Config.ARGB_8888);
            drawCell(new Canvas(bitmap), new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()), renderIndex);
            try {
                new File(path).getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(path);
                try {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
                } finally {
                    out.close();
                }
                result = 0;
            } catch (IOException e) {
                result = -1;
            }
        }
        final int answer = result;
        StandInCameras.post(new Runnable() {
            @Override
            public void run() {
                if (mCaptureListener != null) {
                    mCaptureListener.OnCaptureImage(renderIndex, answer, code);
                }
            }
        });
        return code;
    }

    /** Records what a cell shows to a file, one line per second, until StopRecord. */
    public boolean StartRecord(String path, int type, int renderIndex) {
        StopRecord();
        Cell cell = mCells.get(renderIndex);
        if (cell == null || !(cell.open || cell.playback >= 0)) {
            return false;
        }
        try {
            new File(path).getParentFile().mkdirs();
            mRecordOut = new FileOutputStream(path);
            mRecordIndex = renderIndex;
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public void StopRecord() {
        if (mRecordOut != null) {
            try {
                mRecordOut.close();
            } catch (IOException e) {
                // the file keeps what was written
            }
        }
        mRecordOut = null;
        mRecordIndex = -1;
    }

    private void record(int index, String frame) {
        if (mRecordOut != null && index == mRecordIndex) {
            try {
                mRecordOut.write((frame + "\n").getBytes("UTF-8"));
            } catch (IOException e) {
                StopRecord();
            }
        }
    }

    // ---------------------------------------------------------------- SD-card playback

    /**
     * Plays the recordings on the SD card of a connected camera's channel in a cell, from a time
     * (seconds) on; a time in a gap starts at the next recording.
     */
    public void StartPlayback(String key, int channel, int renderIndex, int startTime) {
        Cell cell = cell(renderIndex);
        cell.key = key;
        cell.channel = channel;
        cell.title = null;
        cell.open = false;
        cell.playback = StandInCameras.isConnected(key) ? nextPlaybackSecond(cell, startTime) : -1;
        cell.loading = false;
        startTicking();
    }

    public void StopPlayback(int renderIndex) {
        Cell cell = mCells.get(renderIndex);
        if (cell != null) {
            cell.playback = -1;
        }
        postInvalidate();
    }

    /** The second to show at or after a time, within the recordings; -1 after the last one. */
    private int nextPlaybackSecond(Cell cell, int time) {
        for (int[] record : StandInCameras.records(cell.key, cell.channel, time, Integer.MAX_VALUE)) {
            if (record[1] > time) {
                return Math.max(record[0], time);
            }
        }
        return -1;
    }

    /** Allows the sound of a played file; the stand-in plays no sound. */
    public void EnableAudio(boolean enable) {
    }

    /** Starts the sound of a played file; the stand-in plays no sound. */
    public void PlayAudio() {
    }

    /** Stops the sound of a played file; the stand-in plays no sound. */
    public void StopAudio() {
    }

    // ---------------------------------------------------------------- files and HLS

    /**
     * Plays a file or URL in cell 0: the cell shows its name and the first-frame listener hears
     * about it. The stand-in decodes nothing, so no progress is reported. Callable off the main
     * thread.
     */
    public void FFPlayFile(final String url, boolean hardware, boolean loop, boolean audio, int start, int end) {
        mPlayingFile = true;
        mPausedFile = false;
        StandInCameras.post(new Runnable() {
            @Override
            public void run() {
                showSource(0, url);
            }
        });
    }

    public void FFPauseFile() {
        mPausedFile = true;
    }

    public void FFResumeFile() {
        mPausedFile = false;
    }

    /** Stops the file; callable off the main thread. */
    public void FFStopPlayFile() {
        mPlayingFile = false;
        mPausedFile = false;
        StandInCameras.post(new Runnable() {
            @Override
            public void run() {
                Cell cell = mCells.get(0);
                if (cell != null && cell.title != null) {
                    cell.open = false;
                }
                invalidate();
            }
        });
    }

    public boolean isPlayingFile() {
        return mPlayingFile && !mPausedFile;
    }

    public boolean IsPauseFile() {
        return mPlayingFile && mPausedFile;
    }

    /** Shows every channel of an HLS stream opened with JAConnector.getConnect().ConnectHLS. */
    public void openHLSVideo(String url) {
        int channels = StandInCameras.contexts(url).length;
        for (int i = 0; i < channels; i++) {
            Cell cell = mCells.get(i);
            if (cell == null || !cell.open || !url.equals(cell.key)) {
                showSource(i, url);
            }
        }
    }

    /** Pauses the download of an HLS stream; the stand-in downloads nothing. */
    public void pauseHLSVideo(String url) {
    }

    public void stopHLSVideo(String url) {
        for (int i = 0; i < mCells.size(); i++) {
            Cell cell = mCells.valueAt(i);
            if (url.equals(cell.key) && cell.title != null) {
                cell.open = false;
            }
        }
        postInvalidate();
    }

    /** Listener of the play position of a file; the stand-in decodes nothing, so it reports none. */
    public void SetProgressListener(OnProgressListener listener) {
    }

    // ---------------------------------------------------------------- listeners and life cycle

    public void setGLDisplayCreateListener(OnGLDisplayCreateListener listener) {
        mCreateListener = listener;
    }

    public void setGestureListener(GestureListener listener) {
        mGestureListener = listener;
    }

    public void setCaptureResultListener(OnCaptureImageListener listener) {
        mCaptureListener = listener;
    }

    /** Listener of captures the device's monitor asks for; the stand-in device asks for none. */
    public void setCaptureByMonitorResultListener(CaptureImageListener listener) {
    }

    public void setFrameResultAbs(FrameResultAbs frameResultAbs) {
        mFrameResultAbs = frameResultAbs;
    }

    public void setFramePlaybackAbs(FramePlaybackAbs framePlaybackAbs) {
        mFramePlaybackAbs = framePlaybackAbs;
    }

    /** Listener of the recording searches (JAConnector.searchDeviceREC) while the display lives. */
    public void setSearchRecordTimeAbs(SearchRecordTimeAbs searchRecordTimeAbs) {
        mSearchRecordTimeAbs = searchRecordTimeAbs;
        JAConnector.addDeviceSearchRecordAbs(searchRecordTimeAbs);
    }

    /** Hands the listeners to a re-created native surface; the stand-in keeps them throughout. */
    public void initListener() {
    }

    /** Stops every video and animation and drops the listeners. */
    public void directDestroy() {
        removeCallbacks(mTick);
        StopRecord();
        mCalling = false;
        if (mSearchRecordTimeAbs != null) {
            JAConnector.removeDeviceSearchRecordAbs(mSearchRecordTimeAbs);
            mSearchRecordTimeAbs = null;
        }
        mFramePlaybackAbs = null;
        ClearAnimation();
        mCells.clear();
        mPlayingFile = false;
        mPausedFile = false;
        mCreateListener = null;
        mGestureListener = null;
        mCaptureListener = null;
        mFrameResultAbs = null;
        mAnimationEndListener = null;
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        if (width > 0 && height > 0 && mCreateListener != null) {
            mCreateListener.onGLDisplayCreateCallBack(null, mRender.mParametricManager, width, height);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        mGestureDetector.onTouchEvent(event);
        if (event.getActionMasked() == MotionEvent.ACTION_UP && mGestureListener != null) {
            mGestureListener.onUp();
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        int panes = panes();
        int columns = (int) Math.ceil(Math.sqrt(panes));
        int rows = (panes + columns - 1) / columns;
        float width = getWidth() / (float) columns;
        float height = getHeight() / (float) rows;
        int first = getCurrentPageIndex() * panes;
        for (int p = 0; p < panes; p++) {
            RectF area = new RectF((p % columns) * width, (p / columns) * height,
                    (p % columns + 1) * width, (p / columns + 1) * height);
            drawCell(canvas, area, first + p);
            if (panes > 1 && first + p == mSelected && mBorderColor != Color.TRANSPARENT) {
                mPaint.setStyle(Paint.Style.STROKE);
                mPaint.setStrokeWidth(4);
                mPaint.setColor(mBorderColor);
                canvas.drawRect(area, mPaint);
            }
        }
    }

    private void drawCell(Canvas canvas, RectF area, int index) {
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(Color.rgb(40, 44, 52));
        canvas.drawRect(area.left + 1, area.top + 1, area.right - 1, area.bottom - 1, mPaint);
        Cell cell = mCells.get(index);
        if (cell == null) {
            return;
        }
        String text;
        if (cell.open || cell.playback >= 0) {
            text = text(cell, index);
        } else {
            if (cell.preview != null) {
                canvas.drawBitmap(cell.preview, null, area, null);
            }
            text = cell.loading ? "..." : cell.tip >= 0 ? "CH" + (cell.channel + 1) + "  state " + cell.tip : "";
        }
        mPaint.setColor(Color.WHITE);
        mPaint.setTextSize(Math.max(12, area.height() / 12));
        canvas.drawText(text, area.centerX(), area.centerY(), mPaint);
    }

    /** What an open cell shows: a file's name, or the channel, its OSD clock and PTZ position. */
    private String text(Cell cell, int index) {
        if (cell.title != null) {
            return cell.title;
        }
        long time = cell.playback >= 0 ? cell.playback * 1000L : System.currentTimeMillis();
        return (cell.playback >= 0 ? "PLAYBACK " : "") + "CH" + (cell.channel + 1) + "  "
                + StandInCameras.osdText(cell.key, index, time) + StandInCameras.ptzText(cell.key, cell.channel);
    }

    private void showSource(int index, String url) {
        Cell cell = cell(index);
        cell.key = url;
        cell.title = url.substring(url.lastIndexOf('/') + 1);
        cell.open = true;
        cell.loading = false;
        if (mRender.mFirstFrameListener != null) {
            mRender.mFirstFrameListener.OnPlayedFirstFrame(index, 0);
        }
        invalidate();
    }

    private void startTicking() {
        removeCallbacks(mTick);
        post(mTick);
    }

    private int panes() {
        return PANES[getCurrentSplitMode()];
    }

    private int indexAt(float x, float y) {
        int panes = panes();
        int columns = (int) Math.ceil(Math.sqrt(panes));
        int rows = (panes + columns - 1) / columns;
        int column = Math.min(columns - 1, (int) (x * columns / Math.max(1, getWidth())));
        int row = Math.min(rows - 1, (int) (y * rows / Math.max(1, getHeight())));
        return getCurrentPageIndex() * panes + Math.min(panes - 1, row * columns + column);
    }

    private Cell cell(int index) {
        Cell cell = mCells.get(index);
        if (cell == null) {
            cell = new Cell();
            mCells.put(index, cell);
        }
        return cell;
    }

    /** What one cell shows. */
    private static final class Cell {
        String key;
        int channel;
        /** Name of a played file or stream; null for live video. */
        String title;
        boolean open;
        boolean loading;
        int tip = -1;
        /** Second of the SD-card recording shown, -1 when the cell plays none. */
        int playback = -1;
        Bitmap preview;
    }

    /**
     * The display's renderer: frame sizes, preview pictures and the positions of the panorama's
     * view objects. Fisheye geometry is not rendered by the stand-in.
     */
    public class Renderer {

        /** Handle of the panorama's parameter set (the display handle). */
        public long mParametricManager;

        /** Whether the hardware decoder was chosen. */
        public boolean mHardwareDecoder;

        /** Told when a played file or stream shows its first frame. */
        public OnPlayedFirstFrameListener mFirstFrameListener;

        private final Map<Integer, float[]> mPositions = new HashMap<>();

        /** Width of the video (live or SD-card playback) in a cell, 0 when none is shown. */
        public int getFrameWidth(int index) {
            Cell cell = mCells.get(index);
            return cell != null && (cell.open || cell.playback >= 0) && cell.title == null ? StandInCameras.FRAME_WIDTH : 0;
        }

        public int getFrameHeight(int index) {
            Cell cell = mCells.get(index);
            return cell != null && (cell.open || cell.playback >= 0) && cell.title == null ? StandInCameras.FRAME_HEIGHT : 0;
        }

        /** Shows a picture file (a thumbnail) in a cell until its video opens. */
        public void LoadFileToPlay(boolean keepAspect, String path, int count, int index) {
            cell(index).preview = BitmapFactory.decodeFile(path);
            postInvalidate();
        }

        /** Drops the preview pictures. */
        public void cleanTexture() {
            for (int i = 0; i < mCells.size(); i++) {
                mCells.valueAt(i).preview = null;
            }
            postInvalidate();
        }

        /** Gives the renderer the connections it draws from; the stand-in draws from its cells. */
        public void setConnectCtxs(long[] contexts) {
        }

        /** Sets the fisheye crop circle of a stream; not rendered by the stand-in. */
        public void SetCropInfo(long displayHandle, long connectContext, float centerX, float centerY) {
        }

        /** Sets the fisheye lens parameters; not rendered by the stand-in. */
        public void SetFishEyeParameters(int width, int height, float centerX, float centerY, float radius, float angleX,
                                         float angleY, float angleZ, int index, byte[] angleData, int angleLength,
                                         boolean twoViews) {
        }

        /** Marks the fisheye parameters as new; not rendered by the stand-in. */
        public void CleanFishEyeParameterFlag(boolean clean) {
        }

        /** Keeps the video's aspect ratio in a cell; the flat frame fills the cell. */
        public void KeepAspect(boolean keep, int index) {
        }

        /** Puts every view object back to its start position. */
        public void ResetPosition(long parametricManager, boolean animated, int index) {
            mPositions.clear();
        }

        /** A copy of a view object's position {x, y, z}. */
        public float[] GetObjectPosition(long parametricManager, int object, boolean target, int index) {
            return position(object).clone();
        }

        float[] position(int object) {
            float[] position = mPositions.get(object);
            if (position == null) {
                position = new float[3];
                mPositions.put(object, position);
            }
            return position;
        }
    }
}
