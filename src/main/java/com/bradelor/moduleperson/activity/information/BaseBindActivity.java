package com.bradelor.moduleperson.activity.information;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.R2;
import com.bradelor.moduleperson.base.BaseActivity;
import com.dalvafen.http.http.JAHttpManager;
import com.bravora.commonutils.cache.UserCache;

/**
 * Binding a phone number or a mail address to the account with a verification code: the shared
 * screen, the wait before a new code may be asked for, the request in flight.
 */
public abstract class BaseBindActivity extends BaseActivity {

    protected static final long SEND_INTERVAL = 30000;

    @BindView(R2.id.verify_tv)
    TextView mVerifyTv;

    protected long mHttpTag;
    protected long mLastSendRequestTime;
    protected UserCache mUserCache;

    private CountDownTimer mTimer;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_bind);
        ButterKnife.bind(this);
        bindBack();
        mUserCache = UserCache.getInstance();
    }

    /**
     * A code was sent: the code button counts the seconds until another may be asked for.
     */
    protected void startTimer() {
        mLastSendRequestTime = System.currentTimeMillis();
        if (mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new CountDownTimer(SEND_INTERVAL, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mVerifyTv.setText(getString(R.string.person_resend_code_in, millisUntilFinished / 1000 + 1));
            }

            @Override
            public void onFinish() {
                mVerifyTv.setText(R.string.person_get_code);
            }
        };
        mTimer.start();
    }

    @Override
    protected void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mHttpTag != 0) {
            JAHttpManager.getInstance().removeCall(mHttpTag);
        }
        super.onDestroy();
    }
}
