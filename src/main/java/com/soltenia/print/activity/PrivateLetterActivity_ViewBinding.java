/*
 * Finds PrivateLetterActivity's title, list, send-note and refresh views in its window, assigns
 * them to the bound fields, and sends title and send-note clicks to onViewClicked; unbind clears
 * all of this. The single-argument constructor searches the decor view, so the activity's layout
 * must already be set. A missing id fails at lookup with the quoted description. unbind throws
 * IllegalStateException if called twice, because it nulls target first.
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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PrivateLetterActivity_ViewBinding implements Unbinder {
  private PrivateLetterActivity target;

  /**
   * These views are held only so unbind can remove the listeners they were given.
   */
  private View titlebarTvView;

  private View privateTextviewView;

  @UiThread
  public PrivateLetterActivity_ViewBinding(PrivateLetterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrivateLetterActivity_ViewBinding(final PrivateLetterActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titlebarTv' and method 'onViewClicked'");
    target.titlebarTv = Utils.castView(view, R.id.titlebar_tv, "field 'titlebarTv'", TextView.class);
    titlebarTvView = view;
    // A debouncing listener, so a rapid second tap on the title bar does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.privateRecycle = Utils.findRequiredViewAsType(source, R.id.private_recycle, "field 'privateRecycle'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.private_textview, "field 'privateTextview' and method 'onViewClicked'");
    target.privateTextview = Utils.castView(view, R.id.private_textview, "field 'privateTextview'", TextView.class);
    privateTextviewView = view;
    // Debounced, so a double tap does not open the note editor twice or show the tip twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The refresh layout has no click binding; the activity attaches its own refresh listener in
    // initView.
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.letter_smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PrivateLetterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTv = null;
    target.privateRecycle = null;
    target.privateTextview = null;
    target.smartRefreshLayout = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the cleared activity.
    titlebarTvView.setOnClickListener(null);
    titlebarTvView = null;
    privateTextviewView.setOnClickListener(null);
    privateTextviewView = null;
  }
}
