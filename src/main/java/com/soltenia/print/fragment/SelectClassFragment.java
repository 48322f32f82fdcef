/*
 * Shows a five-column grid of course names, where the typeId argument chooses the list. Types 0 to
 * 3 use fixed lists; type 4 uses the stored course history followed by two action entries. Tapping
 * a course posts a ClassData event carrying its name and highlights it in the adapter. In type 4
 * the last two entries instead open an add-course dialog or the label management screen. The
 * fragment registers with EventBus in initData and unregisters in onDestroy, and while registered
 * any MessageEvent rebuilds the type 4 list from history.
 */
package com.soltenia.print.fragment;

import android.text.InputType;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.android.arouter.launcher.ARouter;
import com.soltenia.print.R;
import com.soltenia.print.adapter.SelectClassAdapter;
import com.soltenia.print.base.BaseLazyFragment;
import com.soltenia.print.base.adapter.OnItemClickListener;
import com.soltenia.print.event.ClassData;
import com.soltenia.print.event.MessageEvent;
import com.soltenia.print.util.SharedPreUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SelectClassFragment extends BaseLazyFragment implements OnItemClickListener.OnClickWithPositionListener {

    @BindView(R.id.select_class_recycler)
    RecyclerView recyclerView;

    private SelectClassAdapter adapter;

    private List<String> mList;
    /**
     * Read from the fragment arguments in initView. onClick and refreshData also check it, because
     * only type 4 has action entries and a reloadable list.
     */
    private int typeId;

    @Override
    protected int getLayoutId() {
        return R.layout.class_recycler;
    }

    @Override
    protected void initView() {
        mList = new ArrayList<>();

        // A typeId outside 0 to 4 leaves mList empty, so the grid shows nothing.
        typeId = getArguments().getInt("typeId");
        if (typeId == 0) {
            mList.add("早读");
            mList.add("语文");
            mList.add("数学");
            mList.add("英语");
            mList.add("美术");
            mList.add("音乐");
            mList.add("体育");
            mList.add("科学");
            mList.add("自然");
            mList.add("道德与社会");
            mList.add("综合实践");
            mList.add("信息科技");
            mList.add("计算机");
            mList.add("自习");
        } else if (typeId == 1) {
            mList.add("早读");
            mList.add("语文");
            mList.add("数学");
            mList.add("英语");
            mList.add("美术");
            mList.add("音乐");
            mList.add("生物");
            mList.add("地理");
            mList.add("历史");
            mList.add("物理");
            mList.add("化学");
            mList.add("思想道德");
            mList.add("信息技术");
            mList.add("体育");
            mList.add("自习");
        } else if (typeId == 2) {
            mList.add("早读");
            mList.add("语文");
            mList.add("数学");
            mList.add("英语");
            mList.add("美术");
            mList.add("音乐");
            mList.add("生物");
            mList.add("地理");
            mList.add("历史");
            mList.add("物理");
            mList.add("化学");
            mList.add("思想道德");
            mList.add("信息技术");
            mList.add("体育");
            mList.add("自习");
            mList.add("班会");
        } else if (typeId == 3) {
            mList.add("大学语文");
            mList.add("大学数学");
            mList.add("微积分");
            mList.add("概率论与数理统计");
            mList.add("马克思主义");
            mList.add("大学英语");
            mList.add("中国近代史");
            mList.add("毛泽东思想");
            mList.add("c语言");
            mList.add("线性代数");
            mList.add("计算机基础");
            mList.add("邓小平理论");
            mList.add("体育");
            mList.add("自习");
        } else if (typeId == 4) {
            // Stored course names come first, so the two action entries always hold the last two
            // positions, which onClick relies on.
            mList.addAll(SharedPreUtils.getInstance().getCourseHistory());

            mList.add("添加课程");
            mList.add("管理");
        }

        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 5));
        adapter = new SelectClassAdapter(getActivity(), mList, R.layout.item_select_class);
        recyclerView.setAdapter(adapter);
        // The adapter receives typeId too, so it can treat type 4 entries differently.
        adapter.setTypeId(typeId);
        adapter.notifyDataSetChanged();
        adapter.setPositionListener(this);
    }

    @Override
    protected void initData() {
        // Registration is needed for refreshData to receive MessageEvent posts. It is paired with
        // the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showError(String msg, int code) {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onClick(View view, int position, Object o) {
        // In type 4 the last two positions are actions. For example, with three stored courses
        // mList has size 5: position 3 (size − 2) opens the dialog, position 4 opens management,
        // and positions 0 to 2 are courses.
        if (typeId == 4 && (position >= mList.size() - 2)) {
            if (position == mList.size() - 2) {
                showEdtDialog();
            } else {
                ARouter.getInstance().build("/activity/LabelManageActivity").navigation();
            }
        } else {
            // Listeners receive the chosen course name through EventBus, and the adapter's
            // selected position is updated to redraw the highlight.
            ClassData data = new ClassData();
            data.setData(mList.get(position));
            EventBus.getDefault().post(data);
            adapter.setmPosition(position);
            adapter.notifyDataSetChanged();
        }
    }

    private void showEdtDialog() {
        // The input must be 1 to 10 characters, and the counter is shown in mainColor.
        new MaterialDialog.Builder(getActivity())
                .title("自定义课程")
                .inputRangeRes(1, 10, R.color.mainColor)
                .inputType(InputType.TYPE_CLASS_TEXT)
                .input("输入课程", null, new MaterialDialog.InputCallback() {
                    @Override
                    public void onInput(MaterialDialog dialog, CharSequence input) {
                        // Empty input only shows a toast, so nothing is saved or added.
                        if (TextUtils.isEmpty(input)) {
                            SelectClassFragment.this.showToast("请输入课程名称");
                        } else {
                            // The new course is saved to history and also inserted at the front of
                            // the visible list, which keeps the two action entries at the end.
                            SharedPreUtils.getInstance().saveCourseHistory(input.toString());
                            mList.add(0, input.toString());
                            adapter.notifyDataSetChanged();
                        }
                    }
                })
                .positiveText("确定")
                .show();
    }

    @Subscribe
    public void refreshData(MessageEvent messageEvent) {
        // Other types ignore the event. For type 4 the list is rebuilt from history, so changes
        // made elsewhere, such as on the management screen, appear here.
        if (typeId == 4) {
            mList.clear();
            mList.addAll(SharedPreUtils.getInstance().getCourseHistory());

            mList.add("添加课程");
            mList.add("管理");
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Without this, EventBus would keep a reference to the destroyed fragment and keep
        // delivering MessageEvent to it.
        EventBus.getDefault().unregister(this);
    }
}
