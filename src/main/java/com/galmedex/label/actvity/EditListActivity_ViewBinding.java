/*
 * ButterKnife binding for EditListActivity: the constructor looks up nine views by id in a source
 * view and assigns each to its field in the activity, and unbind clears them again.
 * findRequiredViewAsType throws when an id is not found or the view has another type, naming the
 * field in the message. unbind works once per binding; after that the target is gone and a further
 * call throws.
 */
package com.galmedex.label.actvity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galmedex.label.R;

public class EditListActivity_ViewBinding implements Unbinder {
  private EditListActivity target;

  @UiThread
  public EditListActivity_ViewBinding(EditListActivity target) {
    // Uses the activity's decor view as the root to search, so the layout must already be set when
    // this binding is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditListActivity_ViewBinding(EditListActivity target, View source) {
    this.target = target;

    target.ll_edit_list_content = Utils.findRequiredViewAsType(source, R.id.ll_edit_list_content, "field 'll_edit_list_content'", LinearLayout.class);
    target.btn_edit_list_confirm = Utils.findRequiredViewAsType(source, R.id.btn_edit_list_confirm, "field 'btn_edit_list_confirm'", Button.class);
    target.et_edit_list_content = Utils.findRequiredViewAsType(source, R.id.et_edit_list_content, "field 'et_edit_list_content'", EditText.class);
    target.iv_edit_list_top = Utils.findRequiredViewAsType(source, R.id.iv_edit_list_top, "field 'iv_edit_list_top'", ImageView.class);
    target.iv_edit_list_bottom = Utils.findRequiredViewAsType(source, R.id.iv_edit_list_bottom, "field 'iv_edit_list_bottom'", ImageView.class);
    target.rl_label_edit_list_back = Utils.findRequiredViewAsType(source, R.id.rl_label_edit_list_back, "field 'rl_label_edit_list_back'", RelativeLayout.class);
    target.rl_a_edit_list_printer = Utils.findRequiredViewAsType(source, R.id.rl_a_edit_list_printer, "field 'rl_a_edit_list_printer'", RelativeLayout.class);
    target.ll_a_edit_list_content = Utils.findRequiredViewAsType(source, R.id.ll_a_edit_list_content, "field 'll_a_edit_list_content'", LinearLayout.class);
    target.ll_a_edit_list_root = Utils.findRequiredViewAsType(source, R.id.ll_a_edit_list_root, "field 'll_a_edit_list_root'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws
    // IllegalStateException.
    this.target = null;

    // Nulling all nine fields drops the activity's references to its views.
    target.ll_edit_list_content = null;
    target.btn_edit_list_confirm = null;
    target.et_edit_list_content = null;
    target.iv_edit_list_top = null;
    target.iv_edit_list_bottom = null;
    target.rl_label_edit_list_back = null;
    target.rl_a_edit_list_printer = null;
    target.ll_a_edit_list_content = null;
    target.ll_a_edit_list_root = null;
  }
}
