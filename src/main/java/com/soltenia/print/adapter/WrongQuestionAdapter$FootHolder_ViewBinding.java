/*
 * Binds the footer holder of WrongQuestionAdapter. The constructor finds the LinearLayout
 * R.id.wrong_item_addLayout in the row view and stores it in target.linearLayout. unbind nulls
 * that field and the target.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class WrongQuestionAdapter$FootHolder_ViewBinding implements Unbinder {
  private WrongQuestionAdapter.FootHolder target;

  @UiThread
  public WrongQuestionAdapter$FootHolder_ViewBinding(WrongQuestionAdapter.FootHolder target,
      View source) {
    this.target = target;

    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.wrong_item_addLayout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionAdapter.FootHolder target = this.target;
    // Calling unbind twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linearLayout = null;
  }
}
