/*
 * Builds a 6-column grid of 54 cells: a header row, then eight rows each led by a lesson number.
 * Below it, five SelectClassFragment pages, for typeId 0 to 4, sit in a ViewPager tied to a
 * MagicIndicator tab strip. A ClassData event on the default EventBus sets the current course, and
 * tapping a grid cell writes that course into mList or clears it. Printing draws cardLayout into a
 * bitmap for BitmapUtil.saveImg.
 */
package com.soltenia.print.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.ClassCardAdapter;
import com.soltenia.print.adapter.ViewPagerAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bitmap.BitmapUtil;
import com.soltenia.print.event.ClassData;
import com.soltenia.print.fragment.SelectClassFragment;
import com.soltenia.print.util.RvImg;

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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 课程表：a week of lessons, Monday to Friday. The user picks a course in the tabs below, then taps
 * the lessons it goes to (tapping a lesson that already has it clears it); printing sends a
 * picture of the table through the print preview.
 */
@Route(path = "/activity/ClassCardActivity")
public class ClassCardActivity extends BaseActivity implements ClassCardAdapter.setOnItemClickView {

    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.class_card_layout)
    LinearLayout cardLayout;
    @BindView(R.id.class_card_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.class_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.class_view_pager)
    ViewPager mViewPager;

    /**
     * The table's columns: the lesson numbers, then the days.
     */
    private String[] days = new String[]{"", "周一", "周二", "周三", "周四", "周五"};
    /**
     * With six columns, the grid holds (1 + 8) × 6 = 54 cells.
     */
    private static final int LESSONS = 8;
    /**
     * Tab titles, in SelectClassFragment's typeId order.
     */
    private String[] mTitleDataList = new String[]{"小学", "初中", "高中", "大学", "自定义"};

    /**
     * The cells row by row: the day row first, then one row per lesson led by its number.
     */
    private List<String> mList;
    private ClassCardAdapter adapter;
    /**
     * The course last picked in the tabs; null until one is.
     */
    private String course;

    @Override
    public int getLayoutId() {
        return R.layout.activity_class_card;
    }

    @Override
    public void initView() {
        mTitle.setText("课程表");
        mRightTv.setText("打印");
        mList = new ArrayList<>();
        // Row 0 is an empty corner cell followed by 周一 to 周五.
        for (String day : days) {
            mList.add(day);
        }
        // Each lesson row holds its number and five empty cells. So lesson i's number sits at
        // index i × 6 and its Friday cell at i × 6 + 5.
        for (int i = 1; i <= LESSONS; i++) {
            mList.add(String.valueOf(i));
            for (int j = 1; j < days.length; j++) {
                mList.add("");
            }
        }
        // The span count equals days.length. That is what lets setOnClickView read pos / 6 as the
        // row and pos % 6 as the column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, days.length));
        // Nested scrolling is turned off, so the grid does not take scroll gestures on its own.
        mRecyclerView.setNestedScrollingEnabled(false);
        adapter = new ClassCardAdapter(mList);
        adapter.setOnItemClickView(this);
        mRecyclerView.setAdapter(adapter);

        List<Fragment> fragments = new ArrayList<>();
        for (int i = 0; i < mTitleDataList.length; i++) {
            SelectClassFragment fragment = new SelectClassFragment();
            Bundle bundle = new Bundle();
            // The page index is passed as the typeId, so tab i, mTitleDataList[i] and fragment i
            // stay aligned.
            bundle.putInt("typeId", i);
            fragment.setArguments(bundle);
            fragments.add(fragment);
        }
        // Every page stays alive: a course page registers for events once, when it first loads.
        mViewPager.setOffscreenPageLimit(mTitleDataList.length);
        mViewPager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager(), fragments));
        CommonNavigator commonNavigator = new CommonNavigator(this);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mTitleDataList.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                ColorTransitionPagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setNormalColor(getResources().getColor(R.color.smallTextColor));
                titleView.setSelectedColor(getResources().getColor(R.color.mainColor));
                titleView.setTextSize(15);
                titleView.setText(mTitleDataList[index]);
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A tab tap only moves the pager; ViewPagerHelper.bind below keeps the
                        // indicator following page changes.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setColors(getResources().getColor(R.color.mainColor));
                indicator.setLineHeight(2);
                return indicator;
            }
        });
        magicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(magicIndicator, mViewPager);
    }

    @Override
    public void initData() {
        // Paired with the unregister in onDestroy, so onClassData receives events only while this
        // screen exists.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void onClassData(ClassData data) {
        // Affects later taps only; cells already filled keep the course they were given.
        course = data.getData();
    }

    @Override
    public void setOnClickView(int pos) {
        // The day row and the lesson numbers are headings.
        if (pos < days.length || pos % days.length == 0) {
            return;
        }
        if (course == null) {
            showToast("请先在下方选择课程");
            return;
        }
        // Works as a toggle. A cell holding the current course is emptied; any other cell, empty
        // or holding a different course, is set to it.
        mList.set(pos, course.equals(mList.get(pos)) ? "" : course);
        // Only the changed cell is rebound.
        adapter.notifyItemChanged(pos);
    }

    @OnClick({R.id.titlebar_tv, R.id.titlebar_right_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.titlebar_right_tv:
                // Captures cardLayout as drawn now, not the whole screen, and hands the bitmap to
                // BitmapUtil.saveImg.
                BitmapUtil.saveImg(RvImg.ViewBitmap(cardLayout));
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
