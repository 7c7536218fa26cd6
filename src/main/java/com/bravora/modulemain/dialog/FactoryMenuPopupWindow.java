/*
 * Builds a popup menu positioned just below an anchor view and reports row clicks to a listener.
 * The constructor stores the context, anchor and type, then init builds the menu for that type and
 * wraps its view in a PopupWindow. DisplayMenu's constructor inflates and binds its layout and
 * calls calcLocation. That call measures the content and sets both the screen point used by show
 * and the border array read by the touch interceptor. show and dismiss check the popup's current
 * state first, so repeated calls have no effect.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class FactoryMenuPopupWindow {

    public enum INIT_TYPE {
        /***** 显示设置 *******/
        DisplaySetting,

    }

    public BaseMenu mBaseMenu;

    private Point mLocation;
    private View mAnchorView;
    private PopupWindow mPopupWindow;
    private Context mContext;
    /**
     * Also passed back with every row click, so one listener can serve several menu types.
     */
    private INIT_TYPE mCurrentType;
    private OnMenuItemClickListener mListener;
    /**
     * 用于存储左右上下的界限，分别对应int[0],int[1],int[2],int[3]
     */
    private int[] mBorder;

    public FactoryMenuPopupWindow(Context context, View anchor, INIT_TYPE type) {
        mContext = context;
        mAnchorView = anchor;
        mCurrentType = type;
        init();
    }

    private void init() {
        // INIT_TYPE has only DisplaySetting, so this switch always builds a DisplayMenu before
        // initPopupWindow reads its contentView.
        switch (mCurrentType) {
            case DisplaySetting:
                mBaseMenu = new DisplayMenu(mContext);
                break;
            default:
                break;
        }
        initPopupWindow(mBaseMenu.contentView);
    }

    private void initPopupWindow(View contentView) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // A non-null background is what lets PopupWindow handle outside touches and the back key
        // on its own; the BitmapDrawable here draws nothing.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
        // Focusable so the popup receives key events such as back while it is shown.
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchInterceptor(new View.OnTouchListener() {

            @Override
            @SuppressWarnings("deprecation")
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                // mBorder holds the anchor's rectangle in the popup's own coordinates. Returning
                // true for an outside touch inside that rectangle keeps the popup's default
                // outside-touch handling from acting on it.
                if (action == MotionEvent.ACTION_OUTSIDE) {
                    float x = event.getX();
                    float y = event.getY();
                    boolean isInLeft = (x >= mBorder[0]);
                    boolean isInRight = (x <= mBorder[1]);
                    boolean isInTop = (y >= mBorder[2]);
                    boolean isInBottom = (y <= mBorder[3]);
                    boolean isIn = isInLeft && isInRight && isInTop && isInBottom;
                    if (isIn) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return false;
                }
            }
        });
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // The position is absolute on screen with NO_GRAVITY; the anchor only supplies the
            // window token.
            mPopupWindow.showAtLocation(mAnchorView, Gravity.NO_GRAVITY, mLocation.x, mLocation.y);
        }

    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mListener = listener;
    }

    private int[] calcLocation(View contentView) {
        //将anchor的高度大小取得
        int height = mAnchorView.getHeight();
        int[] location = new int[2];
        //将anchor的座标位置取出，存到location
        mAnchorView.getLocationOnScreen(location);
        //将menu的大小取出，由于menu还没有被显示出来，所以，我们要先将它的大小量出来，这里先用makeMeasureSpec让系统为我们准备数据
        int w = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int h = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        //measure是View用于计算自己视图的过程，可以取得View原本的大小
        contentView.measure(w, h);
        int xOffset = 0;
        // For example, an anchor 40 px high at screen (300, 100) and a menu measured 160 px wide
        // give xOffset -120 and a popup at (180, 140). The menu's right edge then lands 40 px
        // right of the anchor's left edge, and its top sits at the anchor's bottom.
        xOffset = -(contentView.getMeasuredWidth() - height);

        int x = xOffset + location[0];
        int y = location[1] + height;

        mLocation = new Point(x, y);
        // Continuing the example gives left 120, right 160, top -40 and bottom 0. This is the
        // anchor's area as seen from the popup's top-left corner, which the touch interceptor
        // tests.
        int left = -xOffset;
        int right = -xOffset + height;
        int top = -height;
        int bottom = -height + height;
        if (bottom > 0) {
            bottom = 0;
        }
        return new int[]{left, right, top, bottom};
    }


    /**
     * Inner, non-static class, so menus can read the popup's mContext, mListener, mCurrentType and
     * mBorder.
     */
    public class BaseMenu {

        public View contentView;

    }

    public class DisplayMenu extends BaseMenu {

        @BindView(R2.id.menu_backup_ll)
        public LinearLayout mMenuBackupLl;
        @BindView(R2.id.menu_settings_ll)
        public LinearLayout mSettingsLl;
        @BindView(R2.id.menu_backup_tv)
        TextView mBackupTv;
        @BindView(R2.id.menu_settings_tv)
        TextView mSettingTv;

        public DisplayMenu(Context context) {
            contentView = LayoutInflater.from(context).inflate(R.layout.main_display_menu_layout, null);
            contentView.setFocusable(true);
            ButterKnife.bind(this, contentView);
            // Runs while the menu is being built, before initPopupWindow, so mBorder and mLocation
            // exist before any touch or show. If the anchor has not been laid out yet, its height
            // and position read as 0.
            mBorder = calcLocation(contentView);

            mBackupTv.setText(mContext.getResources().getString(SrcStringManager.SRC_deviceSetting_videoBackup));
            mSettingTv.setText(mContext.getResources().getString(SrcStringManager.SRC_device_setting));
        }

        /**
         * Both rows call this one handler; the listener tells them apart by the view passed in.
         */
        @OnClick({R2.id.menu_settings_ll, R2.id.menu_backup_ll})
        void onClickItem(View view) {
            if (mListener != null) {
                mListener.onMenuItemClick(view, mCurrentType);
            }
        }

    }

    /**
     * Receives the clicked row view together with the type the popup was built with.
     */
    public interface OnMenuItemClickListener {

        void onMenuItemClick(View v, INIT_TYPE initType);
    }
}
