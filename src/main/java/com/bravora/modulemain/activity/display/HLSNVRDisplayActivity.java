package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.base.BaseActivity;
import com.chenenyu.router.annotation.Route;

/** A screen that only the main module's route table names. */
@Route("com.bravora.modulemain.activity.display.HLSNVRDisplayActivity")
public class HLSNVRDisplayActivity extends BaseActivity {
}
