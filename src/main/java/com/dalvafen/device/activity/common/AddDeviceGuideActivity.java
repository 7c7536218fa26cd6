/*
 * Shows a device-specific guide image and prompt, then asks whether the device matches it. The
 * DeviceTypeInfo from the intent drives every choice. For devices that support light flash, a
 * repeating ValueAnimator acts only as a timer: on each repeat it loads the next guide image,
 * cycling through the list. The animator is started in onResume and cancelled in onPause. Yes
 * opens the next add step chosen from the device type and ODM settings, and No opens the reset
 * page.
 */
package com.dalvafen.device.activity.common;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTouch;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dalvafen.device.R;
import com.dalvafen.device.activity.ConnectDeviceHostActivity;
import com.dalvafen.device.activity.base.BaseActivity;
import com.dalvafen.device.activity.discover.AddCommonDeviceActivity;
import com.dalvafen.device.activity.wired.SelectTypeAddDevice;
import com.dalvafen.device.dev.DeviceType;
import com.dalvafen.device.pojo.DeviceTypeInfo;
import com.bravora.commonutils.utils.DisplayUtil;
import com.bravora.modulesrc.SrcStringManager;

import java.util.List;

/**
 * 添加设备指引
 */
public class AddDeviceGuideActivity extends BaseActivity {

    private static final String TAG = "AddDeviceGuide";

    @BindView(R.id.common_title_tv)
    TextView mCommonTitleTv;
    @BindView(R.id.guide_iv)
    ImageView mGuideIv;
    @BindView(R.id.prompt_tv)
    TextView mPromptTv;
    @BindView(R.id.no_btn)
    TextView mNoBtn;
    @BindView(R.id.yes_btn)
    TextView mYesBtn;
    @BindView(R.id.prompt2_tv)
    TextView mPrompt2Tv;

    private DeviceTypeInfo mTypeInfo;

    /**
     * Stays null for devices without light flash; onResume and onPause check it before use.
     */
    private ValueAnimator mFlashAnimator = null;
    /**
     * Index of the next guide image for the flash loop; wrapped back to zero once it reaches the
     * list size.
     */
    private int mFlashCount = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.device_activity_add_guide);
        ButterKnife.bind(this);
        initData();

        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();

        //启动灯动画
        if (mFlashAnimator != null) {
            mFlashAnimator.start();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();

        //停止灯动画，如果正在播放
        if (mFlashAnimator != null) {
            mFlashAnimator.cancel();
        }
    }

    private void initData() {
        mTypeInfo = (DeviceTypeInfo) getIntent().getSerializableExtra("INTENT_DEVICE_TYPE");

        // mTypeInfo comes from the intent without a check, so the caller must always supply
        // INTENT_DEVICE_TYPE.
        if (mTypeInfo.isSupportLightFlash()) {
            //初始化灯动画
            mFlashAnimator = ValueAnimator.ofInt(0, 5);
            mFlashAnimator.setDuration(700);
            mFlashAnimator.setRepeatMode(ValueAnimator.RESTART);
            mFlashAnimator.setRepeatCount(ValueAnimator.INFINITE);
            mFlashAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationRepeat(Animator animation) {
                    List<Integer> guideIds = mTypeInfo.getGuideIds();
                    // The index is wrapped before use, so with three images successive repeats
                    // load indices 0, 1, 2, 0, 1 and so on.
                    if (mFlashCount >= guideIds.size()) {
                        //计数超过图片数,将计数重置为零
                        mFlashCount = 0;
                    }

                    //刷新图片显示
                    Glide.with(AddDeviceGuideActivity.this).load(guideIds.get(mFlashCount)).dontAnimate().into(mGuideIv);

                    //计数累加
                    mFlashCount++;
                }
            });

        }

    }

    private void initView() {
        bindBack();
        mCommonTitleTv.setText(SrcStringManager.SRC_addDevice);
        mNoBtn.setText(SrcStringManager.SRC_no);
        mYesBtn.setText(SrcStringManager.SRC_yes);

        //限制顶部图片的大小
        if (!TextUtils.isEmpty(mTypeInfo.getLightFlashImageSize())) {
            String sizeStr = mTypeInfo.getLightFlashImageSize().replaceAll("\\s+", "");
            try {
                String[] strings = sizeStr.split("x");
                if (strings.length == 2) {

                    ViewGroup.LayoutParams layoutParams = mGuideIv.getLayoutParams();
                    if (layoutParams != null) {
                        int width = Integer.parseInt(strings[0]);
                        int height = Integer.parseInt(strings[1]);

                        layoutParams.width = width > 0 ? (int) DisplayUtil.dip2px(this, width) : width;
                        layoutParams.height = height > 0 ? (int) DisplayUtil.dip2px(this, height) : height;
                    }
                }

                mGuideIv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);

            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        //只取第一张引导图
        List<Integer> guideIds = mTypeInfo.getGuideIds();
        if (guideIds != null && guideIds.size() > 0) {
            //兼容gif的加载，普通图片也能加载
            if (!mTypeInfo.isSupportLightFlash()) {
                // inJustDecodeBounds reads only the image header, which is enough to learn the
                // MIME type without decoding pixels.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeResource(getResources(), guideIds.get(0), options);
                String type = options.outMimeType;

                // GIFs load as animated GIFs with only transformed results cached on disk;
                // anything else loads as a still image.
                if (!TextUtils.isEmpty(type) && type.contains("gif")) {
                    Glide.with(this).load(guideIds.get(0)).asGif()
                            .diskCacheStrategy(DiskCacheStrategy.RESULT).into(mGuideIv);
                } else {
                    Glide.with(this).load(guideIds.get(0)).dontAnimate().into(mGuideIv);
                }
            } else {
                //支持灯动画的，只能加载图片
                Glide.with(this).load(guideIds.get(0)).dontAnimate().into(mGuideIv);
            }
        }


        List<Integer> guideTextIds = mTypeInfo.getGuideTextIds();
        if (guideTextIds != null && guideTextIds.size() > 0) {
            // Only the first text id is used; a missing or empty list falls back to a default help
            // text.
            mPromptTv.setText(guideTextIds.get(0));
        } else {
            mPromptTv.setText(SrcStringManager.SRC_addDevice_help_text2);
        }
        mPrompt2Tv.setText(SrcStringManager.SRC_addDevice_help_text12);
    }

    @OnClick(R.id.no_btn)
    public void onNoClicked(View view) {
        // This activity is not finished, so back on the reset page returns to this guide.
        Intent intent = new Intent(this, AddDeviceResetActivity.class);
        intent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(intent);
    }

    @OnClick(R.id.yes_btn)
    public void onYesClicked(View view) {
        // 根据设备类型选择下一步页面
        Class target = mTypeInfo.getType() == DeviceType.MULTIPLE_HUAYI ? SelectTypeAddDevice.class : (mODMManager.getJaAddDeviceKinds().isShowConnectDeviceHostPage() ? ConnectDeviceHostActivity.class : (mTypeInfo.getTargetClass() != null ? mTypeInfo.getTargetClass() : AddCommonDeviceActivity.class));
        Intent addIntent = new Intent(AddDeviceGuideActivity.this, target);
        addIntent.putExtra("INTENT_DEVICE_TYPE", mTypeInfo);
        startActivity(addIntent);
        // Finishing removes the guide, so back from the next step skips it.
        finish();
    }

    @OnTouch({R.id.no_btn, R.id.yes_btn})
    public boolean onButtonTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                v.setAlpha(0.5f);
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                v.setAlpha(1f);
                break;
            }
        }
        // Returning false leaves the event unconsumed, so the click listener still fires after the
        // dimming.
        return false;
    }

}
