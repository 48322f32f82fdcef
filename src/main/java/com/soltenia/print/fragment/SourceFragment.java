/*
 * Builds a horizontal tab strip and a ViewPager of SourceTypeFragment pages, both from the type
 * list that SourcePresenter returns through getTypeData. tabDataList is shared: it fills the tab
 * adapter and decides the pager's page count and each page's typeId argument. The two stay in sync
 * because tapping a tab sets the pager's current page, and selecting a page scrolls the strip and
 * marks that tab. initView must run before initData, since the list and adapter it creates are
 * used when the type data arrives.
 */
package com.soltenia.print.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.soltenia.print.R;
import com.soltenia.print.adapter.SourceTabAdapter;
import com.soltenia.print.base.BaseFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.SourceTabData;
import com.soltenia.print.bean.SourceTypeData;
import com.soltenia.print.presenter.SourcePresenter;
import com.soltenia.print.views.SourceView;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

public class SourceFragment extends BaseFragment<SourcePresenter>
        implements OnItemClickListener.OnClickWithPositionListener, CancelAdapt, SourceView {

    @BindView(R.id.source_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.source_viewpager)
    ViewPager mViewPager;

    SourceTabAdapter adapter;

    /**
     * Tab background drawables, indexed by tab position modulo the array length.
     */
    private int[] TxtBac = {
            R.drawable.source_tab1,
            R.drawable.source_tab2,
            R.drawable.source_tab3,
            R.drawable.source_tab4,
            R.drawable.source_tab6,
            R.drawable.source_tab1,
            R.drawable.source_tab2,
            R.drawable.source_tab3,
            R.drawable.source_tab4,
            R.drawable.source_tab6,
            R.drawable.source_tab1,
            R.drawable.source_tab2,
            R.drawable.source_tab3,
            R.drawable.source_tab4,
            R.drawable.source_tab6
    };

    /**
     * Second drawable for each tab, indexed the same way as TxtBac so a tab's two images
     * correspond.
     */
    private int[] ImgSrc = {
            R.drawable.source_tab1s,
            R.drawable.source_tab2s,
            R.drawable.source_tab3s,
            R.drawable.source_tab4s,
            R.drawable.source_tab6s,
            R.drawable.source_tab1s,
            R.drawable.source_tab2s,
            R.drawable.source_tab3s,
            R.drawable.source_tab4s,
            R.drawable.source_tab6s,
            R.drawable.source_tab1s,
            R.drawable.source_tab2s,
            R.drawable.source_tab3s,
            R.drawable.source_tab4s,
            R.drawable.source_tab6s
    };

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_source;
    }

    @Override
    protected void initView() {
        mPresenter = new SourcePresenter();
        mPresenter.attachView(this);
        tabDataList = new ArrayList<>();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
        adapter = new SourceTabAdapter(getActivity(), tabDataList, R.layout.item_sorce_tab);
        mRecyclerView.setAdapter(adapter);
        adapter.setPositionListener(this);
    }

    @Override
    protected void initData() {
        // Requests the type list using the mid and token values inherited by this fragment. The
        // result arrives in getTypeData.
        mPresenter.getType(mid, token);

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Page changes from swipes or tab taps scroll the strip to the matching tab and
                // pass its index to the adapter for highlighting.
                mRecyclerView.scrollToPosition(i);
                adapter.setId(i);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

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
    public void showError(String msg, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View view, int position, Object o) {
        // Only the page is changed here. The tab highlight follows through onPageSelected.
        mViewPager.setCurrentItem(position);
    }

    /**
     * Filled only by getTypeData, which appends to it, and read by both the tab adapter and
     * SourcePageAdapter.
     */
    List<SourceTabData> tabDataList;

    @Override
    public void getTypeData(List<SourceTypeData> list) {
        // Each type becomes one tab with its title, id and two drawables chosen by position. With
        // 15 drawables, the 16th type (i = 15) uses index 0 again.
        for (int i = 0; i < list.size(); i++) {
            SourceTabData data = new SourceTabData();
            data.setTitle(list.get(i).getTitle());
            // tab backgrounds repeat when there are more types than drawables
            data.setTxtbac(TxtBac[i % TxtBac.length]);
            data.setTypeId(list.get(i).getId());
            data.setDaosanjiao(ImgSrc[i % ImgSrc.length]);

            tabDataList.add(data);
        }
        adapter.notifyDataSetChanged();

        // The offscreen limit equals the number of types, so the pager keeps every page alive once
        // created instead of rebuilding it on each swipe.
        mViewPager.setOffscreenPageLimit(list.size());
        // This local adapter hides the field of the same name, so from here to the end of the
        // method adapter means the page adapter, not the tab adapter.
        SourcePageAdapter adapter = new SourcePageAdapter(getChildFragmentManager());
        mViewPager.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    class SourcePageAdapter extends FragmentPagerAdapter {
        public SourcePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int i) {
            SourceTypeFragment fragment = new SourceTypeFragment();
            Bundle args = new Bundle();
            // Each page gets its tab's type id as a String argument under the key typeId.
            args.putString("typeId", tabDataList.get(i).getTypeId());
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public int getCount() {
            // The page count follows tabDataList, so it stays zero until getTypeData has filled
            // the list.
            return tabDataList.size();
        }
    }
}
