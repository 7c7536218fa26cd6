/*
 * Sends feedback text and an optional contact to the cloud controller with the current access
 * token. submit rejects empty feedback, disables the button until the reply, and posts the result
 * to mHandler before touching views. On success it confirms and closes; on any failure it shows a
 * network message and stays open. onDestroy removes the pending request by its tag.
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
import com.bravora.commonutils.cache.UserCache;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;
import com.dalvafen.http.api.OpenAPIManager;
import com.dalvafen.http.http.JAHttpManager;
import com.dalvafen.http.http.response.JAResultListener;
import com.dalvafen.http.pojo.base.BaseInfo;

import java.io.IOException;

/**
 * Sends the user's feedback on the cloud service (and a contact, optional) to the server.
 */
@Route("com.bradelor.moduleperson.activity.cloud.CloudFeedbackActivity")
public class CloudFeedbackActivity extends BaseActivity {

    private EditText mContentEdt;
    private EditText mContactEdt;
    private Button mSubmitBtn;
    /**
     * Tag of the latest request; 0 until submit sends one.
     */
    private long mHttpTag;
    private final Handler mHandler = new Handler();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_feedback);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_cloud_feedback);
        mContentEdt = findViewById(R.id.content_edt);
        mContactEdt = findViewById(R.id.contact_edt);
        mSubmitBtn = findViewById(R.id.submit_btn);
        mSubmitBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
    }

    @Override
    protected void onDestroy() {
        JAHttpManager.getInstance().removeCall(mHttpTag);
        super.onDestroy();
    }

    private void submit() {
        // Feedback is required after trimming; the contact is optional and is sent trimmed, even
        // when empty.
        String content = mContentEdt.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            Toast.makeText(this, SrcStringManager.SRC_cloud_feedback_empty, Toast.LENGTH_SHORT).show();
            return;
        }
        // Disabled so the same feedback is not sent twice while a request is pending.
        mSubmitBtn.setEnabled(false);
        mHttpTag = OpenAPIManager.getInstance().getCloudController().feedback(UserCache.getInstance().getAccessToken(),
                content, mContactEdt.getText().toString().trim(), BaseInfo.class, new JAResultListener<Integer, BaseInfo>() {
                    @Override
                    public void onResultBack(final Integer result, BaseInfo info, IOException e) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                mSubmitBtn.setEnabled(true);
                                if (result == JAHttpManager.RESULT_SUCCESS) {
                                    Toast.makeText(CloudFeedbackActivity.this, SrcStringManager.SRC_cloud_feedback_sent, Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // Every failure shows the same network message; the server's
                                    // error in info is not read.
                                    Toast.makeText(CloudFeedbackActivity.this, SrcStringManager.SRC_cloud_network_anomalies, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
                    }
                });
    }
}
