/*
 * Lets the user edit a list of text rows framed by four images, then export it. Launch extras give
 * four image resource ids and a flag for the adapter. The row texts live in mList, which starts as
 * four empty strings and grows or shrinks through buttons. Tapping a row opens a bottom dialog
 * whose height comes from mHeight, the visible window height that a global-layout listener keeps
 * updated; confirming writes the text back into mList. The print button saves a screenshot of the
 * scroll view as a JPEG and opens it on another route, and the text button hands each row's
 * TextView to TXTDialog.
 */
package com.soltenia.print.activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.DetailEdtAdapter;
import com.soltenia.print.base.BaseActivity;
import com.soltenia.print.bitmap.ScreenBitmapUtils;
import com.soltenia.print.customview.Dip2Px;
import com.soltenia.print.dialog.TXTDialog;
import com.soltenia.print.util.Constant;
import com.soltenia.print.util.KeyboardUtils;
import com.soltenia.print.util.MLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@Route(path = "/activity/DetailedEdtActivity")
public class DetailedEdtActivity extends BaseActivity implements DetailEdtAdapter.OnItemClickView {
    /**
     * Row texts shown by the adapter; the edit dialog writes into it by position.
     */
    List<String> mList;


    /**
     * Image resource ids read by index in initData: 0 top, 1 left, 2 right, 3 bottom.
     */
    @Autowired
    ArrayList<Integer> dataList;
    @Autowired
    int flag;

    @BindView(R.id.detailed_top_img)
    ImageView detailedTopImg;
    @BindView(R.id.detailed_bottom_img)
    ImageView detailedBottomImg;
    @BindView(R.id.detailed_left_img)
    ImageView detailedLeftImg;
    @BindView(R.id.detailed_right_img)
    ImageView detailedRightImg;
    @BindView(R.id.detailed_recycler)
    RecyclerView mRecyclerView;
    @BindView(R.id.linearLayout_more)
    LinearLayout linearLayout;
    @BindView(R.id.titlebar_tv)
    TextView titleView;
    @BindView(R.id.titlebar_right_img)
    ImageView mImageView;
    @BindView(R.id.detailed_scrollview)
    NestedScrollView mScrollView;

    DetailEdtAdapter adapter;
    LinearLayoutManager linearLayoutManager;

    int mHeight;//界面可视部分高度

    /**
     * Reused buffer, cleared before each fill in the text-button branch.
     */
    List<TextView> textViewList;

    @Override
    public int getLayoutId() {
        return R.layout.activity_detailed_edt;
    }

    @Override
    public void initView() {

        ARouter.getInstance().inject(this);
        mList = new ArrayList<>();
        textViewList = new ArrayList<>();
        titleView.setText("编辑清单");
        // Starts the list with four blank rows.
        for (int i = 0; i < 4; i++) {
            mList.add("");
        }

        linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
    }

    @OnClick({R.id.remove_list_item, R.id.add_list_item, R.id.edt_print_btn, R.id.edt_txt_btn, R.id.titlebar_tv})
    public void OnClickView(View view) {
        switch (view.getId()) {
            case R.id.remove_list_item:
                // At least one row must stay; at one row the user only gets a toast.
                if (mList.size() <= 1) {
                    showToast("不能再减啦~");
                    return;
                }
                // Only the last row's text decides the path: a non-empty last row asks for
                // confirmation first, and an empty one goes straight to adapter.removeList().
                if (!TextUtils.isEmpty((mList.get(mList.size() - 1)))) {
                    showTipsDialog();
                } else {
                    adapter.removeList();
                }
                break;
            case R.id.add_list_item:
                adapter.setData("");
                break;
            case R.id.edt_print_btn:
                // Captures the whole scroll view as one bitmap, then saves it and opens it.
                saveImg(ScreenBitmapUtils.shotNestedScrollView(mScrollView));
                break;
            case R.id.edt_txt_btn:
                textViewList.clear();
                // Relies on the recycler having one attached child per entry of mList, in order; a
                // missing child makes getChildAt return null and this line throw.
                for (int i = 0; i < mList.size(); i++) {
                    TextView textView = mRecyclerView.getChildAt(i).findViewById(R.id.item_detailed_txt);
                    textViewList.add(textView);
                }
                TXTDialog.getInstance().showDeatileds(this, textViewList);
                break;
            case R.id.titlebar_tv:
                finish();
                break;

        }
    }


    @Override
    public void initData() {

        // Registered before the dialog can be opened, so mHeight is normally set by the first
        // layout pass; until then it is 0.
        getKeyBoarHeight();
        // Needs dataList filled by inject in initView with at least four ids; a null or shorter
        // list throws here.
        detailedTopImg.setImageResource(dataList.get(0));
        detailedLeftImg.setImageResource(dataList.get(1));
        detailedRightImg.setImageResource(dataList.get(2));
        detailedBottomImg.setImageResource(dataList.get(3));
        adapter = new DetailEdtAdapter(mList);
        mRecyclerView.setAdapter(adapter);
        // The flag is set after attaching, then notifyDataSetChanged rebinds the rows so they use
        // it.
        adapter.setFlag(flag);
        adapter.notifyDataSetChanged();
        // Leaves scrolling to the surrounding NestedScrollView, which is also the view captured
        // for printing.
        mRecyclerView.setNestedScrollingEnabled(false);

        adapter.setOnItemClickView(this);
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
    public void showError(String error, int flag) {

    }


    //保存图片并打开图片页面
    public void saveImg(Bitmap mBitmap) {
        String savePath;
        savePath = Constant.APP_CACHE_IMAGE;
        File fileDir = new File(savePath);
        if (!fileDir.exists()) {
            fileDir.mkdirs();
        }

        // Named by the current time in milliseconds, e.g. 1700000000000.jpg, so a new file is made
        // on each save.
        File filePic = new File(fileDir, System.currentTimeMillis() + ".jpg");
        if (filePic.exists()) {
            filePic.delete();
        }
        try {
            filePic.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        try {
            FileOutputStream fos = new FileOutputStream(filePic);
            // JPEG at quality 100; any IOException here or in createNewFile is only printed, and
            // navigation below still runs.
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // Passes the saved file's absolute path as "url" together with flag 2 to the image screen.
        ARouter.getInstance().build("/activity/LoadImgActivity").withString("url", filePic.getAbsolutePath()).withInt("flag", 2).navigation();
    }

    //点击内容进行编辑
    private void showBottomDialog(final String content, final int position) {

        final Dialog bottomDialog = new Dialog(this, R.style.BottomEditDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_edt, null);
        final EditText editText = contentView.findViewById(R.id.dialog_edt);
        TextView delView = contentView.findViewById(R.id.dialog_del);
        TextView okView = contentView.findViewById(R.id.dialog_ok);
        TextView cancelView = contentView.findViewById(R.id.dialog_cancel);

        bottomDialog.setContentView(contentView);
        editText.setText(content);
        // Puts the cursor after the existing text; a null content would throw here.
        editText.setSelection(content.length());
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();


        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        // Half the visible height plus 30dp, e.g. mHeight 1200 gives 600 pixels plus 30dp
        // converted to pixels.
        layoutParams.height = mHeight / 2 + Dip2Px.dip2px(30);
        contentView.setLayoutParams(layoutParams);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        delView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });
        //点击确定
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Stores the text as entered, including an empty string, then redraws every row.
                mList.set(position, editText.getText().toString());
                adapter.notifyDataSetChanged();
                bottomDialog.dismiss();
            }
        });
        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.dismiss();
            }
        });


        bottomDialog.show();

        //确保一定弹出
        KeyboardUtils.showKeyboard(editText);

    }

    //删除item
    private void showTipsDialog() {

        final Dialog tipDialog = new Dialog(this, R.style.BottomDialogCenter);

        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_del, null);

        Button okTxt = contentView.findViewById(R.id.dialog_tips_positive);
        Button cancleTxt = contentView.findViewById(R.id.dialog_tips_cancel);

        tipDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();


        layoutParams.width = getResources().getDisplayMetrics().widthPixels - Dip2Px.dip2px(70);

        contentView.setLayoutParams(layoutParams);
        // Unlike the edit dialog's buttons, only the confirm button here removes a row; an outside
        // touch just closes it.
        tipDialog.setCanceledOnTouchOutside(true);
        tipDialog.getWindow().setGravity(Gravity.CENTER);
        tipDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);

        okTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adapter.removeList();
                tipDialog.dismiss();
            }
        });
        cancleTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });


        tipDialog.show();
    }

    //监听界面布局变化，记录可视部分高度
    private void getKeyBoarHeight() {

        final View decorView = getWindow().getDecorView();

        // The listener stays registered, so it runs on every global layout, including when the
        // keyboard opens or closes.
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当前界面可视部分
                        Rect rect = new Rect();
                        decorView.getWindowVisibleDisplayFrame(rect);
                        int visibleHeight = rect.bottom - rect.top;
                        //获取屏幕的高度
                        int screenheight = decorView.getHeight();
                        // The expression reduces to visibleHeight, e.g. screen 2000 and visible
                        // 1200 give 2000 - 800 = 1200.
                        mHeight = screenheight - (screenheight - visibleHeight);
                        MLog.i(mHeight + "：log:height");
                    }
                });
    }


    @Override
    public void setOnClickView(View mView, int position) {
        // Ignores a tap less than 1000 ms after the last accepted one: accepted at 5000, a tap at
        // 5600 is dropped, and one at 6000 passes.
        if (System.currentTimeMillis() - lastClickTime < FAST_CLICK_DELAY_TIME) {
            return;
        }
        lastClickTime = System.currentTimeMillis();
        showBottomDialog(mList.get(position).toString(), position);
    }

    /**
     * Starts at 0, so the first tap is always accepted.
     */
    private long lastClickTime = 0;
    private static final int FAST_CLICK_DELAY_TIME = 1000;
}
