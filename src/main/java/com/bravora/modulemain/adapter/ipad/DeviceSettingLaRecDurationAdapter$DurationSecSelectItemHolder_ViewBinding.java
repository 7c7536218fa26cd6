/*
 * Attaches a DurationSecSelectItemHolder to its row by finding the seconds label and the check
 * icon by id and storing them in the holder. unbind clears both fields and throws if called a
 * second time.
 */
package com.bravora.modulemain.adapter.ipad;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravora.modulemain.R;

public class DeviceSettingLaRecDurationAdapter$DurationSecSelectItemHolder_ViewBinding implements Unbinder {
  private DeviceSettingLaRecDurationAdapter.DurationSecSelectItemHolder target;

  @UiThread
  public DeviceSettingLaRecDurationAdapter$DurationSecSelectItemHolder_ViewBinding(
      DeviceSettingLaRecDurationAdapter.DurationSecSelectItemHolder target, View source) {
    this.target = target;

    // Throws with the field name in the message if the id is missing or the view has another type.
    target.mDurationSecondTv = Utils.findRequiredViewAsType(source, R.id.la_rec_duration_second_tv, "field 'mDurationSecondTv'", TextView.class);
    target.mCheckIv = Utils.findRequiredViewAsType(source, R.id.la_rec_duration_check_iv, "field 'mCheckIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DeviceSettingLaRecDurationAdapter.DurationSecSelectItemHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDurationSecondTv = null;
    target.mCheckIv = null;
  }
}
