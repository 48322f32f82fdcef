/*
 * Binds UseHelpActivity's annotated fields to views found by id in a root view, and clears them on
 * unbind. The one-argument constructor uses the activity window's decor view as the root. Each
 * lookup fails at once if its id is missing or the view is not of the expected type. It does not
 * attach any click handlers.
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
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UseHelpActivity_ViewBinding implements Unbinder {
  /**
   * Held only so that unbind can reach the activity's fields; null after unbind.
   */
  private UseHelpActivity target;

  @UiThread
  public UseHelpActivity_ViewBinding(UseHelpActivity target) {
    // The decor view is the window's top view, so every view in the activity layout can be found
    // under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UseHelpActivity_ViewBinding(UseHelpActivity target, View source) {
    this.target = target;

    // The quoted text names the field in the exception that is thrown if the id is not found or
    // the view is of another type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.good_friend_rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.good_friend_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UseHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails at the guard above
    // instead of running again.
    this.target = null;

    // Nulling these drops the activity's references to its views.
    target.titleView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.errorLayout = null;
  }
}
