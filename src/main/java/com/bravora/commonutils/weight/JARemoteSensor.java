/*
 * Turns a touch on a round pad into one of four directions and draws the pad with that direction's
 * arrow lit. A press picks the direction from where the finger lands relative to the centre and
 * reports a start to the listener. Lifting or cancelling reports a stop for the same direction. A
 * field holds the pressed direction between those two events, and onDraw also reads it to choose
 * which arrow to colour.
 */
package com.bravora.commonutils.weight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The PTZ pad: a disc with four arrows. Pressing an arrow starts moving the camera that way,
 * lifting the finger stops it. Directions are the PTZ commands 0 up, 1 down, 2 left, 3 right.
 */
public class JARemoteSensor extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnDirectionListener mListener;
    /**
     * The pressed direction, 0 to 3, or -1 while no finger is down.
     */
    private int mDirection = -1;

    public JARemoteSensor(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnDirectionListener(OnDirectionListener listener) {
        mListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float dx = event.getX() - getWidth() / 2f;
                float dy = event.getY() - getHeight() / 2f;
                // The axis with the larger offset wins, and a tie goes to the vertical one: in a
                // 100 by 100 pad a touch at (10, 50) gives dx -40 and dy 0, so left (2).
                if (Math.abs(dx) > Math.abs(dy)) {
                    mDirection = dx < 0 ? 2 : 3;
                } else {
                    mDirection = dy < 0 ? 0 : 1;
                }
                if (mListener != null) {
                    mListener.onDirection(mDirection, true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A stop is sent only for a direction that was started, and the reset to -1 keeps
                // a second up or cancel from sending it again.
                if (mDirection >= 0 && mListener != null) {
                    mListener.onDirection(mDirection, false);
                }
                mDirection = -1;
                invalidate();
                return true;
            // Moves are consumed but never change the direction until the finger lifts.
            default:
                return true;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        mPaint.setColor(Color.parseColor("#E3F2FD"));
        canvas.drawCircle(cx, cy, r, mPaint);
        for (int direction = 0; direction < 4; direction++) {
            mPaint.setColor(direction == mDirection ? Color.parseColor("#1E88E5") : Color.parseColor("#90A4AE"));
            float ux = direction == 2 ? -1 : direction == 3 ? 1 : 0;
            float uy = direction == 0 ? -1 : direction == 1 ? 1 : 0;
            Path arrow = new Path();
            // Each arrow is a triangle along its unit vector, with the tip at 0.85 of the radius
            // and the base at 0.55, spread 0.2 of the radius to either side; for up that gives the
            // tip (cx, cy - 0.85r) and base corners at cx plus or minus 0.2r, cy - 0.55r.
            arrow.moveTo(cx + ux * r * 0.85f, cy + uy * r * 0.85f);
            arrow.lineTo(cx + ux * r * 0.55f - uy * r * 0.2f, cy + uy * r * 0.55f - ux * r * 0.2f);
            arrow.lineTo(cx + ux * r * 0.55f + uy * r * 0.2f, cy + uy * r * 0.55f + ux * r * 0.2f);
            arrow.close();
            canvas.drawPath(arrow, mPaint);
        }
    }

    public interface OnDirectionListener {
        void onDirection(int direction, boolean start);
    }
}
