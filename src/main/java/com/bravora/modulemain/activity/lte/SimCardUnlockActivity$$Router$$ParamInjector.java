/*
 * Copies the device and SIM card info from the activity's launch intent extras into its two
 * injected fields, using the same keys its InjectParam annotations name.
 */
package com.bravora.modulemain.activity.lte;

import android.os.Bundle;

import com.chenenyu.router.ParamInjector;
import com.bravora.commonutils.pojo.DeviceInfo;
import com.bravora.modulemain.pojo.SimCardInfo;

public class SimCardUnlockActivity$$Router$$ParamInjector
  implements ParamInjector
{
  public void inject(Object object)
  {
    SimCardUnlockActivity activity = (SimCardUnlockActivity)object;
    Bundle extras = activity.getIntent().getExtras();
    // A missing extra leaves the field null.
    activity.mDeviceInfo = ((DeviceInfo)extras.getSerializable("BUNDLE_DEVICE_INFO"));
    activity.mSimCardInfo = ((SimCardInfo)extras.getSerializable("BUNDLE_SIM_CARD_INFO"));
  }
}
