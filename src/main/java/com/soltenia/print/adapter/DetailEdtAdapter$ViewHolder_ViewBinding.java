/*
 * Butter Knife binding that fills the text and left image views of DetailEdtAdapter.ViewHolder,
 * and nulls both on unbind.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class DetailEdtAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailEdtAdapter.ViewHolder target;

  @UiThread
  public DetailEdtAdapter$ViewHolder_ViewBinding(DetailEdtAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or has the wrong type.
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_detailed_txt, "field 'mTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_left_img, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DetailEdtAdapter.ViewHolder target = this.target;
    // The target is nulled before the fields are cleared, so a second unbind call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.imageView = null;
  }
}
