/*
 * Binds four TextViews of MainActivity (home, source, square and my buttons) by looking each one
 * up by id under a root view, storing it in the activity's field and sending its clicks to the
 * activity's OnClickView. The same View objects are also kept in private fields so that unbind can
 * later detach their listeners. unbind clears both the activity's fields and these references, and
 * can succeed only once per binding.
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

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View homeBtnView;

  private View sourceBtnView;

  private View squareBtnView;

  private View myBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set; otherwise findRequiredView throws for the missing ids.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.home_btn, "field 'homeBtn' and method 'OnClickView'");
    target.homeBtn = Utils.castView(view, R.id.home_btn, "field 'homeBtn'", TextView.class);
    homeBtnView = view;
    // DebouncingOnClickListener passes the click on as doClick and drops clicks that arrive before
    // an earlier one has been released. All four buttons share OnClickView, which tells them apart
    // by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.source_btn, "field 'sourceBtn' and method 'OnClickView'");
    target.sourceBtn = Utils.castView(view, R.id.source_btn, "field 'sourceBtn'", TextView.class);
    sourceBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.square_btn, "field 'squareBtn' and method 'OnClickView'");
    target.squareBtn = Utils.castView(view, R.id.square_btn, "field 'squareBtn'", TextView.class);
    squareBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.my_btn, "field 'myBtn' and method 'OnClickView'");
    target.myBtn = Utils.castView(view, R.id.my_btn, "field 'myBtn'", TextView.class);
    myBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // Reading target and then nulling it makes a second unbind call fail with
    // IllegalStateException instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.homeBtn = null;
    target.sourceBtn = null;
    target.squareBtn = null;
    target.myBtn = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer point back to it.
    homeBtnView.setOnClickListener(null);
    homeBtnView = null;
    sourceBtnView.setOnClickListener(null);
    sourceBtnView = null;
    squareBtnView.setOnClickListener(null);
    squareBtnView = null;
    myBtnView.setOnClickListener(null);
    myBtnView = null;
  }
}
