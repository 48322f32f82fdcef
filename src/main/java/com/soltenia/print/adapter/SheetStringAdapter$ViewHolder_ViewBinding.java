/*
 * Binds and releases the one TextView of SheetStringAdapter.ViewHolder. The constructor looks up
 * R.id.item_big_text in the row view and stores it in target.textView. unbind clears both that
 * field and the target reference.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class SheetStringAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SheetStringAdapter.ViewHolder target;

  @UiThread
  public SheetStringAdapter$ViewHolder_ViewBinding(SheetStringAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.textView = Utils.findRequiredViewAsType(source, R.id.item_big_text, "field 'textView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SheetStringAdapter.ViewHolder target = this.target;
    // A second call to unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
  }
}
