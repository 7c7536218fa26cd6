package com.bravora.commonutils.base;

import android.support.v7.app.AppCompatActivity;

import com.bravora.commonutils.odm.JAODMManager;

/**
 * The AppCompat base of every module's BaseActivity: string lookup and the white-label (ODM)
 * configuration.
 */
public abstract class CommonActivity extends AppCompatActivity {

    /** The white-label configuration of this build. */
    protected JAODMManager mODMManager = JAODMManager.mJAODMManager;

    protected String getSourceString(int resId) {
        return getResources().getString(resId);
    }
}
