/*
 * Shows detail templates in a two-column grid and opens the editor for the one tapped. Fifteen
 * built-in items are assembled in initView from three parallel arrays. Scrolling to the end asks
 * DetailedPresenter for further pages. The presenter answers through getDetailedList or showError,
 * and both read page to decide whether to replace the list, append to it or undo the page step.
 */
package com.soltenia.print.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.DetailedListAdapter;
import com.soltenia.print.base.BaseLazyFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.DetailedListData;
import com.soltenia.print.presenter.DetailedPresenter;
import com.soltenia.print.views.DetailedView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DetailedListFragment extends BaseLazyFragment<DetailedPresenter> implements OnItemClickListener.OnClickWithPositionListener, DetailedView, OnLoadMoreListener {
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    DetailedListAdapter adapter;
    /**
     * Shared with the adapter; changes become visible only through notifyDataSetChanged.
     */
    List<DetailedListData> listData;

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击间隔
    private long lastClickTime = 0;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * Number of the last page asked for. It starts at 1 and is raised before each request, so the
     * first load-more sends page 2.
     */
    private int page = 1;

    /**
     * resImg, flag and arrImg are read at the same index i for each item. resImg and flag must be
     * at least as long as arrImg, or the loop in initView goes out of bounds.
     */
    private int[] resImg = {
            R.drawable.detail_1,
            R.drawable.detail_2,
            R.drawable.detail_3,
            R.drawable.detail_4,
            R.drawable.detail_5,
            R.drawable.detail_6,
            R.drawable.detail_7,
            R.drawable.detail_8,
            R.drawable.detail_9,
            R.drawable.detail_10,
            R.drawable.detail_11,
            R.drawable.detail_12,
            R.drawable.detail_13,
            R.drawable.detail_14,
            R.drawable.detail_15,};

    private int[] flag = {
            1,
            1,
            0,
            0,
            0,
            0,
            1,
            1,
            1,
            1,
            0,
            0,
            0,
            0,
            0,};

    /**
     * Each row becomes one item's image list in the order given and is passed unchanged to the
     * edit screen.
     */
    private int[][] arrImg = {
            {R.drawable.detail_1_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_1_4},
            {R.drawable.detail_2_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_2_4},
            {R.drawable.detail_3_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_3_4},
            {R.drawable.detail_4_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_4_4},
            {R.drawable.detail_5_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_1_4},
            {R.drawable.detail_6_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_6_4},
            {R.drawable.detail_7_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_1_4},
            {R.drawable.detail_8_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_1_4},
            {R.drawable.detail_9_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_1_4},
            {R.drawable.detail_10_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_1_4},
            {R.drawable.detail_11_1, R.drawable.detail_11_2, R.drawable.detail_11_2, R.drawable.detail_11_4},
            {R.drawable.detail_12_1, R.drawable.detail_12_2, R.drawable.detail_12_2, R.drawable.detail_12_4},
            {R.drawable.detail_13_1, R.drawable.detail_13_2, R.drawable.detail_13_2, R.drawable.detail_13_4},
            {R.drawable.detail_14_1, R.drawable.detail_14_2, R.drawable.detail_14_2, R.drawable.detail_14_4},
            {R.drawable.detail_15_1, R.drawable.detail_1_2, R.drawable.detail_1_2, R.drawable.detail_15_4}};


    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        // The presenter is attached here, before any load-more can call it.
        mPresenter = new DetailedPresenter();
        mPresenter.attachView(this);

        listData = new ArrayList<>();

        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        // The item count comes from arrImg.length, giving 15 items.
        for (int i = 0; i < arrImg.length; i++) {
            DetailedListData detailedListData = new DetailedListData();
            detailedListData.setResImg(resImg[i]);

            ArrayList<Integer> arrayList = new ArrayList<>();
            for (int j = 0; j < arrImg[i].length; j++) {
                arrayList.add(arrImg[i][j]);
            }
            detailedListData.setResList(arrayList);
            detailedListData.setFlag(flag[i]);
            listData.add(detailedListData);
        }
        adapter = new DetailedListAdapter(getActivity(), listData, R.layout.item_detailed_layout, 1);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);

    }

    @Override
    protected void initData() {

    }

    @Override
    public void showError(String errorMsg, int code) {
        // When the failed request was for page 1, only the refresh is ended.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            // Steps page back so that the next load-more asks for the same page again. For
            // example, page 2 fails, page returns to 1, and the next scroll sends 2 again.
            page--;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View view, int position, Object item) {
        // The first tap always passes because lastClickTime starts at 0. Any tap within 1000 ms of
        // the last accepted one is ignored.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // Sends the tapped item's image list and flag to the edit screen.
        ARouter.getInstance().build("/activity/DetailedEdtActivity").withIntegerArrayList("dataList", listData.get(position).getResList()).withInt("flag", listData.get(position).getFlag()).navigation();
    }

    @Override
    public void getDetailedList(List<DetailedListData> data) {
        // Page 1 replaces the whole list, built-in items included; any later page is appended
        // after the current items.
        if (page == 1) {
            listData.clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        listData.addAll(data);
        adapter.notifyDataSetChanged();

    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // page is raised before the call, so it names the page being asked for, and showError
        // steps it back if the request fails.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("term_id", 1);
        map.put("pagesize", "15");
        mPresenter.getDataList(map);
    }
}
