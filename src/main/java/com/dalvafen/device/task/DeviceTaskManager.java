package com.dalvafen.device.task;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.app.jagles.connect.JAConnector;
import com.bravora.commonutils.utils.NetworkUtil;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.listener.OnTaskChangedListener;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.api.device.LocalDeviceHelper;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;
import com.dalvafen.http.pojo.device.DeviceInfo;
import com.dalvafen.http.pojo.device.DeviceListInfo;

import java.io.IOException;
import java.util.HashSet;
import java.util.Set;

/**
 * Runs the steps of adding a device (DeviceSetupTag) in the order of a DeviceSetupType, one at a
 * time, through the camera SDK and the HTTP module, and reports each result to the callback on
 * the main thread. A step started while another runs replaces it; nothing runs any more once the
 * screen that owns the manager is finishing.
 *
 * <p>Parameters of doTask by step: CONNECT_DEVICE_1, CONNECT_DEVICE_2, CHECK_NICK_EXIST
 * {setupInfo}; ADD_DEVICE {accessToken, setupInfo, already-added counts as added};
 * GET_PRIVATE_INFO {accessToken, setupInfo, with temporary devices}; GET_DEVICE_LIST
 * {accessToken, unused, with temporary devices}.
 */
public class DeviceTaskManager {

    /** Render slot of the connections that only check a device. */
    private static final int CHECK_INDEX = 99;
    private static final long CONNECT_TIMEOUT = 15000;
    /** How long a device has to join the Wi-Fi it was given. */
    public static final long JOIN_TIMEOUT = 90000;
    /** The server's error for a device already in the account. */
    private static final int DEVICE_ALREADY_ADDED = 3403;

    private final Context mContext;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnTaskChangedListener mCallback;
    private DeviceSetupTag[] mTasks = new DeviceSetupTag[0];
    private int mIndex;
    /** Counts the steps started; a result of an earlier one is dropped. */
    private int mRun;
    private BroadcastReceiver mReceiver;
    private Runnable mTimeout;
    /** The device connected in the check slot by the step under way, null when none. */
    private String mConnectKey;

    public DeviceTaskManager(Context context) {
        mContext = context;
    }

    /**
     * The step that a setup code (DeviceSetupInfo.getCode()) names, and why it failed; null for
     * a code that names no step (0: no failure).
     */
    public static TaskErrorInfo convertErrorInfo(int code) {
        int step = code / TaskErrorInfo.CODE_STEP - 1;
        if (code <= 0 || step < 0 || step >= DeviceSetupTag.values().length) {
            return null;
        }
        return new TaskErrorInfo(DeviceSetupTag.values()[step], code % TaskErrorInfo.CODE_STEP);
    }

    public void setCallback(OnTaskChangedListener callback) {
        mCallback = callback;
    }

    public void setType(DeviceSetupType type) {
        mTasks = type.getTasks();
        mIndex = 0;
    }

    public DeviceSetupTag firstTask() {
        mIndex = 0;
        return currentTask();
    }

    /** The step after the current one; null after the last. */
    public DeviceSetupTag nextTask() {
        if (mIndex < mTasks.length) {
            mIndex++;
        }
        return currentTask();
    }

    private DeviceSetupTag currentTask() {
        return mIndex < mTasks.length ? mTasks[mIndex] : null;
    }

    /** Passes over the current step: one that runs stops without a result. */
    public void skipTask() {
        stopRunning();
    }

    /** Stops the step under way; for the owner's onDestroy. */
    public void release() {
        stopRunning();
    }

    /**
     * Starts a step. timeout: milliseconds the waiting steps (CONNECT_DEVICE_1/2) wait, 0 for
     * their own time.
     */
    public void doTask(DeviceSetupTag tag, int timeout, Object[] params) {
        stopRunning();
        if (mContext instanceof Activity && ((Activity) mContext).isFinishing()) {
            return;
        }
        int run = mRun;
        switch (tag) {
            case CONNECT_DEVICE_1:
                connect(tag, run, (DeviceSetupInfo) params[0], timeout > 0 ? timeout : CONNECT_TIMEOUT);
                break;
            case CONNECT_DEVICE_2:
                waitJoined(tag, run, (DeviceSetupInfo) params[0], timeout > 0 ? timeout : JOIN_TIMEOUT);
                break;
            case ADD_DEVICE:
                add(tag, run, (String) params[0], (DeviceSetupInfo) params[1], (Boolean) params[2]);
                break;
            case GET_PRIVATE_INFO:
                getPrivateInfo(tag, run, (String) params[0], (DeviceSetupInfo) params[1], (Boolean) params[2]);
                break;
            case GET_DEVICE_LIST:
                getDeviceList(tag, run, (String) params[0], (Boolean) params[2]);
                break;
            case CHECK_NICK_EXIST:
                changed(tag, run, freeNick((DeviceSetupInfo) params[0]));
                break;
        }
    }

    /** Connects to the device to learn whether it is on a network: the SDK's connect state. */
    private void connect(final DeviceSetupTag tag, final int run, DeviceSetupInfo info, long timeout) {
        if (!NetworkUtil.isNetworkConnected(mContext)) {
            error(tag, run, TaskStateHelper.COMMON.NO_NETWORK);
            return;
        }
        final String key = info.getConnectId();
        listen("ja_result_connect", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (!key.equals(intent.getStringExtra("ja_key_connect_message"))
                        || intent.getIntExtra("ja_key_connect_index", -1) != CHECK_INDEX) {
                    return;
                }
                int state = intent.getIntExtra("ja_key_connect_state", -1);
                if (state == TaskStateHelper.CONNECT.CONNECTED || state == TaskStateHelper.CONNECT.AUTH_FAILED) {
                    JAConnector.disconnectDevice(key, CHECK_INDEX);
                    mConnectKey = null;
                    changed(tag, run, state);
                } else if (state == TaskStateHelper.CONNECT.FAILED || state == TaskStateHelper.COMMON.TIMEOUT) {
                    error(tag, run, state);
                }
            }
        });
        startTimeout(tag, run, timeout);
        mConnectKey = key;
        JAConnector.connectDevice(key, key, LocalDeviceHelper.genDeviceVerify(System.currentTimeMillis(),
                info.getUser(), info.getPassword()), CHECK_INDEX, 0);
    }

    /**
     * Waits until the device (any device when the ID is not known yet, which it then takes)
     * announces that it joined the Wi-Fi it was given.
     */
    private void waitJoined(final DeviceSetupTag tag, final int run, final DeviceSetupInfo info, long timeout) {
        listen("ja_result_config_wifi", new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String key = intent.getStringExtra("ja_key_connect_message");
                if (TextUtils.isEmpty(info.getEseeId()) || info.getEseeId().equals(key)) {
                    info.setEseeId(key);
                    changed(tag, run, info);
                }
            }
        });
        startTimeout(tag, run, timeout);
    }

    private void add(final DeviceSetupTag tag, final int run, String token, final DeviceSetupInfo info,
                     final boolean addedIsDone) {
        OpenAPIManager.getInstance().getDeviceController().addDevice(token, info.getEseeId(), info.getDeviceNick(),
                info.getUser(), info.getPassword(), info.getChannelCount(), info.getPort(), BaseInfo.class,
                new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(Integer status, BaseInfo data, IOException e) {
                        if (status == 1 || (status == -2 && addedIsDone && data.getError() == DEVICE_ALREADY_ADDED)) {
                            changed(tag, run, info);
                        } else {
                            error(tag, run, status == -2 ? data.getError() : TaskStateHelper.COMMON.NO_NETWORK);
                        }
                    }
                });
    }

    private void getPrivateInfo(final DeviceSetupTag tag, final int run, String token, final DeviceSetupInfo info,
                                boolean withTemp) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(token, info.getEseeId(), 0, false,
                withTemp, DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer status, DeviceListInfo data, IOException e) {
                        if (status == 1 && data.getList() != null) {
                            for (DeviceInfo device : data.getList()) {
                                if (TextUtils.equals(info.getPort(), device.getPort())) {
                                    info.setPrivateInfo(device);
                                    changed(tag, run, info);
                                    return;
                                }
                            }
                        }
                        error(tag, run, status == -2 ? data.getError() : TaskStateHelper.COMMON.NO_NETWORK);
                    }
                });
    }

    /** The account's list, or null when it could not be had. */
    private void getDeviceList(final DeviceSetupTag tag, final int run, String token, boolean withTemp) {
        OpenAPIManager.getInstance().getDeviceController().getDeviceListV3(token, "", 1, false, withTemp,
                DeviceListInfo.class, new JAResultListener<Integer, DeviceListInfo>() {
                    @Override
                    public void onResultBack(Integer status, DeviceListInfo data, IOException e) {
                        changed(tag, run, status == 1 ? data : null);
                    }
                });
    }

    /**
     * Null when no other device of the list has the device's name, else the name followed by the
     * first free number ("My camera 2").
     */
    private static String freeNick(DeviceSetupInfo info) {
        Set<String> taken = new HashSet<>();
        if (info.getDeviceList() != null && info.getDeviceList().getList() != null) {
            for (DeviceInfo device : info.getDeviceList().getList()) {
                boolean same = info.getEseeId() != null && info.getEseeId().equals(device.getEseeid())
                        && TextUtils.equals(info.getPort(), device.getPort());
                if (!same && device.getNickname() != null) {
                    taken.add(device.getNickname());
                }
            }
        }
        String nick = info.getDeviceNick();
        if (!taken.contains(nick)) {
            return null;
        }
        int number = 2;
        while (taken.contains(nick + " " + number)) {
            number++;
        }
        return nick + " " + number;
    }

    private void listen(String action, BroadcastReceiver receiver) {
        mReceiver = receiver;
        LocalBroadcastManager.getInstance(mContext).registerReceiver(receiver, new IntentFilter(action));
    }

    private void startTimeout(final DeviceSetupTag tag, final int run, final long timeout) {
        final long start = SystemClock.uptimeMillis();
        mTimeout = new Runnable() {
            @Override
            public void run() {
                if (run != mRun) {
                    return;
                }
                stopRunning();
                if (mCallback != null && !mCallback.onTaskTimeout(tag, null, SystemClock.uptimeMillis() - start)) {
                    mCallback.onTaskError(tag, new TaskErrorInfo(tag, TaskStateHelper.COMMON.TIMEOUT));
                }
            }
        };
        mHandler.postDelayed(mTimeout, timeout);
    }

    /**
     * Ends the step under way: its receiver, its timeout, its check connection, and any result
     * still to come.
     */
    private void stopRunning() {
        mRun++;
        if (mReceiver != null) {
            LocalBroadcastManager.getInstance(mContext).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mTimeout != null) {
            mHandler.removeCallbacks(mTimeout);
            mTimeout = null;
        }
        if (mConnectKey != null) {
            JAConnector.disconnectDevice(mConnectKey, CHECK_INDEX);
            mConnectKey = null;
        }
    }

    private void changed(final DeviceSetupTag tag, final int run, final Object result) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (run != mRun) {
                    return;
                }
                stopRunning();
                if (mCallback != null) {
                    mCallback.onTaskChanged(tag, result, true);
                }
            }
        });
    }

    private void error(final DeviceSetupTag tag, final int run, final int state) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                if (run != mRun) {
                    return;
                }
                stopRunning();
                if (mCallback != null) {
                    mCallback.onTaskError(tag, new TaskErrorInfo(tag, state));
                }
            }
        });
    }
}
