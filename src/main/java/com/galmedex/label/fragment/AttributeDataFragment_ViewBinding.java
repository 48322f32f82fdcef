/*
 * Finds each view of the date attribute panel in the inflated layout by id and assigns it to the
 * fragment's matching field. The parent binding's constructor runs first and fills the fields
 * inherited from AttributeTextFragment. unbind nulls this class's fields and then hands off to the
 * parent, so all bindings are released together and a second unbind fails.
 */
package com.galmedex.label.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.galmedex.label.R;
import com.galmedex.label.labelView.LongPressTimeTextView;

public class AttributeDataFragment_ViewBinding extends AttributeTextFragment_ViewBinding {
  private AttributeDataFragment target;

  @UiThread
  public AttributeDataFragment_ViewBinding(AttributeDataFragment target, View source) {
    // Binds the inherited text-panel fields before this class binds its own.
    super(target, source);

    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the given class;
    // the quoted field name labels that error.
    target.rl_f_data_format = Utils.findRequiredViewAsType(source, R.id.rl_f_data_format, "field 'rl_f_data_format'", RelativeLayout.class);
    target.rl_f_time_format = Utils.findRequiredViewAsType(source, R.id.rl_f_time_format, "field 'rl_f_time_format'", RelativeLayout.class);
    target.tv_f_data_less_day = Utils.findRequiredViewAsType(source, R.id.tv_f_data_less_day, "field 'tv_f_data_less_day'", LongPressTimeTextView.class);
    target.tv_f_data_add_day = Utils.findRequiredViewAsType(source, R.id.tv_f_data_add_day, "field 'tv_f_data_add_day'", LongPressTimeTextView.class);
    target.tv_f_text_name = Utils.findRequiredViewAsType(source, R.id.tv_f_text_name, "field 'tv_f_text_name'", TextView.class);
    target.iv_label_is_update = Utils.findRequiredViewAsType(source, R.id.iv_label_is_update, "field 'iv_label_is_update'", ImageView.class);
    target.tv_f_time_current_format = Utils.findRequiredViewAsType(source, R.id.tv_f_time_current_format, "field 'tv_f_time_current_format'", TextView.class);
    target.tv_f_data_current_format = Utils.findRequiredViewAsType(source, R.id.tv_f_data_current_format, "field 'tv_f_data_current_format'", TextView.class);
    target.tv_f_data_deviation_data = Utils.findRequiredViewAsType(source, R.id.tv_f_data_deviation_data, "field 'tv_f_data_deviation_data'", TextView.class);
  }

  @Override
  public void unbind() {
    AttributeDataFragment target = this.target;
    // A second unbind is rejected because target was already cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_f_data_format = null;
    target.rl_f_time_format = null;
    target.tv_f_data_less_day = null;
    target.tv_f_data_add_day = null;
    target.tv_f_text_name = null;
    target.iv_label_is_update = null;
    target.tv_f_time_current_format = null;
    target.tv_f_data_current_format = null;
    target.tv_f_data_deviation_data = null;

    // The parent clears the inherited fields only after this class has nulled its own.
    super.unbind();
  }
}
