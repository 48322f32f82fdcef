/*
 * Shows a tabbed document picker: four tab titles drawn by a MagicIndicator CommonNavigator above
 * a ViewPager of four fragments, linked so that tapping a title or swiping moves both. initView
 * builds the indicator and creates the empty fragment list. initData creates the document folder
 * if needed, fills the list and sets the adapter, so initView has to run first or initData throws
 * NullPointerException. Tab positions and fragment positions are matched by index.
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
import com.soltenia.print.fragment.AllFileFragment;
import com.soltenia.print.fragment.ExcelFragment;
import com.soltenia.print.fragment.TXTFragment;
import com.soltenia.print.fragment.WordFragment;
import com.soltenia.print.util.Constant;

import java.io.File;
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
 * 文档打印
 */
@Route(path = "/activity/PrintExcelActivity")
public class PrintExcelActivity extends BaseActivity {

    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPage;
    private ViewPagerAdapter viewPagerAdapter;
    /**
     * Created empty in initView and filled in initData; its order must match mTitleDataList.
     */
    private List<Fragment> fragments;

    /**
     * Titles in tab order; position i selects fragments.get(i), so the second title opens
     * AllFileFragment. The surrounding spaces widen each tab.
     */
    private String[] mTitleDataList = new String[]{"    Word    ", "    PDF    ", "    Excel    ", "    TXT     "};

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
        mTitle.setText("文档打印");
        fragments = new ArrayList<>();
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                // The tab count comes from the titles, not from the fragment list, so both must
                // have four entries.
                return mTitleDataList == null ? 0 : mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setNormalColor(getResources().getColor(R.color.smallTextColor));
                colorTransitionPagerTitleView.setSelectedColor(getResources().getColor(R.color.mainColor));
                colorTransitionPagerTitleView.setTextSize(16);
                colorTransitionPagerTitleView.setText(mTitleDataList[index]);
                // Tapping a title pages to the same index.
                colorTransitionPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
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
        // Creates the Constant.APP_WORD folder, parents included, when it is missing, before the
        // fragments are created.
        String path = Constant.APP_WORD;
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();//新建文件夹
        }
        // Added in title order: Word, the PDF tab, Excel, TXT.
        fragments.add(new WordFragment());
        fragments.add(new AllFileFragment());
        fragments.add(new ExcelFragment());
        fragments.add(new TXTFragment());
        // A limit of 4 with four pages keeps every fragment alive once created, so switching tabs
        // does not recreate them.
        mViewPage.setOffscreenPageLimit(4);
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
        return R.layout.activity_print_excel;
    }
}
