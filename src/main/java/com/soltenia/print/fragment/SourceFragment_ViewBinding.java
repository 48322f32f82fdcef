/*
 * Connects SourceFragment's tab RecyclerView and ViewPager fields to the views with matching ids,
 * and clears both on unbind.
 */
package com.soltenia.print.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class SourceFragment_ViewBinding implements Unbinder {
  private SourceFragment target;

  @UiThread
  public SourceFragment_ViewBinding(SourceFragment target, View source) {
    this.target = target;

    // Each view is required: the lookup fails if the id is missing or the view has a different
    // type, and the error names the quoted field.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.source_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.source_viewpager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SourceFragment target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment release its views once they are destroyed.
    target.mRecyclerView = null;
    target.mViewPager = null;
  }
}
