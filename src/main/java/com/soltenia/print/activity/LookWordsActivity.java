/*
 * Word lookup screen: the user enters text and starts a search with the search button or the
 * keyboard's search action. Each result is appended to a growing history shown in a ListView. list
 * and trslist are created in initView, and initData hands those same objects to LookWordsAdapter,
 * so initView must run first. query shows a progress dialog and calls the translator. A successful
 * result is posted through handler, which adds one entry to both lists, refreshes the adapter and
 * scrolls to the newest row.
 */
package com.soltenia.print.activity;

import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.soltenia.print.R;
import com.soltenia.print.adapter.LookWordsAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.TranslateData;
import com.soltenia.print.util.KeyboardUtils;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.google.gson.Gson;
import com.youdao.sdk.app.Language;
import com.youdao.sdk.app.LanguageUtils;
import com.youdao.sdk.common.Constants;
import com.youdao.sdk.ydonlinetranslate.Translator;
import com.youdao.sdk.ydtranslate.Translate;
import com.youdao.sdk.ydtranslate.TranslateErrorCode;
import com.youdao.sdk.ydtranslate.TranslateListener;
import com.youdao.sdk.ydtranslate.TranslateParameters;

import java.util.ArrayList;
import java.util.List;

/**
 * 查词页面
 */
@Route(path = "/activity/LookWordsActivity")
public class LookWordsActivity extends BaseActivity implements TextWatcher, TextView.OnEditorActionListener {

    @BindView(R.id.look_word_edt)
    EditText lookWordEdt;
    @BindView(R.id.look_word_del)
    ImageView lookWordDel;
    @BindView(R.id.look_word_search)
    TextView lookWordSearch;
    @BindView(R.id.look_word_listview)
    ListView translateList;
    @BindView(R.id.look_word_finish)
    ImageView lookWordFinish;
    /**
     * list and trslist stay index-aligned: each result adds one item to both in the same runnable,
     * so position i in each refers to the same lookup.
     */
    private LookWordsAdapter adapter;
    private List<TranslateData> list;
    private List<Translate> trslist;
    /**
     * Created when the activity is constructed, so posted runnables run on that thread's looper.
     */
    private Handler handler = new Handler();
    private Translator translator;
    private Translate trs;
    private TranslateData translateData;

    @Override
    public int getLayoutId() {
        return R.layout.activity_look_words;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        trslist=new ArrayList<>();
        lookWordEdt.addTextChangedListener(this);
        lookWordEdt.setOnEditorActionListener(this);
    }

    @Override
    public void initData() {
        // The adapter holds the lists themselves, so later additions appear after
        // notifyDataSetChanged without building a new adapter.
        adapter=new LookWordsAdapter(this,list,trslist);

        translateList.setAdapter(adapter);
    }

    @OnClick({R.id.look_word_search, R.id.look_word_del, R.id.look_word_finish})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.look_word_search:
                query();
                break;
            case R.id.look_word_del:
                // Clearing the text triggers onTextChanged, which hides this delete button.
                lookWordEdt.setText("");
                break;
            case R.id.look_word_finish:
                finish();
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
    public void showError(String msg, int errorCode) {

    }

    @Override
    public void onError(Throwable throwable) {

    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // The delete button is visible only while the field has at least one character.
        if (charSequence.length() == 0) {
            lookWordDel.setVisibility(View.GONE);
        } else {
            lookWordDel.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // The keyboard hides on any editor action, but only IME_ACTION_SEARCH starts a lookup.
        // Returning false leaves the action for default handling too.
        KeyboardUtils.hideKeyboard(lookWordEdt);

        if (i == EditorInfo.IME_ACTION_SEARCH) {
            query();
        }
        return false;
    }

    private String getContent() {
        // Leading and trailing whitespace is removed, so "  apple " is sent as "apple".
        return lookWordEdt.getText().toString().trim();
    }

    private void query() {
        // The dialog is dismissed in both the error and the single-result callbacks.
        ProgressDialog.getInstance().showContent(this, "正在翻译，请稍后...");

        // Source and target languages are looked up by their display names.
        Language fromLang=LanguageUtils.getLangByName("中文");
        Language toLang=LanguageUtils.getLangByName("英文");

        // The lookup asks for MP3 sound with the UK boy voice and a 3000 ms timeout.
        TranslateParameters tps = new TranslateParameters.Builder().source("youdao")
                .from(fromLang).to(toLang)
                .sound(Constants.SOUND_OUTPUT_MP3)
                .voice(Constants.VOICE_BOY_UK)
                .timeout(3000).build();

        // Captured so the result callback can log the elapsed time of the lookup.
        final long start=System.currentTimeMillis();
        translator = Translator.getInstance(tps);
        // Every query passes the same literal request id, so the callbacks cannot tell one query
        // from another by id.
        translator.lookup(getContent(), "requestId", new TranslateListener() {
            @Override
            public void onError(TranslateErrorCode translateErrorCode, String requestId) {
                ProgressDialog.getInstance().dismiss();

                MLog.i("查询错误："+requestId+"--:"+translateErrorCode.getCode());
            }

            @Override
            public void onResult(final Translate result, final String query, String requestId) {
                ProgressDialog.getInstance().dismiss();

                MLog.i("result:" + new Gson().toJson(result, Translate.class));
                // Posting keeps the list updates and adapter refresh on the handler's thread,
                // whichever thread delivers the callback.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        //保存查询内容
                        TranslateData translateData=new TranslateData(System.currentTimeMillis(),result);
                        Log.i("1111111111111111","111111111查词时间"+(System.currentTimeMillis()-start));
                        list.add(translateData);
                        trslist.add(result);
                        adapter.notifyDataSetChanged();
                        // Scrolls to the newest entry: after the first result size is 1, so
                        // position 0 is selected.
                        translateList.setSelection(list.size()-1);
                    }
                });
            }

            @Override
            public void onResult(List<Translate> list, List<String> inputs, List<TranslateErrorCode> codes, String requestId) {

            }

        });
    }
}
