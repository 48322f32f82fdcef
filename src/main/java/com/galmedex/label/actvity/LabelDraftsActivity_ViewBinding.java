/*
 * Binds the drafts list and back button of LabelDraftsActivity by id under a root view and nulls
 * them in unbind, which throws if the bindings were already cleared.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class LabelDraftsActivity_ViewBinding implements Unbinder {
  private LabelDraftsActivity target;

  @UiThread
  public LabelDraftsActivity_ViewBinding(LabelDraftsActivity target) {
    // The decor view root reaches every view placed by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LabelDraftsActivity_ViewBinding(LabelDraftsActivity target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, so a mismatched layout fails at
    // bind time rather than on first use.
    target.rv_a_label_drafts = Utils.findRequiredViewAsType(source, R.id.rv_a_label_drafts, "field 'rv_a_label_drafts'", RecyclerView.class);
    target.rl_a_label_print_drafts_back = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_drafts_back, "field 'rl_a_label_print_drafts_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LabelDraftsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_a_label_drafts = null;
    target.rl_a_label_print_drafts_back = null;
  }
}
