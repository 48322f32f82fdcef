/*
 * Finds CommentInfoListActivity's views by id and connects its clicks. The recycler and title view
 * are assigned to the activity's fields, and both the title view and the comment layout forward
 * clicks to onClickeView. unbind reverses all of this and may run only once.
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

public class CommentInfoListActivity_ViewBinding implements Unbinder {
  private CommentInfoListActivity target;

  private View view2131297212;

  private View view2131297135;

  @UiThread
  public CommentInfoListActivity_ViewBinding(CommentInfoListActivity target) {
    // Uses the window's decor view as the search root, so the ids are looked up across the whole
    // activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentInfoListActivity_ViewBinding(final CommentInfoListActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.comment_info_recycler, "field 'recyclerView'", RecyclerView.class);
    // The title view is both the titleView field and a click source, so it is looked up once and
    // used for both.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'onClickeView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    view2131297212 = view;
    // ButterKnife's debouncing listener collapses rapid repeat clicks into one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickeView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.square_comment_layout, "method 'onClickeView'");
    view2131297135 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickeView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoListActivity target = this.target;
    // A second call finds target already null and throws, which is how the once-only rule is kept.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.titleView = null;

    // Removing the listeners drops the views' references back to the activity.
    view2131297212.setOnClickListener(null);
    view2131297212 = null;
    view2131297135.setOnClickListener(null);
    view2131297135 = null;
  }
}
