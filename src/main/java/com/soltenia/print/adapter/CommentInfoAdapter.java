/*
 * Shows one comment thread: a header row for the parent comment, followed by one row per reply.
 * The header reads from the CommentPostData given through setData, and the reply rows read from
 * the list passed to the constructor. Adapter position 0 is always the header, so reply rows index
 * the list at position - 1. A tap on a reply reports that list index to the OnClickItemListener.
 */
package com.soltenia.print.adapter;

import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.CommentInfoData;
import com.soltenia.print.bean.CommentPostData;
import com.soltenia.print.util.CircleImageView;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

public class CommentInfoAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    List<CommentInfoData> list;

    /**
     * View types that getItemViewType returns and onCreateViewHolder switches on to pick the
     * layout.
     */
    public final int HEADVIEW = 0;
    public final int NORMALVIEW = 1;

    OnClickItemListener onClickItemListener;
    /**
     * Header content; setData must be called before position 0 is bound, because the header reads
     * every field from it.
     */
    CommentPostData data;

    public void setData(CommentPostData data) {
        this.data = data;
    }

    public CommentInfoAdapter(List<CommentInfoData> list) {
        this.list = list;

    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADVIEW:
                View headview = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_info_head, parent, false);
                HeadViewHolder headViewHolder = new HeadViewHolder(headview);
                return headViewHolder;

            case NORMALVIEW:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment_layout, parent, false);
                NornalViewHolder nornalViewHolder = new NornalViewHolder(view);
                return nornalViewHolder;
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        // The type comes from the position, so the cast below always matches the holder that
        // onCreateViewHolder made for that type.
        switch (getItemViewType(position)) {
            case HEADVIEW:
                HeadViewHolder mHolder = (HeadViewHolder) holder;
                GlideUtils.loaadBigImage(data.getHendImg(), mHolder.circleImageView);
                mHolder.nileName.setText(data.getNikeName());
                mHolder.timeVIew.setText(data.getTime());
                mHolder.contentView.setText(data.getContent());
                break;
            case NORMALVIEW:
                NornalViewHolder nornalViewHolder = (NornalViewHolder) holder;
                // The header takes position 0, so each reply is shifted by one; for example,
                // adapter position 3 shows list.get(2).
                GlideUtils.loaadBigImage(list.get(position - 1).getTo_headimg(), nornalViewHolder.circleImageView);
                nornalViewHolder.nileName.setText(list.get(position - 1).getFull_name());
                nornalViewHolder.timeVIew.setText(list.get(position - 1).getCreatetime());
                // The size is in scaled pixels, which makes reply text smaller than the header's.
                nornalViewHolder.contentView.setTextSize(12);
                // The text is parsed as HTML so that the replied-to user's name is shown in colour
                // after a reply marker, followed by the reply text.
                nornalViewHolder.contentView.setText(Html.fromHtml("回复 " + "<font color=\"#4B8FFF\">" + list.get(position - 1).getTo_uname() + "</font>：" + list.get(position - 1).getContent()));
                // The padding values are raw pixels, not dp.
                nornalViewHolder.linearLayout.setPadding(20, 0, 15, 20);
                nornalViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemListener != null) {
                            // The list index is computed from the position captured at bind time;
                            // for example, a tap on adapter position 1 reports index 0.
                            onClickItemListener.onClickItem(v, position - 1);
                        }
                    }
                });
                break;
        }
    }

    @Override
    public int getItemCount() {
        // There is always one row for the header. With 4 replies the count is 5, and with none it
        // is 1, which both branches give.
        return list.isEmpty() ? 1 : 1 + list.size();
    }


    @Override
    public int getItemViewType(int position) {
        // Only position 0 is the header; every other position is a reply.
        if (position == 0)
            return HEADVIEW;
        else
            return NORMALVIEW;
    }

    /**
     * Reply row views, which Butter Knife fills in the constructor.
     */
    class NornalViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_item_circle)
        CircleImageView circleImageView;
        @BindView(R.id.comment_item_nikeName)
        TextView nileName;
        @BindView(R.id.comment_item_time)
        TextView timeVIew;
        @BindView(R.id.comment_item_content)
        TextView contentView;
        @BindView(R.id.comment_item_layout)
        LinearLayout linearLayout;

        public NornalViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Header row views, which Butter Knife fills in the constructor.
     */
    class HeadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.comment_head_circle)
        CircleImageView circleImageView;
        @BindView(R.id.comment_head_nikeName)
        TextView nileName;
        @BindView(R.id.comment_head_time)
        TextView timeVIew;
        @BindView(R.id.comment_head_content)
        TextView contentView;

        public HeadViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
