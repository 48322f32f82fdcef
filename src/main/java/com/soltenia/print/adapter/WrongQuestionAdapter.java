/*
 * Shows question categories from a WrongTypeListData list, followed by one footer row that is
 * always last. getItemViewType returns FOOTVIEW for position list.size() and NORMALVIEW for every
 * other position, and onCreateViewHolder inflates item_wrong_add or item_wrong_question to match.
 * Normal rows show an image, the name, a count label and a check mark. Both row kinds report taps
 * through one OnClickItemListener with the adapter position, so a click at list.size() comes from
 * the footer. setEdt shows or hides the check marks and rebinds every row.
 */
package com.soltenia.print.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.soltenia.print.base.OnClickItemListener;
import com.soltenia.print.bean.WrongTypeListData;
import com.soltenia.print.util.GlideUtils;

import java.util.List;

public class WrongQuestionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    //final 常量：数据不可变，只能初始化一次
    public final int FOOTVIEW = 0;
    /**
     * Case labels need constant expressions; final fields with literal values qualify. The two
     * values must differ, or footer and normal rows could not be told apart.
     */
    public final int NORMALVIEW = 1;
    //为 true 时隐藏选择框
    private boolean isEdt = true;
    /**
     * Held by reference, not copied, so changes the caller makes show up after a notify call.
     * getItemCount calls list.isEmpty, so the list must not be null.
     */
    private List<WrongTypeListData> list;

    public void setEdt(boolean edt) {
        isEdt = edt;
        notifyDataSetChanged();
    }

    public WrongQuestionAdapter(List<WrongTypeListData> list) {
        this.list = list;
    }

    OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener onClickItemListener) {
        this.onClickItemListener = onClickItemListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The view type here comes from getItemViewType, so only the two values below occur.
        switch (viewType) {

            case FOOTVIEW:
                //填充页脚布局，并交给footholder
                View footview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_add, parent, false);
                FootHolder footHolder = new FootHolder(footview);
                return footHolder;
            case NORMALVIEW:
                View normalview = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wrong_question, parent, false);
                NormalHoudle normalHoudle = new NormalHoudle(normalview);
                return normalHoudle;

        }
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        // The view type is worked out again from the position. It matches the type the holder was
        // created for, so the casts below hold.
        switch (getItemViewType(position)) {
            case FOOTVIEW:
                FootHolder footHolder = (FootHolder) holder;
                // A listener is attached on every bind and reads getAdapterPosition at click time,
                // so the reported position stays current even if rows moved after binding.
                footHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(view, footHolder.getAdapterPosition());
                        }
                    }
                });
                break;
            case NORMALVIEW:
                NormalHoudle normalHoudle = (NormalHoudle) holder;

                normalHoudle.layout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(view, normalHoudle.getAdapterPosition());
                        }
                    }
                });
                // The footer sits at position list.size(), so here position is below list.size()
                // and list.get stays in range.
                GlideUtils.loaadBigImage(list.get(position).getTerm_img(), normalHoudle.imageView);
                normalHoudle.titleView.setText(list.get(position).getName());
                // For example, a getCount of 12 builds the label 共12题.
                normalHoudle.contentView.setText("共"+list.get(position).getCount()+"题");
                if (list.get(position).isCheck()) {
                    normalHoudle.checkImg.setSelected(true);
                } else {
                    normalHoudle.checkImg.setSelected(false);
                }
                // isEdt true hides the mark with INVISIBLE, which keeps its space, so the row
                // layout does not shift between modes.
                if (isEdt) {
                    normalHoudle.checkImg.setVisibility(View.INVISIBLE);

                } else {
                    normalHoudle.checkImg.setVisibility(View.VISIBLE);

                }
                break;

        }


    }


    @Override
    public int getItemCount() {
        //判断如果list为空，则返回值为1，不为空则加上尾部
        if (list.isEmpty()) {
            // With an empty list only the footer row is shown. 1 + list.size() would also give 1,
            // so both branches agree.
            return 1;
        }
        return 1 + list.size();
    }

    @Override
    public int getItemViewType(int position) {
        //将页脚布局加在列表末尾，返回holder类型0
        if (list.size() == position) {
            return FOOTVIEW;
        } else {
            //如果是普通布局，则返回普通布局holder类型1

            return NORMALVIEW;
        }
    }


    /**
     * Holds a normal row's views. The fields are not private, so ButterKnife.bind can fill them
     * from itemView through the binding class in this package.
     */
    class NormalHoudle extends RecyclerView.ViewHolder {
        @BindView(R.id.item_wrong_question_layout)
        LinearLayout layout;
        @BindView(R.id.wrong_item_img)
        ImageView imageView;
        @BindView(R.id.wrong_item_title)
        TextView titleView;
        @BindView(R.id.wrong_item_number)
        TextView contentView;
        @BindView(R.id.wrong_item_check)
        ImageView checkImg;

        public NormalHoudle(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Holds the footer row's one clickable layout, filled by ButterKnife.bind when the holder is
     * created.
     */
    class FootHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.wrong_item_addLayout)
        LinearLayout linearLayout;

        public FootHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
