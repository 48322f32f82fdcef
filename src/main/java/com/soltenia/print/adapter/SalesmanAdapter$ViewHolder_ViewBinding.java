/*
 * Fills the salesman row holder's mTextView and imageView fields from the item_text_view_id and
 * item_image views of the given item view, requiring each to exist with the stated type. unbind
 * clears the stored target before nulling both fields, so it works only once; a second call finds
 * no target and throws IllegalStateException.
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

public class SalesmanAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SalesmanAdapter.ViewHolder target;

  @UiThread
  public SalesmanAdapter$ViewHolder_ViewBinding(SalesmanAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTextView = Utils.findRequiredViewAsType(source, R.id.item_text_view_id, "field 'mTextView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_image, "field 'imageView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SalesmanAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.imageView = null;
  }
}
