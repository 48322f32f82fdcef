/*
 * Binds the login screen's views into fields of LoginActivity and sends taps on seven views to its
 * single OnClickView handler; unbind reverses both steps. The one-argument constructor searches
 * from the window's decor view, so it works only after the activity's layout has been set. Each
 * clickable view is also kept in a field of this class, so unbind can detach its listener after
 * the target's fields are cleared. Bindings can be cleared once: a second unbind throws.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. Setting it to null is how a repeated unbind call is
   * detected.
   */
  private LoginActivity target;

  /**
   * These keep the clickable views for unbind. For login_app, login_register, login_private_view
   * and login_xieyi_view they are the only reference, because the activity gets no field for those
   * views.
   */
  private View codeBtnClick;
  private View passClick;
  private View codesClick;
  private View appClick;
  private View registerClick;
  private View privateClick;
  private View xieyiClick;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so setContentView must already have run;
    // otherwise every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws IllegalStateException if the id is absent or the view is not
    // an EditText, and the quoted text names the field in that message.
    target.phoneEdt = Utils.findRequiredViewAsType(source, R.id.login_phone, "field 'phoneEdt'", EditText.class);
    target.codeEdt = Utils.findRequiredViewAsType(source, R.id.login_code, "field 'codeEdt'", EditText.class);
    // The lookup and the cast are separate steps because the same view is both stored as a field
    // and used as a click source. The description string names both uses.
    view = Utils.findRequiredView(source, R.id.login_code_btn, "field 'codeBtn' and method 'OnClickView'");
    target.codeBtn = Utils.castView(view, R.id.login_code_btn, "field 'codeBtn'", TextView.class);
    codeBtnClick = view;
    // DebouncingOnClickListener drops rapid repeat taps. Every listener in this constructor calls
    // the same OnClickView, so the activity must tell the views apart by the id of the view it
    // receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.loginType = Utils.findRequiredViewAsType(source, R.id.login_type, "field 'loginType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_pass, "field 'loginPass' and method 'OnClickView'");
    target.loginPass = Utils.castView(view, R.id.login_pass, "field 'loginPass'", TextView.class);
    passClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.loginPassView = Utils.findRequiredViewAsType(source, R.id.login_pass_view, "field 'loginPassView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.login_codes, "field 'loginCodes' and method 'OnClickView'");
    target.loginCodes = Utils.castView(view, R.id.login_codes, "field 'loginCodes'", TextView.class);
    codesClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.loginCodeView = Utils.findRequiredViewAsType(source, R.id.login_code_view, "field 'loginCodeView'", TextView.class);
    // Click-only binding: the view is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.login_app, "method 'OnClickView'");
    appClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_register, "method 'OnClickView'");
    registerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_private_view, "method 'OnClickView'");
    privateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_xieyi_view, "method 'OnClickView'");
    xieyiClick = view;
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
    LoginActivity target = this.target;
    // Reading target into a local and then nulling the field makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneEdt = null;
    target.codeEdt = null;
    target.codeBtn = null;
    target.loginType = null;
    target.loginPass = null;
    target.loginPassView = null;
    target.loginCodes = null;
    target.loginCodeView = null;

    // Removing the listeners stops the views from holding anonymous classes that capture the
    // activity, so the activity is no longer referenced through them.
    codeBtnClick.setOnClickListener(null);
    codeBtnClick = null;
    passClick.setOnClickListener(null);
    passClick = null;
    codesClick.setOnClickListener(null);
    codesClick = null;
    appClick.setOnClickListener(null);
    appClick = null;
    registerClick.setOnClickListener(null);
    registerClick = null;
    privateClick.setOnClickListener(null);
    privateClick = null;
    xieyiClick.setOnClickListener(null);
    xieyiClick = null;
  }
}
