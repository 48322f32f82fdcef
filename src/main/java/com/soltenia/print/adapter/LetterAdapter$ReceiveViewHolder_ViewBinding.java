/*
 * Connects the four view fields of LetterAdapter.ReceiveViewHolder to views in an inflated
 * received-message row, and later releases them. ButterKnife.bind in the holder's constructor
 * creates this object. unbind may then be called once to drop the view references.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;

public class LetterAdapter$ReceiveViewHolder_ViewBinding implements Unbinder {
  private LetterAdapter.ReceiveViewHolder target;

  @UiThread
  public LetterAdapter$ReceiveViewHolder_ViewBinding(LetterAdapter.ReceiveViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the row or the view has another type. That is
    // why item_receive_img has to be a LinearLayout, matching the holder's field.
    target.timeView = Utils.findRequiredViewAsType(source, R.id.item_receive_time, "field 'timeView'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_receive_img, "field 'imageView'", LinearLayout.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_receive_name, "field 'nameView'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_receive_headimg, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterAdapter.ReceiveViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a second unbind throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.imageView = null;
    target.nameView = null;
    target.circleImageView = null;
  }
}
