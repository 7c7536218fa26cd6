/*
 * Sets a new password, using the old one passed in by the caller. The screen has two masked
 * inputs, each with an eye icon that toggles between masked and plain text, plus a cancel action
 * that closes the screen and a confirm action. Confirm validates both entries before calling the
 * password-change API with the old and new passwords. The old password arrives as an intent extra
 * and the access token is read from the user cache once in onCreate; both are reused on every
 * confirm.
 */
package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chenenyu.router.annotation.Route;
import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.google.gson.reflect.TypeToken;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.user.LoginUserInfo;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.RegularUtil;

import java.io.IOException;

/**
 * Route key under which the router opens this screen.
 */
@Route("com.bradelor.moduleperson.activity.information.inputNewPasswordActivity")
public class InputNewPasswordActivity extends BaseActivity{

    @BindView(R2.id.new_pwd_et)
    EditText mNewPwdEt;
    @BindView(R2.id.new_pwd_show_or_hide_iv)
    ImageView mNewPwdIv;
    @BindView(R2.id.again_pwd_et)
    EditText mAgainPwdEt;
    @BindView(R2.id.again_pwd_show_or_hide_iv)
    ImageView mAgainPwdIv;

    private String mAccessToken;
    /**
     * Old password from the "oldPwdStr" extra; it is null if the caller did not supply it.
     */
    private String oldPwdStr;

    /**
     * Icons for the two eye states: SHOW_IMG while the text is visible, HIDE_IMG while it is
     * masked.
     */
    private static final int SHOW_IMG = R.mipmap.person_icon_eye_show, HIDE_IMG= R.mipmap.person_icon_eye_hidden;
    private int mFailCode;
    private static final int MODIFY_SUCCESS = 0, MODIFY_ERROR = 1;

    private static Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what){
                case MODIFY_ERROR:

                    break;

                case MODIFY_SUCCESS:

                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_input_new_password);
        ButterKnife.bind(this);
        oldPwdStr = getIntent().getStringExtra("oldPwdStr");
        mAccessToken = UserCache.getInstance().getAccessToken();
        // Both fields start masked with the hidden icon, so the first tap on either icon reveals
        // its text.
        mNewPwdIv.setImageResource(HIDE_IMG);
        mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        // Moves the cursor to the end of any existing text after the transformation change.
        mNewPwdEt.setSelection(mNewPwdEt.getText().length());
        mAgainPwdIv.setImageResource(HIDE_IMG);
        mAgainPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        mAgainPwdEt.setSelection(mAgainPwdEt.getText().length());
    }

    @OnClick(R2.id.cancel_set_pwd)
    void onClickCancel(View view){
        // Closes the screen without sending anything.
        finish();
    }

    @OnClick(R2.id.confirm_set_pwd)
    void onClickConfirm(View view){
        String newPwdStr = mNewPwdEt.getText().toString();
        String againPwdStr = mAgainPwdEt.getText().toString();
        // The checks run in this order and stop at the first failure, so a mismatch is reported
        // only after both entries pass the format checks.
        if (TextUtils.isEmpty(newPwdStr) || TextUtils.isEmpty(againPwdStr)){
            Toast.makeText(this, "Password can not be blank", Toast.LENGTH_SHORT).show();
            return;
        }
        // Both lengths must lie in 6 to 20 inclusive: 6 and 20 characters pass, while 5 or 21 are
        // rejected.
        if (newPwdStr.length()<6 || newPwdStr.length()>20
                || againPwdStr.length()<6 || againPwdStr.length()>20){
            Toast.makeText(this, "Wrong password", Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularUtil.isContainChinese(newPwdStr) || RegularUtil.isContainChinese(againPwdStr)){
            Toast.makeText(this, "can not contain chinese", Toast.LENGTH_SHORT).show();
            return;
        }
        if (RegularUtil.isContainSpace(newPwdStr) || RegularUtil.isContainSpace(againPwdStr)){
            Toast.makeText(this, "can not contain space", Toast.LENGTH_SHORT).show();
            return;
        }
        if (!newPwdStr.equals(againPwdStr)){
            Toast.makeText(this, "Two inputted password inconsistencies", Toast.LENGTH_SHORT).show();
            return;
        }
        //需要旧密码
        OpenAPIManager.getInstance().getUserController().modifyPasswordByOld(mAccessToken,
                oldPwdStr,newPwdStr, new TypeToken<LoginUserInfo>(){}.getType(),
                new JAResultListener<Integer,LoginUserInfo>(){
                    @Override
                    public void onResultBack(Integer integer, LoginUserInfo loginUserInfo, IOException e) {
                        if(integer==1){
                            if(loginUserInfo!=null){
                                mFailCode=loginUserInfo.getError();
                                mHandler.sendEmptyMessage(MODIFY_ERROR);
                            }else{
                                mHandler.sendEmptyMessage(MODIFY_SUCCESS);
                            }
                        }
                    }
                });
    }

    @OnClick(R2.id.new_pwd_show_or_hide_iv)
    void onClickNewPwdHideOrShow(ImageView imageView){
        // The current state is read from the field itself. Plain text switches to masked; anything
        // else, including the initial masked state, switches to plain.
        if (mNewPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mNewPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // Restores the cursor to the end of the text after the field is re-masked.
            mNewPwdEt.setSelection(mNewPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
        } else {
            mNewPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mNewPwdEt.setSelection(mNewPwdEt.getText().length());
            imageView.setImageResource(SHOW_IMG);
        }
    }

    @OnClick(R2.id.again_pwd_show_or_hide_iv)
    void onClickAgainPwdHideOrShow(ImageView imageView){
        // Same toggle as for the new-password field, applied to the confirmation field and its
        // icon.
        if (mAgainPwdEt.getTransformationMethod() == HideReturnsTransformationMethod.getInstance()) {
            mAgainPwdEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mAgainPwdEt.setSelection(mAgainPwdEt.getText().length());
            imageView.setImageResource(HIDE_IMG);
        } else {
            mAgainPwdEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            mAgainPwdEt.setSelection(mAgainPwdEt.getText().length());
            imageView.setImageResource(SHOW_IMG);
        }
    }
}
