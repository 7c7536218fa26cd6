package com.bradelor.moduleperson.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bradelor.moduleperson.R;

/**
 * Pins the date of the first visible row over the top of the list; the last row of a date pushes
 * it up as it scrolls away.
 */
public class StickyHeaderItemDecoration extends RecyclerView.ItemDecoration {

    public interface Callback {
        /** The date label of the item at position. */
        String getDate(int position);

        /** The item's column in its row (0 = first). */
        int getPosCode(int position);

        /** Whether the item is in the last row of its date. */
        boolean isLastRow(int position);
    }

    private static final int HEADER_HEIGHT_DP = 32;

    private final Paint mBgPaint = new Paint();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mSpanCount;
    private final Callback mCallback;
    private final int mHeaderHeight;
    private final int mTextLeft;

    public StickyHeaderItemDecoration(Context context, int bgColor, int spanCount, Callback callback) {
        mSpanCount = spanCount;
        mCallback = callback;
        mBgPaint.setColor(bgColor);
        mTextPaint.setColor(context.getResources().getColor(R.color.src_text_c2));
        mTextPaint.setTextSize(context.getResources().getDimension(R.dimen.src_font_14));
        mHeaderHeight = Math.round(HEADER_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        mTextLeft = context.getResources().getDimensionPixelSize(R.dimen.common_utils_padding_left);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        String date = mCallback.getDate(position - mCallback.getPosCode(position));
        if (date == null) {
            return;
        }
        int bottom = mHeaderHeight;
        if (mCallback.isLastRow(position)) {
            // the cells left in the first visible row
            int rowBottom = 0;
            for (int i = 0; i < mSpanCount - mCallback.getPosCode(position) && i < parent.getChildCount(); i++) {
                rowBottom = Math.max(rowBottom, parent.getChildAt(i).getBottom());
            }
            bottom = Math.min(bottom, rowBottom);
        }
        c.drawRect(parent.getPaddingLeft(), bottom - mHeaderHeight, parent.getWidth() - parent.getPaddingRight(), bottom, mBgPaint);
        Paint.FontMetrics metrics = mTextPaint.getFontMetrics();
        float baseline = bottom - mHeaderHeight / 2f - (metrics.ascent + metrics.descent) / 2f;
        c.drawText(date, parent.getPaddingLeft() + mTextLeft, baseline, mTextPaint);
    }
}
