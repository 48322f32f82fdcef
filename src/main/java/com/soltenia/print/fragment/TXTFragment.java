/*
 * Lists the .txt files on external storage that are between 1 byte and just under 512 KB, and
 * opens a tapped one in OCRActivity. On first load initData either rebuilds the list from the
 * comma-joined path list cached under "txt", or shows the refresh spinner and starts MyThread.
 * MyThread walks the storage tree with doSearch, collecting entries into scanInfos and paths into
 * fileDate, then posts to handler. handleMessage, on the handler's thread, moves scanInfos into
 * listInfos, caches the paths when any were found, refreshes the adapter and stops the spinner.
 * isRefresh, set once either path has built the list, decides whether a later pull-to-refresh ends
 * at once.
 */
package com.soltenia.print.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.soltenia.print.R;
import com.soltenia.print.activity.OCRActivity;
import com.soltenia.print.adapter.FileListAdapter;
import com.soltenia.print.base.BaseLazyFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.bean.FileDataInfo;
import com.soltenia.print.cache.ACache;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.RecycleViewDivider;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.io.File;
import java.io.FileInputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class TXTFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener,OnItemClickListener.OnClickWithPositionListener {
    /**
     * Minimum gap in milliseconds between two taps that both open a file; see onClick.
     */
    private static final int FAST_CLICK_DELAY_TIME = 2000;
    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    private FileListAdapter adapter;

    /**
     * Backing list given to the adapter; it is created in initView, so initView must run before
     * initData passes it to FileListAdapter.
     */
    private List<FileDataInfo> listInfos;

    // Filled by the background scan and handed to listInfos on the UI thread in handleMessage.
    private final List<FileDataInfo> scanInfos = new ArrayList<>();

    /**
     * Root of the recursive scan, ending in a separator.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;
    /**
     * Absolute paths of every file the scan kept, each followed by a comma; handleMessage strips
     * the last comma before caching the string.
     */
    private String fileDate = "";
    private long lastClickTime = 0;
    private ACache aCache;

    @Override
    protected void initView() {
        MLog.i("Txt--initView()");
        listInfos = new ArrayList<>();
        smartRefreshLayout.setOnRefreshListener(this);
        smartRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            smartRefreshLayout.finishRefresh();
        }
    }

    @Override
    protected void initData() {
        aCache = ACache.get(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new FileListAdapter(getActivity(), listInfos, R.layout.item_file_layout);
        adapter.setVisiable(true);
        mRecyclerView.setAdapter(adapter);
        mRecyclerView.addItemDecoration(new RecycleViewDivider(getActivity(), LinearLayoutManager.VERTICAL, 2, getResources().getColor(R.color.mainNormalColor)));
        adapter.setListener(this);

        // When getAsString returns null a full scan runs; otherwise the cached paths are re-read
        // without walking the tree.
        String cached = aCache.getAsString("txt");
        if (cached == null) {
            smartRefreshLayout.autoRefresh();
            new MyThread().start();
        } else {
            String[] files = cached.split(",");
            for (int i = 0; i < files.length; i++) {
                File file = new File(files[i]);
                // Paths whose file no longer exists are dropped silently, and the size filter is
                // applied again, so a file that has grown to 512 KB or more is left out.
                if (file.exists()) {
                    try (FileInputStream fis = new FileInputStream(file)) {
                        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(file.lastModified()));
                        if (file.length() > 0 && file.length() < 512 * 1024) {
                            FileDataInfo fileDataInfo = new FileDataInfo(file.getName(), Long.valueOf(fis.available()), time, file.getAbsolutePath(), FileSize(file.length()));
                            listInfos.add(fileDataInfo);
                        }
                    } catch (Exception e) {
                        // A cached file that fails is skipped, and the rebuild goes on.
                        e.printStackTrace();
                    }
                }
            }
            // Marks the list as built so a later pull-to-refresh finishes at once instead of
            // waiting for a scan.
            isRefresh = true;
        }
    }

    /**
     * 显示提示
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
                // The handler comes from a no-arg constructor, so this runs on the looper of the
                // thread that built the fragment; it reads scanInfos and fileDate only after the
                // scan thread has finished writing them.
                public void handleMessage(Message msg) {
                    super.handleMessage(msg);
                    listInfos.addAll(scanInfos);
                    scanInfos.clear();
                    if (listInfos.size() == 0) {
                        showToast( "未查询到TXT文件");
                    } else {
                        // The list is non-empty only if the scan added an entry, and each added
                        // entry also appended a path and comma to fileDate, so the substring drops
                        // just the trailing comma, e.g. "/a.txt,/b.txt," becomes "/a.txt,/b.txt".
                        aCache.put("txt", fileDate.substring(0, fileDate.length() - 1), 600);
                        adapter.notifyDataSetChanged();
                    }
                    isRefresh = true;
                    if (smartRefreshLayout!=null&&smartRefreshLayout.isRefreshing()) {
                        smartRefreshLayout.finishRefresh();
                    }
                }
    };


    /**
     * Runs the scan off the UI thread and reports completion through handler; handleMessage does
     * not read the message's fields.
     */
    public class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            try {
                doSearch(filePath);
                // Keeps the spinner up for two more seconds after the scan before the result is
                // posted.
                Thread.sleep(2000);
                Message msg = new Message();
                msg.what = 1;
                msg.obj =  1;
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * False until a list has been built; while false, onRefresh leaves the spinner running so that
     * handleMessage can stop it.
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
        // All files are loaded in one pass, so load-more has nothing to fetch and ends
        // immediately.
        smartRefreshLayout.finishLoadMore();
    }

    @Override
    public void onClick(View view, int position, Object data) {
        // Taps closer than FAST_CLICK_DELAY_TIME to the last accepted tap are ignored and do not
        // move lastClickTime; e.g. after a tap accepted at 1000 ms, a tap at 2500 ms is dropped
        // and one at 3000 ms passes.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        Intent intent = new Intent(getActivity(), OCRActivity.class);
        intent.putExtra("path", listInfos.get(position).getPath());
        startActivity(intent);
    }

    /**
     * 递归调用方法
     * 查找全部文件夹的所有TXT文档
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
        // Depth-first: each subdirectory is searched fully before later siblings, and only names
        // ending in ".txt" with that exact case are considered.
        for (File f : sonFile) {
            if (f.isDirectory()) {
                doSearch(f.getPath());

            } else if (f.getName().endsWith(".txt")) {
                try (FileInputStream fis = new FileInputStream(f)) {
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(f.lastModified()));
                    //  大于0B并且小于512KB
                    if (f.length() > 0 && f.length() < 512 * 1024) {
                        // Both bounds are strict: an empty file and a file of exactly 524,288
                        // bytes are both skipped.
                        FileDataInfo fileDataInfo = new FileDataInfo(f.getName(), Long.valueOf(fis.available()), time, f.getAbsolutePath(), FileSize(f.length()));
                        scanInfos.add(fileDataInfo);
                        // Only files that pass the size filter are recorded, so fileDate and
                        // scanInfos grow together.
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
     * "1KB", 3,145,728 gives "3MB". The branches cover every value, so the initial "0KB" is always
     * replaced; a null argument fails on unboxing.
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
