/*
 * Lists saved label drafts, newest first, and lets the user open or delete one. onCreate builds
 * the list and adapter, attaches the back, delete and open listeners, then calls setData, which
 * reads every draft file in PathUtil.labelDrafts on a pool thread. Each file is parsed as JSON
 * into a TemplateModel, and the sorted result replaces templateModels on the handler's thread.
 * Opening a draft hands its path back to the caller with result code 3 and finishes.
 */
package com.galmedex.label.actvity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galmedex.label.MyApplication;
import com.galmedex.label.R;
import com.galmedex.label.adapter.LabelDraftsRecycAdapter;
import com.galmedex.label.model.TemplateModel;
import com.galmedex.label.manaegr.ImageManager;
import com.galmedex.label.utils.HandleUtils;
import com.galmedex.label.utils.PathUtil;
import com.galmedex.label.utils.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

import org.apache.commons.io.FileUtils;
import org.json.JSONObject;

public class LabelDraftsActivity extends BaseActivity {
    @BindView(R.id.rv_a_label_drafts)
    RecyclerView rv_a_label_drafts;
    @BindView(R.id.rl_a_label_print_drafts_back)
    RelativeLayout rl_a_label_print_drafts_back;

    LabelDraftsRecycAdapter labelDraftsRecycAdapter;
    ArrayList<TemplateModel> templateModels;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_label_drafts);
        ButterKnife.bind(this);
        // initBaseData must run before setLister, because the listeners are attached to the
        // adapter it creates.
        initBaseData();
        setLister();
        setData();
    }

    protected void setLister() {
        rl_a_label_print_drafts_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        labelDraftsRecycAdapter.setDelItemListener(new LabelDraftsRecycAdapter.DelItemListener() {
            @Override
            public void delClick(int position) {
                // The entry is removed only after delete succeeds; if delete returns false, the
                // list and screen stay unchanged and no message is shown.
                String path = templateModels.get(position).getPath();
                File file = new File(path);
                if (file.exists()) {
                    if (file.delete()) {
                        templateModels.remove(templateModels.get(position));
                        ToastUtils.ToastText(getString(R.string.del_success), context);
                        labelDraftsRecycAdapter.notifyDataSetChanged();
                    }
                } else {
                    // The draft is already gone from disk, so its entry goes too and the adapter
                    // is told.
                    templateModels.remove(templateModels.get(position));
                    labelDraftsRecycAdapter.notifyDataSetChanged();
                    ToastUtils.ToastText(getString(R.string.file_exist), context);
                }
            }
        });
        labelDraftsRecycAdapter.setClickItemLister(new LabelDraftsRecycAdapter.ClickItemLister() {
            @Override
            public void clickItem(int position) {
                String path = templateModels.get(position).getPath();
                Intent intent = new Intent(context, LabelActivity.class);
                intent.putExtra("path", path);
                // setResult starts nothing; it only hands the intent back to the activity that
                // started this one, with result code 3 and the draft path under "path".
                setResult(3, intent);
                finish();
            }
        });
    }

    protected void initBaseData() {
        templateModels = new ArrayList<>();
        labelDraftsRecycAdapter = new LabelDraftsRecycAdapter(context, templateModels);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv_a_label_drafts.setLayoutManager(manager);
        rv_a_label_drafts.setAdapter(labelDraftsRecycAdapter);

    }


    public void setData() {
        getMode(PathUtil.labelDrafts);
    }

    /**
     * path is final so that the Runnable run on the pool thread can read it.
     */
    public void getMode(final String path) {
        // The list is cleared on the calling thread. Drafts are read on a pool thread, then copied
        // into the list and the adapter notified through HandleUtils.handler.
        templateModels.clear();
        MyApplication.getInstance(context).getCachedThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                File file = new File(path);
                // Results gather in a local list so that templateModels, which the adapter reads,
                // is changed only inside the posted Runnable.
                final ArrayList<TemplateModel> loaded = new ArrayList<>();
                // If the folder is missing or empty, nothing is posted, so the list stays as it
                // was cleared above.
                if (file.exists() && file.listFiles().length > 0) {
                    //文件存在且下面有文件
                    File[] files = file.listFiles();
                    for (int s = 0; s < files.length; s++) {
                        try {
                            // A file that can't be read or parsed, or that lacks saveTime, is
                            // skipped by the catch while the rest still load; the index is the
                            // file's position, so if the second of three fails, loaded holds
                            // indexes 0 and 2.
                            String fileString = FileUtils.readFileToString(files[s], "UTF8");
                            JSONObject object = new JSONObject(fileString);
                            TemplateModel templateModel = new TemplateModel();
                            templateModel.setIndex(s);
                            // backBitmap is optional; a draft without it gets no bitmap on its
                            // model.
                            if (object.has("backBitmap")) {
                                String bitmap64 = object.getString("backBitmap");
                                templateModel.setBitmap(ImageManager.getInstance(context).string2Bitmap(bitmap64));
                            }
                            templateModel.setTime(object.getLong("saveTime"));
                            templateModel.setPath(files[s].getAbsolutePath());
                            loaded.add(templateModel);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Comparing by saveTime in descending order puts the newest draft first: times
                    // 200, 100, 300 end up as 300, 200, 100.
                    Collections.sort(loaded, new Comparator<TemplateModel>() {
                        @Override
                        public int compare(TemplateModel templateModel, TemplateModel t1) {
                            if (templateModel.getTime()>t1.getTime()){
                                return -1;
                            }else{
                              return 1;
                            }
                        }
                    });
                    HandleUtils.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // Clearing again here drops anything added since the first clear, so
                            // the list holds exactly the drafts just loaded.
                            templateModels.clear();
                            templateModels.addAll(loaded);
                            labelDraftsRecycAdapter.notifyDataSetChanged();
                        }
                    });

                }
            }
        });

    }


}
