/*
 * Backs a ViewPager. Each page is a new PhotoView, filled by GlideUtils from the list element at
 * that position, added to the container and returned as the page key. destroyItem removes it
 * again.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.luck.picture.lib.photoview.PhotoView;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

/**
 * Pages of zoomable pictures, one per URL; a tap reports the page to the click listener.
 */
public class PhotoViewAdapter extends PagerAdapter {
    /**
     * Raw list in which each element's toString is used as the picture address, so plain strings
     * work directly.
     */
    private List list;
    private Context context;
    /**
     * May stay null, in which case taps are ignored.
     */
    private OnClickItemListener onClickItemListener;

    public PhotoViewAdapter(List list, Context context) {
        this.list = list;
        this.context = context;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // An identity check is enough because instantiateItem returns the view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, final int position) {
        PhotoView photoView = new PhotoView(context);
        GlideUtils.loaadBigImage(list.get(position).toString(), photoView);
        // position is captured per page, and the listener field is read at tap time, so a listener
        // set after the pages exist still receives taps.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(v, position);
                }
            }
        });
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
