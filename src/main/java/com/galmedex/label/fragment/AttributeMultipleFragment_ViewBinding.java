/*
 * Binds and unbinds the eight @BindView TextViews of AttributeMultipleFragment. The constructor
 * looks up each id in the source view and writes the view into the fragment's package-private
 * field. unbind sets those fields back to null. A binder works for exactly one bind and unbind: a
 * second unbind throws.
 */
package com.galmedex.label.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class AttributeMultipleFragment_ViewBinding implements Unbinder {
  /**
   * Holds the fragment whose fields were filled. A null value means unbind has already run.
   */
  private AttributeMultipleFragment target;

  @UiThread
  public AttributeMultipleFragment_ViewBinding(AttributeMultipleFragment target, View source) {
    this.target = target;

    // The quoted string names the field in the error message raised when the lookup fails.
    target.tv_f_multiple_center_horizontally = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_center_horizontally, "field 'tv_f_multiple_center_horizontally'", TextView.class);
    target.tv_f_multiple_center_vertical = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_center_vertical, "field 'tv_f_multiple_center_vertical'", TextView.class);
    target.tv_f_multiple_left_align = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_left_align, "field 'tv_f_multiple_left_align'", TextView.class);
    target.tv_f_multiple_horizontally_align = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_horizontally_align, "field 'tv_f_multiple_horizontally_align'", TextView.class);
    target.tv_f_multiple_right_align = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_right_align, "field 'tv_f_multiple_right_align'", TextView.class);
    target.tv_f_multiple_top_align = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_top_align, "field 'tv_f_multiple_top_align'", TextView.class);
    target.tv_f_multiple_vertical_align = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_vertical_align, "field 'tv_f_multiple_vertical_align'", TextView.class);
    target.tv_f_multiple_bottom_align = Utils.findRequiredViewAsType(source, R.id.tv_f_multiple_bottom_align, "field 'tv_f_multiple_bottom_align'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeMultipleFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are nulled, so a repeated call fails at the check above
    // instead of clearing fields twice.
    this.target = null;

    target.tv_f_multiple_center_horizontally = null;
    target.tv_f_multiple_center_vertical = null;
    target.tv_f_multiple_left_align = null;
    target.tv_f_multiple_horizontally_align = null;
    target.tv_f_multiple_right_align = null;
    target.tv_f_multiple_top_align = null;
    target.tv_f_multiple_vertical_align = null;
    target.tv_f_multiple_bottom_align = null;
  }
}
