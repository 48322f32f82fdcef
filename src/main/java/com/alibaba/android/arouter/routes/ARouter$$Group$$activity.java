/*
 * Registers the app's screen classes under string route keys in a map that the caller owns and
 * passes in. The one method adds an entry for each route. Each entry pairs a key of the form
 * "/activity/ClassName" with metadata built by the routing library: the ACTIVITY type, the target
 * class, a lowercased copy of the path, the group "activity", an optional table of parameter names
 * with int codes, and two fixed ints. Nothing is kept in fields, so calling the method again only
 * rewrites the same 56 keys. Lookups must use the mixed-case key, because the lowercased path is
 * stored only inside the metadata.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.soltenia.print.activity.AboutUsActivity;
import com.soltenia.print.activity.AccountSecurityActivity;
import com.soltenia.print.activity.AddDeviceActivity;
import com.soltenia.print.activity.BigBannerActivity;
import com.soltenia.print.activity.BigBannerInfoActivity;
import com.soltenia.print.activity.BluetoothActivity;
import com.soltenia.print.activity.CardOneActivity;
import com.soltenia.print.activity.CardTwoActivity;
import com.soltenia.print.activity.ChangePassWordActivity;
import com.soltenia.print.activity.ChangePhoneActivity;
import com.soltenia.print.activity.ClassCardActivity;
import com.soltenia.print.activity.CommentInfoListActivity;
import com.soltenia.print.activity.DetailedEdtActivity;
import com.soltenia.print.activity.EditNoteActivity;
import com.soltenia.print.activity.EdtDataActivity;
import com.soltenia.print.activity.EraseActivity;
import com.soltenia.print.activity.LabelManageActivity;
import com.soltenia.print.activity.LearnEnglishActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.LoadingFileActivity;
import com.soltenia.print.activity.LoginActivity;
import com.soltenia.print.activity.LookWordsActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.MainWebViewActivity;
import com.soltenia.print.activity.MakeBigPhotoActivity;
import com.soltenia.print.activity.MyCollectionActivity;
import com.soltenia.print.activity.MyDynamicsActivity;
import com.soltenia.print.activity.MyGoodFriendActivity;
import com.soltenia.print.activity.MyQRCodeActivity;
import com.soltenia.print.activity.NewbieActivity;
import com.soltenia.print.activity.NotificationActivity;
import com.soltenia.print.activity.NotifyInfoActivity;
import com.soltenia.print.activity.OCRActivity;
import com.soltenia.print.activity.PDFViewActivity;
import com.soltenia.print.activity.PhotoSearchActivity;
import com.soltenia.print.activity.PhotoTranslatorActivity;
import com.soltenia.print.activity.PrintExcelActivity;
import com.soltenia.print.activity.PrintMouldActivity;
import com.soltenia.print.activity.PrintMouldEdtActivity;
import com.soltenia.print.activity.PrintPreviewActivity;
import com.soltenia.print.activity.PrintWebViewActivity;
import com.soltenia.print.activity.PrivateLetterActivity;
import com.soltenia.print.activity.RegisterActivity;
import com.soltenia.print.activity.ReleaseActivity;
import com.soltenia.print.activity.SearchPersonalActivity;
import com.soltenia.print.activity.SelectPhotoActivity;
import com.soltenia.print.activity.SettingActivity;
import com.soltenia.print.activity.SourceActivity;
import com.soltenia.print.activity.SquareInfoActivity;
import com.soltenia.print.activity.UseHelpActivity;
import com.soltenia.print.activity.WebViewActivity;
import com.soltenia.print.activity.WebViewInfoActivity;
import com.soltenia.print.activity.WordsPreviewActivity;
import com.soltenia.print.activity.WrongCollectionActivity;
import com.soltenia.print.activity.WrongListActivity;
import com.soltenia.print.activity.WrongQuestionActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Implements the routing library's group interface, so the library calls its loadInto method to
 * fill a shared route table. Every entry is tagged with the group "activity", which matches the
 * first path segment of every key, and every entry uses the ACTIVITY route type.
 */
public class ARouter$$Group$$activity implements IRouteGroup {
  /**
   * Writes into the map it is given and does not clear it first, so entries put there by other
   * groups stay unless they use the same key, in which case put replaces them. A null atlas fails
   * with a NullPointerException on the first put, before anything is added.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Worked example of the argument pattern: the key "/activity/AboutUsActivity" maps to the
    // class AboutUsActivity, the stored path "/activity/aboutusactivity" (the key lowercased), the
    // group "activity", a null parameter table, then -1 and -2147483648 (Integer.MIN_VALUE). Those
    // last two ints are the same on all 56 entries.
    atlas.put("/activity/AboutUsActivity", RouteMeta.build(RouteType.ACTIVITY, AboutUsActivity.class, "/activity/aboutusactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/AccountSecurityActivity", RouteMeta.build(RouteType.ACTIVITY, AccountSecurityActivity.class, "/activity/accountsecurityactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/AddDeviceActivity", RouteMeta.build(RouteType.ACTIVITY, AddDeviceActivity.class, "/activity/adddeviceactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/BigBannerActivity", RouteMeta.build(RouteType.ACTIVITY, BigBannerActivity.class, "/activity/bigbanneractivity", "activity", null, -1, -2147483648));
    // First route with a parameter table, built as an anonymous HashMap subclass filled in its
    // instance initializer, so each such literal is a separate mutable map created on every call.
    // Keys name values passed with the navigation, and each int is a library-defined code; here
    // "flag" gets 3 and "info" gets 8.
    atlas.put("/activity/BigBannerInfoActivity", RouteMeta.build(RouteType.ACTIVITY, BigBannerInfoActivity.class, "/activity/bigbannerinfoactivity", "activity", new HashMap<String, Integer>() {{put("flag", 3); put("info", 8); }}, -1, -2147483648));
    atlas.put("/activity/BluetoothActivity", RouteMeta.build(RouteType.ACTIVITY, BluetoothActivity.class, "/activity/bluetoothactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/CardOneActivity", RouteMeta.build(RouteType.ACTIVITY, CardOneActivity.class, "/activity/cardoneactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/CardTwoActivity", RouteMeta.build(RouteType.ACTIVITY, CardTwoActivity.class, "/activity/cardtwoactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/ChangePassWordActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePassWordActivity.class, "/activity/changepasswordactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/ChangePhoneActivity", RouteMeta.build(RouteType.ACTIVITY, ChangePhoneActivity.class, "/activity/changephoneactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/ClassCardActivity", RouteMeta.build(RouteType.ACTIVITY, ClassCardActivity.class, "/activity/classcardactivity", "activity", null, -1, -2147483648));
    // Three parameter names. "qid" and "parentid" share code 8, while "data" gets 9, the same code
    // that "dataList" and "bean" get on other routes.
    atlas.put("/activity/CommentInfoListActivity", RouteMeta.build(RouteType.ACTIVITY, CommentInfoListActivity.class, "/activity/commentinfolistactivity", "activity", new HashMap<String, Integer>() {{put("data", 9); put("qid", 8); put("parentid", 8); }}, -1, -2147483648));
    atlas.put("/activity/DetailedEdtActivity", RouteMeta.build(RouteType.ACTIVITY, DetailedEdtActivity.class, "/activity/detailededtactivity", "activity", new HashMap<String, Integer>() {{put("flag", 3); put("dataList", 9); }}, -1, -2147483648));
    // Mixes codes within one route: "imgPath" gets 8 and "isPrivate" gets 0.
    atlas.put("/activity/EditNoteActivity", RouteMeta.build(RouteType.ACTIVITY, EditNoteActivity.class, "/activity/editnoteactivity", "activity", new HashMap<String, Integer>() {{put("imgPath", 8); put("isPrivate", 0); }}, -1, -2147483648));
    atlas.put("/activity/EdtDataActivity", RouteMeta.build(RouteType.ACTIVITY, EdtDataActivity.class, "/activity/edtdataactivity", "activity", null, -1, -2147483648));
    // A single-entry table; "path" gets 8 here and on MakeBigPhotoActivity, PDFViewActivity and
    // PrintPreviewActivity.
    atlas.put("/activity/EraseActivity", RouteMeta.build(RouteType.ACTIVITY, EraseActivity.class, "/activity/eraseactivity", "activity", new HashMap<String, Integer>() {{put("path", 8); }}, -1, -2147483648));
    atlas.put("/activity/LabelManageActivity", RouteMeta.build(RouteType.ACTIVITY, LabelManageActivity.class, "/activity/labelmanageactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/LearnEnglishActivity", RouteMeta.build(RouteType.ACTIVITY, LearnEnglishActivity.class, "/activity/learnenglishactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/LoadImgActivity", RouteMeta.build(RouteType.ACTIVITY, LoadImgActivity.class, "/activity/loadimgactivity", "activity", new HashMap<String, Integer>() {{put("flag", 3); put("url", 8); put("content", 8); }}, -1, -2147483648));
    // Parameter names are case-sensitive strings, so "FileUrl" here and "url" on other routes are
    // separate names.
    atlas.put("/activity/LoadingFileActivity", RouteMeta.build(RouteType.ACTIVITY, LoadingFileActivity.class, "/activity/loadingfileactivity", "activity", new HashMap<String, Integer>() {{put("FileUrl", 8); put("docName", 8); }}, -1, -2147483648));
    // A null table means the route declares no parameter names, which is not the same as an empty
    // map, so code that reads it must handle null. LoginActivity and 31 other routes pass null; 24
    // routes pass a table.
    atlas.put("/activity/LoginActivity", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/activity/loginactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/LookWordsActivity", RouteMeta.build(RouteType.ACTIVITY, LookWordsActivity.class, "/activity/lookwordsactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MainActivity", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/activity/mainactivity", "activity", null, -1, -2147483648));
    // Every parameter name in this group that starts with "is" (isBoo, isPrivate, isDel, isNet,
    // isFeed) carries code 0.
    atlas.put("/activity/MainWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, MainWebViewActivity.class, "/activity/mainwebviewactivity", "activity", new HashMap<String, Integer>() {{put("isBoo", 0); }}, -1, -2147483648));
    atlas.put("/activity/MakeBigPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, MakeBigPhotoActivity.class, "/activity/makebigphotoactivity", "activity", new HashMap<String, Integer>() {{put("path", 8); put("isDel", 0); }}, -1, -2147483648));
    atlas.put("/activity/MyCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, MyCollectionActivity.class, "/activity/mycollectionactivity", "activity", null, -1, -2147483648));
    // Two names, "mId" and "mName", both with code 8.
    atlas.put("/activity/MyDynamicsActivity", RouteMeta.build(RouteType.ACTIVITY, MyDynamicsActivity.class, "/activity/mydynamicsactivity", "activity", new HashMap<String, Integer>() {{put("mId", 8); put("mName", 8); }}, -1, -2147483648));
    atlas.put("/activity/MyGoodFriendActivity", RouteMeta.build(RouteType.ACTIVITY, MyGoodFriendActivity.class, "/activity/mygoodfriendactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/MyQRCodeActivity", RouteMeta.build(RouteType.ACTIVITY, MyQRCodeActivity.class, "/activity/myqrcodeactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/NewbieActivity", RouteMeta.build(RouteType.ACTIVITY, NewbieActivity.class, "/activity/newbieactivity", "activity", new HashMap<String, Integer>() {{put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/activity/NotificationActivity", RouteMeta.build(RouteType.ACTIVITY, NotificationActivity.class, "/activity/notificationactivity", "activity", null, -1, -2147483648));
    // The only parameter named "type" in this group, with code 3.
    atlas.put("/activity/NotifyInfoActivity", RouteMeta.build(RouteType.ACTIVITY, NotifyInfoActivity.class, "/activity/notifyinfoactivity", "activity", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    atlas.put("/activity/OCRActivity", RouteMeta.build(RouteType.ACTIVITY, OCRActivity.class, "/activity/ocractivity", "activity", null, -1, -2147483648));
    // Three names: "path" and "title" with 8, "isNet" with 0.
    atlas.put("/activity/PDFViewActivity", RouteMeta.build(RouteType.ACTIVITY, PDFViewActivity.class, "/activity/pdfviewactivity", "activity", new HashMap<String, Integer>() {{put("path", 8); put("title", 8); put("isNet", 0); }}, -1, -2147483648));
    atlas.put("/activity/PhotoSearchActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoSearchActivity.class, "/activity/photosearchactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/PhotoTranslatorActivity", RouteMeta.build(RouteType.ACTIVITY, PhotoTranslatorActivity.class, "/activity/phototranslatoractivity", "activity", new HashMap<String, Integer>() {{put("filePath", 8); }}, -1, -2147483648));
    atlas.put("/activity/PrintExcelActivity", RouteMeta.build(RouteType.ACTIVITY, PrintExcelActivity.class, "/activity/printexcelactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/PrintMouldActivity", RouteMeta.build(RouteType.ACTIVITY, PrintMouldActivity.class, "/activity/printmouldactivity", "activity", null, -1, -2147483648));
    // The largest table, with seven names. Six of them (top, left, bottom, width, right, height)
    // share code 3, and "imagePath" gets 8. HashMap keeps no insertion order, so the order in
    // which the names are listed carries no meaning.
    atlas.put("/activity/PrintMouldEdtActivity", RouteMeta.build(RouteType.ACTIVITY, PrintMouldEdtActivity.class, "/activity/printmouldedtactivity", "activity", new HashMap<String, Integer>() {{put("top", 3); put("left", 3); put("imagePath", 8); put("bottom", 3); put("width", 3); put("right", 3); put("height", 3); }}, -1, -2147483648));
    // "number" gets 3 and "path" gets 8.
    atlas.put("/activity/PrintPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, PrintPreviewActivity.class, "/activity/printpreviewactivity", "activity", new HashMap<String, Integer>() {{put("path", 8); put("number", 3); }}, -1, -2147483648));
    atlas.put("/activity/PrintWebViewActivity", RouteMeta.build(RouteType.ACTIVITY, PrintWebViewActivity.class, "/activity/printwebviewactivity", "activity", null, -1, -2147483648));
    // A name containing underscores, "all_follow_state", is stored exactly as written with code 3;
    // "yid" and "name" get 8.
    atlas.put("/activity/PrivateLetterActivity", RouteMeta.build(RouteType.ACTIVITY, PrivateLetterActivity.class, "/activity/privateletteractivity", "activity", new HashMap<String, Integer>() {{put("all_follow_state", 3); put("yid", 8); put("name", 8); }}, -1, -2147483648));
    // Another route with no parameter table.
    atlas.put("/activity/RegisterActivity", RouteMeta.build(RouteType.ACTIVITY, RegisterActivity.class, "/activity/registeractivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/ReleaseActivity", RouteMeta.build(RouteType.ACTIVITY, ReleaseActivity.class, "/activity/releaseactivity", "activity", new HashMap<String, Integer>() {{put("isFeed", 0); }}, -1, -2147483648));
    atlas.put("/activity/SearchPersonalActivity", RouteMeta.build(RouteType.ACTIVITY, SearchPersonalActivity.class, "/activity/searchpersonalactivity", "activity", null, -1, -2147483648));
    // Tables are per route, not shared: "flag" has code 8 here, while BigBannerInfoActivity,
    // DetailedEdtActivity and LoadImgActivity give the same name 3.
    atlas.put("/activity/SelectPhotoActivity", RouteMeta.build(RouteType.ACTIVITY, SelectPhotoActivity.class, "/activity/selectphotoactivity", "activity", new HashMap<String, Integer>() {{put("flag", 8); }}, -1, -2147483648));
    atlas.put("/activity/SettingActivity", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/activity/settingactivity", "activity", null, -1, -2147483648));
    atlas.put("/activity/SourceActivity", RouteMeta.build(RouteType.ACTIVITY, SourceActivity.class, "/activity/sourceactivity", "activity", null, -1, -2147483648));
    // "bean" gets 9 and "cid" gets 8.
    atlas.put("/activity/SquareInfoActivity", RouteMeta.build(RouteType.ACTIVITY, SquareInfoActivity.class, "/activity/squareinfoactivity", "activity", new HashMap<String, Integer>() {{put("bean", 9); put("cid", 8); }}, -1, -2147483648));
    atlas.put("/activity/UseHelpActivity", RouteMeta.build(RouteType.ACTIVITY, UseHelpActivity.class, "/activity/usehelpactivity", "activity", null, -1, -2147483648));
    // "url" has code 8 here and on every other route in this group that lists it (LoadImgActivity,
    // NewbieActivity, WebViewInfoActivity).
    atlas.put("/activity/WebViewActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewActivity.class, "/activity/webviewactivity", "activity", new HashMap<String, Integer>() {{put("url", 8); }}, -1, -2147483648));
    // "name" and "url" both get 8.
    atlas.put("/activity/WebViewInfoActivity", RouteMeta.build(RouteType.ACTIVITY, WebViewInfoActivity.class, "/activity/webviewinfoactivity", "activity", new HashMap<String, Integer>() {{put("name", 8); put("url", 8); }}, -1, -2147483648));
    // "content" gets 8, as it does on LoadImgActivity.
    atlas.put("/activity/WordsPreviewActivity", RouteMeta.build(RouteType.ACTIVITY, WordsPreviewActivity.class, "/activity/wordspreviewactivity", "activity", new HashMap<String, Integer>() {{put("content", 8); }}, -1, -2147483648));
    atlas.put("/activity/WrongCollectionActivity", RouteMeta.build(RouteType.ACTIVITY, WrongCollectionActivity.class, "/activity/wrongcollectionactivity", "activity", null, -1, -2147483648));
    // "typeId" and "title" both get 8.
    atlas.put("/activity/WrongListActivity", RouteMeta.build(RouteType.ACTIVITY, WrongListActivity.class, "/activity/wronglistactivity", "activity", new HashMap<String, Integer>() {{put("typeId", 8); put("title", 8); }}, -1, -2147483648));
    // To add a route, follow the same pattern: import the class, use a key not already used in
    // this method, pass the key lowercased as the path, and use the group "activity". If a key
    // were repeated, the later put would silently replace the earlier entry under Map semantics,
    // with no error.
    atlas.put("/activity/WrongQuestionActivity", RouteMeta.build(RouteType.ACTIVITY, WrongQuestionActivity.class, "/activity/wrongquestionactivity", "activity", null, -1, -2147483648));
  }
}
