/*
 * Butter Knife binding for AttributeBitmapFragment: the constructor looks up each annotated view
 * by id in the inflated source view and assigns it to the fragment's matching field, and unbind
 * clears those fields. It uses R.id where the fragment's annotations use R2.id, the copied id
 * constants Butter Knife uses in library modules.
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

public class AttributeBitmapFragment_ViewBinding implements Unbinder {
  private AttributeBitmapFragment target;

  @UiThread
  public AttributeBitmapFragment_ViewBinding(AttributeBitmapFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the view is missing or of another type; the quoted field
    // name is used in that error.
    target.scroll_view = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scroll_view'", ScrollView.class);
    target.rl_f_bitmap_traction_model = Utils.findRequiredViewAsType(source, R.id.rl_f_bitmap_traction_model, "field 'rl_f_bitmap_traction_model'", RelativeLayout.class);
    target.iv_f_bitmap_traction_model = Utils.findRequiredViewAsType(source, R.id.iv_f_bitmap_traction_model, "field 'iv_f_bitmap_traction_model'", ImageView.class);
    target.iv_f_bitmap_multiple_print = Utils.findRequiredViewAsType(source, R.id.iv_f_bitmap_multiple_print, "field 'iv_f_bitmap_multiple_print'", ImageView.class);
    target.rl_f_bitmap_multiple_print = Utils.findRequiredViewAsType(source, R.id.rl_f_bitmap_multiple_print, "field 'rl_f_bitmap_multiple_print'", RelativeLayout.class);
    target.rl_f_bitmap_bitmap_number = Utils.findRequiredViewAsType(source, R.id.rl_f_bitmap_bitmap_number, "field 'rl_f_bitmap_bitmap_number'", RelativeLayout.class);
    target.tv_f_bitmap_number = Utils.findRequiredViewAsType(source, R.id.tv_f_bitmap_number, "field 'tv_f_bitmap_number'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttributeBitmapFragment target = this.target;
    // Bindings can be cleared only once; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is detached before the fields are cleared, so a repeated call fails early.
    this.target = null;

    target.scroll_view = null;
    target.rl_f_bitmap_traction_model = null;
    target.iv_f_bitmap_traction_model = null;
    target.iv_f_bitmap_multiple_print = null;
    target.rl_f_bitmap_multiple_print = null;
    target.rl_f_bitmap_bitmap_number = null;
    target.tv_f_bitmap_number = null;
  }
}
