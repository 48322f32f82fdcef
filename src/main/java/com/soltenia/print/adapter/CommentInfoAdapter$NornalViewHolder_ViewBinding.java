/*
 * Butter Knife binding that fills the avatar, name, time, content and container views of
 * CommentInfoAdapter.NornalViewHolder from a reply row, and nulls all five on unbind.
 */
package com.soltenia.print.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.soltenia.print.R;
import com.soltenia.print.util.CircleImageView;

public class CommentInfoAdapter$NornalViewHolder_ViewBinding implements Unbinder {
  private CommentInfoAdapter.NornalViewHolder target;

  @UiThread
  public CommentInfoAdapter$NornalViewHolder_ViewBinding(CommentInfoAdapter.NornalViewHolder target,
      View source) {
    this.target = target;

    // The ids are the comment_item ones, so the reply rows reuse the same view ids as the rows of
    // CommentAdapter.
    target.circleImageView = Utils.findRequiredViewAsType(source, R.id.comment_item_circle, "field 'circleImageView'", CircleImageView.class);
    target.nileName = Utils.findRequiredViewAsType(source, R.id.comment_item_nikeName, "field 'nileName'", TextView.class);
    target.timeVIew = Utils.findRequiredViewAsType(source, R.id.comment_item_time, "field 'timeVIew'", TextView.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.comment_item_content, "field 'contentView'", TextView.class);
    // The container is bound so the adapter can set its padding and its click listener.
    target.linearLayout = Utils.findRequiredViewAsType(source, R.id.comment_item_layout, "field 'linearLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentInfoAdapter.NornalViewHolder target = this.target;
    // Calling unbind twice throws, because the target reference is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.circleImageView = null;
    target.nileName = null;
    target.timeVIew = null;
    target.contentView = null;
    target.linearLayout = null;
  }
}
