/*
 * Serves the square list: loading posts via getlists, following and unfollowing authors, and
 * deleting a post. Each method forwards the caller's map to one request on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SquareModel {
    public Observable<BaseResult<List<SquareListData>>> getSquareLists(Map<String, Object> map) {
        // Returns the same SquareListData list type as MyDynamicModel, which uses mySquareList
        // instead.
        return RetrofitClient.getInstance().getApi().getlists(map);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().FollowFriends(map);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(map);
    }

    /*删除广场*/
    public Observable<BaseResult> circle_del(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().circle_del(map);
    }
}
