/*
 * Butter Knife binding that assigns ClassCardAdapter.ViewHolder.mTitle from the row view and
 * clears it again on unbind.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class ClassCardAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ClassCardAdapter.ViewHolder target;

  @UiThread
  public ClassCardAdapter$ViewHolder_ViewBinding(ClassCardAdapter.ViewHolder target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws, naming the field, if the id is missing from the view
    // or is not a TextView.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.class_card_tv, "field 'mTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassCardAdapter.ViewHolder target = this.target;
    // A second unbind throws because the target is nulled before the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
  }
}
