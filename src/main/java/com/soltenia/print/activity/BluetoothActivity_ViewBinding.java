/*
 * Finds BluetoothActivity's title, status text and device list under the given root and assigns
 * them to its fields. Only the title view gets a debouncing click listener, which calls the
 * no-argument OnClickView. unbind clears those fields and the listener, and throws if called a
 * second time.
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

public class BluetoothActivity_ViewBinding implements Unbinder {
  private BluetoothActivity target;

  /**
   * The same view as titleView, held separately so unbind can still remove its listener after that
   * field is nulled.
   */
  private View titleClick;

  @UiThread
  public BluetoothActivity_ViewBinding(BluetoothActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BluetoothActivity_ViewBinding(final BluetoothActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    // castView checks that the found view is a TextView. If the layout disagrees, it fails with
    // the quoted description.
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView();
      }
    });
    target.infoView = Utils.findRequiredViewAsType(source, R.id.bluetooth_info_view, "field 'infoView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.bluetooth_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BluetoothActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.infoView = null;
    target.mRecyclerView = null;

    titleClick.setOnClickListener(null);
    titleClick = null;
  }
}
