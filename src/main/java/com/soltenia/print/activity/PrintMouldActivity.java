/*
 * Shows the template picker: four tab titles in a MagicIndicator CommonNavigator above a ViewPager
 * of four template fragments, linked so that tapping a title or swiping moves both. initView
 * creates and fills the fragment list and builds the indicator, while initData only attaches the
 * adapter, so initView has to run first or initData passes a null list. Title i and fragment i
 * share position i.
 */
package com.soltenia.print.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.ViewPagerAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.fragment.CardFragment;
import com.soltenia.print.fragment.ClassCradFragment;
import com.soltenia.print.fragment.DetailedListFragment;
import com.soltenia.print.fragment.NoteFragment;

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
 * 模板打印
 */
@Route(path = "/activity/PrintMouldActivity")
public class PrintMouldActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.mould_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mould_view_pager)
    ViewPager mViewPage;

    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Filled in initView in title order and handed to ViewPagerAdapter in initData.
     */
    private List<Fragment> fragments;

    /**
     * Titles in tab order, matching the fragments by index; the padding spaces widen the tabs.
     */
    private String[] mTitleDataList = new String[]{"    清单    ", "  便签  ", "  课程表  ", "  名片  "};

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable e) {
    }

    @Override
    public void initView() {
        mTitle.setText("模板打印");
        fragments = new ArrayList<>();
        // Order: list, note, class schedule, business card, the same order as the titles.
        fragments.add(new DetailedListFragment());
        fragments.add(new NoteFragment());
        fragments.add(new ClassCradFragment());
        fragments.add(new CardFragment());
        // A limit of 4 with four pages keeps every page alive after it is first created.
        mViewPage.setOffscreenPageLimit(4);
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The count comes from the titles and has to equal the number of fragments.
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                // Unselected titles use mainNormalColor here, while the document picker uses
                // smallTextColor.
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.mainNormalColor));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mainColor));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping a title selects the page with the same index.
                        mViewPage.setCurrentItem(index);
                    }
                });
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(1);
                indicator.setColors(getResources().getColor(R.color.mainColor));
                indicator.setLineWidth(30.0F);
                indicator.setLineHeight(2.0F);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        // Lets the indicator follow the pager's scrolling and selection.
        ViewPagerHelper.bind(magicIndicator, mViewPage);
    }

    @Override
    public void initData() {
        // The adapter is attached only here, after initView has filled the list;
        // notifyDataSetChanged then refreshes the pager.
        viewPagerAdapter = new ViewPagerAdapter(getSupportFragmentManager(), fragments);
        mViewPage.setAdapter(viewPagerAdapter);
        viewPagerAdapter.notifyDataSetChanged();
    }

    @OnClick(R.id.titlebar_tv)
    public void OnClickView(View view) {
        switch (view.getId()) {
            // The title text acts as the back button.
            case R.id.titlebar_tv:
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_mould;
    }
}
