/*
 * Lists small PDF files found on external storage and opens the one the user taps. On first use,
 * initData starts a MyThread that walks the storage tree with doSearch, collecting matching files
 * into scanInfos and their paths into fileDate. The handler then rebuilds listInfos from those
 * paths, saves them under the "file" key and stops the refresh spinner. Later visits skip the scan
 * and rebuild the list from the saved paths. isRefresh decides whether a pull-to-refresh ends at
 * once or waits for the scan.
 */
package com.soltenia.print.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.activity.OCRActivity;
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

public class AllFileFragment extends BaseLazyFragment implements OnRefreshListener, OnLoadMoreListener, CancelAdapt, OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.rv_recycler_view)
    RecyclerView mRecyclerView;
    private FileListAdapter adapter;
    @BindView(R.id.rv_SmartRefreshLayout)
    SmartRefreshLayout smartRefreshLayout;

    /**
     * The list the adapter shows. It is created in initView and passed to the adapter in initData,
     * so initView must run first; the adapter is told of later changes through
     * notifyDataSetChanged.
     */
    private List<FileDataInfo> listInfos;

    /**
     * Filled by doSearch on the worker thread; the adapter never sees this list.
     */
    private final List<FileDataInfo> scanInfos = new ArrayList<>();
    @BindView(R.id.error_layout)
    LinearLayout emptyLayout;

    @BindView(R.id.empty_text)
    TextView emptyView;

    /**
     * Root of the scan, with a trailing separator, read once when the fragment is constructed.
     */
    private String filePath = Environment.getExternalStorageDirectory().toString() + File.separator;

    /**
     * Comma-joined absolute paths. During a scan each path is followed by a comma, so the text
     * always ends in a comma until the handler trims it.
     */
    private String fileDate = "";

    /**
     * Clicks that come sooner than this many milliseconds after the last accepted click are
     * dropped.
     */
    private static final int FAST_CLICK_DELAY_TIME = 2000;  // 快速点击间隔
    private long lastClickTime = 0;

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Ends a spinner that is still running, for example when the user leaves before the scan
        // finishes.
        if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
            // 停止刷新
            smartRefreshLayout.finishRefresh();
        }
    }
    @Override
    protected int getLayoutId() {
        return R.layout.rv_layout;
    }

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

        //已保存的文件路径，以逗号分隔
        String savedPaths = sharedPre.getValue("file", "");
        // An empty saved value means no earlier scan has been stored, so a full scan runs;
        // otherwise the list is rebuilt from disk without scanning.
        if (savedPaths.isEmpty()) {
            // Shows the spinner. onRefresh sees isRefresh still false and leaves it running until
            // the handler finishes it.
            smartRefreshLayout.autoRefresh();
            MyThread myThread = new MyThread();
            myThread.start();
        } else {
            //不为空的话，就解析到listInfos里面
            fileDate = savedPaths;

            // String.split drops trailing empty entries, so "/a.pdf,/b.pdf" gives two paths, and a
            // stray trailing comma would add none.
            String[] paths = savedPaths.split(",");
            for (int i = 0; i < paths.length; i++) {
                File file = new File(paths[i]);

                // Saved files that were deleted are skipped. A file that cannot be opened throws,
                // and the catch moves on to the next path.
                if (file.exists()) {
                    try (FileInputStream inputStream = new FileInputStream(file)) {
                        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String change = sdr.format(new Date(file.lastModified()));
                        // Files of zero length, or at or above this byte bound, are left out.
                        if (file.length() > (0) && file.length() < (5242880)) {
                            // 创建一个fileModel
                            FileDataInfo fileModel = new FileDataInfo(file.getName(), (long) inputStream.available(), change, file.getAbsolutePath(), FileSize(file.length()));
                            // 将该fileModel添加到listInfos中
                            listInfos.add(fileModel);
                        }
                    } catch (Exception ef) {
                        continue;
                    }
                }
            }

            TimeSort comparator = new TimeSort();
            Collections.sort(listInfos,comparator);

            adapter.notifyDataSetChanged();
            // From now on a pull-to-refresh ends at once instead of waiting for a scan.
            isRefresh = true;
        }
    }

    /**
     * These view callbacks are no-ops in this fragment.
     */
    @Override
    public void showError(String errorMsg, int code) {

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onError(Throwable e) {

    }

    /**
     * Set once the list is filled, from the first scan or from the saved paths. After that a
     * pull-to-refresh ends at once and never rescans.
     */
    boolean isRefresh;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        MLog.i("刷新结束2");

        // When isRefresh is false a scan is under way; the spinner is left for the handler to
        // stop.
        if (isRefresh)
            smartRefreshLayout.finishRefresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // There is no paging, so load-more ends at once.
        smartRefreshLayout.finishLoadMore();
    }


    @Override
    public void onClick(View view, int position, Object item) {
        // lastClickTime starts at 0, so the first click always passes. After a click at t, any
        // click before t + 2000 ms is ignored.
        if ((System.currentTimeMillis() - lastClickTime) < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        // The match is on the name suffix only, with no dot, so any name ending in "txt" opens
        // OCRActivity.
        if (listInfos.get(position).getFileName().endsWith("txt")){
            Intent intent = new Intent(getActivity(), OCRActivity.class);
            intent.putExtra("path",listInfos.get(position).getPath());
            startActivity(intent);
        }else if (listInfos.get(position).getFileName().endsWith("pdf")){
            // Names ending in "pdf" open the PDF viewer route with the path and the file name as
            // the title.
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", listInfos.get(position).getPath())
                    .withString("title", listInfos.get(position).getFileName())
                    .navigation();
        }else {
            // Every other file goes to the web view route, with its local path passed as the url.
            ARouter.getInstance().build("/activity/WebViewInfoActivity")
                    .withString("url", listInfos.get(position).getPath())
                    .withString("name", listInfos.get(position).getFileName())
                    .navigation();
        }

    }


    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // scanInfos was filled by doSearch on the worker thread. If it is empty, no PDF
            // matched.
            if (scanInfos.size() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                emptyView.setText("未查询到相关文件");
            } else {
                // The list is rebuilt from the paths in fileDate, not copied from scanInfos, and
                // each file is checked again against the wider size bound.
                listInfos.clear();
                String[] paths = fileDate.split(",");
                for (int i = 0; i < paths.length; i++) {
                    File file = new File(paths[i]);

                    if (file.exists()) {
                        try (FileInputStream inputStream = new FileInputStream(file)) {
                            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String change = sdr.format(new Date(file.lastModified()));
                            if (file.length() > (0) && file.length() < (5242880)) {
                                // 创建一个fileModel
                                FileDataInfo fileModel = new FileDataInfo(file.getName(), (long) inputStream.available(), change, file.getAbsolutePath(), FileSize(file.length()));
                                // 将该fileModel添加到listInfos中
                                listInfos.add(fileModel);
                            }
                        } catch (Exception ef) {
                            continue;
                        }
                    }
                }

                // Drops the trailing comma before saving. For example "/a.pdf,/b.pdf," is stored
                // as "/a.pdf,/b.pdf". This branch runs only when scanInfos is non-empty, so at
                // least one path and comma were appended and the substring cannot go negative.
                sharedPre.setValue("file", fileDate.substring(0, fileDate.length() - 1));

                TimeSort comparator = new TimeSort();
                Collections.sort(listInfos,comparator);

                adapter.notifyDataSetChanged();
            }
            // Set on both outcomes, so later refreshes never wait on a scan, even when nothing was
            // found.
            isRefresh = true;
            if (smartRefreshLayout != null && smartRefreshLayout.isRefreshing()) {
                // 停止刷新
                smartRefreshLayout.finishRefresh();
            }
        }
    };

    /**
     * Runs the whole scan off the main thread, then hands control back to the handler through a
     * message.
     */
    public class MyThread extends Thread {
        @Override
        public void run() {
            super.run();
            try {
                doSearch(filePath);
                // Waits 2000 ms after the scan ends before the handler is told.
                Thread.sleep(2000);
                Message msg = new Message();
                msg.what = 1;
                msg.obj = 1;
                // The handler does not read what or obj; only the arrival of the message matters.
                handler.sendMessage(msg);
            } catch (InterruptedException e) {
                // If interrupted, no message is sent, so the handler does not run and the spinner
                // is not stopped by this scan.
                e.printStackTrace();
            }
        }
    }

    /**
     * Recursive depth-first walk that runs on the worker thread. It adds matching PDFs to
     * scanInfos and their paths to fileDate.
     */
    private void doSearch(String path) {
        //1.获取存放目录
        File file = new File(path);
        //2.列出目录文件
        if (file.exists() && file.isDirectory()) {
            File[] files = file.listFiles();
            // 目录不可读时 listFiles 返回 null
            if (files == null) {
                return;
            }
            // Depth-first: each subdirectory is fully searched before the next entry in this
            // directory.
            for (File f : files) {
                //3.判断是否目录
                if (f.isDirectory()) {
                    //4.递归
                    doSearch(f.getPath());
                } else {
                    //5.判断是否符合条件
                    if (f.getName().endsWith(".pdf")) {
                        // 在子线程中异步加载数据
                        try (FileInputStream inputStream = new FileInputStream(f)) {
                            SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            String change = sdr.format(new Date(f.lastModified()));
                            // This size bound is narrower than the one used when the list is
                            // rebuilt, so every scanned file also passes the later check unless it
                            // has changed on disk in between.
                            if (f.length() > (0) && f.length() < (324588)) {
                                // 创建一个fileModel
                                FileDataInfo fileModel = new FileDataInfo(f.getName(), (long) inputStream.available(), change, f.getAbsolutePath(), FileSize(f.length()));
                                // 将该fileModel添加到listInfos中
                                scanInfos.add(fileModel);
                                // The path is added only when the entry is also added to
                                // scanInfos, which keeps the two in step.
                                fileDate = fileDate + f.getAbsolutePath() + ",";
                            }
                        } catch (Exception e) {
                            // A file that cannot be opened or read is logged and skipped; the walk
                            // goes on.
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }


    /**
     * Turns a byte count into whole units with integer division: 2097152 gives "2MB", 1536 gives
     * "1KB", 500 gives "500B". A null argument throws NullPointerException when it is unboxed for
     * the first comparison.
     */
    public static String FileSize(Long s) {
        String size = "";
        if (s >= 1024 * 1024) {
            // 如果当前Byte的值大于等于1MB
            size = (s / (1024 * 1024)) + "MB";
        } else if (s >= 1024) {
            // 如果当前Byte的值大于等于1KB
            size = (s / 1024) + "KB";

        } else if (s < 1024) {
            size = s + "B";

        } else {
            size = "0KB";
        }
        return size;
    }
}
