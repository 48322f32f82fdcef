/*
 * Lists Excel spreadsheets from external storage so that one can be opened in a web view screen.
 * On first load, initData takes one of two paths. It either rebuilds the list from a
 * comma-separated path cache in shared preferences, or, when that cache is empty, starts a
 * background thread that walks the storage tree. Both paths end in the same Handler, which sorts
 * listInfos with TimeSort, writes newly found paths back to the cache, refreshes the adapter and
 * stops the pull-to-refresh spinner. Tapping a row opens that file's path through ARouter, and
 * taps that come too soon after the last accepted one are ignored.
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
import com.soltenia.print.R;
import com.soltenia.print.adapter.FileListAdapter;
import com.soltenia.print.base.BaseLazyFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.FileDataInfo;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.RecycleViewDivider;
import com.soltenia.print.util.TimeSort;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.internal.CancelAdapt;

/**
 * 获取 excel文件
 */
public class ExcelFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, CancelAdapt, OnItemClickListener.OnClickWithPositionListener {
    /**
     * onClick ignores any tap that comes within this many milliseconds of the last accepted tap.
     */
    private static final int  FAST_CLICK_DELAY_TIME = 2000;  // 快速点击间隔
    private FileListAdapter adapter;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.error_layout)
    LinearLayout emptyLayout;
    @BindView(R.id.empty_text)
    TextView emptyView;
    /**
     * This is the backing list shared with the adapter. Items are added in initData and in the
     * handler, and no shown code removes them.
     */
    private List<FileDataInfo> listInfos;
    // 搜索到的文件路径，以逗号分隔，用于缓存
    private String fileDate = "";
    /**
     * This is the root of the scan: the external storage directory with a trailing separator.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;

    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

    @Override
    protected void initView() {
        // The list is created here so that initData can hand this same instance to the adapter.
        listInfos = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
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
    protected void initData() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), listInfos, R.layout.item_file_layout);
        adapter.setVisiable(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.mainNormalColor)));
        adapter.setListener(this);
        // Cached paths from an earlier scan decide whether the disk walk runs at all. A non-empty
        // value skips scanning, so the list then holds only files named in the cache.
        String str = sharedPre.getValue("excel", "");
        MLog.i("file:" + str);
        if (TextUtils.isEmpty(str)) {
            // The spinner started here keeps running until the handler calls finishRefresh after
            // the scan posts its results.
            smartRefreshLayout.autoRefresh();
            new MyThread().start();
        } else {
            String[] strarr = str.split(",");
            for (int i = 0; i < strarr.length; i++) {
                // Cached paths whose file no longer exists are skipped without notice.
                File file = new File(strarr[i]);
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String date = formatter.format(new Date(file.lastModified()));
                        // Only non-empty files under 3242880 bytes are listed, and doSearch
                        // applies the same bound.
                        if (file.length() > 0 && file.length() < 3242880L) {
                            FileDataInfo info = new FileDataInfo(file.getName(), Long.valueOf(fis.available()), date, file.getAbsolutePath()
                                    , FileSize(file.length()));
                            listInfos.add(info);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            TimeSort t = new TimeSort();
            Collections.sort(listInfos, t);
            // The handler never reads msg.what. This message carries no obj, so the handler only
            // shows listInfos; MyThread's message carries scanInfos, which it adds first.
            handler.sendEmptyMessage(17);
        }
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // This is an identity comparison. Only MyThread's message, whose obj is the scanInfos
            // list itself, merges scan results into listInfos.
            if (msg.obj == scanInfos) {
                listInfos.addAll(scanInfos);
            }
            if (listInfos.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyView.setText("未查询到相关文件");
            } else {
                TimeSort t = new TimeSort();
                Collections.sort(listInfos, t);
                // fileDate has a comma after each path, and substring drops the last one, so
                // "/a.xls,/b.xlsx," becomes "/a.xls,/b.xlsx". fileDate stays empty on the cache
                // path, so the cache is not rewritten then.
                if (!TextUtils.isEmpty(fileDate))
                    sharedPre.setValue("excel", fileDate.substring(0, fileDate.length() - 1));
                adapter.notifyDataSetChanged();
            }
            // From here on, onRefresh finishes a pull at once instead of leaving the spinner
            // running.
            isRefresh = true;
            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                smartRefreshLayout.finishRefresh();
            }
        }
    };

    // Files found by the background scan; handed to listInfos on the handler's thread.
    private final List<FileDataInfo> scanInfos = new ArrayList<>();

    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                doSearch(filePath);
                // Results are posted 2000 ms after the walk ends, even if the walk found nothing.
                Thread.sleep(2000);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = scanInfos;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    boolean isRefresh;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Before the handler has run once, a pull keeps spinning until the handler itself finishes
        // the refresh.
        if (isRefresh) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        smartRefreshLayout.finishLoadMore();
    }

    private long lastClickTime = 0;

    @Override
    public void onClick(View parent, int position, Object tag) {
        // lastClickTime starts at 0, so the first tap always passes. A tap 1500 ms after an
        // accepted one returns here.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // position is used directly as an index into listInfos for both the path and the display
        // name.
        ARouter.getInstance()
                .build("/activity/WebViewInfoActivity")
                .withString("url", listInfos.get(position).getPath())
                .withString("name", listInfos.get(position).getFileName())
                .navigation();
    }

    /**
     * This walk is recursive and depth-first. The name match is case-sensitive, so ".XLS" is not
     * found. Each match is added to scanInfos and appended to fileDate.
     */
    private void doSearch(String dir) {
        File f = new File(dir);
        if (f.exists() && f.isDirectory()) {
            File[] files = f.listFiles();
            // 无权限读取的目录返回 null
            if (files == null) {
                return;
            }
            for (File fileTemp : files) {
                if (fileTemp.isDirectory()) {
                    doSearch(fileTemp.getPath());
                } else {
                    if (fileTemp.getName().endsWith(".xlsx") || fileTemp.getName().endsWith(".xls")) {
                        // The stream is opened only to read available(). Any exception, such as
                        // one from an unreadable file, skips that file and the walk continues.
                        try (FileInputStream fis = new FileInputStream(fileTemp)) {
                            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String date = formatter.format(new Date(fileTemp.lastModified()));
                            if (fileTemp.length() > 0 && fileTemp.length() < 3242880L) {
                                FileDataInfo info = new FileDataInfo(fileTemp.getName(), Long.valueOf(fis.available()), date, fileTemp.getAbsolutePath()
                                        , FileSize(fileTemp.length()));
                                scanInfos.add(info);
                                // Paths are appended in walk order, each followed by a comma, and
                                // the handler strips the final comma before caching.
                                fileDate = fileDate + fileTemp.getAbsolutePath() + ",";
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }

    /**
     * Integer division truncates the size, so 1500 gives "1KB", 2097152 gives "2MB" and 500 gives
     * "500B". For any non-null length, one of the three branches replaces the "0KB" default.
     */
    public static String FileSize(Long length) {
        String fileSize = "0KB";
        long B_TO_KB = 1024;
        long B_TO_M = 1048576;
        if (length >= B_TO_M) {
            fileSize = length / B_TO_M + "MB";
        } else if (length >= B_TO_KB) {
            fileSize = length / B_TO_KB + "KB";
        } else if (length < B_TO_KB) {
            fileSize = length + "B";
        }
        return fileSize;
    }

    @Override
    public void onError(Throwable error) {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The spinner may still be running here if the scan thread has not posted its message yet.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }

    }
}
