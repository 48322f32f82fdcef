/*
 * Assigns the photo holder's imageView and delImg fields from the add_photo_img and del_photo
 * views of the given item view, looking each one up as a required ImageView. unbind clears the
 * target reference and then nulls both fields, so the binding cannot be reused, and calling unbind
 * again throws IllegalStateException.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class PhotoRecycleAdapter$ImageViewHoudle_ViewBinding implements Unbinder {
  private PhotoRecycleAdapter.ImageViewHoudle target;

  @UiThread
  public PhotoRecycleAdapter$ImageViewHoudle_ViewBinding(PhotoRecycleAdapter.ImageViewHoudle target,
      View source) {
    this.target = target;

    target.imageView = Utils.findRequiredViewAsType(source, R.id.add_photo_img, "field 'imageView'", ImageView.class);
    target.delImg = Utils.findRequiredViewAsType(source, R.id.del_photo, "field 'delImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PhotoRecycleAdapter.ImageViewHoudle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.delImg = null;
  }
}
