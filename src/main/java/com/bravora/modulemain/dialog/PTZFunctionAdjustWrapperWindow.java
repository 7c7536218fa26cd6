/*
 * Shows a small popup with a decrease and an increase button, centred horizontally on an anchor
 * view, and forwards their touches to a caller-supplied listener together with a caller-chosen
 * key. The constructor inflates and measures the layout once, caches its width for positioning,
 * binds the buttons through ViewHolder and builds the PopupWindow. Each show call stores the key.
 * The holder reads both the key and the listener field at touch time, so setOnClickListener may be
 * called before or after show. Each button swaps between a pressed and a released icon.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnTouch;

import com.bravora.modulemain.R;

public class PTZFunctionAdjustWrapperWindow {
    private PopupWindow mPopupWindow;

    private int mWindowWidth;

    private ViewHolder mViewHolder;

    /**
     * Caller value stored by show and passed to every onButtonTouch call; it stays 0 until show is
     * first called.
     */
    private int mKey;

    private OnClickListener mOnClickListener;

    public void setOnClickListener(OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
    }

    public PTZFunctionAdjustWrapperWindow(Context context) {
        init(context);
    }

    private void init(Context context) {
        View convertView = LayoutInflater.from(context).inflate(R.layout.main_popup_window_ptz_adjust_layout, null);
        convertView.setFocusable(true);
        // A size-0 UNSPECIFIED spec lets the content report its natural size, so the width is
        // known before the window is first shown.
        int pSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        convertView.measure(pSpec, pSpec);
        mWindowWidth = convertView.getMeasuredWidth();
        mViewHolder = new ViewHolder(context, convertView);
        mPopupWindow = new PopupWindow(convertView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // On older platform versions, PopupWindow only dismisses on an outside touch when a
        // background drawable is set.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void show(int key, View anchorView, int xOff, int yOff) {
        this.mKey = key;
        int[] windowLocation = new int[2];
        anchorView.getLocationInWindow(windowLocation);
        // Centres the popup on the anchor. For an anchor at x 100 with width 60, a popup width of
        // 200 and xOff 0: 100 - (200 - 60) / 2 = 30. The anchor must already be measured, or its
        // width reads as 0.
        windowLocation[0] = windowLocation[0] - (mWindowWidth - anchorView.getMeasuredWidth()) / 2 + xOff;
        // The top edge sits at the anchor's vertical middle plus yOff, so the popup covers the
        // lower half of the anchor.
        windowLocation[1] = windowLocation[1] + (anchorView.getMeasuredHeight()) / 2 + yOff;
        mPopupWindow.showAtLocation(anchorView, Gravity.NO_GRAVITY, windowLocation[0], windowLocation[1]);
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void dismiss() {
        if(mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    public class ViewHolder {
        @BindView(R.id.ptz_adjust_dec_iv)
        ImageView decIv;
        @BindView(R.id.ptz_adjust_sub_iv)
        ImageView subIv;

        public ViewHolder(Context context, View view) {
            ButterKnife.bind(this, view);
            decIv.setImageResource(R.mipmap.reduce_focallength_icon);
            subIv.setImageResource(R.mipmap.increase_focallength_table_icon);
        }

        @OnTouch({R.id.ptz_adjust_dec_iv, R.id.ptz_adjust_sub_iv})
        public boolean onBtnTouch(View view, MotionEvent e) {
            if(mOnClickListener != null) {
                // Any view other than decIv counts as start, so subIv reports true and decIv
                // reports false.
                boolean start = view.getId() != R.id.ptz_adjust_dec_iv;
                // Only DOWN and UP swap icons; other actions leave the icon as it is but still
                // reach the listener.
                switch (e.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        if(start) {
                            ((ImageView) view).setImageResource(R.mipmap.increase_focallength_icon);
                        } else {
                            ((ImageView) view).setImageResource(R.mipmap.reduce_focallength_table_icon);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if(start) {
                            ((ImageView) view).setImageResource(R.mipmap.increase_focallength_table_icon);
                        } else {
                            ((ImageView) view).setImageResource(R.mipmap.reduce_focallength_icon);
                        }
                        break;
                }
                // The listener's return decides whether later events of this gesture arrive. With
                // no listener, false is returned and the icons never change.
                return mOnClickListener.onButtonTouch(mKey, start, view, e);
            }
            return false;
        }
    }

    public interface OnClickListener {
        boolean onButtonTouch(int key, boolean start, View view, MotionEvent e);
        void onButtonClicked(int key, boolean start);
    }
}
