/*
 * Loads category lists for the resource screen: one call fetches the resource types and the other
 * the label types, each keyed by mid and token. Both send their map through SourceModel and bind
 * to the view with bindAutoDispose. A 101 reply's list goes to the same getTypeData callback, so
 * the callback alone does not say which request produced the list.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SourceTypeData;
import com.soltenia.print.model.SourceModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.SourceView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SourcePresenter extends BasePresenter<SourceView> {

    SourceModel model = new SourceModel();

    /**
     * 获取资源分类
     */
    public void getType(String mid, String token) {
        // The map is built only from the two arguments; the view is not read.
        Map<String, Object> map = new HashMap<>();
        map.put("mid",mid);
        map.put("token",token);

        model.getSourceType(map)
                .compose(RxScheduler.<BaseResult<List<SourceTypeData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SourceTypeData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SourceTypeData>>>() {
                    @Override
                    public void accept(BaseResult<List<SourceTypeData>> labelDataBaseResult) throws Exception {
                        // Replies with any other status, and failures caught by the empty error
                        // consumer, produce no view call.
                        if (labelDataBaseResult.getStatus() == 101) {
                            mView.getTypeData(labelDataBaseResult.getData());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    }
                });

    }

    /**
     * 获取标签分类
     */
    public void getLabelType(String mid, String token) {
        Map<String, Object> map = new HashMap<>();
        map.put("mid",mid);
        map.put("token",token);

        model.getLabelSourceType(map)
                .compose(RxScheduler.<BaseResult<List<SourceTypeData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SourceTypeData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SourceTypeData>>>() {
                    @Override
                    public void accept(BaseResult<List<SourceTypeData>> labelDataBaseResult) throws Exception {
                        // Same filtering as getType: only a 101 reply reaches getTypeData.
                        if (labelDataBaseResult.getStatus() == 101) {

                            mView.getTypeData(labelDataBaseResult.getData());

                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

}
