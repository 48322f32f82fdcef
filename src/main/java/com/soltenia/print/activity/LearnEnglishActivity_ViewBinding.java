/*
 * Binds LearnEnglishActivity's title and grid views and wires clicks on the title to
 * onViewClicked. The clicked view is kept in a field so that unbind can detach its listener as
 * well as clear the activity's fields.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class LearnEnglishActivity_ViewBinding implements Unbinder {
  private LearnEnglishActivity target;

  private View titlebarTvView;

  @UiThread
  public LearnEnglishActivity_ViewBinding(LearnEnglishActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnEnglishActivity_ViewBinding(final LearnEnglishActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a double tap
    // calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.engRecycle = Utils.findRequiredViewAsType(source, R.id.eng_recycle, "field 'engRecycle'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnEnglishActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.engRecycle = null;

    // Detaching the listener drops the anonymous class's hold on the activity; it has to run
    // before the field is nulled, or the view could no longer be reached.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
  }
}
