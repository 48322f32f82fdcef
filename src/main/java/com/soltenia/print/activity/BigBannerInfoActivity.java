/*
 * Shows a text as a vertical list with one character per row, and prints that list as a picture
 * through a Bluetooth printer. initView injects the route extras, splits info into characters and
 * hands them to SheetInfoAdapter along with flag. The click handler closes the screen, opens a
 * print-setting dialog fed with a bitmap of the list, or prints that bitmap after checking the
 * printer connection. saveImg writes a bitmap as a JPEG into the app's image cache folder.
 */
package com.soltenia.print.activity;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SheetInfoAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.dialog.PrintSetDialog;
import com.soltenia.print.manage.PrintfManager;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.ProgressDialog;
import com.soltenia.print.util.RvImg;
import com.printf.interfaceCall.PrintfResultCallBack;
import com.printf.manager.BluetoothManager;
import com.printf.manager.ThreadExecutorManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/BigBannerInfoActivity")
public class BigBannerInfoActivity extends BaseActivity {

    @BindView(R.id.rv_big_info)
    RecyclerView mRecyclerView;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.print_setting_tv)
    TextView printSet;
    /**
     * Filled from the intent extra 'info' during initView; initView reads its length, so the
     * launching intent has to supply it.
     */
    @Autowired
    String info;
    /**
     * Comes from the intent extra 'flag', 0 by default, and is passed unchanged to the adapter.
     */
    @Autowired
    int flag;
    SheetInfoAdapter adapter;
    /**
     * The last picture taken of the list, replaced on each setting or print click.
     */
    Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_banner_info;
    }

    @Override
    public void initView() {
        titleView.setText("\u9884\u89c8");
        // Injection must run before flag and info are read below; until then both still hold their
        // defaults.
        ARouter.getInstance().inject(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new SheetInfoAdapter();
        adapter.setFlag(flag);
        // One list item per character of the text
        List<String> list = new ArrayList<>();
        // For "ABC" the list becomes "A", "B", "C", and an empty info gives an empty list.
        for (int i = 0; i < info.length(); i++) {
            list.add(info.charAt(i) + "");
        }
        adapter.setListData(list);
        mRecyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onError(Throwable e) {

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


    @OnClick({R.id.titlebar_tv, R.id.print_setting_tv, R.id.big_info_print})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.titlebar_tv:
                finish();
                break;
            case R.id.print_setting_tv:

                PrintSetDialog printSetDialog = new PrintSetDialog();
                // The preview is rendered from the list as it is currently laid out; the chosen
                // setting text is shown in printSet.
                // The dialog draws its mode preview into an image view and makes the text-mode
                // picture from the picture given by setBitmapRes; this screen shows neither.
                bitmap = RvImg.RecyclerViewBitmap(mRecyclerView);
                printSetDialog.show(BigBannerInfoActivity.this, bitmap, new ImageView(this), new PrintSetDialog.SetDialogResult() {
                    @Override
                    public void ResultPrintSet(String vegroup) {
                        // The text the dialog reports is shown unchanged in the setting label.
                        printSet.setText(vegroup);
                    }
                });
                printSetDialog.setBitmapRes(bitmap);

                break;
            case R.id.big_info_print:

                // Without a connected device the user gets a message and is sent to the add-device
                // screen, and nothing is printed.
                if (!BluetoothManager.getInstance(this).isConnect()) {
                    showToast("\u8bf7\u5148\u8fde\u63a5\u8bbe\u5907");
                    ARouter.getInstance().build("/activity/AddDeviceActivity").navigation();
                    return;
                }
                ProgressDialog.getInstance().showContent(this, "\u6253\u5370\u4e2d...");
                // A new picture is taken here, so the print matches the list as it is shown now.
                bitmap = RvImg.RecyclerViewBitmap(mRecyclerView);
                PrintfManager.getInstance(this).printf(bitmap, true, new PrintfResultCallBack() {
                    @Override
                    public void callBack(final int i) {
                        // The progress dialog closes for every result, and only result 1 adds the
                        // completion message.
                        ProgressDialog.getInstance().dismiss();
                        if (i == 1) {
                            showToast("\u6253\u5370\u5b8c\u6210");
                        }
                        ThreadExecutorManager.getInstance(BigBannerInfoActivity.this).getHandler().post(new Runnable() {
                            @Override
                            public void run() {
                            }
                        });

                    }
                });
                break;

        }
    }

    /**
     * The file name comes from the current time in milliseconds, and any file already at that name
     * is deleted first.
     */
    private void saveImg(Bitmap bitmap) {
        String imagePath = Constant.APP_CACHE_IMAGE;
        File appDir = new File(imagePath);
        if (!appDir.exists()) {
            appDir.mkdirs();
        }
        File file = new File(appDir, System.currentTimeMillis() + ".jpg");
        if (file.exists()) {
            file.delete();
        }
        try {
            // I/O errors in both steps are only printed, and the method returns normally either
            // way.
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(file);
            // Writes JPEG at quality 100, the highest value compress accepts.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
