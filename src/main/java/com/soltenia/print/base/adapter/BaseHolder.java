/*
 * A ViewHolder helper that caches child views by id, so each id is usually looked up only once per
 * holder. It also offers chained setters for text, image resources, Glide images and click
 * listeners. BaseAdapter writes position on every bind, and setOnClickListener reads that value
 * when it is called.
 */
package com.soltenia.print.base.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.recyclerview.widget.RecyclerView;

import com.soltenia.print.util.GlideUtils;

public class BaseHolder extends RecyclerView.ViewHolder {
    public View mConvertView;
    private SparseArray<View> mViews;
    public int position;

    public BaseHolder(View itemView) {
        super(itemView);
        mConvertView = itemView;
        mViews = new SparseArray<>();
    }

    public <T extends View> T getView(@IdRes int viewId) {
        View view = mViews.get(viewId);
        // A null result is stored too, so a missing id is searched for again on every call.
        if (view == null) {
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        // An unchecked cast: the caller's target type decides, and a wrong type throws
        // ClassCastException at the caller.
        return (T) view;
    }

    public BaseHolder setTextViewText(@IdRes int viewId, String text) {
        TextView tv = getView(viewId);
        if (!(TextUtils.isEmpty(text))){
            // Non-empty text is parsed as HTML; null or empty text becomes a single space so the
            // row does not keep text from a recycled item.
            tv.setText(Html.fromHtml(text));
        }else{
            tv.setText(" ");
        }
        return this;
    }

    public BaseHolder setImageRes(@IdRes int viewId, int resId) {
        ImageView iv = getView(viewId);
        iv.setImageResource(resId);
        return this;
    }

    public BaseHolder setImageGlide(@IdRes int viewId, Object url) {

        GlideUtils.loaadBigImage(url, (ImageView) getView(viewId));
        return this;
    }

    public BaseHolder setOnClickListener(OnItemClickListener.OnClickWithPositionListener onClickListener, @IdRes int... viewIds) {
        // The listener keeps the position as it is now, so call this from convert after the
        // adapter has set position; the holder itself goes out as the data argument.
        OnItemClickListener clickListener = new OnItemClickListener(position, this);
        clickListener.setOnClickListener(onClickListener);
        for (int viewId : viewIds) {
            getView(viewId).setOnClickListener(clickListener);
        }
        return this;
    }
}
