package com.bradelor.moduleperson.activity.help;

import android.os.Bundle;

import com.bradelor.moduleperson.R;
import com.bradelor.moduleperson.base.BaseActivity;
import com.bravora.modulesrc.SrcStringManager;
import com.chenenyu.router.annotation.Route;

/**
 * The help page of the cloud-storage function: what it is and how it is used.
 */
@Route("com.bradelor.moduleperson.activity.help.CloudFunctionHelp")
public class CloudFunctionHelp extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.person_activity_cloud_function_help);
        bindBack();
        setThemeTitle(SrcStringManager.SRC_help_cloud_storage_function);
    }
}
