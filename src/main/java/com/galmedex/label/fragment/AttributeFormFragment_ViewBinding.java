/*
 * Binds the seven views of the table attribute panel by id onto the fragment's fields and clears
 * them in unbind. It implements Unbinder directly and has no parent binding to delegate to, so
 * only these seven fields are set and cleared here. The constructor fills every field at once, and
 * unbind may be called only once per instance.
 */
package com.galmedex.label.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class AttributeFormFragment_ViewBinding implements Unbinder {
  private AttributeFormFragment target;

  @UiThread
  public AttributeFormFragment_ViewBinding(AttributeFormFragment target, View source) {
    this.target = target;

    // Throws if an id is missing from source or the found view is not of the stated class.
    target.tv_f_row = Utils.findRequiredViewAsType(source, R.id.tv_f_row, "field 'tv_f_row'", TextView.class);
    target.tv_f_column = Utils.findRequiredViewAsType(source, R.id.tv_f_column, "field 'tv_f_column'", TextView.class);
    target.tv_f_form_row_add = Utils.findRequiredViewAsType(source, R.id.tv_f_form_row_add, "field 'tv_f_form_row_add'", TextView.class);
    target.tv_f_form_row_less = Utils.findRequiredViewAsType(source, R.id.tv_f_form_row_less, "field 'tv_f_form_row_less'", TextView.class);
    target.tv_f_form_column_less = Utils.findRequiredViewAsType(source, R.id.tv_f_form_column_less, "field 'tv_f_form_column_less'", TextView.class);
    target.tv_f_form_column_add = Utils.findRequiredViewAsType(source, R.id.tv_f_form_column_add, "field 'tv_f_form_column_add'", TextView.class);
    target.iv_label_form_hidden_lines = Utils.findRequiredViewAsType(source, R.id.iv_label_form_hidden_lines, "field 'iv_label_form_hidden_lines'", ImageView.class);
  }

  /**
   * A subclass that overrides unbind must call this method so these fields are still cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    AttributeFormFragment target = this.target;
    // Rejects a repeated unbind, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_f_row = null;
    target.tv_f_column = null;
    target.tv_f_form_row_add = null;
    target.tv_f_form_row_less = null;
    target.tv_f_form_column_less = null;
    target.tv_f_form_column_add = null;
    target.iv_label_form_hidden_lines = null;
  }
}
