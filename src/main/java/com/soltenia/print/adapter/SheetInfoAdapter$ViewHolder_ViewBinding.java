/*
 * Assigns the holder's mTextView from the required big_info_tv TextView in the given item view and
 * nulls it on unbind. The target is cleared before the field, so unbind works only once, and a
 * repeat call throws IllegalStateException.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class SheetInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SheetInfoAdapter.ViewHolder target;

  @UiThread
  public SheetInfoAdapter$ViewHolder_ViewBinding(SheetInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.big_info_tv, "field 'mTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
  }
}
