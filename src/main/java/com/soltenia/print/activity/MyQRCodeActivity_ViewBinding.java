/*
 * Binds MyQRCodeActivity's title, avatar, name, signature and QR image fields by id, and sends
 * clicks on the title text to OnClickView. The title view is both a field and a click target, so
 * one lookup fills the field and also receives the listener. unbind nulls every field and detaches
 * that listener, and it throws if it is called again.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;

public class MyQRCodeActivity_ViewBinding implements Unbinder {
  private MyQRCodeActivity target;

  /**
   * Held so unbind can remove the listener, since the activity's own titleView reference is nulled
   * first.
   */
  private View viewTitlebarTv;

  @UiThread
  public MyQRCodeActivity_ViewBinding(MyQRCodeActivity target) {
    // Uses the window's decor view as the root, so it must run after the content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyQRCodeActivity_ViewBinding(final MyQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // If titlebar_tv is missing from the layout, this lookup throws, and the message names both
    // the field and the method that need it.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    viewTitlebarTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.my_qrcode_img, "field 'circleImageView'", CircleImageView.class);
    target.nameView = Utils.findRequiredViewAsType(source, R.id.my_qrcode_name, "field 'nameView'", TextView.class);
    target.signature = Utils.findRequiredViewAsType(source, R.id.my_qrcode_signature, "field 'signature'", TextView.class);
    target.qrImg = Utils.findRequiredViewAsType(source, R.id.my_qr_img, "field 'qrImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyQRCodeActivity target = this.target;
    // After the first unbind the target is null, so any further call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.circleImageView = null;
    target.nameView = null;
    target.signature = null;
    target.qrImg = null;

    // Detaching the listener drops the last reference this binding's listener holds to the
    // activity.
    viewTitlebarTv.setOnClickListener(null);
    viewTitlebarTv = null;
  }
}
