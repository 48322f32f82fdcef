/*
 * Assigns ChangePhoneActivity's title, old-number text, two inputs and code button from the root
 * view. Clicks on the title, code button and submit view go to OnClickView through debouncing
 * listeners. unbind may run once: it clears the fields, detaches the three listeners and throws on
 * a repeat.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

/**
 * Binds ChangePhoneActivity's fields and its three clickable views to OnClickView.
 */
public class ChangePhoneActivity_ViewBinding implements Unbinder {
  private ChangePhoneActivity target;

  /**
   * Holds the three click targets. The submit view has no field in the activity, so this array is
   * unbind's only reference to it.
   */
  private View[] clickViews;

  @UiThread
  public ChangePhoneActivity_ViewBinding(ChangePhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChangePhoneActivity_ViewBinding(final ChangePhoneActivity target, View source) {
    this.target = target;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    target.oldPhoneView = Utils.findRequiredViewAsType(source, R.id.change_phone_old, "field 'oldPhoneView'", TextView.class);
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_edt, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.change_phone_code, "field 'codeEdt'", EditText.class);
    target.codeBtn = Utils.findRequiredViewAsType(source, R.id.change_phone_code_btn, "field 'codeBtn'", Button.class);
    // The title and code button are taken from the fields just set, so the listeners sit on the
    // same objects the activity uses. Only the submit view is looked up here.
    clickViews = new View[]{target.titleView, target.codeBtn,
        Utils.findRequiredView(source, R.id.change_phone_submit, "method 'OnClickView'")};
    for (View view : clickViews) {
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.OnClickView(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleView = null;
    target.oldPhoneView = null;
    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeBtn = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
