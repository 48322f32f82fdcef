/*
 * Connects BigBannerActivity's fields and click handling to its layout views, and later releases
 * them. The constructor looks up each view by id, casts it to the field's widget type and stores
 * it on the activity. The title and the three buttons also get a debouncing listener that forwards
 * the click to the activity's OnClickView. Those four views are also kept in this object, so
 * unbind can detach their listeners after it has nulled the activity's fields. unbind may run only
 * once per instance.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class BigBannerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, and that is how a second unbind call is
   * detected.
   */
  private BigBannerActivity target;

  /**
   * Views that carry click listeners, kept here because unbind clears the activity's own
   * references before it removes the listeners.
   */
  private View titleClick;
  private View shuClick;
  private View hengClick;
  private View printClick;

  @UiThread
  public BigBannerActivity_ViewBinding(BigBannerActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BigBannerActivity_ViewBinding(final BigBannerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the source tree, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'mTitle' and method 'OnClickView'");
    target.mTitle = Utils.castView(view, R.id.titlebar_tv, "field 'mTitle'", TextView.class);
    titleClick = view;
    // All four clickable views send their clicks to the same OnClickView, which has to tell them
    // apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    // Views that are only read by the activity are looked up and cast in one call and get no
    // listener.
    target.mRightTv = Utils.findRequiredViewAsType(source, R.id.titlebar_right_tv, "field 'mRightTv'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.big_edt, "field 'mEditText'", EditText.class);
    target.rvBig = Utils.findRequiredViewAsType(source, R.id.big_rv, "field 'rvBig'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.big_shu, "field 'shuBtn' and method 'OnClickView'");
    target.shuBtn = Utils.castView(view, R.id.big_shu, "field 'shuBtn'", Button.class);
    shuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_heng, "field 'hengBtn' and method 'OnClickView'");
    target.hengBtn = Utils.castView(view, R.id.big_heng, "field 'hengBtn'", Button.class);
    hengClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.big_print, "field 'printBtn' and method 'OnClickView'");
    target.printBtn = Utils.castView(view, R.id.big_print, "field 'printBtn'", Button.class);
    printClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.lengthTv = Utils.findRequiredViewAsType(source, R.id.big_text_length, "field 'lengthTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigBannerActivity target = this.target;
    // Calling unbind a second time fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mRightTv = null;
    target.mEditText = null;
    target.rvBig = null;
    target.shuBtn = null;
    target.hengBtn = null;
    target.printBtn = null;
    target.lengthTv = null;

    // Listeners are detached after the fields are cleared, using the views saved in this object.
    titleClick.setOnClickListener(null);
    titleClick = null;
    shuClick.setOnClickListener(null);
    shuClick = null;
    hengClick.setOnClickListener(null);
    hengClick = null;
    printClick.setOnClickListener(null);
    printClick = null;
  }
}
