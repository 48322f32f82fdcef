/*
 * Binds the five views of WrongQuestionAdapter.NormalHoudle from one row view: the image, title,
 * count text, clickable layout and check mark. Each is looked up by id and cast to the type its
 * field declares. unbind clears all five fields and the target reference, and throws if called a
 * second time.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;

public class WrongQuestionAdapter$NormalHoudle_ViewBinding implements Unbinder {
  private WrongQuestionAdapter.NormalHoudle target;

  @UiThread
  public WrongQuestionAdapter$NormalHoudle_ViewBinding(WrongQuestionAdapter.NormalHoudle target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws when an id is missing or holds a view of another type. So a
    // layout without any of these five ids fails here, when the row is created, and the quoted
    // field name in the message identifies which one.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.wrong_item_img, "field 'imageView'", ImageView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.wrong_item_title, "field 'titleView'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.wrong_item_number, "field 'contentView'", TextView.class);
    target.layout = Utils.findRequiredViewAsType(source, R.id.item_wrong_question_layout, "field 'layout'", LinearLayout.class);
    target.checkImg = Utils.findRequiredViewAsType(source, R.id.wrong_item_check, "field 'checkImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WrongQuestionAdapter.NormalHoudle target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imageView = null;
    target.titleView = null;
    target.contentView = null;
    target.layout = null;
    target.checkImg = null;
  }
}
