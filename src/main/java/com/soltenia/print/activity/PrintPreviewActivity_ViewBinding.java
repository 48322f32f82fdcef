/*
 * Binds PrintPreviewActivity's view fields to their layout ids and routes clicks on titlebar_tv
 * and preview_print_btn to OnClickView; unbind reverses this. Each required lookup fails with the
 * quoted field or method description when the id is missing or the view has the wrong type. Layout
 * ids and field types must therefore stay in step with the activity.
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

public class PrintPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; a null here means the bindings were already cleared.
   */
  private PrintPreviewActivity target;

  /**
   * Kept only so unbind can remove the click listener from titlebar_tv; view7f0902b3 does the same
   * for preview_print_btn.
   */
  private View view7f0903bc;

  private View view7f0902b3;

  @UiThread
  public PrintPreviewActivity_ViewBinding(PrintPreviewActivity target) {
    // Uses the window's decor view as the lookup root, so any view in the activity's content can
    // be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrintPreviewActivity_ViewBinding(final PrintPreviewActivity target, View source) {
    this.target = target;

    View view;
    // titlebar_tv is fetched once and serves both as the titleView field and as a click target.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    view7f0903bc = view;
    // Clicks pass through DebouncingOnClickListener before reaching OnClickView, which also
    // applies its own 1000 ms gap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.imageView = Utils.findRequiredViewAsType(source, R.id.preview_img, "field 'imageView'", ImageView.class);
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
    target.numberView = Utils.findRequiredViewAsType(source, R.id.print_number, "field 'numberView'", TextView.class);
    // preview_print_btn has no field; it is looked up only to attach the listener.
    view = Utils.findRequiredView(source, R.id.preview_print_btn, "method 'OnClickView'");
    view7f0902b3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrintPreviewActivity target = this.target;
    // A second unbind fails here instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any further unbind call hit the check above.
    this.target = null;

    target.titleView = null;
    target.imageView = null;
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
    target.numberView = null;

    // Removing the listeners drops their references to the activity captured in the click
    // callbacks.
    view7f0903bc.setOnClickListener(null);
    view7f0903bc = null;
    view7f0902b3.setOnClickListener(null);
    view7f0902b3 = null;
  }
}
