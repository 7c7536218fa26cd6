package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The pan-tilt joystick: a round pad with a knob that follows the finger. The listener hears the
 * direction the knob points to while it moves away from the middle, and STOP when it is let go.
 */
public class JARemoteSensor extends View {
    public static final int STOP = 0;
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float mKnobX;
    private float mKnobY;
    private boolean mTouching;
    private int mDirection = STOP;
    private OnDirectionListener mListener;

    public JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        mListener = listener;
    }

    private float radius() {
        return Math.min(getWidth(), getHeight()) / 2f;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = event.getY() - getHeight() / 2f;
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                mTouching = true;
                getParent().requestDisallowInterceptTouchEvent(true);
                // the knob stays inside the pad
                float distance = (float) Math.hypot(dx, dy);
                float max = radius() * 2 / 3;
                float scale = distance > max ? max / distance : 1;
                mKnobX = dx * scale;
                mKnobY = dy * scale;
                int direction = STOP;
                if (distance > radius() / 4) {
                    if (Math.abs(dx) > Math.abs(dy)) {
                        direction = dx > 0 ? RIGHT : LEFT;
                    } else {
                        direction = dy > 0 ? DOWN : UP;
                    }
                }
                report(direction);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                mTouching = false;
                mKnobX = 0;
                mKnobY = 0;
                report(STOP);
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    private void report(int direction) {
        if (direction != mDirection) {
            mDirection = direction;
            if (mListener != null) {
                mListener.onDirection(direction);
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPaint.setColor(Color.parseColor("#E3F2FD"));
        canvas.drawCircle(cx, cy, radius(), mPaint);
        mPaint.setColor(mTouching ? Color.parseColor("#1565C0") : Color.parseColor("#1E88E5"));
        canvas.drawCircle(cx + mKnobX, cy + mKnobY, radius() / 3, mPaint);
    }

    /** Hears the direction: STOP, UP, DOWN, LEFT or RIGHT. */
    public interface OnDirectionListener {
        void onDirection(int direction);
    }
}
