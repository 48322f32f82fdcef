/*
 * Pages a list of PDFData in a ViewPager, inflating one view per entry with an image and a
 * checkbox labelled with the page number and the total. Checkbox changes and long presses on the
 * image are passed, with the page position, to the two optional listeners set through the setters.
 * getItemPosition always answers POSITION_NONE, so notifyDataSetChanged makes the pager rebuild
 * every page from the list, and changed check states or bitmaps reach the screen that way.
 */
package com.soltenia.print.adapter;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.soltenia.print.R;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.PDFData;
import com.soltenia.print.util.GlideUtils;
import com.soltenia.print.util.MLog;

import java.util.ArrayList;

public class PDFViewAdapter extends PagerAdapter {
    private ArrayList<PDFData> list;

    private Context mContext;

    OnChangeViewItem onChangeViewItem;

    OnClickItemListener onClickItemListener;

    public void setOnChangeViewItem(OnChangeViewItem onChangeViewItem) {
        this.onChangeViewItem = onChangeViewItem;
    }

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    public PDFViewAdapter(ArrayList<PDFData> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.isEmpty() ? 0 : list.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public void startUpdate(View container) {

    }

    @Override
    public Object instantiateItem(ViewGroup group, int position) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.photoview_item, group, false);
        ImageView imageView = view.findViewById(R.id.pdf_img);
        CheckBox mCheckBox = view.findViewById(R.id.pdf_check);
        // The checked state is restored before the listener is attached, so restoring it here does
        // not fire setOnChangeData.
        mCheckBox.setChecked(list.get(position).isCheck());
        // Page numbers count from one: position 0 of a five-entry list is labelled as page 1 of 5.
        mCheckBox.setText("第 " + (position + 1) + " 页（共 " + list.size() + " 页）");
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (onChangeViewItem != null) {
                    onChangeViewItem.setOnChangeData(position, isChecked);
                }
            }
        });
        // Entries flagged as text show their text bitmap instead of the regular page bitmap.
        if (list.get(position).isText()) {
            MLog.i("isText");
            GlideUtils.loaadBigImage(list.get(position).getTextBitmap(), imageView);
        } else {
            GlideUtils.loaadBigImage(list.get(position).getBitmap(), imageView);
        }

        ((ViewPager) group).addView(view);

        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {

                if (onClickItemListener != null) {
                    onClickItemListener.onClickItem(v, position);
                }

                // Returning false leaves the long press unconsumed, so other handling of the event
                // can still run.
                return false;
            }
        });

        return view;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public void finishUpdate(View container) {

    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {

    }

    @Override
    public Parcelable saveState() {
        return null;
    }

    /**
     * Receives the page position and the new checked state each time a page's checkbox changes
     * after it has been bound.
     */
    public interface OnChangeViewItem {
        void setOnChangeData(int postion, boolean b);
    }
}
