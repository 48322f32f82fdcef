/*
 * Finds select_class_recycler in the given view and stores it in the fragment's recyclerView
 * field; unbind clears that field and this binding's target.
 */
package com.soltenia.print.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

/**
 * Binds SelectClassFragment's course grid.
 */
public class SelectClassFragment_ViewBinding implements Unbinder {
  private SelectClassFragment target;

  @UiThread
  public SelectClassFragment_ViewBinding(SelectClassFragment target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a RecyclerView, naming the field in the message.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.select_class_recycler, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectClassFragment target = this.target;
    // A second unbind fails, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
