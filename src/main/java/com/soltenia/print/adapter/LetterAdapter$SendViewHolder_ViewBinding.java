/*
 * Connects the four view fields of LetterAdapter.SendViewHolder to views in an inflated
 * sent-message row, and clears them again on unbind. It is created through ButterKnife.bind in the
 * holder's constructor.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;

public class LetterAdapter$SendViewHolder_ViewBinding implements Unbinder {
  private LetterAdapter.SendViewHolder target;

  @UiThread
  public LetterAdapter$SendViewHolder_ViewBinding(LetterAdapter.SendViewHolder target,
      View source) {
    this.target = target;

    target.timeView = Utils.findRequiredViewAsType(source, R.id.item_send_time, "field 'timeView'", TextView.class);
    // Here item_send_img must be a TextView, unlike the received row; a missing id or wrong type
    // throws at bind time.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.item_send_img, "field 'imageView'", TextView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.item_send_name, "field 'nameView'", TextView.class);
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.item_send_headimg, "field 'circleImageView'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LetterAdapter.SendViewHolder target = this.target;
    // Nulling target first makes any second unbind fail with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.timeView = null;
    target.imageView = null;
    target.nameView = null;
    target.circleImageView = null;
  }
}
