/*
 * Lists the .doc and .docx files on external storage between 1 byte and just under 5 MB, sorts
 * them with TimeSort, and opens a tapped one through an ARouter route chosen by the saved
 * "typeName" value. initData reads the comma-joined path list saved under "word" in sharedPre and
 * re-reads those files when it is present. When it is empty, MyThread runs doSearch over the
 * storage tree into scanInfos and fileDate, and handler then merges, sorts and shows the result on
 * its thread, saving the paths when any were found. When the scan finds nothing the error layout
 * is shown instead. isRefresh, set once a list is built, lets later pulls finish at once.
 */
package com.soltenia.print.fragment;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aspose.words.Document;
import com.aspose.words.License;
import com.soltenia.print.R;
import com.soltenia.print.adapter.FileListAdapter;
import com.soltenia.print.base.BaseLazyFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.FileDataInfo;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RecycleViewDivider;
import com.soltenia.print.util.TimeSort;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class WordFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener,OnItemClickListener.OnClickWithPositionListener {
    private static final int FAST_CLICK_DELAY_TIME = 2000;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    LinearLayout layout;
    @BindView(R.id.empty_text)
    TextView msgTextView;

    private FileListAdapter adapter;

    private List<FileDataInfo> listInfos;

    // Filled by the background scan and handed to listInfos on the UI thread in handleMessage.
    private final List<FileDataInfo> scanInfos = new ArrayList<>();

    /**
     * Root of the recursive scan, ending in a separator.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
    /**
     * Kept paths, each followed by a comma; handleMessage trims the final comma before saving.
     */
    private String fileDate = "";
    private long lastClickTime = 0;
    /**
     * Saved path list read in initData; doSearch checks it, so it must be set before MyThread
     * starts.
     */
    String string;

    @Override
    protected void initView() {
        listInfos = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), listInfos, R.layout.item_file_layout);
        adapter.setVisiable(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.mainNormalColor)));
        adapter.setListener(this);
        // The empty default means no list was ever saved, so a full scan runs.
        string = sharedPre.getValue("word", "");
        if (string.isEmpty()) {
            smartRefreshLayout.autoRefresh();
            new MyThread().start();
        } else {
            String[] files = string.split(",");
            for (int i = 0; i < files.length; i++) {
                File file = new File(files[i]);
                // Files deleted since the list was saved are dropped; unlike the scan, this path
                // applies no size filter.
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
                        FileDataInfo fileDataInfo = new FileDataInfo(file.getName(), Long.valueOf(fis.available()), time, file.getAbsolutePath(), FileSize(file.length()));
                        listInfos.add(fileDataInfo);
                    } catch (Exception e) {
                        // A saved file that fails is skipped, and the loop goes on to the sort and
                        // notify below.
                        e.printStackTrace();
                    }
                }
            }
            // Sorting and notifying happen here because the entries were added after the adapter
            // was attached.
            TimeSort comparator = new TimeSort();
            Collections.sort(listInfos,comparator);
            adapter.notifyDataSetChanged();
            isRefresh = true;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }
    /**
     * 显示提示
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        // Runs on the looper of the thread that built the fragment, and is the only place scan
        // results reach listInfos and the adapter, after the scan thread has finished writing
        // scanInfos and fileDate.
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            listInfos.addAll(scanInfos);
            scanInfos.clear();
            // With nothing found, the error layout and its message are shown and nothing is saved,
            // so the next initData scans again.
            if (listInfos.size() == 0) {
                layout.setVisibility(View.VISIBLE);
                msgTextView.setText("未查询到相关文件");
                smartRefreshLayout.finishRefresh();
            } else {
                // Every entry the scan added also appended "path," to fileDate, so a non-empty
                // list means fileDate is non-empty and the substring drops only the trailing
                // comma.
                sharedPre.setValue("word", fileDate.substring(0, fileDate.length() - 1));
            }
            // This runs on both branches, so an empty result still sorts and notifies the adapter.
            TimeSort comparator = new TimeSort();
            Collections.sort(listInfos,comparator);
            adapter.notifyDataSetChanged();
            isRefresh = true;
            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    };


    /**
     * Scans off the UI thread, waits two seconds, then posts to handler; the message fields are
     * not read.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                doSearch(filePath);
                Thread.sleep(2000);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = 1;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False until a list exists; while false, onRefresh leaves the spinner for handleMessage to
     * stop.
     */
    boolean isRefresh;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging, since every file is loaded in one pass, so load-more ends
        // immediately.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View view, int position, Object data) {
        // Uses the same 2000 ms tap guard as the text list: taps inside the window are ignored and
        // do not reset it.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // An unset "typeName" defaults to "", so it takes the PDFViewActivity route; only a value
        // containing "2寸" sends the path as a url to WebViewInfoActivity.
        if (sharedPre.getValue("typeName", "").contains("2寸")) {
            ARouter.getInstance().build("/activity/WebViewInfoActivity")
                    .withString("url", listInfos.get(position).getPath())
                    .withString("name", listInfos.get(position).getFileName())
                    .navigation();
        } else {
            String fileName = listInfos.get(position).getFileName();
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", listInfos.get(position).getPath())
                    .withString("title", fileName)
                    .withBoolean("isNet", true)
                    .navigation();
        }

    }

    /**
     * Word 转 PDF 并打开预览
     */
    private void doc2pdf(String docPath, String outPath, String title) {
        try {
            MLog.i("path = " + docPath + "\noutPath = " + outPath);
            if (!getLicense()) {
                MLog.i("getLicense failed ");
                throw new Exception("com.aspose.words lic ERROR!");
            }
            File file = new File(outPath);
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream fos = new FileOutputStream(file);
            Document document = new Document(docPath);
            document.setShadeFormData(true);
            document.setRemovePersonalInformation(true);
            document.setTrackRevisions(true);
            // 40 = PDF
            document.save(fos, 40);
            fos.close();
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", outPath)
                    .withString("title", title)
                    .navigation();
            ProgressDialog.getInstance().dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            ProgressDialog.getInstance().dismiss();
        }
    }

    private boolean getLicense() throws Exception {
        try {
            InputStream is = getResources().getAssets().open("com.aspose.words.lic_2999.xml");
            new License().setLicense(is);
            is.close();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            MLog.i("getLicense error : " + e.getMessage());
            throw e;
        }
    }

    /**
     * 递归调用方法
     * 查找全部文件夹的所有Word文档
     *
     * @param filePathString
     */
    private void doSearch(String filePathString) {
        File file = new File(filePathString);
        if (!file.exists() || !file.isDirectory()) {// 过滤
            return;
        }
        File[] sonFile = file.listFiles();
        // 无读取权限的目录返回 null
        if (sonFile == null) {
            return;
        }
        // Depth-first walk; the extension checks are case-sensitive, so "A.DOC" is not matched.
        for (File f : sonFile) {
            if (f.isDirectory()) {
                doSearch(f.getPath());

            } else if (f.getName().endsWith(".doc") || f.getName().endsWith(".docx")) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(f.lastModified()));
                    //  大于0B并且小于5MB
                    if (f.length() > 0 && f.length() < 5 * 1024 * 1024) {
                        // The bound is strict, so a file of exactly 5,242,880 bytes is skipped;
                        // entries are collected only when no saved list was loaded, which is the
                        // only case in which initData starts MyThread.
                        if (TextUtils.isEmpty(string)) {
                            FileDataInfo fileDataInfo = new FileDataInfo(f.getName(), Long.valueOf(fis.available()), time, f.getAbsolutePath(), FileSize(f.length()));
                            scanInfos.add(fileDataInfo);
                        }
                        fileDate += f.getAbsolutePath() + ",";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Uses integer division and picks the largest unit reached: 500 gives "500B", 1536 gives
     * "1KB", 3,145,728 gives "3MB". Every value hits a branch, so "0KB" is always replaced, and a
     * null argument fails on unboxing.
     */
    public static String FileSize(Long size) {
        /**
         * 将大小转为B/KB/MB
         */
        String transform = "0KB";
        Long mb = 1048576L;
        Long kb = 1024L;
        if (size >= mb) {
            transform = size / mb + "MB";
        } else if (size >= kb) {
            transform = size / kb + "KB";
        } else if (size < kb) {
            transform = size + "B";
        }
        return transform;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void showError(String message, int code) {

    }

    @Override
    public void onError(Throwable t) {

    }

}
