/*
 * Describes the backend calls for Retrofit. Each method maps to a path relative to the base URL,
 * and its Observable sends the request when it is subscribed to. Form calls turn every map entry
 * into a field, and Retrofit rejects null values with IllegalArgumentException. Upload calls send
 * one part built by the caller. Calls whose result is a plain BaseResult carry no typed data; the
 * others carry the given bean or list inside BaseResult.
 */
package com.soltenia.print.net;

import com.soltenia.print.base.BaseResult;
import com.soltenia.print.bean.CommentInfoData;
import com.soltenia.print.bean.CommentListData;
import com.soltenia.print.bean.DetailedListData;
import com.soltenia.print.bean.GoodFriendData;
import com.soltenia.print.bean.LetterCount;
import com.soltenia.print.bean.LetterData;
import com.soltenia.print.bean.LoginData;
import com.soltenia.print.bean.MyCollectionData;
import com.soltenia.print.bean.MyFollowData;
import com.soltenia.print.bean.NotificationData;
import com.soltenia.print.bean.NotifyCount;
import com.soltenia.print.bean.NotifyInfoBean;
import com.soltenia.print.bean.QuestionDataBean;
import com.soltenia.print.bean.SearchPersonalData;
import com.soltenia.print.bean.SourceTypeData;
import com.soltenia.print.bean.SourceTypeListData;
import com.soltenia.print.bean.SquareListData;
import com.soltenia.print.bean.TypeImgData;
import com.soltenia.print.bean.UseHelpData;
import com.soltenia.print.bean.UserInfoData;
import com.soltenia.print.bean.VersionData;
import com.soltenia.print.bean.WrongListData;
import com.soltenia.print.bean.WrongTypeListData;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * The backend API: each call posts its map as form fields to the method's name under the base
 * URL; uploads send one multipart part; downloadFile fetches any URL.
 */
public interface APIService {
    /**
     * Map keys become form field names exactly as given, and values are sent in their string form.
     */
    @FormUrlEncoded
    @POST("addCommentList")
    Observable<BaseResult> addCommentList(@FieldMap Map<String, Object> map);

    /**
     * Paired with cancelCollection; neither returns data, so callers see only the plain
     * BaseResult.
     */
    @FormUrlEncoded
    @POST("againCollection")
    Observable<BaseResult> againCollection(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("cancelCollection")
    Observable<BaseResult> cancelCollection(@FieldMap Map<String, Object> map);

    /**
     * Like every form call here, it sends only what the caller puts in the map; nothing is added
     * by this interface.
     */
    @FormUrlEncoded
    @POST("changePassWord")
    Observable<BaseResult> changePassWord(@FieldMap Map<String, Object> map);

    /**
     * The only call with no parameters; it is a GET whose answer is parsed into VersionData.
     */
    @GET("checkVersion")
    Observable<BaseResult<VersionData>> checkVersion();

    /**
     * Returns a plain result, while circle_detail below returns one SquareListData rather than a
     * list like getlists.
     */
    @FormUrlEncoded
    @POST("circle_del")
    Observable<BaseResult> circle_del(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("circle_detail")
    Observable<BaseResult<SquareListData>> circle_detail(@FieldMap Map<String, Object> map);

    /**
     * Paired with unCollectionImg further down; both return a plain BaseResult.
     */
    @FormUrlEncoded
    @POST("collectionImg")
    Observable<BaseResult> collectionImg(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("comments_del")
    Observable<BaseResult> comments_del(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("complaint_post")
    Observable<BaseResult> complaint_post(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("deleteWrongList")
    Observable<BaseResult> deleteWrongList(@FieldMap Map<String, Object> map);

    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url);

    /**
     * The part's form name and file name are set when the caller builds the MultipartBody.Part;
     * this interface adds neither.
     */
    @Multipart
    @POST("error_upload")
    Observable<BaseResult> error_upload(@Part MultipartBody.Part part);

    /**
     * A form post, unlike error_upload above, which sends a multipart part.
     */
    @FormUrlEncoded
    @POST("errorLog")
    Observable<BaseResult> errorLog(@FieldMap Map<String, Object> map);

    /**
     * Paths are sent as written, capitals included, so FollowFriends and UnFollowFriends must keep
     * their case.
     */
    @FormUrlEncoded
    @POST("FollowFriends")
    Observable<BaseResult> FollowFriends(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getCode")
    Observable<BaseResult> getCode(@FieldMap Map<String, Object> map);

    /**
     * Returns CommentInfoData items, a different bean from getCommentList's CommentListData.
     */
    @FormUrlEncoded
    @POST("getCommentInfo")
    Observable<BaseResult<List<CommentInfoData>>> getCommentInfo(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getCommentList")
    Observable<BaseResult<List<CommentListData>>> getCommentList(@FieldMap Map<String, Object> map);

    /**
     * getlists and mySquareList below both return SquareListData lists, the same bean that
     * circle_detail returns singly.
     */
    @FormUrlEncoded
    @POST("getlists")
    Observable<BaseResult<List<SquareListData>>> getlists(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getSourceList")
    Observable<BaseResult<List<SourceTypeListData>>> getSourceList(@FieldMap Map<String, Object> map);

    /**
     * label_term returns the same SourceTypeData list type as this call.
     */
    @FormUrlEncoded
    @POST("getSourceType")
    Observable<BaseResult<List<SourceTypeData>>> getSourceType(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("getTypeImg")
    Observable<BaseResult<List<TypeImgData>>> getTypeImg(@FieldMap Map<String, Object> map);

    /**
     * Returns one object, not a list.
     */
    @FormUrlEncoded
    @POST("getUserInfo")
    Observable<BaseResult<UserInfoData>> getUserInfo(@FieldMap Map<String, Object> map);

    /**
     * Returns the WrongListData items whose check flag stays on the client.
     */
    @FormUrlEncoded
    @POST("getWrongList")
    Observable<BaseResult<List<WrongListData>>> getWrongList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("help_list")
    Observable<BaseResult<List<UseHelpData>>> help_list(@FieldMap Map<String, Object> map);

    /**
     * Returns a single LetterCount, as notice_count returns a single NotifyCount.
     */
    @FormUrlEncoded
    @POST("isLatter")
    Observable<BaseResult<LetterCount>> isLatter(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("label_term")
    Observable<BaseResult<List<SourceTypeData>>> label_term(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("letterList")
    Observable<BaseResult<List<NotificationData>>> letterList(@FieldMap Map<String, Object> map);

    /**
     * letterRecord returns LetterData, while letterList above returns NotificationData.
     */
    @FormUrlEncoded
    @POST("letterRecord")
    Observable<BaseResult<List<LetterData>>> letterRecord(@FieldMap Map<String, Object> map);

    /**
     * Posts form fields, while upLoadLetter sends a multipart part instead; both return a plain
     * BaseResult.
     */
    @FormUrlEncoded
    @POST("letterSend")
    Observable<BaseResult> letterSend(@FieldMap Map<String, Object> map);

    /**
     * Only LoginApp returns LoginData; registerApp and switchPhone return a plain BaseResult.
     */
    @FormUrlEncoded
    @POST("LoginApp")
    Observable<BaseResult<LoginData>> LoginApp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("my_follow")
    Observable<BaseResult<List<MyFollowData>>> my_follow(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("myCollection")
    Observable<BaseResult<List<MyCollectionData>>> myCollection(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("myGoodFriends")
    Observable<BaseResult<List<GoodFriendData>>> myGoodFriends(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("mySquareList")
    Observable<BaseResult<List<SquareListData>>> mySquareList(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("notice_count")
    Observable<BaseResult<NotifyCount>> notice_count(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("notice_list")
    Observable<BaseResult<List<NotifyInfoBean>>> notice_list(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("printSource")
    Observable<BaseResult> printSource(@FieldMap Map<String, Object> map);

    /**
     * Returns one QuestionDataBean; upQuestionData posts form fields back and gets a plain result.
     */
    @FormUrlEncoded
    @POST("QuestionData")
    Observable<BaseResult<QuestionDataBean>> QuestionData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("registerApp")
    Observable<BaseResult> registerApp(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("releaseSquare")
    Observable<BaseResult> releaseSquare(@FieldMap Map<String, Object> map);

    /**
     * Returns SearchPersonalData items, a different bean from myGoodFriends' GoodFriendData.
     */
    @FormUrlEncoded
    @POST("searchFriend")
    Observable<BaseResult<List<SearchPersonalData>>> searchFriend(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("sourceLoves")
    Observable<BaseResult> sourceLoves(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("squarePrint")
    Observable<BaseResult> squarePrint(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("switchPhone")
    Observable<BaseResult> switchPhone(@FieldMap Map<String, Object> map);

    /**
     * Returns DetailedListData items.
     */
    @FormUrlEncoded
    @POST("template_list")
    Observable<BaseResult<List<DetailedListData>>> template_list(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("unCollectionImg")
    Observable<BaseResult> unCollectionImg(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("UnFollowFriends")
    Observable<BaseResult> UnFollowFriends(@FieldMap Map<String, Object> map);

    /**
     * The five upLoad calls each take one part and differ only in path; what the part holds is up
     * to the caller.
     */
    @Multipart
    @POST("upLoadHeadImg")
    Observable<BaseResult> upLoadHeadImg(@Part MultipartBody.Part part);

    @Multipart
    @POST("upLoadImg")
    Observable<BaseResult> upLoadImg(@Part MultipartBody.Part part);

    @Multipart
    @POST("upLoadLetter")
    Observable<BaseResult> upLoadLetter(@Part MultipartBody.Part part);

    @Multipart
    @POST("upLoadQuestionImg")
    Observable<BaseResult> upLoadQuestionImg(@Part MultipartBody.Part part);

    @Multipart
    @POST("upLoadWord")
    Observable<BaseResult> upLoadWord(@Part MultipartBody.Part part);

    @FormUrlEncoded
    @POST("upQuestionData")
    Observable<BaseResult> upQuestionData(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("userSave")
    Observable<BaseResult> userSave(@FieldMap Map<String, Object> map);

    /**
     * WrongTypeAdd and WrongTypeDelete return no list, so the categories must be fetched again
     * through WrongTypeList to show a change.
     */
    @FormUrlEncoded
    @POST("WrongTypeAdd")
    Observable<BaseResult> WrongTypeAdd(@FieldMap Map<String, Object> map);

    @FormUrlEncoded
    @POST("WrongTypeDelete")
    Observable<BaseResult> WrongTypeDelete(@FieldMap Map<String, Object> map);

    /**
     * Returns WrongTypeListData, whose name, count and term_img the client may change in place.
     */
    @FormUrlEncoded
    @POST("WrongTypeList")
    Observable<BaseResult<List<WrongTypeListData>>> WrongTypeList(@FieldMap Map<String, Object> map);
}
