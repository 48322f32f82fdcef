/*
 * Binds ScrollSearchActivity's two annotated view fields to views found by id in the given root,
 * or in the window's decor view by default, and clears them again on unbind. Binding fails if
 * either view is missing or has another type.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class ScrollSearchActivity_ViewBinding implements Unbinder {
  private ScrollSearchActivity target;

  @UiThread
  public ScrollSearchActivity_ViewBinding(ScrollSearchActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScrollSearchActivity_ViewBinding(ScrollSearchActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'recyclerView'", RecyclerView.class);
    target.relativeLayout = Utils.findRequiredViewAsType(source, R.id.search_rl_top, "field 'relativeLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScrollSearchActivity target = this.target;
    // A second unbind throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.relativeLayout = null;
  }
}
