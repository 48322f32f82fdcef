/*
 * Binds the views of a LabelActivity layout to that activity's fields and clears them again. The
 * one-argument constructor takes the window's decor view as the root. The two-argument constructor
 * looks up each view by id under that root and casts it to the field's type, and unbind nulls the
 * same fields. The binder holds the target between those calls, so unbind can succeed only once
 * per binding.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;
import com.galmedex.label.labelView.LabelView;

public class LabelActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value means the bindings have already
   * been released.
   */
  private LabelActivity target;

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target) {
    // The decor view is the top of the window's view tree, so every view placed by setContentView
    // is found beneath it; the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelActivity_ViewBinding(LabelActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing under source or the view is not of the given class;
    // the quoted text names the field in that error.
    target.label_view = Utils.findRequiredViewAsType(source, R.id.label_view, "field 'label_view'", LabelView.class);
    target.rl_a_label_print_bin = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_bin, "field 'rl_a_label_print_bin'", RelativeLayout.class);
    target.rl_a_label_print_back = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_back, "field 'rl_a_label_print_back'", RelativeLayout.class);
    target.rv_a_label_print_tools = Utils.findRequiredViewAsType(source, R.id.rv_a_label_print_tools, "field 'rv_a_label_print_tools'", RecyclerView.class);
    target.sp_a_label_print_Hcatalog = Utils.findRequiredViewAsType(source, R.id.sp_a_label_print_Hcatalog, "field 'sp_a_label_print_Hcatalog'", Spinner.class);
    target.tv_a_label_print_labelH = Utils.findRequiredViewAsType(source, R.id.tv_a_label_print_labelH, "field 'tv_a_label_print_labelH'", TextView.class);
    target.fl_a_label_att = Utils.findRequiredViewAsType(source, R.id.fl_a_label_att, "field 'fl_a_label_att'", FrameLayout.class);
    target.rl_a_label_print_save = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_save, "field 'rl_a_label_print_save'", RelativeLayout.class);
    target.rl_a_label_print_drafts = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_drafts, "field 'rl_a_label_print_drafts'", RelativeLayout.class);
    target.rl_label_print_printer = Utils.findRequiredViewAsType(source, R.id.rl_label_print_printer, "field 'rl_label_print_printer'", RelativeLayout.class);
    target.rl_a_label_print_save_as = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_save_as, "field 'rl_a_label_print_save_as'", RelativeLayout.class);
    // The field name differs from the id here: the button with id set_width_btn is stored in
    // setWidthLayout.
    target.setWidthLayout = Utils.findRequiredViewAsType(source, R.id.set_width_btn, "field 'setWidthLayout'", Button.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelActivity target = this.target;
    // A second call to unbind fails here instead of nulling fields on an activity that was already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the activity's references to its views so they can be collected
    // along with the window.
    target.label_view = null;
    target.rl_a_label_print_bin = null;
    target.rl_a_label_print_back = null;
    target.rv_a_label_print_tools = null;
    target.sp_a_label_print_Hcatalog = null;
    target.tv_a_label_print_labelH = null;
    target.fl_a_label_att = null;
    target.rl_a_label_print_save = null;
    target.rl_a_label_print_drafts = null;
    target.rl_label_print_printer = null;
    target.rl_a_label_print_save_as = null;
    target.setWidthLayout = null;
    target.root = null;
  }
}
