/*
 * Finds WrongListActivity's views by id under a root view, stores them in the activity's fields,
 * and sends clicks on the title, the right title text and the delete control to the activity's
 * setOnClickView. unbind then clears every stored field and click listener. The constructor must
 * run before the activity reads any bound field. A second unbind call throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.CheckBox;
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

public class WrongListActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind, so a null value means the bindings were
   * already released.
   */
  private WrongListActivity target;

  /**
   * Kept only so unbind can remove the click listener from this view. The two fields below serve
   * the same purpose.
   */
  private View viewTitlebarTv;

  private View viewTitlebarRightTv;

  private View viewWrongTypeDelete;

  @UiThread
  public WrongListActivity_ViewBinding(WrongListActivity target) {
    // Binds against the window's decor view, so each id is looked up across the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongListActivity_ViewBinding(final WrongListActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view has this id. The quoted text names the field and method
    // that needed it, for that error message.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'setOnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    // The debouncing listener drops a click that arrives while another debounced click is still
    // being handled, so a quick double tap reaches setOnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightView' and method 'setOnClickView'");
    target.rightView = Utils.castView(view, R.id.titlebar_right_tv, "field 'rightView'", TextView.class);
    viewTitlebarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
    // findRequiredViewAsType combines the lookup and the type cast, and throws if the id is
    // missing or the view is not a SmartRefreshLayout.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wrong_list_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wrong_list_recycler, "field 'recyclerView'", RecyclerView.class);
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.wrong_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.wrong_type_checkbox, "field 'checkBox'", CheckBox.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'linearLayout'", LinearLayout.class);
    // This view is bound only for its click. It is not stored on the activity, only in
    // viewWrongTypeDelete.
    view = Utils.findRequiredView(source, R.id.wrong_type_delete, "method 'setOnClickView'");
    viewWrongTypeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.setOnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else means a repeated call fails at the check above and does
    // not touch the views again.
    this.target = null;

    target.titleView = null;
    target.rightView = null;
    target.smartRefreshLayout = null;
    target.recyclerView = null;
    target.bottomLayout = null;
    target.checkBox = null;
    target.linearLayout = null;

    // Removing the listeners drops the anonymous classes, which hold the activity, from views that
    // may outlive this binding.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewTitlebarRightTv.setOnClickListener(null);
    viewTitlebarRightTv = null;
    viewWrongTypeDelete.setOnClickListener(null);
    viewWrongTypeDelete = null;
  }
}
