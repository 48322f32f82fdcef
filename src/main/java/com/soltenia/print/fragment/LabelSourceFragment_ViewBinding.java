/*
 * Binds the five layout views of LabelSourceFragment by id onto its package-visible fields when
 * constructed on the UI thread, and clears them again in unbind. A missing view or a view of the
 * wrong type makes findRequiredViewAsType throw during construction.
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
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LabelSourceFragment_ViewBinding implements Unbinder {
  private LabelSourceFragment target;

  @UiThread
  public LabelSourceFragment_ViewBinding(LabelSourceFragment target, View source) {
    this.target = target;

    // Each lookup passes the field name so any failure message names the field that could not be
    // bound.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rv_SmartRefreshLayout, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.error_layout, "field 'linearLayout'", LinearLayout.class);
    target.emptyImg = Utils.findRequiredViewAsType(source, R.id.empty_img, "field 'emptyImg'", ImageView.class);
    target.emptyTextView = Utils.findRequiredViewAsType(source, R.id.empty_text, "field 'emptyTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelSourceFragment target = this.target;
    // unbind can run only once: it clears target first, so a second call throws instead of nulling
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.smartRefreshLayout = null;
    target.linearLayout = null;
    target.emptyImg = null;
    target.emptyTextView = null;
  }
}
