/*
 * Binds SelectPhotoActivity's title text view and photo recycler view from a root view using
 * ButterKnife. Taps on the title go to the activity's OnClickView through a debouncing listener,
 * which drops rapid repeat taps. unbind clears the activity's fields and removes the title
 * listener, so the view tree no longer points at the activity.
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

public class SelectPhotoActivity_ViewBinding implements Unbinder {
  private SelectPhotoActivity target;

  private View titleBarView;

  @UiThread
  public SelectPhotoActivity_ViewBinding(SelectPhotoActivity target) {
    // The one-argument form searches the whole window decor view, so each id only has to exist
    // somewhere in the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectPhotoActivity_ViewBinding(final SelectPhotoActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.titlebar_tv, "field 'tv_title' and method 'OnClickView'");
    target.tv_title = Utils.castView(view, R.id.titlebar_tv, "field 'tv_title'", TextView.class);
    titleBarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClickView(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_photo_recycle, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectPhotoActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.recyclerView = null;

    titleBarView.setOnClickListener(null);
    titleBarView = null;
  }
}
