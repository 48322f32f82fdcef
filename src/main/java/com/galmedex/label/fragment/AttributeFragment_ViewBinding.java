/*
 * Connects AttributeFragment's view fields to the views of an inflated layout through
 * ButterKnife's Unbinder contract. The constructor looks up twenty-seven views by resource id
 * under source and assigns each one to the matching field of target. unbind later sets those same
 * twenty-seven fields back to null. The target reference doubles as the bound flag, so the calls
 * must come in that order and unbind may run only once.
 */
package com.galmedex.label.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;
import com.galmedex.label.labelView.LongPressTimeTextView;

/**
 * One instance serves one fragment: it binds at construction and releases at unbind.
 */
public class AttributeFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; afterwards null, which is how unbind detects a second
   * call.
   */
  private AttributeFragment target;

  /**
   * Runs on the main thread because it reads the view hierarchy; source must already contain every
   * id below.
   */
  @UiThread
  public AttributeFragment_ViewBinding(AttributeFragment target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with that id or the view is not of the given class.
    // The quoted field text is what that error names, so a layout missing any one id stops the
    // whole binding.
    target.tv_f_label_zero = Utils.findRequiredViewAsType(source, R.id.tv_f_label_zero, "field 'tv_f_label_zero'", TextView.class);
    target.tv_f_label_ninety = Utils.findRequiredViewAsType(source, R.id.tv_f_label_ninety, "field 'tv_f_label_ninety'", TextView.class);
    target.tv_f_label_hundred_eighty = Utils.findRequiredViewAsType(source, R.id.tv_f_label_hundred_eighty, "field 'tv_f_label_hundred_eighty'", TextView.class);
    target.tv_f_label_tow_hundred_seventy = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tow_hundred_seventy, "field 'tv_f_label_tow_hundred_seventy'", TextView.class);
    target.tv_label_W = Utils.findRequiredViewAsType(source, R.id.tv_label_W, "field 'tv_label_W'", TextView.class);
    target.tv_label_H = Utils.findRequiredViewAsType(source, R.id.tv_label_H, "field 'tv_label_H'", TextView.class);
    target.tv_f_label_name = Utils.findRequiredViewAsType(source, R.id.tv_f_label_name, "field 'tv_f_label_name'", TextView.class);
    target.tv_label_printf_concentration = Utils.findRequiredViewAsType(source, R.id.tv_label_printf_concentration, "field 'tv_label_printf_concentration'", TextView.class);
    target.tv_label_tail = Utils.findRequiredViewAsType(source, R.id.tv_label_tail, "field 'tv_label_tail'", TextView.class);
    target.tv_f_label_tail_top = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tail_top, "field 'tv_f_label_tail_top'", TextView.class);
    target.tv_f_label_tail_bottom = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tail_bottom, "field 'tv_f_label_tail_bottom'", TextView.class);
    target.tv_f_label_tail_left = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tail_left, "field 'tv_f_label_tail_left'", TextView.class);
    target.tv_f_label_tail_right = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tail_right, "field 'tv_f_label_tail_right'", TextView.class);
    target.rl_label_h = Utils.findRequiredViewAsType(source, R.id.rl_label_h, "field 'rl_label_h'", RelativeLayout.class);
    target.rl_label_w = Utils.findRequiredViewAsType(source, R.id.rl_label_w, "field 'rl_label_w'", RelativeLayout.class);
    target.rl_label_tail = Utils.findRequiredViewAsType(source, R.id.rl_label_tail, "field 'rl_label_tail'", RelativeLayout.class);
    target.rl_label_tail_direction = Utils.findRequiredViewAsType(source, R.id.rl_label_tail_direction, "field 'rl_label_tail_direction'", RelativeLayout.class);
    target.rl_f_label_name = Utils.findRequiredViewAsType(source, R.id.rl_f_label_name, "field 'rl_f_label_name'", RelativeLayout.class);
    target.rl_label_printf_concentration = Utils.findRequiredViewAsType(source, R.id.rl_label_printf_concentration, "field 'rl_label_printf_concentration'", RelativeLayout.class);
    // Only this field is typed as a ScrollView; the layout element with this id must be one.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    // These two must be LongPressTimeTextView in the layout, not plain TextView, or the typed
    // lookup fails.
    target.tv_f_label_tail_add = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tail_add, "field 'tv_f_label_tail_add'", LongPressTimeTextView.class);
    target.tv_f_label_tail_less = Utils.findRequiredViewAsType(source, R.id.tv_f_label_tail_less, "field 'tv_f_label_tail_less'", LongPressTimeTextView.class);
    target.iv_label_mirror = Utils.findRequiredViewAsType(source, R.id.iv_label_mirror, "field 'iv_label_mirror'", ImageView.class);
    target.tv_label_back_pic = Utils.findRequiredViewAsType(source, R.id.tv_label_back_pic, "field 'tv_label_back_pic'", TextView.class);
    target.tv_label_back_pic_clear = Utils.findRequiredViewAsType(source, R.id.tv_label_back_pic_clear, "field 'tv_label_back_pic_clear'", TextView.class);
    target.tv_f_label_paper_bottom_margin = Utils.findRequiredViewAsType(source, R.id.tv_f_label_paper_bottom_margin, "field 'tv_f_label_paper_bottom_margin'", TextView.class);
    target.tv_f_label_paper_right_margin = Utils.findRequiredViewAsType(source, R.id.tv_f_label_paper_right_margin, "field 'tv_f_label_paper_right_margin'", TextView.class);
  }

  /**
   * Subclasses that override this must call super so the fields below are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    // The field is read into a local and nulled before any clearing, so a repeated call throws
    // instead of clearing twice.
    AttributeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops every reference taken in the constructor; any fragment code touching these fields
    // after unbind sees null.
    target.tv_f_label_zero = null;
    target.tv_f_label_ninety = null;
    target.tv_f_label_hundred_eighty = null;
    target.tv_f_label_tow_hundred_seventy = null;
    target.tv_label_W = null;
    target.tv_label_H = null;
    target.tv_f_label_name = null;
    target.tv_label_printf_concentration = null;
    target.tv_label_tail = null;
    target.tv_f_label_tail_top = null;
    target.tv_f_label_tail_bottom = null;
    target.tv_f_label_tail_left = null;
    target.tv_f_label_tail_right = null;
    target.rl_label_h = null;
    target.rl_label_w = null;
    target.rl_label_tail = null;
    target.rl_label_tail_direction = null;
    target.rl_f_label_name = null;
    target.rl_label_printf_concentration = null;
    target.scroll_view = null;
    target.tv_f_label_tail_add = null;
    target.tv_f_label_tail_less = null;
    target.iv_label_mirror = null;
    target.tv_label_back_pic = null;
    target.tv_label_back_pic_clear = null;
    target.tv_f_label_paper_bottom_margin = null;
    target.tv_f_label_paper_right_margin = null;
  }
}
