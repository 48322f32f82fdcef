/*
 * Shows a two-column grid of list items for term_id 2, loaded 15 per page through
 * DetailedPresenter, with SmartRefreshLayout load-more asking for later pages. Requests go out
 * from initData and onLoadMore. The presenter answers through getDetailedList or showError, and
 * both use the shared page counter to choose between the refresh and load-more indicators. Tapping
 * an item opens the print template editor route with the item's image, margins and size, and rapid
 * repeat taps are ignored.
 */
package com.soltenia.print.fragment;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.DetailedListAdapter;
import com.soltenia.print.base.BaseFragment;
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

public class NoteFragment extends BaseFragment<DetailedPresenter>
        implements OnItemClickListener.OnClickWithPositionListener, DetailedView, OnLoadMoreListener {

    private static final int FAST_CLICK_DELAY_TIME = 1000;  // 快速点击的间隔
    /**
     * Time in milliseconds of the last accepted click. It starts at 0, so the first click always
     * passes the interval check.
     */
    private long lastClickTime = 0;

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    DetailedListAdapter adapter;
    List<DetailedListData> listData;
    /**
     * One-based number of the page most recently requested. onLoadMore increases it before each
     * request, and showError lowers it again when a later page fails.
     */
    private int page = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        // The presenter is attached here, and it must be attached before initData or onLoadMore
        // call getDataList on it.
        mPresenter = new DetailedPresenter();
        mPresenter.attachView(this);

        // listData is handed to the adapter. getDetailedList changes it in place and then notifies
        // the adapter.
        listData = new ArrayList<>();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        adapter = new DetailedListAdapter(getActivity(), listData, R.layout.item_detailed_layout, 0);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // onLoadMore builds the same three parameters, so the two request maps must stay in step.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("term_id", 2);
        map.put("pagesize", "15");
        mPresenter.getDataList(map);
    }

    @Override
    public void onClick(View view, int position, Object o) {
        // Debounce: with lastClickTime 5000, a tap at 5600 is 600 ms later and is dropped, while a
        // tap at 6200 is accepted and becomes the new lastClickTime.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();

        // The four margins a, b, c, d are left, top, right, bottom, and must parse as integers,
        // or Integer.valueOf throws.
        ARouter.getInstance().build("/activity/PrintMouldEdtActivity").withString("imagePath", listData.get(position).getImg())
                .withInt("left", Integer.valueOf(listData.get(position).getA()))
                .withInt("top", Integer.valueOf(listData.get(position).getB()))
                .withInt("right", Integer.valueOf(listData.get(position).getC()))
                .withInt("bottom", Integer.valueOf(listData.get(position).getD()))
                .withInt("height", listData.get(position).getHeight())
                .withInt("width", listData.get(position).getWidth()).navigation();
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int code) {
        // Page 1 is the first load, so only the refresh indicator is closed. For a failed later
        // page the counter is rolled back: if page 3 fails, page returns to 2 and the next
        // load-more asks for 3 again.
        if (page == 1) {
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
            page--;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void getDetailedList(List<DetailedListData> list) {
        // A first page replaces the current contents. Any later page is appended after the items
        // already shown.
        if (page == 1) {
            listData.clear();
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
        listData.addAll(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The counter is raised before the map is built, so the request asks for the page after
        // the last one loaded.
        page++;
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("term_id", 2);
        map.put("pagesize", "15");
        mPresenter.getDataList(map);
    }
}
