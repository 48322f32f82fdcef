/*
 * Shows source categories as a horizontal tab strip in a RecyclerView above a ViewPager with one
 * SourceTypeFragment per category. initView attaches a SourcePresenter and gives the tab adapter
 * an empty shared list. initData asks the presenter for the categories, which arrive in
 * getTypeData. getTypeData fills tabDataList and only then builds the pager adapter, which reads
 * the same list. A tab click moves the pager, and the page-change listener moves the tab
 * highlight, keeping both views in step.
 */
package com.soltenia.print.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SourceTabAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SourceTabData;
import com.soltenia.print.bean.SourceTypeData;
import com.soltenia.print.fragment.SourceTypeFragment;
import com.soltenia.print.presenter.SourcePresenter;
import com.soltenia.print.views.SourceView;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/SourceActivity")
public class SourceActivity extends BaseActivity<SourcePresenter> implements SourceView, OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.source_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.source_viewpager)
    ViewPager mViewPager;
    List<SourceTabData> tabDataList;
    SourceTabAdapter adapter;
    /**
     * TxtBac and ImgSrc are indexed by tab position in getTypeData. Each holds 15 entries (five
     * drawables repeated three times), and positions past the end wrap around to the start.
     */
    private int TxtBac[] = new int[]{ R.drawable.source_tab1,R.drawable.source_tab2,R.drawable.source_tab3, 
            R.drawable.source_tab4, R.drawable.source_tab6,R.drawable.source_tab1,R.drawable.source_tab2,R.drawable.source_tab3,
            R.drawable.source_tab4, R.drawable.source_tab6,R.drawable.source_tab1,R.drawable.source_tab2,R.drawable.source_tab3,
            R.drawable.source_tab4, R.drawable.source_tab6};
    private int ImgSrc[] = new int[]{ R.drawable.source_tab1s,R.drawable.source_tab2s,R.drawable.source_tab3s,
            R.drawable.source_tab4s, R.drawable.source_tab6s,R.drawable.source_tab1s,R.drawable.source_tab2s,R.drawable.source_tab3s,
            R.drawable.source_tab4s,R.drawable.source_tab6s,R.drawable.source_tab1s,R.drawable.source_tab2s,R.drawable.source_tab3s,
            R.drawable.source_tab4s,R.drawable.source_tab6s};

    @Override
    public int getLayoutId() {
        return R.layout.activity_source;
    }

    @Override
    public void initView() {
        mPresenter = new SourcePresenter();
        mPresenter.attachView(this);
        tabDataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // tabDataList is shared by reference with the pager adapter, so both must see it filled in
        // the same order for tab i to match page i.
        adapter = new SourceTabAdapter(this, tabDataList, R.layout.item_sorce_tab);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);
    }

    @Override
    public void initData() {
        // mid and token are taken from BaseActivity. The page listener is registered here, before
        // any categories exist, and only fires once the pager has an adapter.
        mPresenter.getType(mid, token);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Scrolling brings the selected tab into view, setId marks it, and the full
                // refresh redraws the highlight. A swipe on the pager therefore updates the tabs
                // too.
                mRecyclerView.scrollToPosition(position);
                adapter.setId(position);
                adapter.notifyDataSetChanged();
            }
        });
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
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onClick(View view, int i, Object o) {
        // The tab position is used directly as the page index, which works because tabs and pages
        // come from the same list in the same order.
        mViewPager.setCurrentItem(i);
    }

    @Override
    public void getTypeData(List<SourceTypeData> typeData) {
        for (int i=0;i<typeData.size();i++){
            SourceTabData tabData = new SourceTabData();
            tabData.setTitle(typeData.get(i).getTitle());
            // The modulo wraps long category lists. For example, i = 6 gives 6 % 15 = 6, which is
            // source_tab2, and i = 17 gives 17 % 15 = 2, which is source_tab3.
            tabData.setTxtbac(TxtBac[i % TxtBac.length]);
            tabData.setTypeId(typeData.get(i).getId());
            tabData.setDaosanjiao(ImgSrc[i % ImgSrc.length]);
            tabDataList.add(tabData);
        }
        adapter.notifyDataSetChanged();
        // A limit equal to the category count keeps every page's fragment alive, so switching tabs
        // does not rebuild them.
        mViewPager.setOffscreenPageLimit(typeData.size());
        SourcePageAdapter pageAdapter = new SourcePageAdapter(getSupportFragmentManager());
        mViewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
    }

    class SourcePageAdapter extends FragmentPagerAdapter {

        public SourcePageAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public Fragment getItem(int position) {
            // Each page gets a new fragment whose arguments carry that tab's typeId and isSelect
            // set to true. FragmentPagerAdapter calls this only when its fragment manager has no
            // fragment yet for the position.
            SourceTypeFragment typeFragment = new SourceTypeFragment();
            Bundle bundle = new Bundle();
            bundle.putString("typeId",tabDataList.get(position).getTypeId());
            bundle.putBoolean("isSelect",true);
            typeFragment.setArguments(bundle);
            return typeFragment;
        }

        @Override
        public int getCount() {
            return tabDataList.size();
        }
    }
}
