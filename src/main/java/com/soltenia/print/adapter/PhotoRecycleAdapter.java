/*
 * Shows a list of image paths in a RecyclerView followed by one extra footer cell that holds an
 * add button. The footer sits at index list.size(), so getItemCount is always the list size plus
 * one. getItemViewType tells the two kinds apart by comparing the position with that size. Taps on
 * the add button, on a photo or on its delete icon all go to the single OnClickItemListener,
 * together with the clicked view and the holder's current adapter position.
 */
package com.soltenia.print.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

/**
 * 照片列表适配器，末尾为添加按钮
 */

public class PhotoRecycleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final int FOOTVIEW = 0;
    public final int NORMALVIEW = 1;
    private List<String> list;
    OnClickItemListener onClickItemListener;

    public PhotoRecycleAdapter(List<String> list) {
        this.list = list;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        switch (viewType) {
            case FOOTVIEW:
                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.add_photo_item, parent, false);
                return new FootHolder(view);
            case NORMALVIEW:
                View normalView = LayoutInflater.from(parent.getContext()).inflate(R.layout.photo_image_item, parent, false);
                return new ImageViewHoudle(normalView);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof FootHolder) {
            FootHolder footHolder = (FootHolder) holder;
            // The footer's position equals the photo count. With 8 photos the footer sits at 8 and
            // stays visible and focusable. Once nine photos are listed, the add button is hidden
            // and made unfocusable.
            if (position >= 9) {
                footHolder.addEnd.setFocusable(false);
                footHolder.addEnd.setVisibility(View.GONE);
            } else {
                footHolder.addEnd.setFocusable(true);
                footHolder.addEnd.setVisibility(View.VISIBLE);
            }
            footHolder.addEnd.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        // The position is read when the click happens rather than at bind time, so
                        // it stays current after items move.
                        onClickItemListener.onClickItem(v, footHolder.getAdapterPosition());
                    }
                }
            });
        } else if (holder instanceof ImageViewHoudle) {
            ImageViewHoudle imageViewHoudle = (ImageViewHoudle) holder;
            // Photo cells occupy positions 0 to list.size()-1, so the position indexes the path
            // list directly.
            GlideUtils.loaadBigImage(list.get(position), imageViewHoudle.imageView);

            imageViewHoudle.delImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClickItem(v, holder.getAdapterPosition());
                    }
                }
            });
            imageViewHoudle.imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClickItemListener != null) {
                        onClickItemListener.onClickItem(v, holder.getAdapterPosition());
                    }
                }
            });

        }
    }

    @Override
    public int getItemCount() {
        // Both branches give list.size() + 1, so an empty list still shows the footer on its own.
        return list.isEmpty() ? 1 : list.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: with 3 paths, positions 0 to 2 are photos and position 3 is the footer.
        if (list.size() == position) {
            return FOOTVIEW;
        } else {
            return NORMALVIEW;
        }
    }

    /**
     * Holder for the trailing add cell; its constructor binds addEnd from add_photo_end.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.add_photo_end)
        ImageView addEnd;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holder for one photo cell; its constructor binds the picture and its delete icon by id.
     */
    class ImageViewHoudle extends RecyclerView.ViewHolder {
        @BindView(R.id.add_photo_img)
        ImageView imageView;
        @BindView(R.id.del_photo)
        ImageView delImg;

        public ImageViewHoudle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
