/*
 * Hosts the four-tab main screen and runs startup: a first-run privacy consent flow, storage and
 * camera permission requests, an app version check with download progress, and a background scan
 * of external storage for document files. The tab buttons call setFragment, which hides the
 * current fragment and shows or creates the one for the chosen Module. A file handed in through
 * the launching intent or a new intent is resolved to a path, and startFile routes it to a viewer
 * screen by its extension. The scan thread fills the comma-joined path fields and then posts to
 * the handler, which trims them and stores them in sharedPre.
 */
package com.soltenia.print.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bean.VersionData;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.customview.VersionUpDateProgressBar;
import com.soltenia.print.fragment.HomeFragment;
import com.soltenia.print.fragment.MyFragment;
import com.soltenia.print.fragment.SourceFragment;
import com.soltenia.print.fragment.SquareFragment;
import com.soltenia.print.presenter.MainPresenter;
import com.soltenia.print.readword.GetWeChatFile;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.MLog;
import com.soltenia.print.util.PermissionUtil;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.UpdateApp;
import com.soltenia.print.views.MainView;
import com.printf.manager.BluetoothManager;
import com.printf.manager.PrintfInfoManager;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.functions.Consumer;

import java.io.File;

/**
 * Registered under this router path so other screens can navigate here by that string;
 * MainPresenter is created in initView and reports back through the MainView callbacks below.
 */
@Route(path = "/activity/MainActivity")
public class MainActivity extends BaseActivity<MainPresenter> implements MainView {

    @BindView(R.id.home_btn)
    TextView homeBtn;
    @BindView(R.id.source_btn)
    TextView sourceBtn;
    @BindView(R.id.square_btn)
    TextView squareBtn;
    @BindView(R.id.my_btn)
    TextView myBtn;

    /**
     * Fragment now on screen. setFragment hides it before switching, and it stays null only until
     * the first setFragment call.
     */
    private Fragment currentFragment = null;

    /**
     * The enum names double as fragment tags through toString, so each tab's fragment can be found
     * again in the FragmentManager instead of being added twice.
     */
    private enum Module {
        home, source, square, my
    }

    /**
     * Static reference to the latest instance, assigned in initView.
     */
    public static MainActivity mainActivity;
    /**
     * Request code matched in onActivityResult; results with any other code are ignored there.
     */
    private int REQUEST_CODE=1;
    /**
     * Both this dialog and roundProgressbar are assigned only in showVersionProgessDialog.
     * hideLoading null-checks the dialog, but onProgress uses the bar directly, so progress must
     * only arrive after showLoading has run.
     */
    private Dialog updateDialog;
    private VersionUpDateProgressBar roundProgressbar;

    /**
     * Comma-terminated path lists built by doSearch, for example "/a/x.doc,/a/y.docx,"; the
     * handler strips the final comma before storing them.
     */
    private String wordPaths = "";
    private String pdfPaths = "";
    private String excelPaths = "";
    /**
     * Created on the main thread while the activity is constructed, so handleMessage runs on the
     * main thread. Its fields are not read; the message only signals that the scan finished.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler(){
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            // Dropping the last character removes the trailing comma, so "/s/a.pdf,/s/b.pdf,"
            // becomes "/s/a.pdf,/s/b.pdf". When no file of a type was found the string is empty,
            // substring(0, -1) throws, and the catch leaves that key unchanged.
            try {
                sharedPre.setValue("word", wordPaths.substring(0, wordPaths.length() - 1));
            } catch (Exception e) {
            }
            try {
                sharedPre.setValue("file", pdfPaths.substring(0, pdfPaths.length() - 1));
            } catch (Exception e) {
            }
            try {
                sharedPre.setValue("excel", excelPaths.substring(0, excelPaths.length() - 1));
            } catch (Exception e) {
            }
        }
    };

    @Override
    public void onProgress(final long progress, final long total) {

        // Posted through runOnUiThread so the progress bar is touched only on the main thread,
        // whichever thread reports progress.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Multiplying before dividing keeps integer precision: progress 512 of total 2048
                // gives 51200 / 2048 = 25.
                int percent = (int) ((100*progress) / total);
                MLog.i(percent + "%");
                roundProgressbar.setProgress(percent);

            }
        });
    }

    @Override
    public void getVersionData(VersionData versionData) {

        // Makes sure the APK cache directory exists before a save path inside it is offered.
        String path = Constant.APP_CACHE_APK;
        File file = new File(path);
        if(!file.exists()){
            file.mkdirs();
        }

        // The server version string is parsed as an integer and compared with the fixed value 143.
        // Only a greater number shows the update dialog; for example "150" gives a save path
        // ending in "/150.apk".
        int version = Integer.valueOf(versionData.getVersion());
        if(version  > 143){

            showVersionDialog(versionData.getLog(),versionData.getLink(),path+"/"+versionData.getVersion()+".apk");
        }

    }

    @Override
    public void downSuccess(String filePath) {
        // Hands the finished download at filePath to UpdateApp for installation.
        UpdateApp.installApk(MainActivity.this,filePath);
    }

    @Override
    public void showLoading() {
        // Loading here means the update download, so the progress dialog is shown.
        showVersionProgessDialog();
    }

    @Override
    public void hideLoading() {
        if(updateDialog != null && updateDialog.isShowing()){
            updateDialog.dismiss();
        }
    }

    @Override
    public void showError(String errorMsg, int errorCode) {
        showToast(errorMsg);
    }

    @Override
    public void onError(Throwable error) {

    }


    /**
     * First-run privacy consent dialog that cannot be closed by the back key or an outside touch,
     * so the user must pick a button. Agreeing records "first" = true and asks for permissions,
     * declining moves to showTipsDialogs, and the highlighted policy line opens the policy web
     * page.
     */
    private void showTipsDialog(){

        final Dialog tipDialog = new android.app.Dialog(this, R.style.BottomDialogCenter);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView tipsContent = inflate.findViewById(R.id.dialog_tips_content);
        TextView tipsYinshi = inflate.findViewById(R.id.dialog_yinshi);
        TextView tips = inflate.findViewById(R.id.dialog_tips);
        Button tipsPositive = inflate.findViewById(R.id.dialog_tips_positive);
        Button tipsCancel = inflate.findViewById(R.id.dialog_tips_cancel);

        tips.setText("隐私政策提示");
        tipsPositive.setText("同意");
        tipsCancel.setText("不同意");

        tipsYinshi.setVisibility(View.VISIBLE);
        tipsContent.setGravity(Gravity.LEFT);
        tipsContent.setText("感谢您信任并使用示例应用的产品和服务。为了给您提供更加优质的服务，我们会收集、存储、使用您的个人信息。为了让您更好地理解我们如何使用和保护您的信息，请您在使用前认真阅读隐私政策相关内容。您需要同意该政策方可继续使用示例应用服务。");

        tipsYinshi.setText(Html.fromHtml("您可通过阅读完整版<font color=\"#4B8FFF\">《隐私政策》</font>了解详尽的条款内容"));

        tipDialog.setContentView(inflate);

        // The layout params are set by setContentView, so this must follow it; the width leaves 70
        // dp of margin across the screen width.
        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);

        inflate.setLayoutParams(layoutParams);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);

        tipDialog.getWindow().setGravity(Gravity.CENTER);
        tipDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        tipsPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Persisting this flag makes initView skip the consent dialog on later launches.
                sharedPre.setValue("first",true);
                tipDialog.dismiss();

                requestPre();
            }
        });
        tipsYinshi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ARouter.getInstance().build("/activity/MainWebViewActivity")
                        .withBoolean("isBoo",true)
                        .navigation();
            }
        });

        tipsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();

                showTipsDialogs();
            }
        });
        tipDialog.show();
    }

    /**
     * Second-chance dialog after declining. "Think again" reopens showTipsDialog and the other
     * button finishes the activity, so the user moves between the two dialogs until they agree or
     * leave.
     */
    private void showTipsDialogs(){

        final Dialog tipDialog = new android.app.Dialog(this, R.style.BottomDialogCenter);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);
        TextView tipsContent = inflate.findViewById(R.id.dialog_tips_content);
        Button tipsPositive = inflate.findViewById(R.id.dialog_tips_positive);
        Button tipsCancel = inflate.findViewById(R.id.dialog_tips_cancel);

        tipsPositive.setText("我再想想");
        tipsCancel.setText("不同意并退出");

        tipsContent.setGravity(Gravity.LEFT);
        tipsContent.setText("示例应用严格按照《示例应用隐私政策》向您提供服务。\n如您不同意使用，可以点击\"不同意\"后退出应用。");

        tipDialog.setContentView(inflate);

        ViewGroup.LayoutParams layoutParams = inflate.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);

        inflate.setLayoutParams(layoutParams);
        tipDialog.setCanceledOnTouchOutside(false);
        tipDialog.setCancelable(false);

        tipDialog.getWindow().setGravity(Gravity.CENTER);
        tipDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        tipsPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                tipDialog.dismiss();

                showTipsDialog();
            }
        });

        tipsCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
                finish();
            }
        });
        tipDialog.show();
    }

    /**
     * Requests all three permissions together; RxPermissions emits a single true only when every
     * one is granted. On the first run this is where the version check and the file scan start,
     * because initView showed the consent dialog instead.
     */
    @SuppressLint("CheckResult")
    private void requestPre(){

        RxPermissions rxPermissions = new RxPermissions(this);
        rxPermissions.request(
                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA)
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) throws Exception {

                        if(aBoolean){

                            mPresenter.getVersionInfo();
                            new MyThread().start();

                        }else{

                            ProgressDialog.getInstance().showTips(MainActivity.this,"您拒绝了权限申请，需要时会再次提醒");

                        }
                    }
                });
    }
    @Override
    public void initView() {
        // The presenter is attached here, before any step below that calls mPresenter.
        mainActivity = this;
        mPresenter = new MainPresenter();
        mPresenter.attachView(this);

        // "first" is true once consent was given. On later launches the image cache is prepared
        // and the scan started only if camera permission is held, while the version check runs
        // either way.
        boolean isFirst = sharedPre.getValue("first", false);
        if(isFirst){
            if (PermissionUtil.checkCameraPermission(this)){

                String path = Constant.APP_CACHE_IMAGE;
                File file = new File(path);
                // A missing cache directory is created. An existing one is emptied by deleteFile,
                // which removes files at every depth but keeps the directories.
                if(!file.exists()){
                    file.mkdirs();
                }else {
                    deleteFile(file);
                }

                new MyThread().start();
            }

            mPresenter.getVersionInfo();
        }else{
            showTipsDialog();
        }

        // The home tab is shown and marked selected whatever the consent state.
        setFragment(Module.home);
        homeBtn.setSelected(true);
        // An empty stored MAC means no printer was paired before, so no reconnect is attempted.
        String blueMac = sharedPre.getValue("blueMac", "");
        if(!TextUtils.isEmpty(blueMac)){
            BluetoothManager.getInstance(this).connectLastBluetooth();
        }
    }



    @Override
    public void initData() {
        // A "file_path" extra takes precedence over the intent's data URI, and both values of the
        // "media" extra lead to the same startFile call. For a URI, host "media" is resolved
        // through the MediaStore query, file and content schemes go through GetWeChatFile.getPath,
        // and other schemes are ignored.
        Intent intent = getIntent();
        MLog.i("---11---" + intent.getData());
        Uri uri = intent.getData();



        if (intent.getStringExtra("file_path") != null) {

            if ("media".equals(intent.getStringExtra("media"))) {
                String path = intent.getStringExtra("file_path");
                startFile(path);
            } else {
                String path = intent.getStringExtra("file_path");
                startFile(path);
            }

        } else if(uri != null) {
            String scheme = uri.getScheme();
            // The host is checked before the scheme, so a content URI whose host is "media" takes
            // the MediaStore branch rather than GetWeChatFile.
            if ("media".equals(uri.getHost())) {
                String path = getRealPathFromURI(intent.getData());
                MLog.i("path:" + path);
                startFile(path);
            } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
               String path =  GetWeChatFile.getPath(this, uri);
                MLog.i("path2:" + path);
                startFile(path);
            } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                String path =  GetWeChatFile.getPath(this, uri);
                MLog.i("path1:" + path);
                startFile(path);

            }
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        MLog.i("---onNewIntent()---");

        Uri uri = intent.getData();

        if (intent.getStringExtra("file_path") != null) {
            if ("media".equals(intent.getStringExtra("media"))) {
                String path = intent.getStringExtra("file_path");
                startFile(path);
            } else {
                String path = intent.getStringExtra("file_path");
                startFile(path);
            }
        } else if(uri != null) {
            String scheme = uri.getScheme();
            if ("media".equals(uri.getHost())) {
                String path = getRealPathFromURI(intent.getData());
                MLog.i("path:" + path);
                startFile(path);
            } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_FILE)) {
                String path =  GetWeChatFile.getPath(this, uri);
                MLog.i("path2:" + path);
                startFile(path);
            } else if (TextUtils.equals(uri.getScheme(), ContentResolver.SCHEME_CONTENT)) {
                String path =  GetWeChatFile.getPath(this, uri);
                MLog.i("path1:" + path);
                startFile(path);

            }
        }
    }

    /**
     * Routes by case-sensitive suffix: ".pdf" to the PDF viewer, ".doc"/".docx" to the same viewer
     * with isNet set, ".txt" to OCRActivity, and everything else, including "A.PDF", to the web
     * view with the path passed as its url. A null path is dropped.
     */
    private void startFile(String path) {

        if (path == null) {
            return;
        }

        if (path.endsWith(".pdf")) {

            File file = new File(path);
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path", path)
                    .withString("title",file.getName())
                    .navigation();

        } else if (path.endsWith(".doc")||path.endsWith(".docx")) {

            String name = new File(path).getName();
            ARouter.getInstance().build("/activity/PDFViewActivity")
                    .withString("path",path)
                    .withString("title",name)
                    .withBoolean("isNet",true)
                    .navigation();
        } else if (path.endsWith(".txt")) {
            Intent intent = new Intent(this, OCRActivity.class);
            intent.putExtra("path", path);
            startActivity(intent);
        } else  {

            File file = new File(path);
            ARouter.getInstance().build("/activity/WebViewInfoActivity")
                    .withString("url",path)
                    .withString("name",file.getName())
                    .navigation();
        }
    }


    /**
     * Reads the DATA column from the first row of the query; an empty result leaves null, which
     * startFile ignores.
     */
    public String getRealPathFromURI(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(contentUri, proj, null, null, null);
        String res = null;
        if (cursor.moveToFirst()) {
            int column_index = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            res = cursor.getString(column_index);
        }
        cursor.close();
        return res;
    }

    /**
     * Acts only while a printer is connected. On success the model reported by the printer is
     * stored under "printModel"; errors and completion are ignored.
     */
    private void setPrinterModel(){

        if(BluetoothManager.getInstance(this).isConnect()){
            PrintfInfoManager printfInfoManager = PrintfInfoManager.getInstance(this);
            printfInfoManager.getPrinterModel(new PrintfInfoManager.GetPrinterCmdCallBack() {
                @Override
                public void getSuccess() {
                    sharedPre.setValue("printModel",printfInfoManager.getPrinterInfo().getPrinterModel());
                }

                @Override
                public void getError(int i) {

                }

                @Override
                public void getComplete() {

                }
            });
        }
    }
    /**
     * Depth-first delete: files are removed, while directories are walked but never removed, so
     * the folder tree stays in place.
     */
    private void deleteFile(File file) {

        if (file.isDirectory()) {
            File[] files = file.listFiles();
            for (int i = 0; i < files.length; i++) {
                this.deleteFile(files[i]);
            }
        } else if (file.exists()) {
            file.delete();
        }
    }

    /**
     * Removes MediaStore image rows whose DATA equals the given path; an empty or null path skips
     * the query.
     */
    private void deletePic(String filePath) {
        if (!TextUtils.isEmpty(filePath)) {
            Uri storageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            getContentResolver().delete(storageUri, MediaStore.Images.Media.DATA + "=?", new String[]{filePath});
        }
    }

    /**
     * Each branch returns early when its tab is already selected, so repeated taps do not start a
     * new transaction. Otherwise exactly one tab is left selected before switching.
     */
    @OnClick({R.id.home_btn, R.id.source_btn,R.id.square_btn, R.id.my_btn})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.home_btn:
                if (homeBtn.isSelected()) {
                    return;
                }

                homeBtn.setSelected(true);
                sourceBtn.setSelected(false);
                squareBtn.setSelected(false);
                myBtn.setSelected(false);

                setFragment(Module.home);

                break;


            case R.id.source_btn:
                if (sourceBtn.isSelected()) {
                    return;
                }

                homeBtn.setSelected(false);
                sourceBtn.setSelected(true);
                squareBtn.setSelected(false);
                myBtn.setSelected(false);

                setFragment(Module.source);

                break;

            case R.id.square_btn:
                if (squareBtn.isSelected()) {
                    return;
                }

                homeBtn.setSelected(false);
                sourceBtn.setSelected(false);
                squareBtn.setSelected(true);
                myBtn.setSelected(false);

                setFragment(Module.square);

                break;

            case R.id.my_btn:
                if(myBtn.isSelected()){
                    return;
                }

                homeBtn.setSelected(false);
                sourceBtn.setSelected(false);
                squareBtn.setSelected(false);
                myBtn.setSelected(true);

                setFragment(Module.my);

                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 判断蓝牙是否开启
         */
        if (requestCode == REQUEST_CODE) {
            // Only these two result codes show a toast; any other code passes silently.
            if (resultCode == RESULT_OK) {
                Toast.makeText(this,"蓝牙已经开启",Toast.LENGTH_SHORT).show();
            } else if (resultCode == RESULT_CANCELED) {
                Toast.makeText(this,"没有蓝牙权限",Toast.LENGTH_SHORT).show();

            }
        }
    }
    /**
     * 设置显示Fragment
     *
     */
    private void setFragment(Module module) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        // Hiding rather than removing keeps each tab's fragment and its state alive between
        // switches.
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }

        switch (module) {
            case home:
                // Looking up by tag reuses a fragment the manager already holds, for example after
                // recreation, so each tab is created at most once per manager.
                currentFragment = fragmentManager.findFragmentByTag(Module.home.toString());
                if (currentFragment == null) {
                    currentFragment = new HomeFragment();
                    ft.add(R.id.fl_content, currentFragment, Module.home.toString());
                }
                break;
            case source:
                currentFragment = fragmentManager.findFragmentByTag(Module.source.toString());
                if (currentFragment == null) {
                    currentFragment = new SourceFragment();
                    ft.add(R.id.fl_content, currentFragment, Module.source.toString());
                }
                break;
            case square:
                currentFragment = fragmentManager.findFragmentByTag(Module.square.toString());
                if (currentFragment == null) {
                    currentFragment = new SquareFragment();
                    ft.add(R.id.fl_content, currentFragment, Module.square.toString());
                }
                break;

            case my://个人中心
                currentFragment = fragmentManager.findFragmentByTag(Module.my.toString());
                if (currentFragment == null) {
                    currentFragment = new MyFragment();
                    ft.add(R.id.fl_content, currentFragment, Module.my.toString());
                }
                break;

        }

        // Whichever branch ran, currentFragment now points to the target, so it is shown and the
        // hide, add and show are committed together.
        ft.show(currentFragment);
        ft.commit();
    }

    /**
     * The log is rendered as HTML. Only outside touches are blocked, so the back key can still
     * dismiss the dialog and skip the update. The button dismisses it and asks the presenter to
     * download url into savePath.
     */
    private void showVersionDialog(String log, final String url, final String savePath){

        final Dialog addDialog = new android.app.Dialog(this, R.style.BottomDialogCenter);

        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_up_version, null);
        TextView tipsContent = inflate.findViewById(R.id.up_dialog_info);
        Button tipsPositive = inflate.findViewById(R.id.up_dialog_btn);
        tipsContent.setText(Html.fromHtml(log));

        addDialog.setContentView(inflate);
        addDialog.setCanceledOnTouchOutside(false);

        addDialog.getWindow().setGravity(Gravity.CENTER);
        addDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        tipsPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                addDialog.dismiss();

                mPresenter.downFile(url,savePath);
            }
        });

        addDialog.show();

    }

    /**
     * Builds a new dialog on each call and replaces updateDialog and roundProgressbar, which are
     * the objects hideLoading and onProgress act on.
     */
    private void showVersionProgessDialog(){

        updateDialog = new android.app.Dialog(this, R.style.BottomDialogCenter);

        View inflate = LayoutInflater.from(this).inflate(R.layout.update_version_dialog, null);
        roundProgressbar = inflate.findViewById(R.id.round_version_progress);

        updateDialog.setContentView(inflate);
        updateDialog.setCanceledOnTouchOutside(false);

        updateDialog.getWindow().setGravity(Gravity.CENTER);
        updateDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        updateDialog.show();

    }
    /**
     * Recursive walk from rootPath that searches each subdirectory before later siblings. A file
     * is collected only when its length is above zero and below the limit for its type: 3242880
     * bytes for doc, docx, xls and xlsx, and 3545880 bytes for pdf. A missing root, or a root that
     * is not a directory, returns at once.
     */
    private void doSearch(String rootPath) {
        File rootFile = new File(rootPath);
        if(rootFile.exists() && rootFile.isDirectory()) {
            File[] children = rootFile.listFiles();
            // unreadable directories yield null
            if (children == null) {
                return;
            }
            for (File currentFile : children) {

                if (currentFile.isDirectory()) {
                    doSearch(currentFile.getPath());
                } else {
                    if (currentFile.getName().endsWith(".doc")||currentFile.getName().endsWith(".docx")) {
                        try {

                            // The comparison is strict, so a zero-length file is skipped, and so
                            // is one whose length equals the limit.
                            long length = currentFile.length();
                            long mb = 3242880;
                            if(length > 0 && length < mb){
                                wordPaths = wordPaths + currentFile.getAbsolutePath() + ",";
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        if (currentFile.getName().endsWith(".pdf")) {

                            try {
                                long length1 = currentFile.length();
                                long mb1 = 3545880;
                                if(length1 > 0 && length1 < mb1){
                                    pdfPaths = pdfPaths + currentFile.getAbsolutePath() + ",";
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        if (currentFile.getName().endsWith(".xlsx") || currentFile.getName().endsWith(".xls")) {

                            long length = currentFile.length();
                            long mb = 3242880;
                            if(length > 0 && length < mb){
                                excelPaths = excelPaths + currentFile.getAbsolutePath() + ",";
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs the scan off the main thread, waits 2000 ms, then posts to handler so that saving
     * happens on the main thread. An InterruptedException during the sleep ends the run without
     * posting.
     */
    public class MyThread extends Thread{
        @Override
        public void run() {
            super.run();
            try {
                String rootPath = Environment.getExternalStorageDirectory().toString() + File.separator;

                doSearch(rootPath);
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
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Time of the last back press that showed the toast; it is 0 until then.
     */
    private long exitTime = 0;

    /**
     * Every back key is consumed here, so the default back navigation never runs. Only the first
     * ACTION_DOWN of a press counts toward exiting; key repeats and ACTION_UP do not.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (event.getAction() == KeyEvent.ACTION_DOWN
                    && event.getRepeatCount() == 0) {
                exitApp();
            }
            return true;
        }
        return super.dispatchKeyEvent(event);  /*调用父类的dispatch事件*/
    }

    /**
     * Two presses within 2000 ms finish the activity. A press at t = 10000 ms shows the toast and
     * stores 10000; a second press at 11500 ms gives 1500, which is not above 2000, so finish()
     * runs. Because exitTime starts at 0, the first press always shows the toast.
     */
    private void exitApp() {
        if ((System.currentTimeMillis() - exitTime) > 2000) {
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            finish();
        }
    }
}
