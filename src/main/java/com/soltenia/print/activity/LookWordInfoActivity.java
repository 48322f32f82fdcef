/*
 * Shows one translation result received through its intent and lets the user play UK and US
 * pronunciations, open more detail, and send chosen parts to a print preview. open() stores a
 * TranslateData under "news" and a Translate under "trs", and initView reads both back, so callers
 * must supply both. getLayoutId supplies the layout, initView fills the text views from the
 * extras, and initData attaches the checkbox listener. The three checkboxes do two jobs: they show
 * or hide sections on screen, and they decide which text onViewClicked puts into the print
 * content.
 */
package com.soltenia.print.activity;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.TranslateData;
import com.soltenia.print.play.AudioMgr;
import com.youdao.sdk.common.YouDaoLog;
import com.youdao.sdk.ydtranslate.Translate;

/**
 * 查词详情界面
 */
public class LookWordInfoActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener {
    /**
     * The extra keys must match the ones initView reads. Because initView uses
     * getSerializableExtra, both objects must arrive as Serializable.
     */
    public static void open(Activity activity, TranslateData msg, Translate trs) {
        Intent intent = new Intent(activity, LookWordInfoActivity.class);
        intent.putExtra("news", msg);
        intent.putExtra("trs", trs);
        activity.startActivity(intent);
    }

    @BindView(R.id.titlebar_tv)
    TextView textView;
    @BindView(R.id.fayin_layout)
    LinearLayout layout;
    @BindView(R.id.fanyi_check1)
    CheckBox fanyiCheck1;
    @BindView(R.id.fanyi_check2)
    CheckBox fanyiCheck2;
    @BindView(R.id.fanyi_check3)
    CheckBox fanyiCheck3;
    @BindView(R.id.fanyi_print_btn)
    Button fanyiPrintBtn;
    @BindView(R.id.fanyi_shiyi_layout)
    LinearLayout shiyiLayout;
    @BindView(R.id.fanyi_top_layout)
    LinearLayout topLayout;
    @BindView(R.id.translation)
    TextView translation;
    @BindView(R.id.ukSpell)
    TextView ukSpell;
    @BindView(R.id.usSpell)
    TextView usSpell;
    @BindView(R.id.means)
    TextView means;
    @BindView(R.id.webmeans)
    TextView webmeans;
    @BindView(R.id.moreBtn)
    TextView moreBtn;
    /**
     * Read only inside the click listeners, to get speak URLs and to open the more view.
     */
    Translate trs;

    public synchronized void playVoice(String speakUrl) {
        YouDaoLog.e("TranslatePlay ：TranslateDetailActivity click to playVoice speakUrl = " + speakUrl);
        if (TextUtils.isEmpty(speakUrl) || !speakUrl.startsWith("http")) {
            return;
        }


        Toast.makeText(this, "正在发音", Toast.LENGTH_LONG).show();

        // Both callbacks only log. Nothing on screen changes when playback succeeds or ends.
        AudioMgr.startPlayVoice(speakUrl, new AudioMgr.SuccessListener() {
            @Override
            public void success() {
                YouDaoLog.e("TranslatePlay ：TranslateDetailActivity playVoice success");
            }

            @Override
            public void playover() {
                YouDaoLog.e("TranslatePlay ：TranslateDetailActivity playover");
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        // Sets RESULT_OK as soon as the layout is requested, so a caller that used
        // startActivityForResult gets OK however the screen is left.
        setResult(RESULT_OK);

        // requestFeature must come before content is added to the window, so it runs before the
        // layout id is returned. Any exception is swallowed so the layout still loads.
        try {
            getWindow().requestFeature(Window.FEATURE_PROGRESS);
            getWindow().setFeatureInt(Window.FEATURE_PROGRESS, -1);
        } catch (Exception e) {
        }
        return R.layout.translate_detail;
    }

    @OnClick(R.id.titlebar_tv)
    public void loginBack(View v) {
        finish();
    }

    TranslateData translateData;

    @Override
    public void initView() {
        // Both extras must be present: a null "news" would throw at the first getTranslate() call
        // below.
        translateData = (TranslateData) this.getIntent().getSerializableExtra("news");
        trs = (Translate) this.getIntent().getSerializableExtra("trs");
        // The title is set only when the query is non-empty; otherwise it keeps the layout's text.
        if (!TextUtils.isEmpty(translateData.getTranslate().getQuery())) {
            textView.setText("" + translateData.getQuery());
        }

        if (!TextUtils.isEmpty(translateData.translates())) {
            translation.setText(translateData.translates());
        }

        // Without a UK phonetic, the whole pronunciation layout is hidden, even if a US phonetic
        // exists. The US text is still set, but it stays out of view until fanyi_check1 is checked
        // again.
        if (!TextUtils.isEmpty(translateData.getTranslate().getUkPhonetic())) {
            ukSpell.setText("英[" + translateData.getTranslate().getUkPhonetic() + "]");
        } else {
            layout.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(translateData.getTranslate().getUsPhonetic())) {
            usSpell.setText("美[" + translateData.getTranslate().getUsPhonetic() + "]");
        }

        if (!TextUtils.isEmpty(translateData.means())) {
            means.setText("" + translateData.means());
        }
        if (!TextUtils.isEmpty(translateData.webMeans())) {
            webmeans.setText(translateData.webMeans());
        }

        // The listeners read trs when tapped, not when attached, so they use whatever Translate
        // the intent supplied.
        ukSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(trs.getUKSpeakUrl());
            }
        });
        usSpell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playVoice(trs.getUSSpeakUrl());
            }
        });
        moreBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                trs.openMore(LookWordInfoActivity.this);
            }
        });


    }

    @Override
    public void initData() {
        // The checkboxes affect visibility only after these listeners are attached. The starting
        // visibility comes from the layout and from initView, not from the checkbox states.
        fanyiCheck1.setOnCheckedChangeListener(this);
        fanyiCheck2.setOnCheckedChangeListener(this);
        fanyiCheck3.setOnCheckedChangeListener(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * These loading and error hooks are left empty, because this screen shows no loading or error
     * state of its own.
     */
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
    public void onError(Throwable throwable) {

    }

    @OnClick({R.id.fanyi_print_btn})
    public void onViewClicked(View view) {
        // The print text starts with a newline and the translation, then adds each checked
        // section. For example, with boxes 1 and 3 checked the text is
        // "\n<translation>\n<uk>\t\t\t\t<us>\n\n<webmeans>". The text is read from the TextViews,
        // so a section initView never set contributes the layout's default text. The result goes
        // to the "/activity/WordsPreviewActivity" route as the "content" string.
        switch (view.getId()) {
            case R.id.fanyi_print_btn:
                StringBuffer sb=new StringBuffer();
                sb.append("\n"+translation.getText().toString());
                if (fanyiCheck1.isChecked()){
                    sb.append("\n"+ukSpell.getText().toString()+"\t\t\t\t"+ usSpell.getText().toString());
                }
                if (fanyiCheck2.isChecked()){
                    sb.append("\n\n"+means.getText().toString());
                }
                if (fanyiCheck3.isChecked()){
                    sb.append("\n\n"+webmeans.getText().toString());
                }

                //转到打印预览界面
                ARouter.getInstance()
                        .build("/activity/WordsPreviewActivity").withString("content", sb.toString())
                        .navigation();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        // Each checkbox controls exactly one container: fanyi_check1 controls layout, fanyi_check2
        // controls topLayout, and fanyi_check3 controls shiyiLayout. Checked means VISIBLE and
        // unchecked means GONE.
        switch (compoundButton.getId()) {
            case R.id.fanyi_check1:
                if (b) {
                    layout.setVisibility(View.VISIBLE);
                } else {
                    layout.setVisibility(View.GONE);
                }
                break;
            case R.id.fanyi_check2:
                if (b) {
                    topLayout.setVisibility(View.VISIBLE);
                } else {
                    topLayout.setVisibility(View.GONE);
                }
                break;
            case R.id.fanyi_check3:
                if (b) {
                    shiyiLayout.setVisibility(View.VISIBLE);
                } else {
                    shiyiLayout.setVisibility(View.GONE);
                }
                break;
        }
    }
}
