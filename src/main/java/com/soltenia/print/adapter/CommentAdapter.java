/*
 * Binds top-level comments to rows showing the avatar, name, time and text, each with a nested
 * list of replies. A tap on the row goes to the listener set through setListener. A tap on any
 * nested reply opens the comment thread screen for the parent comment through ARouter.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.CommentListData;
import com.soltenia.print.bean.CommentPostData;

import java.util.List;

public class CommentAdapter extends BaseAdapter<CommentListData> {
    /**
     * Receives taps on each comment row; it must be set before rows are bound, because convert
     * passes it to the holder at bind time.
     */
    OnItemClickListener.OnClickWithPositionListener listener;
    SecondOnItemClick secondOnItemClick;
    /**
     * Kept so that each nested list can get its own LinearLayoutManager and CommentSonsAdapter.
     */
    Context context;

    public void setSecondOnItemClick(SecondOnItemClick secondOnItemClick) {
        this.secondOnItemClick = secondOnItemClick;
    }

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    public CommentAdapter(Context context, List<CommentListData> list, int layoutId) {
        super(context, list, layoutId);
        this.context = context;
    }


    @Override
    public void convert(BaseHolder holder, CommentListData commentListData) {
        holder.setImageGlide(R.id.comment_item_circle, commentListData.getTo_headimg());
        holder.setTextViewText(R.id.comment_item_nikeName, commentListData.getFull_name());
        holder.setTextViewText(R.id.comment_item_time, commentListData.getCreatetime());
        holder.setTextViewText(R.id.comment_item_content, commentListData.getContent());
        holder.setOnClickListener(listener, R.id.comment_item_layout);
        RecyclerView recyclerView = (RecyclerView) holder.getView(R.id.comment_item_recycler);
        // A comment with no replies has its nested list hidden; one with replies has it shown
        // again, which matters when a recycled row is reused.
        if (commentListData.getSons().size() == 0)
            recyclerView.setVisibility(View.GONE);
        else
            recyclerView.setVisibility(View.VISIBLE);
        // Every bind builds a new layout manager and adapter, so a recycled row never shows the
        // replies of the comment it held before.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        CommentSonsAdapter commentSonsAdapter = new CommentSonsAdapter(context, commentListData.getSons(), R.layout.item_comment_sons);
        recyclerView.setAdapter(commentSonsAdapter);
        commentSonsAdapter.notifyDataSetChanged();
        commentSonsAdapter.setListener(new OnItemClickListener.OnClickWithPositionListener() {
            @Override
            public void onClick(View view, int position, Object object) {
                CommentPostData commentPostData = new CommentPostData();
                commentPostData.setContent(commentListData.getContent());
                commentPostData.setHendImg(commentListData.getTo_headimg());
                commentPostData.setTime(commentListData.getCreatetime());
                commentPostData.setNikeName(commentListData.getFull_name());
                commentPostData.setUserId(commentListData.getUid());
                // The thread screen receives the post id as "qid", the header data as "data" and
                // the parent comment id as "parentid".
                ARouter.getInstance().build("/activity/CommentInfoListActivity").withString("qid",commentListData.getPost_id()).withSerializable("data", commentPostData).withString("parentid",commentListData.getId()).navigation();
            }
        });
    }


    public interface SecondOnItemClick {
        void setSecondClick(int groupPosition, int childPosition, View view);
    }

}
