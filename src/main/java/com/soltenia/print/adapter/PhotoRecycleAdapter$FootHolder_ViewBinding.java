/*
 * Connects a footer holder's addEnd field to the add_photo_end image view found in the given item
 * view, and unbind clears that field again. unbind drops its target before clearing the field, so
 * it can run only once per binding; a second call throws IllegalStateException.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class PhotoRecycleAdapter$FootHolder_ViewBinding implements Unbinder {
  private PhotoRecycleAdapter.FootHolder target;

  @UiThread
  public PhotoRecycleAdapter$FootHolder_ViewBinding(PhotoRecycleAdapter.FootHolder target,
      View source) {
    this.target = target;

    target.addEnd = Utils.findRequiredViewAsType(source, R.id.add_photo_end, "field 'addEnd'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRecycleAdapter.FootHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addEnd = null;
  }
}
