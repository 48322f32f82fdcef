/*
 * Searches for other users by name and follows or unfollows one of them. Each call sends its map
 * through SearchPersonalModel and binds the reply to the view with bindAutoDispose. Status 101
 * results go to a SearchPersonalView callback, other statuses to showError and failures to
 * onError.
 */
package com.soltenia.print.presenter;

import com.soltenia.print.base.BasePresenter;
import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SearchPersonalData;
import com.soltenia.print.model.SearchPersonalModel;
import com.soltenia.print.net.RxScheduler;
import com.soltenia.print.views.SearchPersonalView;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * desc:搜索朋友
 */
public class SearchPersonalPresenter extends BasePresenter<SearchPersonalView> {

    SearchPersonalModel model = new SearchPersonalModel();

    /**
     * 搜索朋友
     *
     * @param mid
     * @param token
     * @param name
     */
    public void searchPersonal(String mid, String token, String name) {
        // The map is built from the arguments rather than from the view, so mid and token must
        // come from the caller.
        Map<String, Object> map = new HashMap<>();
        map.put("mid", mid);
        map.put("token", token);
        map.put("name", name);

        // The reply carries a list of SearchPersonalData, which is passed unchanged to
        // getResultData on success.
        model.searchPersonal(map)
                .compose(RxScheduler.<BaseResult<List<SearchPersonalData>>>Obs_io_main())
                .as(mView.<BaseResult<List<SearchPersonalData>>>bindAutoDispose())
                .subscribe(new Consumer<BaseResult<List<SearchPersonalData>>>() {
                    @Override
                    public void accept(BaseResult<List<SearchPersonalData>> result) throws Exception {
                        if (result.getStatus() == 101) {
                            mView.getResultData(result.getData());
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 关注
     *
     * @param map
     * @param position
     */
    public void followFriends(Map<String, Object> map,int position) {
        // With no view attached, the request is not sent.
        if (!isViewAttached()) {
            return;
        }
        // The map is forwarded as given, so its keys are chosen by the caller.
        model.followFriends(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // position is captured by the callback and returned unchanged, so the
                            // view can tell which list entry the reply is for. It is never sent to
                            // the server.
                            mView.followSuccess(position);
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Failures are passed to onError without the position.
                        mView.onError(throwable);
                    }
                });

    }

    /**
     * 取消关注
     *
     * @param map
     * @param position
     */
    public void unFollowFriends(Map<String, Object> map,int position) {
        if (!isViewAttached()) {
            return;
        }
        model.unFollowFriends(map)
                .compose(RxScheduler.<BaseResult>Obs_io_main())
                .as(mView.<BaseResult>bindAutoDispose())
                .subscribe(new Consumer<BaseResult>() {
                    @Override
                    public void accept(BaseResult result) throws Exception {
                        if (result.getStatus() == 101) {
                            // Follows the same flow as followFriends, ending in unFollowSuccess
                            // with the same position.
                            mView.unFollowSuccess(position);
                        } else {
                            mView.showError(result.getInfo(), result.getStatus());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        mView.onError(throwable);
                    }
                });

    }

}
