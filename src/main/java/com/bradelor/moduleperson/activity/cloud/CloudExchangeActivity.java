/*
 * Redeems a code typed by the user through the cloud controller's exchangeCode call, using the
 * current access token. exchange rejects an empty code and disables the button while the request
 * is out. The result callback posts to mHandler, created with the activity, so the views are
 * changed on that thread. On success it signals PaymentRefreshEvent to refresh services and
 * closes; on failure it shows the server's error or a network message. onDestroy removes the
 * request by its tag.
 */
package com.bradelor.moduleperson.activity.cloud;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bradelor.moduleperson.event.PaymentRefreshEvent;
import com.bravora.commonutils.cache.UserCache;
import com.bravora.commonutils.utils.ServerErrorCodeToString;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * Redeems an exchange code: the server turns it into a cloud service that is bound to no device
 * yet (it can then be moved onto a camera).
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudExchangeActivity")
public class CloudExchangeActivity extends BaseActivity {

    private EditText mCodeEdt;
    private Button mExchangeBtn;
    /**
     * Tag returned by the request call, used to remove it in onDestroy; it stays 0 until a request
     * is made.
     */
    private long mHttpTag;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_exchange);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_exchange);
        mCodeEdt = findViewById(R.id.code_edt);
        mExchangeBtn = findViewById(R.id.exchange_btn);
        mExchangeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exchange();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Drops the request registered under mHttpTag before the activity is torn down.
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.onDestroy();
    }

    private void exchange() {
        // Trimmed first, so a code of only spaces counts as empty.
        String code = mCodeEdt.getText().toString().trim();
        if (TextUtils.isEmpty(code)) {
            Toast.makeText(this, SrcStringManager.SRC_cloud_exchange_enter_code, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled to prevent a second request while one is pending; the callback re-enables it on
        // both outcomes.
        mExchangeBtn.setEnabled(false);
        mHttpTag = OpenAPIManager.getInstance().getCloudController().exchangeCode(UserCache.getInstance().getAccessToken(),
                code, BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, final BaseInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mExchangeBtn.setEnabled(true);
                                if (result == JAHttpManager.RESULT_SUCCESS) {
                                    Toast.makeText(CloudExchangeActivity.this, SrcStringManager.SRC_cloud_exchange_success, Toast.LENGTH_SHORT).show();
                                    // Other screens listening for service changes are told to
                                    // reload before this one closes.
                                    PaymentRefreshEvent.getInstance().notifyServiceRefresh();
                                    finish();
                                } else {
                                    // A null info means no parsed reply, so the network message is
                                    // shown; otherwise the server's error code is mapped to text.
                                    Toast.makeText(CloudExchangeActivity.this, info != null
                                            ? ServerErrorCodeToString.getBackString(CloudExchangeActivity.this, info.getError())
                                            : getSourceString(SrcStringManager.SRC_cloud_network_anomalies), Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }
}
