/*
 * Builds a small popup menu anchored to a device view, with rows labelled photos/record, edit and
 * delete, plus a header row that can be turned on. The constructor inflates the layout and binds
 * the click holder. It then works out the screen position and the anchor's touch area from the
 * anchor view, and creates and configures a single PopupWindow that show and dismiss reuse. A row
 * click first dismisses the popup, then reports a fixed index and the row's label to the one
 * registered listener. enableEditMode and setItemHead change rows afterwards.
 */
package com.bravora.modulemain.dialog;

import android.content.Context;
import android.graphics.Point;
import android.graphics.drawable.BitmapDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulesrc.SrcStringManager;

public class MenuDeviceWindow {

    /**
     * Indexes sent to the listener: ITEM_PHOTO for the add_device row, ITEM_EDITE for the scan
     * row, ITEM_DEL for the smart_link row and ITEM_HEAD for the header row.
     */
    public static final int ITEM_PHOTO = 0;
    public static final int ITEM_EDITE = 1;
    public static final int ITEM_DEL = 2;
    public static final int ITEM_HEAD = 3;

    private final Context mContext;
    private MenuHolder mHolder;
    private PopupWindow mWindow;
    private View mRelativeView;
    /**
     * Computed once in calcLocation at construction, so the popup does not follow an anchor that
     * moves later.
     */
    private Point mDisplayLocation;

    private MenuDeviceWindow.OnMenuClickListener mOnMenuClickListener;

    @BindView(R2.id.extend_head_ll)
    LinearLayout mExtendHeadLl;
    @BindView(R2.id.extend_head_tv)
    TextView mExtendHeadTv;
    @BindView(R2.id.extend_arrow_iv)
    ImageView mExtendHeadIv;

    @BindView(R2.id.add_device_tv)
    TextView addDeviceTv;
    @BindView(R2.id.add_device_ll)
    LinearLayout addDeviceLl;
    @BindView(R2.id.scan_tv)
    TextView scanTv;
    @BindView(R2.id.scan_ll)
    LinearLayout scanLl;
    @BindView(R2.id.smart_link_tv)
    TextView smartLinkTv;
    @BindView(R2.id.smart_link_ll)
    LinearLayout smartLinkLl;

    /**
     * The anchor should already be laid out, because its height and screen location are read at
     * once. A height of zero gives an empty touch area.
     */
    public MenuDeviceWindow(Context context, View relativeView) {
        mContext = context;
        mRelativeView = relativeView;
        init();
    }

    private void init() {
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.device_popup_menu_layout, null);
        rootView.setFocusable(true);

        mHolder = new MenuHolder(rootView);
        // calcLocation runs first because the touch interceptor created in initWindow captures the
        // bounds array it returns.
        initWindow(rootView, calcLocation(rootView));
    }

    private void initWindow(View rootView, final int[] iArr) {
        mWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Binds this object's label and row fields to the same root the holder uses, so the text
        // and visibility calls below depend on it running first.
        ButterKnife.bind(this, rootView);
        addDeviceTv.setText(mContext.getResources().getString(SrcStringManager.SRC_photos) + "/" +mContext.getResources().getString(SrcStringManager.SRC_record));
        scanTv.setText(mContext.getResources().getString(SrcStringManager.SRC_edit));
        smartLinkTv.setText(mContext.getResources().getString(SrcStringManager.SRC_delete));

        // The photos/record row shows only when the shared general configuration reports
        // screenshot support.
        if(JAODMManager.mJAODMManager.getJaGeneral().isSupportScreenshots()){
            addDeviceLl.setVisibility(View.VISIBLE);
        }else {
            addDeviceLl.setVisibility(View.GONE);
        }

        // A non-null background is needed on older platform versions before outside touches
        // dismiss the popup.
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
                    // ACTION_OUTSIDE coordinates are relative to the popup's origin. With bounds
                    // {200, 300, -100, 0}, a touch at (250, -50) lands on the anchor and is
                    // consumed, so it does not close the popup.
                    if (x >= iArr[0] && x <= iArr[1] && y >= iArr[2] && y <= iArr[3]) {
                        return true;
                    }
                }
                return false;
            }
        });
    }

    public void enableEditMode(boolean enable) {
        if (scanLl != null) {
            scanLl.setVisibility(enable ? View.VISIBLE : View.GONE);
        }
    }

    public void setItemHead(String headTitle, int headIconId) {
        // Both a non-empty title and a positive resource id are required, otherwise the header is
        // left unchanged. Only a GONE header is made visible, so an INVISIBLE one stays hidden.
        if (TextUtils.isEmpty(headTitle) || headIconId <= 0) {
            return;
        }

        if (mExtendHeadLl != null) {
            if (mExtendHeadLl.getVisibility() == View.GONE) {
                mExtendHeadLl.setVisibility(View.VISIBLE);
            }

            mExtendHeadTv.setText(headTitle);
            mExtendHeadIv.setImageResource(headIconId);
        }
    }

    /**
     * Treats the anchor as a square whose side is its height. The popup's right edge goes to
     * anchor left plus height, and its top goes to the anchor's bottom. Example: an anchor at
     * (500, 200) with height 100 and a popup width of 300 gives dx = -200, display point (300,
     * 300), and bounds {200, 300, -100, 0}, which is the anchor square measured from the popup
     * origin.
     */
    private int[] calcLocation(View rootView) {
        int height = mRelativeView.getHeight();

        int[] fL = new int[2];
        mRelativeView.getLocationOnScreen(fL);

        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        // Measuring with unspecified specs gives the popup's natural width before it is ever
        // shown, and the offset below needs that width.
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
        // A second show while the popup is open does nothing, and the stored position is reused
        // unchanged.
        if (mWindow != null && !mWindow.isShowing()) {
            mWindow.showAtLocation(mRelativeView, Gravity.NO_GRAVITY, mDisplayLocation.x, mDisplayLocation.y);
        }
    }

    public void dismiss() {
        if (mWindow != null && mWindow.isShowing()) {
            mWindow.dismiss();
        }
    }

    public void setOnMenuClickListener(MenuDeviceWindow.OnMenuClickListener onMenuClickListener) {
        mOnMenuClickListener = onMenuClickListener;
    }

    public class MenuHolder {

        private MenuHolder(View rootView) {
            ButterKnife.bind(this, rootView);
        }

        @OnClick(R2.id.add_device_ll)
        public void onMenuClicked(View v) {
            // The popup closes before the listener runs, and a click with no listener only closes
            // the menu.
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_PHOTO);
                // The name reported is the row's displayed text at click time.
                mOnMenuClickListener.onClickedMenuItem(v, addDeviceTv.getText().toString(), ITEM_PHOTO);
            }
        }

        @OnClick(R2.id.scan_ll)
        public void onScanClicked(View v) {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_EDITE);
                mOnMenuClickListener.onClickedMenuItem(v, scanTv.getText().toString(), ITEM_EDITE);
            }
        }

        @OnClick(R2.id.smart_link_ll)
        public void onSmartLinkClick(View v) {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_DEL);
                mOnMenuClickListener.onClickedMenuItem(v, smartLinkTv.getText().toString(), ITEM_DEL);
            }
        }

        @OnClick(R2.id.extend_head_ll)
        public void onHeadClicked(View v) {
            dismiss();
            if (mOnMenuClickListener != null) {
                mOnMenuClickListener.onMenuClicked(ITEM_HEAD);
                // The header's name is whatever text setItemHead last put in the header view.
                mOnMenuClickListener.onClickedMenuItem(v, mExtendHeadTv.getText().toString(), ITEM_HEAD);
            }
        }
    }

    /**
     * For each click, onMenuClicked is called before onClickedMenuItem, and both receive the same
     * index.
     */
    public interface OnMenuClickListener {

        void onMenuClicked(int index);

        void onClickedMenuItem(View v, String name, int index);
    }
}
