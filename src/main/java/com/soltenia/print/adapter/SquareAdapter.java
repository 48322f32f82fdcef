/*
 * Fills each post card from SquareListData with a MultiImageView of pictures, optional content
 * text, time, counts, and the poster's name and head image. A button on each card is hidden, or
 * shows delete, followed or follow, depending on setVisiable, mid and follow_state. Tapping a
 * picture opens ViewPictureActivity, and taps on the card, the button and the head image all go to
 * listener.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.soltenia.print.R;
import com.soltenia.print.activity.ViewPictureActivity;
import com.soltenia.print.base.adapter.BaseAdapter;
import com.soltenia.print.base.adapter.BaseHolder;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.widgets.MultiImageView;

import java.util.List;

public class SquareAdapter extends BaseAdapter<SquareListData> {
    Context context;
    boolean isVisiable;
    OnItemClickListener.OnClickWithPositionListener listener;
    /**
     * Compared by equals with each post's userid, so setMid must not be given null.
     */
    private String mid = "";

    public SquareAdapter(Context mContext, List<SquareListData> mList, int itemLayoutId) {
        super(mContext, mList, itemLayoutId);
        context = mContext;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    /**
     * Only stores the flag and triggers no refresh, so rows take it on at their next bind.
     */
    @Override
    public void setVisiable(boolean visiable) {
        isVisiable = visiable;
    }

    public void setListener(OnItemClickListener.OnClickWithPositionListener listener) {
        this.listener = listener;
    }

    @Override
    public void convert(BaseHolder holder, SquareListData data) {
        MultiImageView imageView = holder.getView(R.id.square_item_multi);
        imageView.setList(data.getPic());
        TextView contentView = (TextView) holder.getView(R.id.square_item_content);
        // getContent must not be null, since isEmpty is called on it. An empty content hides the
        // view with GONE, which also removes its space.
        if (data.getContent().isEmpty()){
            contentView.setVisibility(View.GONE);
        }else {
            contentView.setVisibility(View.VISIBLE);
            contentView.setText(data.getContent());
        }
        holder.setTextViewText(R.id.square_item_time, data.getDatetime());
        holder.setTextViewText(R.id.square_item_collection, data.getCollection());
        holder.setTextViewText(R.id.square_item_comment, data.getComments());
        holder
                .setTextViewText(R.id.square_item_print, data.getCollple())
                .setTextViewText(R.id.square_item_nikeName, data.getUser_data().getName())
                .setImageGlide(R.id.square_item_circle, data.getUser_data().getHeadimg());

        TextView gzTv = (TextView) holder.getView(R.id.square_item_gz);
        if (isVisiable) {
            gzTv.setVisibility(View.GONE);
        } else {
            // The delete case is checked first, so a post whose userid equals mid shows delete
            // even when its follow_state is 1.
            if(mid.equals(data.getUserid())){
                gzTv.setBackgroundResource(R.drawable.round_btn_bac);
                gzTv.setText("删除");
                gzTv.setTextColor(0xFFFFFFFF);
            }else if (data.getFollow_state() == 1) {
                gzTv.setBackgroundResource(R.drawable.round_btn_unbac);
                gzTv.setTextColor(0xFF333333);

                gzTv.setText("已关注");
            } else {
                gzTv.setBackgroundResource(R.drawable.round_btn_bac);
                gzTv.setText("关注");
                gzTv.setTextColor(0xFFFFFFFF);
            }
        }



        // The listener is set again on each bind and captures this row's data, so a recycled view
        // opens the pictures of the post it now shows. The position that MultiImageView reports is
        // passed on as the picture to start from.
        imageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ViewPictureActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("userid", data.getUserid());
                intent.putExtra("id", data.getId());
                intent.putStringArrayListExtra("imageUrls", data.getPic());
                intent.putIntegerArrayListExtra("followState",data.getSingle_follow_state());
                context.startActivity(intent);
            }
        });

        // These three ids share one listener, so the handler has to tell the card, the button and
        // the head image apart by the view it receives.
        holder.setOnClickListener(listener,R.id.square_item_layout);
        holder.setOnClickListener(listener,R.id.square_item_gz);
        holder.setOnClickListener(listener,R.id.square_item_circle);
    }
}
