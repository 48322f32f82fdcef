/*
 * Edits text for a large-text banner. Each change to the input is split into single characters and
 * shown in a horizontal preview list. Two buttons switch the preview between rotation 0 and 1, and
 * the choice is kept in flag. The print button refuses empty input and otherwise sends the trimmed
 * text and flag to the banner detail screen through ARouter.
 */
package com.soltenia.print.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SheetStringAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.util.MLog;

@Route(path = "/activity/BigBannerActivity")
public class BigBannerActivity extends BaseActivity implements TextWatcher {
    @BindView(R.id.titlebar_tv)
    TextView mTitle;
    @BindView(R.id.titlebar_right_tv)
    TextView mRightTv;
    @BindView(R.id.big_edt)
    EditText mEditText;
    @BindView(R.id.big_text_length)
    TextView lengthTv;

    @BindView(R.id.big_shu)
    Button shuBtn;
    @BindView(R.id.big_heng)
    Button hengBtn;
    @BindView(R.id.big_print)
    Button printBtn;

    @BindView(R.id.big_rv)
    RecyclerView rvBig;
    SheetStringAdapter adapter;
    String[] list = new String[]{};
    /**
     * 0 after the shu button and 1 after the heng button; its default of 0 agrees with shuBtn
     * being selected in initView.
     */
    int flag;

    @Override
    public void initView() {
        mTitle.setText("大字横幅");
        shuBtn.setSelected(true);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        // Horizontal orientation lays the previewed characters out side by side in one row.
        manager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvBig.setLayoutManager(manager);
        adapter = new SheetStringAdapter();
        rvBig.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {
        mEditText.addTextChangedListener(this);
    }

    @OnClick({R.id.titlebar_tv, R.id.big_shu, R.id.big_heng, R.id.big_print})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.big_shu:
                flag = 0;
                // The rotation is set on the adapter and the list redrawn; the two buttons act as
                // a pair, with exactly one selected after each click.
                adapter.setRotation(0);
                adapter.notifyDataSetChanged();
                shuBtn.setSelected(true);
                hengBtn.setSelected(false);
                break;
            case R.id.big_heng:
                flag = 1;
                adapter.setRotation(1);
                adapter.notifyDataSetChanged();
                shuBtn.setSelected(false);
                hengBtn.setSelected(true);
                break;
            case R.id.big_print:
                // Whitespace-only input counts as empty. The text passed on is trimmed, while the
                // preview shows it as typed.
                if (TextUtils.isEmpty(mEditText.getText().toString().trim())) {
                    showToast("请输入内容");
                    return;
                }
                ARouter.getInstance().build("/activity/BigBannerInfoActivity")
                        .withString("info", mEditText.getText().toString().trim())
                        .withInt("flag", flag)
                        .navigation();
                break;
        }
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_banner;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        MLog.i("beforeTextChanged:" + charSequence.toString());
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        MLog.i("onTextChanged:" + charSequence.toString());
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // The counter shows the current length over 20 but does not stop longer input.
        lengthTv.setText(editable.toString().length() + "/20");
        // split("") yields one element per character, so "ab" gives ["a","b"]. An empty field
        // yields one empty string, so the adapter then receives a single blank entry.
        String[] list = editable.toString().split("");
        adapter.setData(list);
        MLog.i("afterTextChanged:" + editable.toString());
    }
}
