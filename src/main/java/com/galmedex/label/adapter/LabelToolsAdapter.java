/*
 * Shows tool items, each an image from the bitmap list with the label at the same index in the
 * text array, and reports the tapped position to a listener. The item count comes from the bitmap
 * list alone. The text array must therefore hold at least as many entries, or binding throws
 * ArrayIndexOutOfBoundsException.
 */
package com.galmedex.label.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galmedex.label.R;

import java.util.ArrayList;

public class LabelToolsAdapter extends RecyclerView.Adapter<LabelToolsAdapter.LabelToolsViewHolder> {



    private Context mContext;

    private LayoutInflater inflater;

    private ArrayList<Bitmap> mDatas;

    /**
     * Labels matched to mDatas by index; the array is the caller's, so later changes to it show on
     * the next bind.
     */
    private String[] texts;



    private ClickItemLister clickItemLister;

    public void setClickItemLister(ClickItemLister clickItemLister) {
        this.clickItemLister = clickItemLister;
    }

    public LabelToolsAdapter(Context context, ArrayList<Bitmap>data,String[] text){

        mContext = context;
        mDatas = data;
        texts = text;
        inflater = LayoutInflater.from(mContext);
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public LabelToolsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        View view = inflater.inflate(R.layout.activity_label_print_tools_item,parent,false);
        LabelToolsViewHolder holder = new LabelToolsViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(LabelToolsViewHolder holder, int position) {
        // Glide loads the in-memory bitmap into the icon view.
        Glide.with(mContext).load(mDatas.get(position)).into(holder.imageView);

        holder.textView.setText(texts[position]);

    }

    class LabelToolsViewHolder extends RecyclerView.ViewHolder{

        ImageView imageView;
        TextView textView;


        public LabelToolsViewHolder(View itemView){
            super(itemView);
            imageView = itemView.findViewById(R.id.iv_label_print_tools);
            textView = itemView.findViewById(R.id.label_print_tools_tv);


            // The whole row responds to taps, not just the icon.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at tap time so a recycled holder reports its current row; the value can
                    // be NO_POSITION (-1) during layout changes.
                    int position = getAdapterPosition();
                    if (clickItemLister != null){
                        clickItemLister.clickItem(position);
                    }

                }
            });

        }
    }
    public interface ClickItemLister {

        void clickItem(int position);

    }

}
