/*
 * Binds LabelManageActivity's title bar views and label list from a root view, routes taps on the
 * title text to onViewClicked, and undoes this in unbind. Only the title text gets a listener, so
 * it is the one view kept for detaching later. A second unbind throws, because the first one sets
 * target to null.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class LabelManageActivity_ViewBinding implements Unbinder {
  private LabelManageActivity target;

  private View titlebarTvView;

  @UiThread
  public LabelManageActivity_ViewBinding(LabelManageActivity target) {
    // Searches from the window's decor view, so all five ids must be in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelManageActivity_ViewBinding(final LabelManageActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a wrong view type raises an error that names the quoted field.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    // The listener is debounced and ignores the clicked view, since onViewClicked takes no
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.titlebarRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'titlebarRightTv'", TextView.class);
    target.titlebarRightImg = Utils.findRequiredViewAsType(source, R.id.titlebar_right_img, "field 'titlebarRightImg'", ImageView.class);
    target.titlebarLayout = Utils.findRequiredViewAsType(source, R.id.titlebar_layout, "field 'titlebarLayout'", RelativeLayout.class);
    target.lableRecycler = Utils.findRequiredViewAsType(source, R.id.lable_recycler, "field 'lableRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.titlebarRightTv = null;
    target.titlebarRightImg = null;
    target.titlebarLayout = null;
    target.lableRecycler = null;

    // Detaching the listener drops its hold on the activity.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
  }
}
