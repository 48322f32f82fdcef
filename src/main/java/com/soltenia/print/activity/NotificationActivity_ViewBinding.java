/*
 * Binds NotificationActivity's views and click handling. The constructor looks up each required
 * view by id, casts it, assigns it to the activity's field and wires four of the views to
 * OnClickView. unbind reverses this by clearing the fields and the click listeners, and it may run
 * only once per binding. The activity's layout must already be in place when the constructor runs,
 * because a lookup for a missing id throws.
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

public class NotificationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind; a null here marks the binding as already released.
   */
  private NotificationActivity target;

  /**
   * The four clickable views are kept so that unbind can remove their listeners.
   */
  private View titleClickable;
  private View commentClickable;
  private View zanClickable;
  private View systemClickable;

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target) {
    // Uses the window's decor view as the search root, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationActivity_ViewBinding(NotificationActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source. The description string names the
    // field and the method for that error message.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleClickable = view;
    // The debouncing listener filters out rapid repeat clicks before forwarding to OnClickView,
    // which switches on the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.good_friend_rv, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.good_friend_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyText = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyText'", TextView.class);
    target.errorLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'errorLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.notify_comment_view, "field 'notifyCommentView' and method 'OnClickView'");
    target.notifyCommentView = Utils.castView(view, R.id.notify_comment_view, "field 'notifyCommentView'", TextView.class);
    commentClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.countCommnt = Utils.findRequiredViewAsType(source, R.id.count_commnt, "field 'countCommnt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_zan_view, "field 'notifyZanView' and method 'OnClickView'");
    target.notifyZanView = Utils.castView(view, R.id.notify_zan_view, "field 'notifyZanView'", TextView.class);
    zanClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.countZan = Utils.findRequiredViewAsType(source, R.id.count_zan, "field 'countZan'", TextView.class);
    view = Utils.findRequiredView(source, R.id.notify_system_view, "field 'notifySystemView' and method 'OnClickView'");
    target.notifySystemView = Utils.castView(view, R.id.notify_system_view, "field 'notifySystemView'", TextView.class);
    systemClickable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.notifySystemCount = Utils.findRequiredViewAsType(source, R.id.notify_system_count, "field 'notifySystemCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationActivity target = this.target;
    // A second unbind throws IllegalStateException instead of working on views that were already
    // set to null below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.emptyImg = null;
    target.emptyText = null;
    target.errorLayout = null;
    target.notifyCommentView = null;
    target.countCommnt = null;
    target.notifyZanView = null;
    target.countZan = null;
    target.notifySystemView = null;
    target.notifySystemCount = null;

    // Removing the listeners drops the anonymous classes' hold on target, so these views no longer
    // call into the activity.
    titleClickable.setOnClickListener(null);
    titleClickable = null;
    commentClickable.setOnClickListener(null);
    commentClickable = null;
    zanClickable.setOnClickListener(null);
    zanClickable = null;
    systemClickable.setOnClickListener(null);
    systemClickable = null;
  }
}
