/*
 * Connects AddDeviceActivity's view fields to views looked up by id and routes clicks on the title
 * text and the scan button to OnClickView; unbind undoes both.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class AddDeviceActivity_ViewBinding implements Unbinder {
  private AddDeviceActivity target;

  private View viewTitlebar;

  private View viewDeviceZxing;

  @UiThread
  public AddDeviceActivity_ViewBinding(AddDeviceActivity target) {
    // The one-argument form searches the window's whole decor view, so it only works after the
    // layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddDeviceActivity_ViewBinding(final AddDeviceActivity target, View source) {
    this.target = target;

    View view;
    // The title view is both a field and a click target, so it is also kept in viewTitlebar for
    // unbind; the description string names both uses in the error raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebar = view;
    // DebouncingOnClickListener ignores a click that follows another too closely, so a double tap
    // calls OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.tipView = Utils.findRequiredViewAsType(source, R.id.device_tips, "field 'tipView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.device_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.deviceInfo = Utils.findRequiredViewAsType(source, R.id.device_info_view, "field 'deviceInfo'", TextView.class);
    target.isConnectView = Utils.findRequiredViewAsType(source, R.id.device_isconnect, "field 'isConnectView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.device_zxing, "method 'OnClickView'");
    viewDeviceZxing = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDeviceActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are nulled and the listeners removed, so these views stop holding the activity
    // through their click handlers.
    target.titleView = null;
    target.tipView = null;
    target.mRecyclerView = null;
    target.deviceInfo = null;
    target.isConnectView = null;

    viewTitlebar.setOnClickListener(null);
    viewTitlebar = null;
    viewDeviceZxing.setOnClickListener(null);
    viewDeviceZxing = null;
  }
}
