/*
 * Reads a LetterCount through isLatter and follows a friend, both by passing the caller's map to
 * the shared API client.
 */
package com.soltenia.print.model;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.LetterCount;
import com.soltenia.print.net.RetrofitClient;

import io.reactivex.Observable;

import java.util.Map;

public class MyFragmentModel {
    public Observable<BaseResult<LetterCount>> getIsLatter(Map<String, Object> map) {
        return RetrofitClient.getInstance().getApi().isLatter(map);
    }

    public Observable<BaseResult> followFriends(Map<String, Object> map) {
        // Same FollowFriends request used by several other models.
        return RetrofitClient.getInstance().getApi().FollowFriends(map);
    }

}
