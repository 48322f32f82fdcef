/*
 * Assigns SquareFragment's five bound view fields from the inflated layout by id and connects the
 * release button's click to OnCLickView; a missing id or a wrong view type throws during binding.
 * unbind clears the fields and the fragment reference, and removes the click listener so the
 * button no longer calls back into the fragment.
 */
package com.soltenia.print.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SquareFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private SquareFragment target;

  /**
   * Kept only so that unbind can detach the click listener set here.
   */
  private View releaseImgView;

  @UiThread
  public SquareFragment_ViewBinding(final SquareFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_square, "field 'recyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.square_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'layout'", LinearLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.releseImg, "method 'OnCLickView'");
    releaseImgView = view;
    // The debouncing listener runs OnCLickView once for a burst of rapid taps, which limits
    // duplicate navigations.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnCLickView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SquareFragment target = this.target;
    // A second unbind throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.smartRefreshLayout = null;
    target.layout = null;
    target.emptyImg = null;
    target.emptyTextView = null;

    releaseImgView.setOnClickListener(null);
    releaseImgView = null;
  }
}
