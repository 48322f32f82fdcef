/*
 * Shows fonts offered by a server and hands the chosen font name to whatever the static callBack
 * holds. onCreate finishes at once without storage permission. Otherwise initBaseData creates the
 * font folder, builds the list and requests the font list, and the request callback fills
 * fontShowModels and map before refreshing the adapter. Tapping a row passes its file name to
 * callBack and finishes.
 */
package com.galmedex.label.actvity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.soltenia.print.R;
import com.galmedex.label.adapter.BaseRecyclerViewAdapter;
import com.galmedex.label.adapter.FontShowAdapter;
import com.galmedex.label.manaegr.NetWorkManager;
import com.galmedex.label.model.FontShowModel;
import com.galmedex.label.utils.Cons;
import com.galmedex.label.utils.MyDividerItemDecoration;
import com.galmedex.label.utils.PermissionUtil;
import com.galmedex.label.utils.Util;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SettingFontActivity extends BaseActivity {

    /**
     * Static, so it outlives any one activity; it must be set before a row is tapped, or taps do
     * nothing.
     */
    public static CallBack callBack;
    @BindView(R.id.rv_f_font_show)
    RecyclerView rv_f_font_show;
    @BindView(R.id.tv_setting_back)
    TextView tv_setting_back;

    private FontShowAdapter fontShowAdapter;
    private List<FontShowModel> fontShowModels;
    /**
     * Keyed by font file name: 0 marks a font not yet on disk and -1 one already in Cons.fontPath.
     * The adapter receives this same map.
     */
    private Map<String, Integer> map = new ArrayMap<>();
    NetWorkManager netWorkManager;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_setting_font);
        ButterKnife.bind(this);
        // finish alone does not end onCreate, so the return keeps initBaseData from running
        // without storage access.
        if (!PermissionUtil.checkExternalStoragePermission(context)) {
            finish();
            return;
        }
        initBaseData();
        setLister();
    }

    protected void setLister() {
        tv_setting_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        fontShowAdapter.setOnClickItemLister(new BaseRecyclerViewAdapter.OnClickItemLister() {
            @Override
            public void onClick(View v, int p) {
                if (callBack != null) {
                    callBack.call(fontShowModels.get(p).getName());
                    finish();
                }
            }
        });
        fontShowAdapter.setOnClickLongItemLister(new BaseRecyclerViewAdapter.OnClickLongItemLister() {
            @Override
            public boolean onLongClick(View v, int p) {
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
    }

    /**
     * 初始化基础数据
     */
    protected void initBaseData() {
        File fontFile = new File(Cons.fontPath);
        if (!fontFile.exists()) {
            // The folder is created so later existence checks and saved font files have a
            // directory to use.
            fontFile.mkdirs();
        }
        netWorkManager = NetWorkManager.getInstance(context);
        fontShowModels = new ArrayList<>();
        fontShowAdapter = new FontShowAdapter(context, fontShowModels, map);
        rv_f_font_show.setAdapter(fontShowAdapter);
        rv_f_font_show.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false));
        rv_f_font_show.addItemDecoration(new MyDividerItemDecoration(context, LinearLayoutManager.VERTICAL));
        ((SimpleItemAnimator) rv_f_font_show.getItemAnimator()).setSupportsChangeAnimations(false);
        getDataByNet();
    }

    private void getDataByNet() {
        NetWorkManager.getInstance(context).requestData(Cons.base_url + "selTempFontAll", new NetWorkManager.RequestInterface() {
            @Override
            public void callBack(String response) {
                try {
                    final JSONObject jsonObject = new JSONObject(response);
                    // The server's msg is shown whenever the response parses, before the content
                    // array is read.
                    Util.ToastText(context, jsonObject.getString("msg"));
                    JSONArray jsonArray = jsonObject.getJSONArray("content");
                    List<FontShowModel> temp = new ArrayList<>();
                    for (int s = 0; s < jsonArray.length(); s++) {
                        JSONObject temObject = jsonArray.getJSONObject(s);
                        // The .ttf suffix is added so the name matches the file looked up on disk:
                        // a fontName of "Sans" is checked as Cons.fontPath + "Sans.ttf".
                        String name = temObject.getString("fontName") + ".ttf";
                        String url = temObject.getString("fontFileUrl");
                        boolean isExist = new File(Cons.fontPath + name).exists();
                        if (isExist) {
                            map.put(name, -1);
                        } else {
                            map.put(name, 0);
                        }
                        FontShowModel item = new FontShowModel();
                        item.setDown(isExist);
                        item.setName(name);
                        item.setPath(url);
                        temp.add(item);
                    }
                    // The models are swapped only after the whole array parses; a JSONException
                    // midway keeps the previous list, though map may already hold the rows parsed
                    // before it.
                    fontShowModels.clear();
                    fontShowModels.addAll(temp);
                    fontShowAdapter.notifyDataSetChanged();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure() {

            }

            @Override
            public void complete() {

            }
        });
    }

    /**
     * Receives the chosen font's file name, including the .ttf suffix.
     */
    public interface CallBack {
        void call(String font);
    }
}
