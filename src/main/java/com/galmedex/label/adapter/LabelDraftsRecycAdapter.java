/*
 * Shows saved label drafts as a preview image with a save time, and reports taps on the preview or
 * on the bin icon by position through two separate listeners. The adapter keeps the caller's list
 * by reference and removes nothing itself. After a delete callback, the listener must change the
 * list and notify the adapter. Listeners are read at tap time, so they can be set or replaced
 * after the holders exist.
 */
package com.galmedex.label.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmedex.label.R;
import com.galmedex.label.model.TemplateModel;
import com.galmedex.label.utils.TimeUtils;

import java.util.ArrayList;

public class LabelDraftsRecycAdapter extends RecyclerView.Adapter<LabelDraftsRecycAdapter.LabelDraftsViewHolder> {

    private Context mContext;


    private LayoutInflater inflater;

    private ArrayList<TemplateModel> tempModels;

    private ClickItemLister clickItemLister;

    private DelItemListener delItemListener;

    public void setDelItemListener(DelItemListener delItemListener) {
        this.delItemListener = delItemListener;
    }

    public void setClickItemLister(ClickItemLister clickItemLister) {
        this.clickItemLister = clickItemLister;
    }

    public LabelDraftsRecycAdapter(Context context, ArrayList<TemplateModel> data) {

        mContext = context;
        tempModels = data;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return tempModels.size();
    }

    @Override
    public LabelDraftsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.activity_label_drafts_item, parent, false);

        LabelDraftsViewHolder viewHolder = new LabelDraftsViewHolder(view);
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(LabelDraftsViewHolder holder, int position) {


        // Glide loads whatever getBitmap returns into the preview and handles its sizing and
        // caching.
        Glide.with(mContext).load(tempModels.get(position).getBitmap()).into(holder.drafts);

        // The stored time is a Long that is unboxed here and formatted by TimeUtils.stampToDate,
        // so each draft needs a time, because unboxing a null Long throws.
        holder.saveTime.setText(TimeUtils.stampToDate(tempModels.get(position).getTime().longValue()));

    }

    /**
     * Returns the registered preview listener, or null when none was set.
     */
    public ClickItemLister getClickItemLister() {
        return clickItemLister;
    }

    class LabelDraftsViewHolder extends RecyclerView.ViewHolder {

        ImageView drafts;
        ImageView bin;
        TextView saveTime;

        public LabelDraftsViewHolder(View itemView) {
            super(itemView);

            drafts = itemView.findViewById(R.id.iv_label_print_drafts);
            bin = itemView.findViewById(R.id.iv_label_print_bin);
            saveTime = itemView.findViewById(R.id.tv_label_print_save_time);

            // Preview taps and bin taps go to different listeners, which keeps opening and
            // deleting apart.
            drafts.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (clickItemLister != null) {
                        clickItemLister.clickItem(LabelDraftsViewHolder.this.getAdapterPosition());
                    }
                }
            });
            bin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (delItemListener != null) {
                        // The position is read when tapped, so after earlier deletions it still
                        // matches the caller's list, provided the adapter was notified of them.
                        delItemListener.delClick(LabelDraftsViewHolder.this.getAdapterPosition());
                    }

                }
            });
        }
    }


    public interface ClickItemLister {

        void clickItem(int position);

    }

    public interface DelItemListener {

        void delClick(int position);

    }
}
