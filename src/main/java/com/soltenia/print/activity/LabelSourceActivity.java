/*
 * Shows label material grouped by type as swipeable tabs. initView attaches a SourcePresenter and
 * requests the label types with mid and token. The list that arrives in getTypeData both builds
 * the tab strip and backs the ViewPager. dataList is the shared state: the pager adapter reads it
 * for its page count and for each page's typeId, while the tab navigator reads the callback's list
 * directly, so tabs and pages line up only while the two hold the same entries. Tapping a tab
 * moves the pager, and tapping the title closes the screen.
 */
package com.soltenia.print.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.SourceTypeData;
import com.soltenia.print.fragment.LabelSourceFragment;
import com.soltenia.print.presenter.SourcePresenter;
import com.soltenia.print.views.SourceView;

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
 * Acts as the SourceView for its own presenter; as a click listener it is attached only to the
 * title text, so onClick here always means going back.
 */
public class LabelSourceActivity extends BaseActivity<SourcePresenter> implements SourceView,View.OnClickListener {

    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPage;
    /**
     * Grows with every list passed to getTypeData; addAll appends, so a second delivery adds pages
     * after the existing ones instead of replacing them.
     */
    List<SourceTypeData> dataList;
    @Override
    public int getLayoutId() {
        return R.layout.activity_print_excel;
    }

    @Override
    public void initView() {
        mTitle.setText("标签素材");
        mPresenter=new SourcePresenter();
        mPresenter.attachView(this);
        mPresenter.getLabelType(mid,token);
        dataList = new ArrayList<>();
        mTitle.setOnClickListener(this);
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String mas, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void initData() {

    }

    @Override
    public void getTypeData(List<SourceTypeData> list) {
        dataList.addAll(list);

        // A new navigator is built on each delivery; getCount tolerates a null list and then shows
        // zero tabs.
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return list == null ? 0 : list.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView title = new ColorTransitionPagerTitleView(context);
                title.setNormalColor(getResources().getColor(R.color.smallTextColor));
                title.setSelectedColor(getResources().getColor(R.color.mainColor));
                title.setTextSize(16);
                // Four spaces pad each side of the title, so a type titled "A" is shown as "    A
                // ", spacing the tabs apart.
                title.setText("    "+list.get(index).getTitle()+"    ");
                title.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // index is captured per tab, so tapping the third tab selects page 2 of
                        // the pager.
                        mViewPage.setCurrentItem(index);
                    }
                });
                return title;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                // MODE_WRAP_CONTENT sizes the underline to the title's content rather than to the
                // whole tab.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.mainColor));
                indicator.setLineWidth(30);
                indicator.setLineHeight(2);
                return indicator;
            }

        });
        magicIndicator.setNavigator(commonNavigator);
        // bind forwards the pager's scroll and selection events to the indicator, so swiping moves
        // the highlight as well as tapping does.
        ViewPagerHelper.bind(magicIndicator, mViewPage);
        // A limit equal to the type count keeps every page attached; with 5 types, up to 5 pages
        // on each side stay alive, so switching tabs never rebuilds a fragment.
        mViewPage.setOffscreenPageLimit(list.size());
        LabelSourcePageAdapter adapter = new LabelSourcePageAdapter(getSupportFragmentManager());
        mViewPage.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * FragmentPagerAdapter calls getItem only when the FragmentManager holds no fragment for that
     * position yet, so each page's arguments are fixed when it is first created.
     */
    class LabelSourcePageAdapter extends FragmentPagerAdapter {
        public LabelSourcePageAdapter(FragmentManager fm) {
            super(fm);
        }
        @Override
        public Fragment getItem(int position) {
            Fragment fragment = new LabelSourceFragment();
            Bundle bundle=new Bundle();
            // Each page gets its own type id, while isSelect and label are the same for every
            // page.
            bundle.putString("typeId",dataList.get(position).getId());
            bundle.putBoolean("isSelect",true);
            bundle.putInt("label",2);
            fragment.setArguments(bundle);
            return fragment;
        }
        @Override
        public int getCount() {
            return dataList.size();
        }
    }
}
