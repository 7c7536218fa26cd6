/*
 * Builds the main add menu: an anchored popup with add, scan-once and smart-link rows whose
 * visibility comes from global feature flags. Construction inflates the layout, binds the click
 * holder, and computes the position and the anchor's touch bounds. It then creates the PopupWindow
 * and applies the labels and flags. A row click dismisses the popup and reports only a fixed index
 * to the single listener. Position and visibility are fixed at construction, and show only reopens
 * the same window.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.modulemain.R;
import com.bravora.modulemain.activity.MainActivity;
import com.bravora.modulemain.helper.APIDataHelper;
import com.bravora.modulesrc.SrcStringManager;

public class MenuPopupWindow {

    /**
     * Values sent to onMenuClicked, one for each row: add_device, scan and smart_link.
     */
    public static final int ITEM_ADD = 0;
    public static final int ITEM_SCAN = 1;
    public static final int ITEM_SMART_LINK = 2;

    private final Context mContext;
    private MenuHolder mHolder;
    private PopupWindow mWindow;
    private View mRelativeView;
    private Point mDisplayLocation;

    private OnMenuClickListener mOnMenuClickListener;

    @BindView(R.id.add_device_tv)
    TextView addDeviceTv;
    @BindView(R.id.add_device_ll)
    LinearLayout addDeviceLl;
    @BindView(R.id.scan_tv)
    TextView scanTv;
    @BindView(R.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R.id.smart_link_tv)
    TextView smartLinkTv;
    @BindView(R.id.smart_link_ll)
    LinearLayout smartLinkLl;

    public MenuPopupWindow(Context context, View relativeView) {
        mContext = context;
        mRelativeView = relativeView;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.main_popup_menu_layout, null);
        rootView.setFocusable(true);

        mHolder = new MenuHolder(rootView);
        // The bounds must exist before initWindow, because its touch interceptor captures them.
        initWindow(rootView, calcLocation(rootView));
    }

    private void initWindow(View rootView, final int[] iArr) {
        mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ButterKnife.bind(this, rootView);
        addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_add));
        scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_addDevice_scan_once));
        smartLinkTv.setText(mContext.getResources().getString(SrcStringManager.SRC_adddevice_smartlink));

        // initODM runs after binding because it reads the row fields. It runs before the check
        // below so that check can override it.
        initODM();

        // This flag can only hide the row: when it is set, the add row is gone even if
        // MainActivity.isSupportAdd is true.
        if(APIDataHelper.isItemODMAdd) {
            addDeviceLl.setVisibility(View.GONE);
        }

        mWindow.setBackgroundDrawable(new BitmapDrawable());
        mWindow.setOutsideTouchable(true);
        mWindow.setTouchable(true);
        mWindow.setFocusable(true);
        mWindow.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Swallow outside touches that land on the anchor area
                if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    float x = event.getX();
                    float y = event.getY();
                    // Coordinates are relative to the popup origin. A touch inside the anchor
                    // square returns true, so that touch does not close the popup.
                    if (x >= iArr[0] && x <= iArr[1] && y >= iArr[2] && y <= iArr[3]) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    private void initODM() {
        // Each row is shown only if its static MainActivity flag is true when the popup is built.
        // Later flag changes do not affect an existing popup.
        addDeviceLl.setVisibility(MainActivity.isSupportAdd?View.VISIBLE:View.GONE);
        scanLl.setVisibility(MainActivity.isSupportScan?View.VISIBLE:View.GONE);
        smartLinkLl.setVisibility(MainActivity.isSupportSmartLink?View.VISIBLE:View.GONE);
    }

    /**
     * Example: an anchor at (600, 100) with height 80 and a popup width of 240 gives dx = -160,
     * display point (440, 180), and bounds {160, 240, -80, 0}.
     */
    private int[] calcLocation(View rootView) {
        int height = mRelativeView.getHeight();

        int[] fL = new int[2];
        mRelativeView.getLocationOnScreen(fL);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        rootView.measure(widthSpec, widthSpec);

        int dx = -(rootView.getMeasuredWidth() - height);
        mDisplayLocation = new Point(fL[0] + dx, fL[1] + height);

        int monitorLeft = -dx;
        int monitorRight = monitorLeft + height;

        int monitorTop = -height;
        int monitorBottom = monitorTop + height;

        if (monitorBottom > 0) {
            monitorBottom = 0;
        }
        return new int[]{monitorLeft, monitorRight, monitorTop, monitorBottom};
    }

    public boolean isShowing() {
        return mWindow != null && mWindow.isShowing();
    }

    public void show() {
        if (mWindow != null && !mWindow.isShowing()) {
            mWindow.showAtLocation(mRelativeView, Gravity.NO_GRAVITY, mDisplayLocation.x, mDisplayLocation.y);
        }
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    public void setOnMenuClickListener(OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public class MenuHolder {

        private MenuHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @OnClick(R.id.add_device_ll)
        public void onMenuClicked() {
            // The menu closes before the listener is told. Unlike the device menu, only the index
            // is passed.
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_ADD);
            }
        }

        @OnClick(R.id.scan_ll)
        public void onScanClicked() {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SCAN);
            }
        }

        @OnClick(R.id.smart_link_ll)
        public void onSmartLinkClick() {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_SMART_LINK);
            }
        }
    }

    public interface OnMenuClickListener {

        void onMenuClicked(int index);
    }
}
