/*
 * Shows a two-tab screen: a MagicIndicator title strip over a ViewPager whose pages are
 * MyFollowFragment instances. mTitleDataList sets both the number of tabs and the number of pages,
 * so the two stay in step only while both adapters read that array. Each page learns which tab it
 * is on from the "typeId" argument, which is its position. The back text in the title bar closes
 * the screen, and the search button routes to "/activity/SearchPersonalActivity". The presenter is
 * created and attached in initView, but initData does nothing here.
 */
package com.soltenia.print.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.fragment.MyFollowFragment;
import com.soltenia.print.presenter.MyGoodFriendPresenter;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

/**
 * ARouter opens this screen by this path, so the string must match the one used by callers.
 */
@Route(path = "/activity/MyGoodFriendActivity")
public class MyGoodFriendActivity extends BaseActivity {

    @BindView(R.id.follow_view_pager)
    ViewPager viewPager;
    @BindView(R.id.follow_magic_indicator)
    MagicIndicator magicIndicator;
    /**
     * The spaces pad each tab label so the titles sit wider apart. The array length, 2, is the
     * page count.
     */
    private String[] mTitleDataList = {"   关注   ", "   粉丝   "};
    /**
     * Starts empty in initView. showError reads its size to decide whether to show a toast.
     */
    private List<GoodFriendData> dataList;

    @Override
    public void initView() {
        // The presenter has to be attached before any request it makes calls back into this view.
        mPresenter = new MyGoodFriendPresenter();
        mPresenter.attachView(this);
        dataList = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // Returns 0 for a null array, so the navigator builds no tabs instead of throwing.
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mainNormalColor));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mainColor));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a tab selects its page; the indicator then follows through the
                        // helper bound below.
                        viewPager.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.mainColor));
                indicator.setLineWidth(30);
                indicator.setLineHeight(2);
                return indicator;
            }
        });
        // The navigator is set before bind, so the helper drives a strip that already has its
        // tabs.
        magicIndicator.setNavigator(commonNavigator);
        // Forwards the pager's scroll and selection events to the indicator, so the line and the
        // title colours track swipes.
        ViewPagerHelper.bind(magicIndicator, viewPager);
        // Passing the activity's support fragment manager lets the adapter reuse page fragments it
        // has already added.
        SourcePageAdapter pageAdapter = new SourcePageAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pageAdapter);
        pageAdapter.notifyDataSetChanged();
    }

    /**
     * FragmentPagerAdapter calls getItem only when no fragment exists yet for a position, so each
     * page's arguments are fixed when it is first created.
     */
    class SourcePageAdapter extends FragmentPagerAdapter {
        public SourcePageAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            MyFollowFragment sourceFragment = new MyFollowFragment();
            Bundle bundle = new Bundle();
            // The first tab gets typeId 0 and the second gets 1. The fragment tells the two lists
            // apart by this value.
            bundle.putInt("typeId", position);
            sourceFragment.setArguments(bundle);
            return sourceFragment;
        }

        @Override
        public int getCount() {
            // This must return the same count as the navigator adapter, or the tabs and pages fall
            // out of step.
            return mTitleDataList.length;
        }
    }


    /**
     * The binding class routes clicks on both ids to this method, and the switch picks the action
     * by id.
     */
    @OnClick({R.id.follow_titlebar_tv, R.id.follow_right_search})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.follow_right_search:
                ARouter.getInstance().build("/activity/SearchPersonalActivity").navigation();
                break;
            case R.id.follow_titlebar_tv:
                finish();
                break;
        }
    }


    @Override
    public void initData() {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void showError(String msg, int code) {
        // A toast appears only when dataList holds entries. With an empty list the error is
        // ignored.
        if (0 != dataList.size()) {
            showToast(msg);
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follow;
    }

}
