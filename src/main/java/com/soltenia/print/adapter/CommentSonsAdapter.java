/*
 * Binds each reply under a comment to a single text row, built as HTML with the names in colour,
 * and sends taps on that row to the listener set through setListener.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.text.TextUtils;

import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.CommentListData;

import java.util.List;

public class CommentSonsAdapter extends BaseAdapter<CommentListData.SonsBean> {

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    OnItemClickListener.OnClickWithPositionListener listener;

    public CommentSonsAdapter(Context context, List<CommentListData.SonsBean> list, int layoutId) {
        super(context, list, layoutId);
    }

    @Override
    public void convert(BaseHolder holder, CommentListData.SonsBean sonsData) {
        // When the reply's uid equals its to_uid, the row shows only the target name and the
        // content, with no reply marker.
        if (TextUtils.equals(sonsData.getTo_uid(), sonsData.getUid())) {
            holder.setTextViewText(R.id.comment_sons_view, "<font color=\"#4B8FFF\">" + sonsData.getTo_uname() + "</font>" + "：" + sonsData.getContent());
        } else {
            // Otherwise the row reads "sender, reply marker, target: content", with both names
            // coloured.
            holder.setTextViewText(R.id.comment_sons_view, "<font color=\"#4B8FFF\">" + sonsData.getFull_name() + "</font>" + " " + "回复 " + "<font color=\"#4B8FFF\">" + sonsData.getTo_uname() + "</font>" + "：" + sonsData.getContent());
        }
        // The listener must be set before binding, because it is read at bind time; CommentAdapter
        // sets it right after creating this adapter.
        holder.setOnClickListener(listener, R.id.comment_sons_view);
    }

}
