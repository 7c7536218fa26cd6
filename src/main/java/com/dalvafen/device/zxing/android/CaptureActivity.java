/*
 * The camera opens only when the surface exists, the permission is granted and the activity is not
 * finishing, so openCamera can be called from every event that may complete those conditions.
 * Preview frames are taken one at a time and decoded on a background thread, while mBusy holds
 * back further frames. A code that is found comes back on the UI thread to handleDecode, which
 * starts the SCAN setup tasks; their result picks success, QR pairing or failure. The album
 * picker, the torch and the other ways of adding a device are offered to subclasses as protected
 * methods.
 */
package com.dalvafen.device.zxing.android;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.bravora.commonutils.weight.JAToast;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.Router;
import com.dalvafen.device.activity.SelectWifiForQrPairActivity;
import com.dalvafen.device.activity.base.DeviceTaskActivity;
import com.dalvafen.device.dev.DeviceSetupTag;
import com.dalvafen.device.dev.DeviceSetupType;
import com.dalvafen.device.pojo.DeviceSetupInfo;
import com.dalvafen.device.pojo.task.TaskErrorInfo;
import com.dalvafen.device.task.TaskStateHelper;
import com.dalvafen.device.utils.DeviceTool;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.LuminanceSource;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;

/**
 * Scans a device's QR code, from the camera's preview (when the phone has a camera the app may
 * use) or from a picture of the album, decoded with zxing. The device named by the code is added
 * (DeviceSetupType.SCAN): one that is online is done, one that is on no network yet gets its
 * Wi-Fi by QR pairing.
 */
public abstract class CaptureActivity extends DeviceTaskActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Request codes tell the album result apart from the camera permission result.
     */
    private static final int REQUEST_ALBUM = 0x31;
    private static final int REQUEST_CAMERA = 0x32;
    /** The longer side an album picture is scaled down to before it is decoded. */
    private static final int ALBUM_SIZE = 1280;

    /**
     * Package-private so that CaptureActivity_ViewBinding can assign it.
     */
    SurfaceView mPreviewSv;

    private Camera mCamera;
    /**
     * True only between surfaceCreated and surfaceDestroyed; a preview needs a live surface.
     */
    private boolean mSurfaceReady;
    /** A frame or picture is being decoded, or a device added: no new frames are read. */
    private boolean mBusy;
    /**
     * Reset when the camera is released, so the next toggle turns the torch on again.
     */
    private boolean mLightOn;

    @Override
    protected void init() {
        super.init();
        mPreviewSv.getHolder().addCallback(this);
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // This does not wait for an answer: a grant arrives in onRequestPermissionsResult,
            // which opens the camera.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears the gate so that a screen the user comes back to reads frames again.
        mBusy = false;
        // When the surface does not exist yet, this returns at once and surfaceCreated opens the
        // camera later.
        openCamera();
    }

    @Override
    protected void onPause() {
        closeCamera();
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // grantResults is empty when the request was cancelled, hence the length check.
        if (requestCode == REQUEST_CAMERA && grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        mSurfaceReady = true;
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        mSurfaceReady = false;
        closeCamera();
    }

    private void openCamera() {
        // The camera may be opened from onResume, surfaceCreated or the permission result, in any
        // order; only the call that finds every condition met and no camera open yet goes on.
        if (mCamera != null || !mSurfaceReady || isFinishing()
                || ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            // Camera.open() returns null when the phone has no back-facing camera.
            mCamera = Camera.open();
            if (mCamera == null) {
                return;
            }
            // Only the on-screen preview is turned to portrait; the frame bytes stay unrotated.
            mCamera.setDisplayOrientation(90);
            mCamera.setPreviewDisplay(mPreviewSv.getHolder());
            mCamera.startPreview();
            // One-shot delivers only the next frame, so frames never pile up during a decode; each
            // failed decode asks for the next one.
            mCamera.setOneShotPreviewCallback(this);
        } catch (IOException | RuntimeException e) {
            // no camera to use: the album still works
            closeCamera();
        }
    }

    private void closeCamera() {
        if (mCamera != null) {
            // The callback is cleared first so that no frame arrives for a released camera.
            mCamera.setOneShotPreviewCallback(null);
            mCamera.stopPreview();
            mCamera.release();
            mCamera = null;
            mLightOn = false;
        }
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        // A frame that arrives during a decode or a device setup is dropped.
        if (mBusy) {
            return;
        }
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is the decode area; the source reads the luminance plane of the preview
        // data without mirroring.
        decode(new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0, size.width, size.height, false), false);
    }

    /** Decodes in the background; a frame without a code asks for the next one. */
    private void decode(final LuminanceSource source, final boolean fromAlbum) {
        // Set on the UI thread before the thread starts, so a frame arriving in between is already
        // dropped.
        mBusy = true;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final String text = decode(source);
                // The toast, the camera and the setup tasks are handled back on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // mBusy stays set here; handleDecode clears it only for a code without a
                        // device ID.
                        if (text != null) {
                            handleDecode(text);
                            return;
                        }
                        mBusy = false;
                        if (fromAlbum) {
                            JAToast.show(CaptureActivity.this, SrcStringManager.SRC_addDevice_qr_code_not_found);
                        } else if (mCamera != null) {
                            mCamera.setOneShotPreviewCallback(CaptureActivity.this);
                        }
                    }
                });
            }
        }).start();
    }

    /** The text of the QR code in the picture, or null. */
    static String decode(LuminanceSource source) {
        try {
            // TRY_HARDER spends more time per image to find a code; ReaderException covers no code
            // found as well as checksum and format failures.
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    protected void openAlbum() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_ALBUM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a picture address does nothing.
        if (requestCode == REQUEST_ALBUM && resultCode == RESULT_OK && data != null && data.getData() != null) {
            Bitmap picture = readPicture(data.getData());
            if (picture == null) {
                JAToast.show(this, SrcStringManager.SRC_addDevice_qr_code_not_found);
                return;
            }
            // One ARGB int per pixel, row after row, which is the layout RGBLuminanceSource reads.
            int[] pixels = new int[picture.getWidth() * picture.getHeight()];
            picture.getPixels(pixels, 0, picture.getWidth(), 0, 0, picture.getWidth(), picture.getHeight());
            decode(new RGBLuminanceSource(picture.getWidth(), picture.getHeight(), pixels), true);
        }
    }

    private Bitmap readPicture(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // This first pass reads only the size into outWidth and outHeight, without pixels; the
            // stream is then opened again for the real decode.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles the sample size until the longer side fits ALBUM_SIZE: for 4000x3000, 4000
            // and 2000 are too big and 1000 fits, so the sample size is 4 and the picture
            // 1000x750.
            while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > ALBUM_SIZE) {
                options.inSampleSize *= 2;
            }
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    /** Turns the torch on or off; true when it is on now. */
    protected boolean toggleLight() {
        if (mCamera == null) {
            return false;
        }
        try {
            Camera.Parameters parameters = mCamera.getParameters();
            // The choice comes from mLightOn, not from reading the camera's current flash mode.
            parameters.setFlashMode(mLightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            mCamera.setParameters(parameters);
            // Flipped only after setParameters succeeds, so a camera without a torch keeps
            // reporting off.
            mLightOn = !mLightOn;
        } catch (RuntimeException e) {
            // the camera has no torch
        }
        return mLightOn;
    }

    /** Adds by typing the device's ID. */
    protected void openManualAdd() {
        Router.build("com.dalvafen.device.activity.server.AddIDDeviceActivity").go(this);
    }

    /** The other ways of adding a device. */
    protected void openOtherWays() {
        Router.build("com.dalvafen.device.activity.common.AddDeviceTypeActivity").go(this);
    }

    /** A code was read: the device it names is added; a code without a device ID is refused. */
    protected void handleDecode(String text) {
        String eseeId = DeviceTool.getEseeIdFromQRCode(text);
        if (eseeId == null) {
            JAToast.show(this, SrcStringManager.SRC_addDevice_qr_code_no_device);
            // Scanning resumes after the message: the gate opens and the next frame is requested.
            mBusy = false;
            if (mCamera != null) {
                mCamera.setOneShotPreviewCallback(this);
            }
            return;
        }
        // Each code starts from a new setup info that holds only the ID the code gave.
        mSetupInfo = new DeviceSetupInfo();
        mSetupInfo.setEseeId(eseeId);
        showLoading();
        // mBusy stays set while the tasks run, so no second code is read until onTasksDone or
        // onTaskError.
        startTasks(DeviceSetupType.SCAN);
    }

    @Override
    protected void onTasksDone() {
        dismissLoading();
        openSuccess();
    }

    @Override
    public void onTaskError(DeviceSetupTag tag, Object error) {
        dismissLoading();
        // Relies on the tasks reporting errors as TaskErrorInfo.
        TaskErrorInfo info = (TaskErrorInfo) error;
        // Only the FAILED state of the first connect step leads to pairing; a refused password, a
        // timeout or any other error opens the failure screen.
        if (tag == DeviceSetupTag.CONNECT_DEVICE_1 && info.getConnectCode() == TaskStateHelper.CONNECT.FAILED) {
            // added, but on no network yet: it gets the Wi-Fi from a QR code on the phone
            Router.build("com.dalvafen.device.activity.SelectWifiForQrPairActivity")
                    .with(SelectWifiForQrPairActivity.BUNDLE_DEVICE_SETUP_INFO, mSetupInfo).go(this);
        } else {
            openFailed(info);
        }
    }
}
