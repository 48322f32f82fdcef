/*
 * Looks up AccountSecurityActivity's views by id under the given root and stores them in its
 * fields. It then hooks the title, change-phone and change-password views to OnClickView through
 * debouncing listeners. unbind undoes this exactly once: it nulls the fields, detaches the
 * listeners and rejects a second call.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

/**
 * Binds AccountSecurityActivity's fields and its three clickable views to OnClickView.
 */
public class AccountSecurityActivity_ViewBinding implements Unbinder {
  private AccountSecurityActivity target;

  /**
   * Kept so unbind can detach the same three listeners. Its first entry is the very object stored
   * in titleView, and the other two have no field of their own.
   */
  private View[] clickViews;

  @UiThread
  public AccountSecurityActivity_ViewBinding(AccountSecurityActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    target.phoneView = Utils.findRequiredViewAsType(source, R.id.account_phone, "field 'phoneView'", TextView.class);
    clickViews = new View[]{target.titleView,
        Utils.findRequiredView(source, R.id.account_change_phone, "method 'OnClickView'"),
        Utils.findRequiredView(source, R.id.account_change_pass, "method 'OnClickView'")};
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
    AccountSecurityActivity target = this.target;
    // target doubles as the bound flag. It is null after the first unbind, so a second call throws
    // instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.titleView = null;
    target.phoneView = null;
    for (View view : clickViews) {
      view.setOnClickListener(null);
    }
    clickViews = null;
  }
}
