/*
 * Reads the friend list and the follow list and follows or unfollows users. Each method hands its
 * map to one request on the shared API client and returns that Observable as is.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.bean.MyFollowData;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyGoodFriendModel {
    /*我的好友*/
    public Observable<BaseResult<List<GoodFriendData>>> myGoodFriend(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().myGoodFriends(map);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> map) {
        // FollowFriends and UnFollowFriends are the same requests that SearchPersonalModel,
        // SquareModel and SquareInfoModel call; this class keeps no state between calls.
        return RetrofitClient.getInstance().getApi().FollowFriends(map);
    }

    public Observable<BaseResult> unFollowFriends(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().UnFollowFriends(map);
    }

    /*我的关注*/
    public Observable<BaseResult<List<MyFollowData>>> getMyFollow(Map<String, Object> map){
        return RetrofitClient.getInstance().getApi().my_follow(map);
    }
}
