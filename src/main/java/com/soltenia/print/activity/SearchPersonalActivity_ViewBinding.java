/*
 * Binds SearchPersonalActivity's five annotated view fields to views found by id, and routes taps
 * on the finish and clear buttons to onViewClicked through debouncing listeners. The two clickable
 * views are kept in fields so that unbind can detach their listeners after clearing the activity's
 * references. unbind may run only once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class SearchPersonalActivity_ViewBinding implements Unbinder {
  private SearchPersonalActivity target;

  private View searchFinishClickView;

  private View delImgClickView;

  @UiThread
  public SearchPersonalActivity_ViewBinding(SearchPersonalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchPersonalActivity_ViewBinding(SearchPersonalActivity target, View source) {
    this.target = target;

    View view;
    // One lookup both fills the field and receives the listener; the description string names both
    // uses for the error raised when the id is absent.
    view = Utils.findRequiredView(source, R.id.search_finish, "field 'searchFinish' and method 'onViewClicked'");
    target.searchFinish = Utils.castView(view, R.id.search_finish, "field 'searchFinish'", ImageView.class);
    searchFinishClickView = view;
    // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
    // handled the current one, so a fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.searchEdt = Utils.findRequiredViewAsType(source, R.id.search_edt, "field 'searchEdt'", EditText.class);
    target.searchRecycle = Utils.findRequiredViewAsType(source, R.id.search_recycle, "field 'searchRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.search_del_img, "field 'delImg' and method 'onViewClicked'");
    target.delImg = Utils.castView(view, R.id.search_del_img, "field 'delImg'", ImageView.class);
    delImgClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchPersonalActivity target = this.target;
    // A second unbind throws, because the first call sets target to null here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.searchFinish = null;
    target.searchEdt = null;
    target.searchRecycle = null;
    target.delImg = null;
    target.linearLayout = null;

    // The listeners are removed so these views no longer hold the anonymous classes that capture
    // the activity.
    searchFinishClickView.setOnClickListener(null);
    searchFinishClickView = null;
    delImgClickView.setOnClickListener(null);
    delImgClickView = null;
  }
}
