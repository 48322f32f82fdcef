/*
 * Connects ReleaseActivity to its layout. It finds the title text, grid, text field and tip view
 * by id in the given root, and sends clicks on the title and the release button to OnClickView
 * through debouncing listeners. unbind clears those fields and listeners and can be called only
 * once.
 */
package com.soltenia.print.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  private View titleClickedView;

  private View releaseClickedView;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    // With no root given, the activity's decor view is searched, so the layout must already be set
    // when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    // The title is bound as a field and also as a click target, which OnClickView treats as a back
    // action by finishing the activity.
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'titleView' and method 'OnClickView'");
    target.titleView = Utils.castView(view, R.id.titlebar_tv, "field 'titleView'", TextView.class);
    titleClickedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickView(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.add_photo_recycle, "field 'recyclerView'", RecyclerView.class);
    target.mEdt = Utils.findRequiredViewAsType(source, R.id.release_edt, "field 'mEdt'", EditText.class);
    target.tipView = Utils.findRequiredViewAsType(source, R.id.feedback_tips, "field 'tipView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.release_btn, "method 'OnClickView'");
    releaseClickedView = view;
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
    ReleaseActivity target = this.target;
    // target is cleared on the first call, so a repeated unbind throws instead of touching fields
    // that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.recyclerView = null;
    target.mEdt = null;
    target.tipView = null;

    titleClickedView.setOnClickListener(null);
    titleClickedView = null;
    releaseClickedView.setOnClickListener(null);
    releaseClickedView = null;
  }
}
