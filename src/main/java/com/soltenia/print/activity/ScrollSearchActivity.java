/*
 * Lays out a scrolling page whose header changes with the scroll offset: a search bar narrows and
 * moves up, a title fades and slides up, and the header background switches between an image and a
 * solid colour. initView reads the layout params of the bar and the title once and turns fixed dp
 * sizes into pixel limits. The scroll listener then recomputes the margins, the width and the text
 * alpha from those limits on every scroll. initData fills the list with 40 blank items so there is
 * content to scroll.
 */
package com.soltenia.print.activity;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soltenia.print.R;
import com.soltenia.print.adapter.GoodFriendAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.customview.AnimationNestedScrollView;
import com.soltenia.print.util.MLog;

import java.util.ArrayList;
import java.util.List;

public class ScrollSearchActivity extends BaseActivity {
    private AnimationNestedScrollView sv_view ;
    /**
     * Pixel limits for the search bar, set once in initView; the scroll handler moves between each
     * max and min.
     */
    private float LL_SEARCH_MAX_WIDTH;
    private float LL_SEARCH_MIN_WIDTH;
    private TextView tv_title;
    /**
     * These params are read in initView and changed on each scroll, then set again with
     * setLayoutParams so the view lays out afresh.
     */
    private ViewGroup.MarginLayoutParams searchLayoutParams;
    private ViewGroup.MarginLayoutParams titleLayoutParams;
    private float LL_SEARCH_MAX_TOP_MARGIN;
    private float LL_SEARCH_MIN_TOP_MARGIN;
    private LinearLayout ll_search;
    private float TV_TITLE_MAX_TOP_MARGIN;

    @BindView(R.id.search_recycle)
    RecyclerView recyclerView;

    @BindView(R.id.search_rl_top)
    RelativeLayout relativeLayout;

    List<GoodFriendData> dataList;
    GoodFriendAdapter adapter;


    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(
        String msg,
        int errorCode) {

    }

    @Override
    public void onError(Throwable e) {

    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_scroll_search;
    }

    @Override
    public void initView(){
        sv_view = findViewById(R.id.search_sv_view);
        ll_search = findViewById(R.id.search_ll_search);
        tv_title = findViewById(R.id.search_tv_title);
        searchLayoutParams = (ViewGroup.MarginLayoutParams) ll_search.getLayoutParams();
        titleLayoutParams = (ViewGroup.MarginLayoutParams) tv_title.getLayoutParams();

        // At density 3, 4.5dp gives (int)(13.5+0.5)=14 px and 49dp gives 147 px, so the bar's top
        // margin can shrink by 133 px.
        LL_SEARCH_MIN_TOP_MARGIN = dp2px(this, 4.5f);
        LL_SEARCH_MAX_TOP_MARGIN = dp2px(this, 49f);
        // On a 1080 px wide screen at density 3, the bar spans 1080-90=990 px at rest and
        // 1080-246=834 px at its narrowest.
        LL_SEARCH_MAX_WIDTH = getScreenWidth(this) - dp2px(this, 30f);
        LL_SEARCH_MIN_WIDTH = getScreenWidth(this) - dp2px(this, 82f);

        TV_TITLE_MAX_TOP_MARGIN = dp2px(this, 11.5f);
        sv_view.setOnAnimationScrollListener(new AnimationNestedScrollView.OnAnimationScrollChangeListener() {
            @Override
            public void onScrollChanged(float dy) {
                MLog.i("dy:" + dy);
                // Only an offset of exactly zero brings back the image background; any other
                // value, even a tiny one, switches to the flat colour.
                if (dy == 0) {
                    relativeLayout.setBackground(getResources().getDrawable(R.drawable.my_top_bac));
                } else {
                    relativeLayout.setBackgroundColor(getResources().getColor(R.color.mainColor));
                }
                // 计算控件位移后的Margin和宽度
                float translation_searchTopMargin = LL_SEARCH_MAX_TOP_MARGIN - dy;
                // The width shrinks 1.3 px per px scrolled, so with the numbers above it reaches
                // the 834 px floor at dy=120, before the top margin reaches its 14 px floor at
                // dy=133.
                float translation_searchLayoutWidth = LL_SEARCH_MAX_WIDTH - dy * 1.3f;
                // The title moves at half speed and is not clamped here; its alpha below is
                // derived from this value.
                float translation_TitleTopMargin = (float) (TV_TITLE_MAX_TOP_MARGIN - dy * 0.5);
                // 到达停留终点后限制最小值
                if (translation_searchLayoutWidth < LL_SEARCH_MIN_WIDTH) {
                    translation_searchLayoutWidth = LL_SEARCH_MIN_WIDTH;
                }
                if (translation_searchTopMargin < LL_SEARCH_MIN_TOP_MARGIN) {
                    translation_searchTopMargin = LL_SEARCH_MIN_TOP_MARGIN;
                }
                if (translation_searchLayoutWidth < LL_SEARCH_MIN_WIDTH) {
                    translation_searchLayoutWidth = LL_SEARCH_MIN_WIDTH;
                }
                // 控制标题色渐变
                float translation_transparency = 255 * translation_TitleTopMargin / TV_TITLE_MAX_TOP_MARGIN;
                // Alpha follows the title margin linearly. At density 2 the max margin is 23 px,
                // so dy=10 gives margin 18 and alpha 255*18/23≈199. From dy=46 on, the value is
                // zero or below and is clamped to fully transparent.
                if (translation_transparency < 0) {
                    translation_transparency = 0;
                }
                // withAlpha keeps the colour and replaces only its alpha; the cast truncates, so
                // 199.6 becomes 199.
                tv_title.setTextColor(tv_title.getTextColors().withAlpha((int) translation_transparency));
                // Margins and width are cast to int, dropping fractions, before being applied.
                titleLayoutParams.topMargin = (int) translation_TitleTopMargin;
                tv_title.setLayoutParams(titleLayoutParams);
                searchLayoutParams.topMargin = (int) translation_searchTopMargin;
                searchLayoutParams.width = (int) translation_searchLayoutWidth;
                ll_search.setLayoutParams(searchLayoutParams);
            }

        });
    }

    @Override
    public void initData(){
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        dataList = new ArrayList<>();
        // Forty empty items give the list enough height to scroll and so drive the header
        // animation.
        for (int i = 0; i < 40; i++) {
            GoodFriendData goodFriendData = new GoodFriendData();
            dataList.add(goodFriendData);
        }
        adapter = new GoodFriendAdapter(this, dataList,R.layout.item_good_friend);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; a null context yields 0.
     */
    public int dp2px(Context mContext, float dpValue) {
        if (mContext == null) {
            //防止传进来的是空值
            return 0;
        }
        float scale = mContext.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Returns the display width in pixels, or 0 for a null context.
     */
    public int getScreenWidth(Context mContext) {
        if (mContext == null) {
            //防止传进来的是空值
            return 0;
        }
        return mContext.getResources().getDisplayMetrics().widthPixels;

    }
}
