/*
 * Binds the views of MakeBigPhotoActivity's layout to its fields and sends clicks on four views to
 * its OnClickView method. unbind undoes both. The constructor looks up each view by id under one
 * root view and casts it to the field's type. It keeps the four clickable views in its own fields
 * so unbind can detach their listeners. unbind may run only once; afterwards the target reference
 * and every field it filled are null.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class MakeBigPhotoActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which is how a second unbind
   * call is detected.
   */
  private MakeBigPhotoActivity target;

  /**
   * Views that carry click listeners. They are held only so unbind can clear those listeners and
   * drop the references.
   */
  private View titleTvView;

  private View addNumberView;

  private View reduceNumberView;

  private View makePrintView;

  @UiThread
  public MakeBigPhotoActivity_ViewBinding(MakeBigPhotoActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's content can
    // be found. The layout must already be in the window, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MakeBigPhotoActivity_ViewBinding(final MakeBigPhotoActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if source has no view with this id. The description string names the field
    // and the method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleTv' and method 'OnClickView'");
    // castView throws a descriptive error, rather than a bare ClassCastException, if the view is
    // not a TextView.
    target.titleTv = Utils.castView(view, R.id.titlebar_tv, "field 'titleTv'", TextView.class);
    titleTvView = view;
    // The debouncing listener ignores clicks that follow too closely after one already dispatched,
    // so a quick double tap reaches OnClickView once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
    // The remaining fields are found and cast in one step. Each id must exist under source and
    // must be of the listed type.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.make_big_img, "field 'imageView'", ImageView.class);
    target.numberView = Utils.findRequiredViewAsType(source, R.id.make_number, "field 'numberView'", TextView.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.xuxian_layout, "field 'linearLayout'", LinearLayout.class);
    target.view1 = Utils.findRequiredViewAsType(source, R.id.view_1, "field 'view1'", TextView.class);
    target.line1 = Utils.findRequiredViewAsType(source, R.id.line_1, "field 'line1'", TextView.class);
    target.view2 = Utils.findRequiredViewAsType(source, R.id.view_2, "field 'view2'", TextView.class);
    target.line2 = Utils.findRequiredViewAsType(source, R.id.line_2, "field 'line2'", TextView.class);
    target.view3 = Utils.findRequiredViewAsType(source, R.id.view_3, "field 'view3'", TextView.class);
    target.line3 = Utils.findRequiredViewAsType(source, R.id.line_3, "field 'line3'", TextView.class);
    target.view4 = Utils.findRequiredViewAsType(source, R.id.view_4, "field 'view4'", TextView.class);
    target.line4 = Utils.findRequiredViewAsType(source, R.id.line_4, "field 'line4'", TextView.class);
    target.view5 = Utils.findRequiredViewAsType(source, R.id.view_5, "field 'view5'", TextView.class);
    target.line5 = Utils.findRequiredViewAsType(source, R.id.line_5, "field 'line5'", TextView.class);
    target.view6 = Utils.findRequiredViewAsType(source, R.id.view_6, "field 'view6'", TextView.class);
    target.line6 = Utils.findRequiredViewAsType(source, R.id.line_6, "field 'line6'", TextView.class);
    target.view7 = Utils.findRequiredViewAsType(source, R.id.view_7, "field 'view7'", TextView.class);
    target.line7 = Utils.findRequiredViewAsType(source, R.id.line_7, "field 'line7'", TextView.class);
    target.view8 = Utils.findRequiredViewAsType(source, R.id.view_8, "field 'view8'", TextView.class);
    target.line8 = Utils.findRequiredViewAsType(source, R.id.line_8, "field 'line8'", TextView.class);
    target.view9 = Utils.findRequiredViewAsType(source, R.id.view_9, "field 'view9'", TextView.class);
    target.linearLayoutImg = Utils.findRequiredViewAsType(source, R.id.linearLayoutImage, "field 'linearLayoutImg'", LinearLayout.class);
    // The next three views are bound only for clicks, so no target field is set for them. All four
    // click targets call the same OnClickView with the clicked view.
    view = Utils.findRequiredView(source, R.id.add_number, "method 'OnClickView'");
    addNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.reduce_number, "method 'OnClickView'");
    reduceNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.make_print, "method 'OnClickView'");
    makePrintView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.OnClickView(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the target into a local before nulling the field, so the clears below still reach the
    // activity.
    MakeBigPhotoActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.imageView = null;
    target.numberView = null;
    target.linearLayout = null;
    target.view1 = null;
    target.line1 = null;
    target.view2 = null;
    target.line2 = null;
    target.view3 = null;
    target.line3 = null;
    target.view4 = null;
    target.line4 = null;
    target.view5 = null;
    target.line5 = null;
    target.view6 = null;
    target.line6 = null;
    target.view7 = null;
    target.line7 = null;
    target.view8 = null;
    target.line8 = null;
    target.view9 = null;
    target.linearLayoutImg = null;

    // Removing the listeners stops the views from holding the anonymous listeners, each of which
    // captures the target activity.
    titleTvView.setOnClickListener(null);
    titleTvView = null;
    addNumberView.setOnClickListener(null);
    addNumberView = null;
    reduceNumberView.setOnClickListener(null);
    reduceNumberView = null;
    makePrintView.setOnClickListener(null);
    makePrintView = null;
  }
}
