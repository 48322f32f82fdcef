/*
 * Looks up the three views of TextInputActivity by id, stores them in its fields, and nulls those
 * fields again on unbind. The one-argument constructor searches the window's decor view. unbind
 * may run only once; a second call throws IllegalStateException.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class TextInputActivity_ViewBinding implements Unbinder {
  private TextInputActivity target;

  @UiThread
  public TextInputActivity_ViewBinding(TextInputActivity target) {
    // Uses the whole window's view tree as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TextInputActivity_ViewBinding(TextInputActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or the view has another type.
    target.et_print_content = Utils.findRequiredViewAsType(source, R.id.et_print_content, "field 'et_print_content'", EditText.class);
    target.btn_text_input_determine = Utils.findRequiredViewAsType(source, R.id.btn_text_input_determine, "field 'btn_text_input_determine'", Button.class);
    target.rl_a_label_print_back = Utils.findRequiredViewAsType(source, R.id.rl_a_label_print_back, "field 'rl_a_label_print_back'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TextInputActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeat call fail the check above.
    this.target = null;

    target.et_print_content = null;
    target.btn_text_input_determine = null;
    target.rl_a_label_print_back = null;
  }
}
