package com.bravora.modulemain.fragment.base;

import android.content.Context;
import android.graphics.Color;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.listener.OnSearchDeviceListener;
import com.bravora.commonutils.dialog.AlertToast;
import com.bravora.commonutils.dialog.LoadingDialog;
import com.bravora.commonutils.odm.JAODMManager;
import com.bravora.commonutils.pojo.DeviceInfo;

/**
 * Base of the device list page: context, theme colour, white-label settings, strings, the loading
 * spinner and toasts; and shake-to-connect: shaking the phone while the page is shown opens the
 * camera found on the local network, through {@link #onShakeConnectStart} when the list holds it,
 * else as a new device once it is connected ({@link #onShakeConnected}).
 */
public class ShakeFragment extends Fragment implements SensorEventListener {

    /** Acceleration beyond gravity, in m/s², that counts as a shake. */
    private static final float SHAKE_THRESHOLD = 13f;
    private static final long SHAKE_INTERVAL = 2000;

    protected Context mContext;
    protected View mRootView;
    protected boolean mIsVisibleToUser;
    protected int themeColorId;
    protected JAODMManager mODMManager = JAODMManager.mJAODMManager;
    /** The camera asked to join a Wi-Fi network (Android Q); set by the list. */
    protected boolean mConnectWifiQ;

    private LoadingDialog mBaseLoadingDialog;
    private SensorManager mSensorManager;
    private long mLastShakeTime;
    private boolean mShowNewDevice;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        themeColorId = Color.parseColor(mODMManager.getJaodmConfigInfo().getThemeColor());
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        mSensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        mIsVisibleToUser = isVisibleToUser;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mSensorManager != null) {
            Sensor sensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
            if (sensor != null) {
                mSensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (mSensorManager != null) {
            mSensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        double acceleration = Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH;
        long now = System.currentTimeMillis();
        if (acceleration > SHAKE_THRESHOLD && now - mLastShakeTime > SHAKE_INTERVAL && getUserVisibleHint()) {
            mLastShakeTime = now;
            onShake();
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    /**
     * Looks for cameras on the local network: one the list holds is opened by the list, another
     * is shown as a new device when the list shows new devices.
     */
    private void onShake() {
        JAConnector.searchDevice(new OnSearchDeviceListener() {
            @Override
            public void onSearchDevice(String connectKey, String ip, int port) {
                if (!isAdded() || onShakeConnectStart(connectKey) || !mShowNewDevice) {
                    return;
                }
                DeviceInfo info = new DeviceInfo();
                info.setDeviceEseeId(connectKey);
                info.setDeviceConnectKey(connectKey);
                onShakeConnected(info);
            }

            @Override
            public void onSearchFinish() {
            }
        });
    }

    /**
     * @return true when the list opened the device itself
     */
    protected boolean onShakeConnectStart(String connectKey) {
        return false;
    }

    protected void onShakeConnected(DeviceInfo info) {
    }

    /**
     * Whether a shaken camera that the list does not hold is shown; the list enables it while it
     * holds no device rows at its top.
     */
    protected void enableShowNewDevice(boolean enable) {
        mShowNewDevice = enable;
    }

    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }

    protected void showImageToast(int iconRes, int textRes) {
        AlertToast toast = new AlertToast(mContext);
        toast.setImageResource(iconRes);
        toast.setImageText(getSourceString(textRes));
        toast.show();
    }

    protected void showLoading() {
        if (mBaseLoadingDialog == null) {
            mBaseLoadingDialog = new LoadingDialog(mContext);
        }
        if (!mBaseLoadingDialog.isShowing()) {
            mBaseLoadingDialog.show();
        }
    }

    protected void dismissLoading() {
        if (mBaseLoadingDialog != null && mBaseLoadingDialog.isShowing()) {
            mBaseLoadingDialog.dismiss();
        }
    }
}
