/*
 * Searches people via searchFriend and follows or unfollows them, each method forwarding the
 * caller's map to one request on the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.SearchPersonalData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SearchPersonalModel {

    public Observable<BaseResult<List<SearchPersonalData>>> searchPersonal(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().searchFriend(map);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> map) {
        // Follow and unfollow go to the same requests as in MyGoodFriendModel and SquareModel.
        return RetrofitClient.getInstance().getApi().FollowFriends(map);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(map);
    }
}
