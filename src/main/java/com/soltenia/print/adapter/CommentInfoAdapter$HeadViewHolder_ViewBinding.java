/*
 * Butter Knife binding that fills the avatar, name, time and content views of
 * CommentInfoAdapter.HeadViewHolder from the header layout, and nulls all four on unbind.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;

public class CommentInfoAdapter$HeadViewHolder_ViewBinding implements Unbinder {
  private CommentInfoAdapter.HeadViewHolder target;

  @UiThread
  public CommentInfoAdapter$HeadViewHolder_ViewBinding(CommentInfoAdapter.HeadViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the view or has the wrong
    // type.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.comment_head_circle, "field 'circleImageView'", CircleImageView.class);
    target.nileName = Utils.findRequiredViewAsType(source, R.id.comment_head_nikeName, "field 'nileName'", TextView.class);
    target.timeVIew = Utils.findRequiredViewAsType(source, R.id.comment_head_time, "field 'timeVIew'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.comment_head_content, "field 'contentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoAdapter.HeadViewHolder target = this.target;
    // Nulling the target first means a second unbind throws instead of silently clearing the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.nileName = null;
    target.timeVIew = null;
    target.contentView = null;
  }
}
