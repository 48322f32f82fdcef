/*
 * Binds MyDynamicsActivity's fields to the views with matching ids under a root view, and sends
 * clicks on the title bar text to the activity's OnClickView. The constructor must run after the
 * activity's layout is inflated, because each required lookup throws when its id is missing.
 * unbind clears the same fields and detaches the click listener, and it may be called only once
 * per binding.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyDynamicsActivity_ViewBinding implements Unbinder {
  private MyDynamicsActivity target;

  /**
   * Kept so that unbind can remove the click listener it set on this view.
   */
  private View viewTitlebarTv;

  @UiThread
  public MyDynamicsActivity_ViewBinding(MyDynamicsActivity target) {
    // The window's decor view is the root, so every id is searched across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyDynamicsActivity_ViewBinding(final MyDynamicsActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves both the titleView field and the click handler, which is why it is
    // cast separately on the next line.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // The debouncing listener drops a second click that arrives before the first one has been
    // handled, so OnClickView is not run twice for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.my_dynamics_recycler, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.my_dynamics_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'layout'", LinearLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDynamicsActivity target = this.target;
    // The target is cleared first, so a second call to unbind fails here instead of touching
    // fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.layout = null;
    target.emptyImg = null;
    target.emptyTextView = null;

    // Removing the listener frees the view's hold on the anonymous listener, which in turn holds
    // the target activity.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
  }
}
