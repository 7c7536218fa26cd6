package com.bravora.modulemain.activity.display;

import com.bravora.modulemain.base.BaseActivity;

/**
 * The older NVR live view, which the device list opens when the white-label interface is 0. Its
 * screen (NVRDisplayActivity_ViewBinding) comes with the live view's issue; the list only needs
 * the class.
 */
public class NVRDisplayActivity extends BaseActivity {
}
