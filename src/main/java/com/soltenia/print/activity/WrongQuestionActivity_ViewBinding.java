/*
 * Finds WrongQuestionActivity's views by id under a root view and stores them in the activity's
 * fields. Taps on the ripple image, the title, the right title text and the delete control all go
 * to the activity's single OnClickView method, which tells them apart by view id. unbind clears
 * every stored field and listener, and calling it twice throws.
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
import com.soltenia.print.customview.RippleImageView;

public class WrongQuestionActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind nulls it first, which makes a second call throw.
   */
  private WrongQuestionActivity target;

  /**
   * This field and the next three keep the clickable views only so unbind can remove their
   * listeners.
   */
  private View viewRippleImageView;

  private View viewTitlebarTv;

  private View viewTitlebarRightTv;

  private View viewWrongTypeDelete;

  @UiThread
  public WrongQuestionActivity_ViewBinding(WrongQuestionActivity target) {
    // Looks up each id in the window's decor view, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WrongQuestionActivity_ViewBinding(final WrongQuestionActivity target, View source) {
    this.target = target;

    View view;
    // Throws if no view has this id or if it is not a RecyclerView. The quoted text names the
    // field in that error.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wrong_recycler, "field 'recyclerView'", RecyclerView.class);
    // This view is both stored and clickable, so it is first found as a plain View for the
    // listener and then cast for the field.
    view = Utils.findRequiredView(source, R.id.rippleImageView, "field 'rippleImageView' and method 'OnClickView'");
    target.rippleImageView = Utils.castView(view, R.id.rippleImageView, "field 'rippleImageView'", RippleImageView.class);
    viewRippleImageView = view;
    // Debounced, so a click arriving while another debounced click is being handled is dropped and
    // OnClickView runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.titlebar_right_tv, "field 'rightView' and method 'OnClickView'");
    target.rightView = Utils.castView(view, R.id.titlebar_right_tv, "field 'rightView'", TextView.class);
    viewTitlebarRightTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.bottomLayout = Utils.findRequiredViewAsType(source, R.id.wrong_bottom_layout, "field 'bottomLayout'", LinearLayout.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.wrong_type_checkbox, "field 'checkBox'", CheckBox.class);
    // The delete control is bound only for its click and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.wrong_type_delete, "method 'OnClickView'");
    viewWrongTypeDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the null check above catches any later call.
    this.target = null;

    target.recyclerView = null;
    target.rippleImageView = null;
    target.titleView = null;
    target.rightView = null;
    target.bottomLayout = null;
    target.checkBox = null;

    // Detaching the listeners releases the anonymous classes, which hold the activity.
    viewRippleImageView.setOnClickListener(null);
    viewRippleImageView = null;
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
    viewTitlebarRightTv.setOnClickListener(null);
    viewTitlebarRightTv = null;
    viewWrongTypeDelete.setOnClickListener(null);
    viewWrongTypeDelete = null;
  }
}
