/*
 * Binds BigBannerInfoActivity's title, list and print-setting views from its layout, and sends
 * clicks on the title, the setting label and the print button to OnClickView. The print button has
 * no activity field, so the reference held in this object is the only one unbind can use to detach
 * its listener. unbind clears the three fields and the three listeners, and it throws if called
 * again.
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

public class BigBannerInfoActivity_ViewBinding implements Unbinder {
  private BigBannerInfoActivity target;

  private View titleClick;
  private View printSetClick;
  private View infoPrintClick;

  @UiThread
  public BigBannerInfoActivity_ViewBinding(BigBannerInfoActivity target) {
    // Searches the whole window from its decor view, so the activity's layout must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigBannerInfoActivity_ViewBinding(final BigBannerInfoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // The list only needs a typed lookup because it takes no click listener.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_big_info, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.print_setting_tv, "field 'printSet' and method 'OnClickView'");
    target.printSet = Utils.castView(view, R.id.print_setting_tv, "field 'printSet'", TextView.class);
    printSetClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // This view is looked up only to attach the click listener, but the lookup still fails if the
    // layout lacks the id.
    view = Utils.findRequiredView(source, R.id.big_info_print, "method 'OnClickView'");
    infoPrintClick = view;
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
    BigBannerInfoActivity target = this.target;
    // target also serves as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.mRecyclerView = null;
    target.printSet = null;

    // Listeners are removed through the saved views, since the activity's fields were nulled above
    // and the print button never had one.
    titleClick.setOnClickListener(null);
    titleClick = null;
    printSetClick.setOnClickListener(null);
    printSetClick = null;
    infoPrintClick.setOnClickListener(null);
    infoPrintClick = null;
  }
}
