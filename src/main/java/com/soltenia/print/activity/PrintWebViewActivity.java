/*
 * Shows a four-column grid of eight fixed site shortcuts and a URL input box, and both open the
 * web-view route. initView must run before initData, because it creates the empty list and the
 * adapter that initData fills and refreshes. RvText and RvImg are read by the same index, so the
 * grid order must match the position switch in onClick. Typing an address and pressing the
 * keyboard's Go action sends the trimmed text as the url extra. Tapping the title bar closes the
 * screen, and the cancel button clears the input.
 */
package com.soltenia.print.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.HomeThemeAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.HomeMainData;
import com.soltenia.print.util.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 网页打印
 */
@Route(path = "/activity/PrintWebViewActivity")
public class PrintWebViewActivity extends BaseActivity
        implements OnItemClickListener.OnClickWithPositionListener, TextView.OnEditorActionListener {

    /**
     * Assigned by PrintWebViewActivity_ViewBinding, which also sends clicks on this view to
     * OnClickView.
     */
    @BindView(R.id.titlebar_tv)
    TextView titleView;

    @BindView(R.id.webview_recycler)
    RecyclerView recyclerView;

    @BindView(R.id.url_edt)
    EditText mEdt;

    /**
     * Backing list handed to themeAdapter in initView and filled by initData.
     */
    private List<HomeMainData> list;

    private HomeThemeAdapter themeAdapter;


    /**
     * Grid icons, paired by index with RvText. All eight entries are the same drawable, and the
     * array must be at least as long as RvText or initData throws ArrayIndexOutOfBoundsException.
     */
    private int[] RvImg = new int[]{
            R.drawable.print_web_info,
            R.drawable.print_web_info,
            R.drawable.print_web_info,
            R.drawable.print_web_info,
            R.drawable.print_web_info,
            R.drawable.print_web_info,
            R.drawable.print_web_info,
            R.drawable.print_web_info
    };


    /**
     * The length of this array sets how many grid items initData builds. Each label's position
     * must match the case in onClick that opens its address.
     */
    private String[] RvText = {
            "百度",
            "花瓣",
            "知乎",
            "搜狗",
            "网易新闻",
            "36氪",
            "今日头条",
            "简书"
    };


    @Override
    public void initView() {
        titleView.setText("网页打印");
        list = new ArrayList<>();
        // Four columns, so the eight items lay out as two rows of four.
        recyclerView.setLayoutManager(new GridLayoutManager(this,4));
        themeAdapter = new HomeThemeAdapter(this,list,R.layout.item_home_fragment);
        recyclerView.setAdapter(themeAdapter);
        themeAdapter.setOnClickWithPositionListener(this);
        mEdt.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        // Builds one HomeMainData per label; for example, index 5 takes RvImg[5] and RvText[5].
        for (int i = 0; i < RvText.length; i++) {
            HomeMainData data = new HomeMainData();
            data.setImg(RvImg[i]);
            data.setTitle(RvText[i]);
            list.add(data);
        }
        // The items are added after setAdapter, so a full refresh is needed for them to appear.
        themeAdapter.notifyDataSetChanged();
    }

    @OnClick({R.id.titlebar_tv,R.id.cancel_url})
    public void OnClickView(View view){
        // A title bar tap acts as back, and the cancel control empties the URL field without
        // navigating.
        switch (view.getId()){
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.cancel_url:
                mEdt.setText("");
                break;
            default:
                break;
        }
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String error, int errorCode) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_print_web_view;
    }


    @Override
    public void onClick(View v, int position, Object obj) {
        // The position is the grid index from initData, so case n opens the address for RvText[n].
        // Adding or reordering labels needs a matching change here.
        switch (position){
            // Unlike the other cases, this one passes no url extra to the route.
            case 0:
                ARouter.getInstance().build("/activity/WebViewActivity").navigation();
                break;
            case 1:
                ARouter.getInstance().build("/activity/WebViewActivity")
                        .withString("url","https://www.huaban.com")
                        .navigation();
                break;
            case 2:
                ARouter.getInstance().build("/activity/WebViewActivity")
                        .withString("url","https://www.zhihu.com")
                        .navigation();
                break;
            case 3:
                ARouter.getInstance().build("/activity/WebViewActivity")
                        .withString("url","https://www.sogou.com")
                        .navigation();
                break;
            case 4:
                ARouter.getInstance().build("/activity/WebViewActivity")
                        .withString("url","https://news.163.com")
                        .navigation();
                break;
            case 5:
                ARouter.getInstance().build("/activity/WebViewActivity")
                        .withString("url","https://36kr.com")
                        .navigation();
                break;
            case 6:
                ARouter.getInstance().build("/activity/WebViewActivity")
                        .withString("url","https://www.toutiao.com")
                        .navigation();
                break;
            case 7:
                ARouter.getInstance().build("/activity/WebViewActivity")
                .withString("url","https://www.jianshu.com")
                        .navigation();
                break;
                // Positions beyond 7 do nothing.
                default:
                    break;
        }

    }


    @Override
    public void showLoading() {

    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

        // An empty or whitespace-only entry shows a prompt and returns true, which consumes the
        // action so nothing opens.
        if(TextUtils.isEmpty(getUrl())){
            showToast("请输入网址");
            return true;
        }
        // Once text is present the keyboard is hidden for any editor action, but only
        // IME_ACTION_GO navigates.
        KeyboardUtils.hideKeyboard(mEdt);
        if(actionId == EditorInfo.IME_ACTION_GO){
            ARouter.getInstance().build("/activity/WebViewActivity")
                    .withString("url",getUrl())
                    .navigation();
        }
        // Returning false leaves the action unconsumed, so the framework may still apply its
        // default handling.
        return false;
    }

    /**
     * Surrounding spaces are trimmed, so an input of only spaces counts as empty in
     * onEditorAction.
     */
    private String getUrl(){
        return mEdt.getText().toString().trim();
    }
}
