/*
 * Binds ViewPictureActivity's pager, title and favourite views from a root view, and connects four
 * buttons to its onViewClick handler. The one-argument constructor uses the window's decor view as
 * the root. The favourite view is both a field and a click target. The edit, print and download
 * views are kept only here, so unbind can remove their listeners. unbind nulls the activity's
 * fields, removes all four listeners, and throws if called a second time.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class ViewPictureActivity_ViewBinding implements Unbinder {
  private ViewPictureActivity target;

  /**
   * The click views are kept so that unbind can remove their listeners.
   */
  private View loveClickView;
  private View edtClickView;
  private View printClickView;
  private View downClickView;

  @UiThread
  public ViewPictureActivity_ViewBinding(ViewPictureActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewPictureActivity_ViewBinding(final ViewPictureActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_photos, "field 'viewPager'", ViewPager.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.view_title_number, "field 'titleView'", TextView.class);
    View view;
    // The description names both uses, so a lookup failure says which field and handler needed
    // this view.
    view = Utils.findRequiredView(source, R.id.picture_love, "field 'loveView' and method 'onViewClick'");
    // This checks that the found view is a TextView before it is stored in loveView.
    target.loveView = Utils.castView(view, R.id.picture_love, "field 'loveView'", TextView.class);
    loveClickView = view;
    // Butterknife's debouncing listener ignores quick repeat clicks, so one tap starts only one
    // save or request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The edit, print and download buttons have no field in the activity; only their clicks are
    // bound.
    view = Utils.findRequiredView(source, R.id.picture_edt, "method 'onViewClick'");
    edtClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_print, "method 'onViewClick'");
    printClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.picture_down, "method 'onViewClick'");
    downClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewPictureActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind fail at the guard instead of touching views
    // that were already cleared.
    this.target = null;

    target.viewPager = null;
    target.titleView = null;
    target.loveView = null;

    // Removing each listener drops the views' references to the anonymous listeners, which hold
    // the activity.
    loveClickView.setOnClickListener(null);
    loveClickView = null;
    edtClickView.setOnClickListener(null);
    edtClickView = null;
    printClickView.setOnClickListener(null);
    printClickView = null;
    downClickView.setOnClickListener(null);
    downClickView = null;
  }
}
