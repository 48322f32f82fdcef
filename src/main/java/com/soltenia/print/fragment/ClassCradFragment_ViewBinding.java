/*
 * Connects the ClassCradFragment image tap to setOnClickView. No fields are bound, so only the
 * listener has to be undone.
 */
package com.soltenia.print.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class ClassCradFragment_ViewBinding implements Unbinder {
  private ClassCradFragment target;

  private View clickView;

  @UiThread
  public ClassCradFragment_ViewBinding(ClassCradFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_card_img, "method 'setOnClickView'");
    // Kept so unbind can remove the listener later.
    clickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.setOnClickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // This check reads the field directly; a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    clickView.setOnClickListener(null);
    clickView = null;
  }
}
