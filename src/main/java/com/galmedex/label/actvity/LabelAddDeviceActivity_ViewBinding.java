/*
 * Binds the device list and back button of LabelAddDeviceActivity by id under a root view and
 * nulls them in unbind. The binder keeps the activity only until unbind, so a second unbind throws
 * IllegalStateException.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class LabelAddDeviceActivity_ViewBinding implements Unbinder {
  private LabelAddDeviceActivity target;

  @UiThread
  public LabelAddDeviceActivity_ViewBinding(LabelAddDeviceActivity target) {
    // The decor view root reaches every view placed by setContentView, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelAddDeviceActivity_ViewBinding(LabelAddDeviceActivity target, View source) {
    this.target = target;

    // Throws if the id is absent under source or the view found is not of the requested class.
    target.rl_label_add_device_recyclist = Utils.findRequiredViewAsType(source, R.id.rl_label_add_device_recyclist, "field 'rl_label_add_device_recyclist'", RecyclerView.class);
    target.rl_label_add_device_back = Utils.findRequiredViewAsType(source, R.id.rl_label_add_device_back, "field 'rl_label_add_device_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelAddDeviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_label_add_device_recyclist = null;
    target.rl_label_add_device_back = null;
  }
}
