/*
 * Connects RegisterActivity to its layout. The constructor looks up each view by id in the given
 * root, stores the inputs and the code button in the activity's fields, and routes clicks on the
 * three action views to OnClickView through debouncing listeners. unbind reverses this once,
 * clearing the activity's fields and the listeners.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  private View codeBtnClickedView;

  private View appClickedView;

  private View loginClickedView;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Without an explicit root the activity's decor view is searched, so the layout must already
    // be set when this is called.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.register_phone, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.register_code, "field 'codeEdt'", EditText.class);
    target.passEdt = Utils.findRequiredViewAsType(source, R.id.register_pass, "field 'passEdt'", EditText.class);
    target.passAgainEdt = Utils.findRequiredViewAsType(source, R.id.register_pass_again, "field 'passAgainEdt'", EditText.class);
    // The code button is both a field and a click source, so it is looked up once and then cast.
    // The quoted text names the binding in the error raised if the view is missing.
    view = Utils.findRequiredView(source, R.id.register_code_btn, "field 'codeBtn' and method 'OnClickView'");
    target.codeBtn = Utils.castView(view, R.id.register_code_btn, "field 'codeBtn'", Button.class);
    codeBtnClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_app, "method 'OnClickView'");
    appClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_login, "method 'OnClickView'");
    loginClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterActivity target = this.target;
    // target is cleared on the first call, so a second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.passEdt = null;
    target.passAgainEdt = null;
    target.codeBtn = null;

    // Removing the listeners drops their references to the activity, so the views no longer keep
    // it reachable.
    codeBtnClickedView.setOnClickListener(null);
    codeBtnClickedView = null;
    appClickedView.setOnClickListener(null);
    appClickedView = null;
    loginClickedView.setOnClickListener(null);
    loginClickedView = null;
  }
}
