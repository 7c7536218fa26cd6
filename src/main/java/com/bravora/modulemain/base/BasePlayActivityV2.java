/*
 * Base screen for live and playback viewing of one device. It reads a DeviceInfo from the
 * launching intent, assigns render indices to its cameras, and loads or creates the remembered
 * display settings for the current camera. It also registers local and system broadcast receivers
 * and routes renderer, connection and broadcast callbacks into protected hooks that subclasses
 * override. onCreate must run layout, view binding, data setup, view setup, receiver registration
 * and listener wiring in that order. onDestroy undoes this: it stops timeouts, destroys the GL
 * display, unregisters receivers, hands the global P2P disconnect listener back to its previous
 * owner and writes every display bean to HabitCache.
 */
package com.bravora.modulemain.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.audiofx.AcousticEchoCanceler;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.app.jagles.connect.JAConnector;
import com.app.jagles.connect.listener.osd.FrameResultAbs;
import com.app.jagles.connect.listener.playback.FramePlaybackAbs;
import com.app.jagles.connect.listener.searchBackTime.SearchRecordTimeAbs;
import com.app.jagles.helper.remote.RemoteHelper;
import com.app.jagles.helper.voice.VoiceHelper3;
import com.app.jagles.listener.CaptureImageListener;
import com.app.jagles.listener.GestureListener;
import com.app.jagles.listener.OnP2PDisConnectListener;
import com.app.jagles.networkCallback.OnCaptureImageListener;
import com.app.jagles.view.JAGLDisplay;
import com.app.jagles.view.OnGLDisplayCreateListener;
import com.dalvafen.device.pojo.DeviceDetailInfo;
import com.bravora.commonutils.cache.HabitCache;
import com.bravora.commonutils.dialog.CommonTipDialog;
import com.bravora.commonutils.pojo.CameraInfo;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.commonutils.pojo.DeviceInfoCacheInfo;
import com.bravora.commonutils.pojo.GroupInfo;
import com.bravora.commonutils.utils.JAGson;
import com.bravora.commonutils.utils.PermissionUtil;
import com.bravora.commonutils.utils.encryption.AESOperatorUtil;
import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulemain.R;
import com.bravora.modulemain.R2;
import com.bravora.modulemain.helper.display.TimeoutManager;
import com.bravora.modulemain.widget.LoadingLayout;
import com.bravora.modulesrc.SrcStringManager;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.microedition.khronos.opengles.GL10;

public abstract class BasePlayActivityV2 extends ODMDisplayActivityV2 implements OnGLDisplayCreateListener,
        OnCaptureImageListener,GestureListener, OnP2PDisConnectListener{

    @BindView(R2.id.ji_gl_display)
    public JAGLDisplay mJAGlDisplay;
    @BindView(R2.id.ll_d_loading_layout)
    public LoadingLayout mLoadingLl;

    /**
     * Cleared in onResume and set in onPause, so it is true only while the activity is not in the
     * foreground.
     */
    protected boolean mIsStop;

    protected boolean mIsOnPlayback;

    protected boolean mIsPlayHls;

    protected DeviceInfo mDeviceInfo;

    protected List<CameraInfo> mCameraList;

    protected CameraInfo mCurrentCamera;

    /**
     * Connect keys of the cameras in first-seen order, with each key at most once; several cameras
     * that share one connection add a single entry.
     */
    protected List<String> mCameraKeyList = new ArrayList<>();

    protected DeviceDetailInfo mDeviceDetailInfo;

    protected TimeoutManager mTimeoutManager;

    /**
     * Display bean for the current camera, set by initDeviceCache; the same object is also held in
     * mDisplayCacheBean, so edits to it are persisted in onDestroy.
     */
    protected DeviceInfoCacheInfo.DeviceDisplayBean mCurrentCache;

    /**
     * Starts as the device's current channel when the screen opens.
     */
    protected int mLastChannel;

    protected boolean mOnPlaybackFirTf = true;

    /**
     * Display beans keyed by connect key, or by device ID for groups; every entry is written back
     * to HabitCache in onDestroy.
     */
    protected Map<String, DeviceInfoCacheInfo.DeviceDisplayBean> mDisplayCacheBean = new HashMap<>();

    protected boolean mIsFromPlayback;

    private DeviceDataReceiver mReceiver;

    private SystemBroadcastReceiver mSystemBroadcastReceiver;

    /**
     * The global disconnect listener that was active before this screen replaced it; onDestroy
     * reinstates it.
     */
    private OnP2PDisConnectListener mOnP2PDisConnectListener;

    /**
     * Extra key for the DeviceInfo; DEMO_CENTER_DEVICE_INFO is read only when this key yields
     * null.
     */
    public static final String BUNDLE_DEVICE_INFO = "_device_info";

    public static final String DEMO_CENTER_DEVICE_INFO = "demo_center_device_info";

    public static final String INTENT_DEVICE_ID = "intent_device_id";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initData, because initDeviceCache reads the GL display's
        // aspect through getDisplayAspectMode.
        setContentView(getLayoutId());
        ButterKnife.bind(BasePlayActivityV2.this);
        initData();
        initView();
        initReceiver();
        addListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIsStop = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        mIsStop = true;
    }

    @Override
    protected void onDestroy() {
        // Runs the teardown before the superclass: timeouts stop and the GL display is destroyed
        // before receivers go away, so no queued check fires against a dead display.
        mTimeoutManager.clear();
        mJAGlDisplay.directDestroy();
        if(mReceiver != null) {
            // Nulling each receiver after unregistering it means a repeated teardown skips it
            // instead of unregistering twice.
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mReceiver);
            mReceiver = null;
        }
        if (mSystemBroadcastReceiver != null) {
            unregisterReceiver(mSystemBroadcastReceiver);
            mSystemBroadcastReceiver = null;
        }
        //设置上个页面的监听
        JAConnector.getInstance().setOnP2PDisConnectListener(mOnP2PDisConnectListener);
        // Bean edits made during the session reach HabitCache only here.
        saveDeviceCacheInfo();
        super.onDestroy();
    }

    /**
     * Requires intent extras holding a DeviceInfo, and the device's current channel must be a
     * valid index into its camera list, because that channel is used directly as a list index.
     */
    private void initData() {
        Bundle bundle = getIntent().getExtras();
        mDeviceInfo = (DeviceInfo) bundle.getSerializable(BUNDLE_DEVICE_INFO);
        if (mDeviceInfo == null){
            mDeviceInfo = (DeviceInfo) bundle.getSerializable(DEMO_CENTER_DEVICE_INFO);
        }
        mCameraList = new ArrayList<>();

        mLastChannel = mDeviceInfo.getCurrentChannel();

        mCameraList.addAll(mDeviceInfo.getCameraList());
        // The current channel picks the camera by list position, e.g. channel 2 selects the third
        // camera.
        mCurrentCamera = mCameraList.get(mDeviceInfo.getCurrentChannel());

        //对通道做初始化操作
        for (int i = 0; i < mCameraList.size(); i++) {
            CameraInfo cameraInfo = mCameraList.get(i);
            // Gateway cameras all render into index 0; for other devices the index equals the list
            // position, so three cameras get 0, 1 and 2.
            if(mDeviceInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.Gateway){
                cameraInfo.setRenderIndex(0);
            }else {
                cameraInfo.setRenderIndex(i);
            }
            String connectKey = cameraInfo.getConnectKey();
            if(!mCameraKeyList.contains(connectKey)){
                mCameraKeyList.add(connectKey);
            }
            // Each opening of the screen resets every camera to connect state -1 and zero retries,
            // so earlier attempts do not carry over.
            cameraInfo.setConnectState(-1);
            cameraInfo.setRetryCount(0);
        }

        // Detail JSON is parsed only when non-empty; if parsing throws a NullPointerException,
        // mDeviceDetailInfo stays null, so readers must handle null.
        if (!TextUtils.isEmpty(mDeviceInfo.getDetail())) {
            try {
                mDeviceDetailInfo = JAGson.getInstance().fromJson(mDeviceInfo.getDetail(), DeviceDetailInfo.class);
            }catch (NullPointerException mNullPointerException){

            }
        }

        mTimeoutManager = TimeoutManager.getInstance(getApplicationContext());
        mTimeoutManager.setCheckingStep(100);

        // Must follow the camera setup above, because initDeviceCache reads mCurrentCamera and its
        // render index.
        initDeviceCache();
        // Saves the current global listener before taking over, so onDestroy can pass disconnect
        // callbacks back to it.
        mOnP2PDisConnectListener = JAConnector.getInstance().getOnP2PDisConnectListener();
        JAConnector.getInstance().setOnP2PDisConnectListener(this);
    }

    private void initView() {
        // Each adapter forwards one kind of native render callback into the matching protected
        // hook below.
        mJAGlDisplay.setFrameResultAbs(new FrameResultImpl());
        mJAGlDisplay.setFramePlaybackAbs(new FramePlaybackAbsImpl());
        mJAGlDisplay.setSearchRecordTimeAbs(new SearchRecordTimeImpl());
    }

    private class FramePlaybackAbsImpl extends FramePlaybackAbs {

        @Override
        public void onFramePlaybackCallBack(int renderIndex, int clock) {
            onPlaybackFrameResult(renderIndex, clock);
        }
    }

    /**
     * Only the timestamp and the frame height of a decoded frame reach onFrameResult; the height
     * is passed as that hook's second argument.
     */
    private class FrameResultImpl extends FrameResultAbs{

        @Override
        public void onFrameResultCallBack(int renderIndex, int clock, long currentPTS, int width, int height, long timestamp) {
            onFrameResult(timestamp, height);
        }

        @Override
        public void onOOBFrameResultCallBack(int renderIndex, int frameState, long timestamp) {
            onOOBFrameResultCall(renderIndex, frameState, timestamp);
        }

        @Override
        public void onFishParamCallBack(float circle_w, float circle_h, float radius, float m_radius, float aspect, float ptz_aspect, byte[] fisheye_param, int device_type, int ptz_param) {
            onFishParamResultCall(circle_w, circle_h, radius, m_radius, aspect, ptz_aspect, fisheye_param, device_type, ptz_param);
        }
    }

    private class SearchRecordTimeImpl extends SearchRecordTimeAbs{
        @Override
        public void onSearchRecordTimeCallBack(int renderIndex, int curPage, int pageNum, int startTime, int endTime) {
            // The superclass callback runs first, then the subclass hook sees the same page and
            // time range.
            super.onSearchRecordTimeCallBack(renderIndex, curPage, pageNum, startTime, endTime);
            onRecordSearchResult(renderIndex, curPage, pageNum, startTime, endTime);
        }
    }

    /**
     * Four connector actions arrive as local broadcasts. Connectivity changes and screen-off
     * arrive as system broadcasts. onDestroy unregisters both receivers.
     */
    private void initReceiver(){
        mReceiver = new DeviceDataReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ja_result_remote_data");
        intentFilter.addAction("ja_result_connect");
        intentFilter.addAction("ja_result_open_stream_status");
        intentFilter.addAction("ja_key_video_service");
        LocalBroadcastManager.getInstance(this).registerReceiver(mReceiver,intentFilter);

        mSystemBroadcastReceiver = new SystemBroadcastReceiver();
        IntentFilter systemFilter = new IntentFilter();
        systemFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        systemFilter.addAction(Intent.ACTION_SCREEN_OFF);
        registerReceiver(mSystemBroadcastReceiver, systemFilter);
    }

    private class DeviceDataReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            Bundle bundle = intent.getExtras();
            // Intents without an action or extras are dropped before any key is read.
            if(action == null || bundle == null){
                return;
            }

            if(action.equals("ja_result_connect")) {
                String message = bundle.getString("ja_key_connect_message");
                int state = bundle.getInt("ja_key_connect_state");
                int channel = bundle.getInt("ja_key_connect_index");
                int content = bundle.getInt("ja_key_connect_content");
                CameraInfo cameraInfo = null;
                // A camera is passed on only when the channel is a valid list index and that
                // camera's connect key equals the broadcast message. For example, channel 5 with
                // four cameras, or a key mismatch, gives the hook a null camera.
                if(channel >= 0 && channel < mCameraList.size()) {
                    cameraInfo = mCameraList.get(channel);
                    if (!cameraInfo.getConnectKey().equals(message)) {
                        cameraInfo = null;
                    }
                }
                onConnectChanged(message, state, channel,content, cameraInfo);
            }else if(action.equals("ja_result_remote_data")){
                String message = bundle.getString("ja_key_remote_message");
                String connectKey = bundle.getString("ja_key_remote_device");
                int channel = bundle.getInt("ja_key_remote_index");
                onRemoteDataArrived(connectKey, message,channel);
            }else if(action.equals("ja_result_open_stream_status")){
                String connectKey = bundle.getString("ja_key_remote_device");
                int state = bundle.getInt("ja_key_open_stream_state");
                int channel = bundle.getInt("ja_key_connect_index");
                onOpenStreamChange(connectKey, state, channel);
            } else if (action.equals("ja_key_video_service")) {
                String message = bundle.getString("ja_key_connect_message");
                int state = bundle.getInt("ja_key_video_service_state");
                // Video-service broadcasts carry no channel, so the current camera's render index
                // is reported instead.
                int channel = mCurrentCamera.getRenderIndex();
                onVideoServiceChange(message, state, channel);
            }
        }
    }


    /**
     * Turns the two system broadcasts into calls to the no-op hooks onNetworkChanged and
     * onPowerChanged.
     */
    private class SystemBroadcastReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction() == null) {
                return;
            }

            if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) { // 网络状态广播
                onNetworkChanged();
            } else if (intent.getAction().equals(Intent.ACTION_SCREEN_OFF)) { // 熄屏广播
                onPowerChanged();
            }
        }
    }

    @Override
    public boolean p2pDisconnect(String devicdId, int state, int errorId) {
        return false;
    }


    /**
     * Default handler for remote data broadcasts; like the other boolean hooks here it returns
     * false, and subclasses override it to act.
     */
    protected boolean onRemoteDataArrived(String connectKey, String message,int channel){
        return false;
    }

    protected void onOOBFrameResultCall(int renderIndex, int frameState, long timestamp){
    }

    protected void onFrameResult(long timestamp, int channel){

    }

    protected void onFishParamResultCall( float circle_w,
                                       float circle_h,
                                       float radius,
                                       float m_radius,
                                       float aspect,
                                       float ptz_aspect,
                                       byte[] fisheye_param,
                                       int device_type,int ptz_param){
    }

    protected void onPlaybackFrameResult(int renderIndex, int clock){
    }

    protected void onRecordSearchResult(int renderIndex, int curPage, int pageNum, int startTime, int endTime){
    }

    protected void onNetworkChanged(){}

    protected void onPowerChanged(){}

    /**
     * Called at the end of initDeviceCache with the bean's connect key and the bean's channel as
     * the second argument.
     */
    protected void onDeviceCacheInfoUpdated(String connectKey, int renderIndex){

    }

    @Override
    public void onGLDisplayCreateCallBack(GL10 gl, long displayPtr, int width, int height) {
    }

    /**
     * Supplies the layout that onCreate sets as content before view binding.
     */
    @LayoutRes
    protected abstract int getLayoutId();

    /**
     * cameraInfo is null whenever the broadcast channel is out of range or its connect key does
     * not match the message.
     */
    protected boolean onConnectChanged(String connectKey, int connectState, int index, int content, CameraInfo cameraInfo){
        return false;
    }

    protected boolean onOpenStreamChange(String connectKey, int state, int channel){
        return false;
    }

    protected boolean onVideoServiceChange(String message, int state, int renderIndex) {
        return false;
    }

    /**
     * Receives true when no stored bean existed and defaults were just built; it runs before
     * mCurrentCache is assigned.
     */
    protected void initDeviceCacheDisplay(boolean isNewCache){}

    protected void initDeviceCache() {
        CameraInfo cameraInfo = mCurrentCamera;
        DeviceInfoCacheInfo.DeviceDisplayBean bean;
        String connectKey;
        DeviceInfo.BaseDeviceType type = mDeviceInfo.getBaseDeviceType();
        // Groups look up their cache by device ID; other devices use the current camera's connect
        // key. Both use the camera's channel.
        if(type == DeviceInfo.BaseDeviceType.Group){
            connectKey = mDeviceInfo.getDeviceID()+"";
        }else {
            connectKey = cameraInfo.getConnectKey();
        }
        bean = HabitCache.getDeviceDisplayCache(connectKey, cameraInfo.getChannel());
        boolean isNewCache = bean == null;
        // A fresh bean gets -1 for setup, display, scene and device-type modes and false for every
        // flag, except PTZ support, which is derived below.
        if (isNewCache) {
            bean = new DeviceInfoCacheInfo.DeviceDisplayBean();
            bean.setChannel(cameraInfo.getChannel());
            bean.setDeviceConnectKey(cameraInfo.getConnectKey());
            bean.setDeviceEseeId(cameraInfo.getEseeid());
            bean.setDevicePassword(cameraInfo.getVerify());
            bean.setSetupMode(-1);
            bean.setDisplayMode(-1);
            bean.setAutoCruise(false);
            bean.setCloseDevice(false);
            // The ODM default aspect string becomes a mode, and getDisplayAspectMode turns that
            // mode into an actual width/height ratio for this camera's render index.
            int defaultDisplayRatio = convertAspectStringToAspectMode(getODMDefaultDisplayAspect(type));

            Object[] value = getDisplayAspectMode(defaultDisplayRatio, cameraInfo.getRenderIndex());
            bean.setDisplayAspect((float)value[1]);
            bean.setDisplayAspectMode(defaultDisplayRatio);
            bean.setEnableAudio(false);
            bean.setPanorama(false);
            bean.setScene(-1);
            // PTZ is marked supported for NVR cameras, or when the device serial starts with
            // "JAS", e.g. serial "JAS123".
            boolean supportPtz = cameraInfo.getBaseDeviceType() == DeviceInfo.BaseDeviceType.NVR
                    || (!TextUtils.isEmpty(mDeviceInfo.getSerialID()) && mDeviceInfo.getSerialID().startsWith("JAS"));
            bean.setSupportPtz(supportPtz);
            bean.setSupportPtzSpeed(false);
            bean.setDeviceType(-1);
            // The hook runs before mCurrentCache is assigned, so inside it mCurrentCache still
            // holds its previous value.
            initDeviceCacheDisplay(true);
        }else {
            initDeviceCacheDisplay(false);
        }

        mCurrentCache = bean;
        // For groups the bean's connect key is overwritten with the device ID, so the map key, the
        // saved bean and the hook all use that ID.
        if(type == DeviceInfo.BaseDeviceType.Group){
            bean.setDeviceConnectKey(connectKey);
            mDisplayCacheBean.put(connectKey,bean);
        }else {
            mDisplayCacheBean.put(bean.getDeviceConnectKey(), bean);
        }
        onDeviceCacheInfoUpdated(bean.getDeviceConnectKey(), bean.getChannel());
    }

    protected final void getDeviceInfo(){
        // Using a GMT calendar on a time shifted by the local raw offset makes its fields read as
        // local wall-clock values, without daylight saving.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        Date now = new Date(System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()); // 当前时间
        cal.setTime(now);
        int i = cal.get(Calendar.MONTH);
        // Calendar.MONTH is zero-based. For January to November (0 to 10), the search starts on
        // the 1st of the same month one year earlier; for December (11), it starts on 1 January of
        // the current year. For example, month 2 (March) starts on 1 March of the previous year.
        if ((i - 11) < 0) { // 上一年的第i月1号
            cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 1);
            cal.set(Calendar.MONTH, i);
            cal.set(Calendar.DATE, 1);
        } else { // 当年的1月1日
            cal.set(Calendar.DAY_OF_YEAR, 1);
        }

        // Both bounds are seconds; the start keeps the current time of day, because only year,
        // month and day are changed.
        long startTime = cal.getTimeInMillis() / 1000;
        long endTime = (System.currentTimeMillis() + TimeZone.getDefault().getRawOffset()) / 1000;
        String time = "";

        // Devices on port "80" get no record-date request at all.
        if(mDeviceInfo.getPort() != null && mDeviceInfo.getPort().equals("80"))
            return;

        String verify = mDeviceInfo.getVerify();
        if(mDeviceInfo instanceof GroupInfo){
            verify = mCurrentCamera.getVerify();
        }
        // An empty verify, or exactly "admin:", falls back to user "admin" with an empty password.
        // Otherwise the device's stored user and password are used, and for groups these are
        // replaced by the decrypted camera verify when decryption yields a pair.
        if(!TextUtils.isEmpty(verify) && !"admin:".equals(verify)) {
            String user = null;
            String pwd = null;

            user = mDeviceInfo.getDeviceUser();
            pwd = mDeviceInfo.getDevicePwd();

            if(mDeviceInfo instanceof GroupInfo){
                String[] strings = decryptVerify(mCurrentCamera.getVerify());
                if(strings != null){
                    user = strings[0];
                    pwd = strings[1];
                }
            }

            RemoteHelper.getDeviceInfoWithRecordDate(mCurrentCamera.getConnectKey(),mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel(),
                    startTime,endTime, time, user, pwd);
        }else{
            RemoteHelper.getDeviceInfoWithRecordDate(mCurrentCamera.getConnectKey(),mCurrentCamera.getRenderIndex(), mCurrentCamera.getChannel(),
                    startTime,endTime, time, "admin", "");
        }
    }

    private void addListener(){
        // Capture results from the display and from the monitor both end up in the same
        // OnCaptureImage override.
        mJAGlDisplay.setGLDisplayCreateListener(this);
        mJAGlDisplay.setGestureListener(this);
        mJAGlDisplay.setCaptureResultListener(BasePlayActivityV2.this);
        mJAGlDisplay.setCaptureByMonitorResultListener(new CaptureImageListener() {
            @Override
            public void OnCaptureImage(int index, int result, int imageLength) {
                BasePlayActivityV2.this.OnCaptureImage(index, result, imageLength);
            }
        });
    }

    /**
     * 保存显示记忆
     */
    private void saveDeviceCacheInfo() {
        // Each bean is saved under its own channel, so beans from different cameras are stored
        // separately.
        for (String connectKey : mDisplayCacheBean.keySet()) {
            if(mDisplayCacheBean.containsKey(connectKey)) {
                HabitCache.saveDeviceDisplayCache(mDisplayCacheBean.get(connectKey), mDisplayCacheBean.get(connectKey).getChannel());
            }
        }
    }

    /**
     * 通过传入当前比例模式，得播放器当前实际宽高比
     *
     * @param mode
     * @return Object[2] [0] mode [1] aspect
     */
    protected final Object[] getDisplayAspectMode(int mode, int channel) {
        Object[] aspectModes = new Object[2];
        float aspect = mJAGlDisplay.getViewAspect();
        int width = 0, height = 0;

        // Mode 0 gives 1.0, mode 1 gives 4/3 ≈ 1.333 and mode 2 gives 16/9 ≈ 1.778. Mode 3 uses
        // the decoded frame size of the channel, e.g. 1920x1080 gives ≈ 1.778. Any other mode, or
        // a frame height of 0, keeps the view's own aspect.
        switch (mode) {
            case 0:
                width = 1;
                height = 1;
                break;
            case 1:
                width = 4;
                height = 3;
                break;
            case 2:
                width = 16;
                height = 9;
                break;
            case 3:
                width = mJAGlDisplay.getRender().getFrameWidth(channel);
                height = mJAGlDisplay.getRender().getFrameHeight(channel);
                break;
            default:
                break;
        }
        if(height != 0){
            aspect = width * 1.0f / height;
        }
        aspectModes[0] = mode;
        aspectModes[1] = aspect;
        return aspectModes;
    }

    protected final void showLoadingView(){
        // Posted to the UI thread so the method can be called from connector and render callback
        // threads.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLl.setVisibility(View.VISIBLE);
            }
        });
    }

    protected final boolean isLoadingShowing(){
        // Reads visibility immediately, so a show or dismiss still waiting on the UI thread is not
        // yet reflected.
        return mLoadingLl.getVisibility() == View.VISIBLE;
    }

    protected final void dismissLoadingView(){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingLl.setVisibility(View.GONE);
            }
        });
    }

    protected final void showToast(String msg){
        JAToast.show(this, msg);
    }

    protected final void showToast(int msgId){
        JAToast.show(this, msgId);
    }

    @Override
    public void OnCaptureImage(int index, int result, int imageLength) {
    }

    /**
     * Returns a two-element array of user and password, or null when decryption fails, the
     * decrypted text does not split into exactly four "&" parts, the user is empty, or the
     * password cannot be decoded. For example, "x&bob&p%40ss&y" yields user "bob" and password
     * "p@ss".
     */
    protected final String[] decryptVerify(String verify) {
        String decryptVerify = AESOperatorUtil.decryptVerify(verify);

        String user = null;
        String pwd = null;
        if (decryptVerify != null) { //解密成功
            String[] s = decryptVerify.split("&");
            if (s.length == 4) {
                user = s[1];
                try {
                    pwd = URLDecoder.decode(s[2], "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
        }
        boolean illegal = false;
        if (TextUtils.isEmpty(user) || pwd == null) {
            illegal = true;
        }
        String[] str = null;
        if (!illegal) {
            str = new String[2];
            str[0] = user;
            str[1] = pwd;
        }
        return str;
    }

    private CommonTipDialog mRecordDialog;

    @Override
    public void onRequestPermissionsResult(final int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Only the record permission's request is handled here, and only its first result is read.
        if (grantResults != null && grantResults.length > 0 && requestCode == PermissionUtil.REQUEST_RECORD_AUDIO) {
            // A negative grant result means the record permission was denied, so the dialog
            // explaining microphone access is shown.
            if (grantResults[ 0 ] < 0) {
                showRecordDialog();
            } else {
                // After a grant, audio is set up again only when an echo canceller is available:
                // the voice helper is created if missing, reinitialised with 8000, and audio is
                // reopened if it was flagged open.
                if (AcousticEchoCanceler.isAvailable()) {
                    if (mJAGlDisplay.mVoiceHelper == null) {
                        mJAGlDisplay.mVoiceHelper = VoiceHelper3.init();
                    }
                    mJAGlDisplay.mVoiceHelper.reInit(8000);
                    if (mJAGlDisplay.isOpenAudio) {
                        mJAGlDisplay.openAudio();
                    }
                }
            }
        }
    }

    /**
     * Builds the dialog once and reuses it afterwards; its title, texts and colours are set after
     * the first show call. Confirm opens the app's permission page and closes the dialog, and
     * cancel only closes it.
     */
    protected void showRecordDialog() {
        if (mRecordDialog == null) {
            mRecordDialog = new CommonTipDialog(this);
            mRecordDialog.show();
            mRecordDialog.mTitleTv.setVisibility(View.VISIBLE);
            mRecordDialog.mTitleTv.setText(SrcStringManager.SRC_access_microphone_to_need);
            mRecordDialog.mTitleTv.setTextColor(getResources().getColor(R.color.src_text_c1));
            mRecordDialog.mContentTv.setText(SrcStringManager.SRC_NSMicrophoneUsageDescription);
            mRecordDialog.mContentTv.setTextColor(getResources().getColor(R.color.src_text_c12));
            mRecordDialog.mContentTv.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimensionPixelSize(R.dimen.src_font_16));
            mRecordDialog.mConfirmBtn.setText(getSourceString(SrcStringManager.SRC_playback_go_to_open));
            mRecordDialog.mConfirmBtn.setTextColor(getResources().getColor(R.color.src_blue));
            mRecordDialog.mCancelBtn.setText(getSourceString(SrcStringManager.SRC_cancel));
            mRecordDialog.mCancelBtn.setTextColor(getResources().getColor(R.color.src_line_c9));
            mRecordDialog.setClickListener(new CommonTipDialog.ClickListener() {
                @Override
                public void confirm(View view) {
                    PermissionUtil.gotoPermissionPage(BasePlayActivityV2.this);
                    mRecordDialog.dismiss();
                }

                @Override
                public void cancel(View view) {
                    mRecordDialog.dismiss();
                }

                @Override
                public void dismiss(boolean b) {

                }
            });
        }
        // Later calls only show the existing dialog again, and only if it is not already visible.
        if (!mRecordDialog.isShowing()) {
            mRecordDialog.show();
        }
    }

    /**
     * Returns null for a null or empty list, and also when every camera's connection context is 0.
     * Otherwise it returns the distinct non-zero contexts in list order, so equal values appear
     * once.
     */
    protected static List<Long> getAllConnectCtx(List<CameraInfo> list){
        List<Long> connectCtxList = null;
        if(list == null || list.isEmpty()){
            return connectCtxList;
        }
        for (int i = 0; i < list.size(); i++) {
            CameraInfo cameraInfo = list.get(i);
            long connectCtx = JAConnector.getConnectCtx(cameraInfo.getConnectKey(),cameraInfo.getRenderIndex());
            if(connectCtx != 0){
                if(connectCtxList == null){
                    connectCtxList = new ArrayList<>();
                }
                if(!connectCtxList.contains(connectCtx)){
                    connectCtxList.add(connectCtx);
                }
            }
        }
        return connectCtxList;
    }

    protected static long offsetTimeWithNoDaylightSavingTime(int offset){
        // Multiplies by 36,000, e.g. offset 8 gives 288,000; the long literal keeps the product
        // from overflowing int.
        return offset * 10L * 60 * 60;
    }

    protected static long offsetTimeZone(int hourOffset,int minuteOffset){
        // Returns milliseconds. For example, 5 hours and 30 minutes gives 18,000,000 + 1,800,000 =
        // 19,800,000.
        return hourOffset * 1000L * 60 * 60 + minuteOffset * 60 * 1000L;
    }

    public enum WallMode {
        left,down,up, none;
    }

    public enum DeviceType {
        TYPE_360,TYPE_180,TYPE_720,TYPE_CX,TYPE_Light,TYPE_GW,TYPE_F5,TYPE_DEMO,TYPE_Double_Light
    }
}
