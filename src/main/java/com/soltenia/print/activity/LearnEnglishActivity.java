/*
 * Shows a two-column grid of foreign-language tools built from fixed icon and label arrays, and
 * routes a tapped cell by its position. Position 0 navigates through ARouter to the word lookup
 * route, and position 1 opens OcrPhotoActivity with the "fanyi" flag. The title bar text closes
 * the screen.
 */
package com.soltenia.print.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.LearnEnglishAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.HomeMainData;
import com.soltenia.print.camare.OcrPhotoActivity;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/LearnEnglishActivity")
public class LearnEnglishActivity extends BaseActivity implements OnItemClickListener.OnClickWithPositionListener {
    @BindView(R.id.titlebar_tv)
    TextView titlebarTv;
    @BindView(R.id.eng_recycle)
    RecyclerView engRecycle;
    private List<HomeMainData> list;
    private LearnEnglishAdapter themeAdapter;
    /**
     * Parallel to RvText: entry i of each array makes cell i, and the loop counts by RvImg.length,
     * so RvText must be at least as long.
     */
    private int RvImg[] = {R.drawable.eng_chinese,R.drawable.eng_carme};
    private String RvText[] = {"文本翻译","图片翻译"};

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_learn_english;
    }

    @Override
    public void initView() {

        titlebarTv.setText("学外语");
        // With two spans, the two cells share a single row.
        engRecycle.setLayoutManager(new GridLayoutManager(this, 2));
        list = new ArrayList<>();
        for (int i = 0; i < RvImg.length; i++) {
            HomeMainData themeData = new HomeMainData();
            themeData.setImg(RvImg[i]);
            themeData.setTitle(RvText[i]);
            list.add(themeData);
        }
        themeAdapter = new LearnEnglishAdapter(this, list, R.layout.item_eng_layout);
        engRecycle.setAdapter(themeAdapter);
        themeAdapter.notifyDataSetChanged();
        // The listener is installed after the adapter; taps reach onClick only once this line has
        // run.
        themeAdapter.setOnClickWithPositionListener(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String mas, int code) {

    }



    @Override
    public void onError(Throwable e) {

    }

    @OnClick(R.id.titlebar_tv)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onClick(View view, int pos, Object object) {
        // Positions other than 0 and 1 fall through with no action, so a new cell needs a matching
        // case here.
        switch (pos) {
            case 0:
                ARouter.getInstance().build("/activity/LookWordsActivity")
                        .navigation();
                break;
            case 1:
                Intent intent3 = new Intent(this, OcrPhotoActivity.class);
                // The "flag" extra is the only data passed to OcrPhotoActivity.
                intent3.putExtra("flag", "fanyi");
                startActivity(intent3);
                break;
        }
    }
}
