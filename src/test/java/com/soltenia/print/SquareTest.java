/*
 * Exercises the square's social features end to end against a local test server: the feed, posting
 * with pictures, comments and reply threads, follows and fans, private letters, notifications,
 * picture collecting and follow by QR code. Each test seeds data as other users through direct API
 * calls with the as helper, which adds that user's id and token, and then drives the app as the
 * logged-in user whose id, token and name me reads from preferences. Users are passed around as
 * three-element arrays of id, token and name, the order user and me both build. Lists load
 * asynchronously, so checks poll with waitUntil, and cell returns an empty string until a row
 * exists so those polls never index past the end.
 */
package com.soltenia.print;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.printf.manager.BluetoothManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.soltenia.print.activity.CommentInfoListActivity;
import com.soltenia.print.activity.EditNoteActivity;
import com.soltenia.print.activity.LoadImgActivity;
import com.soltenia.print.activity.MainActivity;
import com.soltenia.print.activity.MyCollectionActivity;
import com.soltenia.print.activity.MyDynamicsActivity;
import com.soltenia.print.activity.MyGoodFriendActivity;
import com.soltenia.print.activity.MyQRCodeActivity;
import com.soltenia.print.activity.NotificationActivity;
import com.soltenia.print.activity.NotifyInfoActivity;
import com.soltenia.print.activity.PrivateLetterActivity;
import com.soltenia.print.activity.ReleaseActivity;
import com.soltenia.print.activity.SearchPersonalActivity;
import com.soltenia.print.activity.SettingActivity;
import com.soltenia.print.activity.SquareInfoActivity;
import com.soltenia.print.activity.ViewPictureActivity;
import com.soltenia.print.util.SharedPreUtils;
import com.yzq.zxinglibrary.android.CaptureActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/** The square: posts, comments, follows, letters, notifications and collected pictures. */
public class SquareTest extends AppTest {

    @Test
    public void feedRefreshesAndLoadsMore() {
        String[] b = user();
        // Eleven posts are one more than the first page holds, so loading more has something left
        // to fetch.
        for (int i = 0; i < 11; i++) {
            as(b, "releaseSquare", "content", "feed " + i, "photo", "[" + pic(1) + "]");
        }
        login();
        RecyclerView feed = feed(startAgreed());
        waitUntil(() -> feed.getAdapter().getItemCount() == 10);
        // The newest post comes first: row 0 holds the eleventh post, numbered 10.
        assertEquals("feed 10", text(row(feed, 0), R.id.square_item_content));
        SmartRefreshLayout refresh = (SmartRefreshLayout) feed.getParent();
        refresh.autoLoadMore();
        waitUntil(() -> feed.getAdapter().getItemCount() > 10);
        // After loading more, the oldest post, numbered 0, appears at row 10, right after the
        // first page.
        assertEquals("feed 0", text(row(feed, 10), R.id.square_item_content));
        as(b, "releaseSquare", "content", "newest", "photo", "[" + pic(2) + "]");
        refresh.autoRefresh();
        waitUntil(() -> "newest".equals(cell(feed, 0, R.id.square_item_content)));
        // A refresh replaces the list with the first page instead of appending, so the count goes
        // back to 10 with the new post on top.
        assertEquals(10, feed.getAdapter().getItemCount());
    }

    @Test
    public void postsWithPicturesAndSendsFeedback() throws Exception {
        login();
        MainActivity main = startAgreed();
        RecyclerView feed = feed(main);
        click(main, R.id.releseImg);
        ReleaseActivity release = next(ReleaseActivity.class);
        type(release, R.id.release_edt, "two pictures");
        click(release, R.id.add_photo_end);
        List<LocalMedia> picked = new ArrayList<>();
        // Three solid-colour pictures of 80 by 60 pixels, saved as files whose paths stand in for
        // the picker's compressed output.
        for (int color : new int[]{Color.GREEN, Color.RED, Color.BLUE}) {
            Bitmap bitmap = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(color);
            LocalMedia media = new LocalMedia();
            media.setCompressPath(png(bitmap).getPath());
            picked.add(media);
        }
        PictureSelectionConfig.listener.onResult(picked);
        // The picker is opened again while those upload, and the green picture is left out.
        PictureSelectionConfig.listener.onResult(picked.subList(1, 3));
        // Reads the activity's private upload list by reflection; the same list object is polled
        // below.
        List<?> uploaded = (List<?>) field(release, "list");
        waitUntil(() -> uploaded.size() == 2);
        pause();
        idle();
        // Checked again after pausing and idling, so a late upload from the first pick cannot
        // raise the count past two.
        assertEquals(2, uploaded.size());
        click(release, R.id.release_btn);
        waitUntil(release::isFinishing);
        waitUntil(() -> "two pictures".equals(cell(feed, 0, R.id.square_item_content)));
        // The picture grid is the first child of the multi-picture container; its child count is
        // the number of pictures shown.
        ViewGroup pictures = (ViewGroup) ((ViewGroup) row(feed, 0).findViewById(R.id.square_item_multi)).getChildAt(0);
        assertEquals(2, pictures.getChildCount());

        click(main, R.id.my_btn);
        click(main, R.id.my_setting);
        click(next(SettingActivity.class), R.id.setting_faceback);
        // Feedback reuses the release screen, and sending it ends with the thank-you toast checked
        // below.
        ReleaseActivity feedback = next(ReleaseActivity.class);
        type(feedback, R.id.release_edt, "please add a dark mode");
        click(feedback, R.id.release_btn);
        waitUntil(feedback::isFinishing);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void postDetailPagesCommentsTakesAddsRepliesAndDeletes() {
        String[] b = user();
        as(b, "releaseSquare", "content", "detail", "photo", "[" + pic(1) + ", " + pic(2) + ", " + pic(3) + "]");
        String post = lastPost(b);
        for (int i = 0; i < 10; i++) {
            // Ten top-level comments from the author fill exactly one page of the detail's comment
            // list.
            comment(b, post, "0", b[0], "c" + i);
        }
        login();
        String[] me = me();
        comment(me, post, "0", b[0], "a1");
        comment(me, post, "0", b[0], "a2");
        RecyclerView feed = feed(startAgreed());
        waitUntil(() -> "detail".equals(cell(feed, 0, R.id.square_item_content)));
        row(feed, 0).performClick();
        SquareInfoActivity info = next(SquareInfoActivity.class);
        RecyclerView comments = info.findViewById(R.id.square_info_recycler);
        // Twelve comments exist but only the first page of ten is shown at first.
        waitUntil(() -> comments.getAdapter().getItemCount() == 10);
        // The detail's picture grid shows all three pictures of the post.
        assertEquals(3, ((ViewGroup) ((ViewGroup) info.findViewById(R.id.square_info_multi)).getChildAt(0)).getChildCount());

        click(info, R.id.square_comment_layout);
        say("mine");
        // Thirteen rows are the twelve seeded comments plus the new one.
        waitUntil(() -> comments.getAdapter().getItemCount() == 13);
        row(comments, 0).performClick();
        say("a reply");
        waitUntil(() -> sons(row(comments, 0)) == 1);
        // The count label includes the reply too: 13 comments plus 1 reply gives 14.
        assertEquals("评论 14", text(info, R.id.comment_number_tv));
        // Deletes from the end, rows 12, 11 and 10, so the rows not yet deleted keep their
        // indexes; each deletion waits for the count to drop to i.
        for (int i = 12; i >= 10; i--) {
            row(comments, i).performClick();
            dialog().findViewById(R.id.dialog_circle_view).performClick();
            int left = i;
            waitUntil(() -> comments.getAdapter().getItemCount() == left);
        }
        assertEquals("评论 11", text(info, R.id.comment_number_tv));
        click(info, R.id.titlebar_tv);
        // Leaving through the title bar makes the feed row show the lowered count of 11.
        assertEquals("11", text(row(feed, 0), R.id.square_item_comment));
    }

    @Test
    public void replyThreadListsAndTakesReplies() {
        String[] b = user();
        as(b, "releaseSquare", "content", "thread", "photo", "[" + pic(1) + "]");
        String post = lastPost(b);
        comment(b, post, "0", b[0], "top");
        // The id of the only comment is taken from the server so the reply below can name it as
        // its parent.
        String top = json(post("getCommentList", "qid", post)).getAsJsonArray("data").get(0).getAsJsonObject().get("id").getAsString();
        comment(b, post, top, b[0], "first reply");
        login();
        RecyclerView feed = feed(startAgreed());
        waitUntil(() -> "thread".equals(cell(feed, 0, R.id.square_item_content)));
        row(feed, 0).performClick();
        RecyclerView comments = next(SquareInfoActivity.class).findViewById(R.id.square_info_recycler);
        waitUntil(() -> comments.getAdapter().getItemCount() == 1);
        // Tapping the nested reply row, not the top comment row, opens the thread screen.
        row(row(comments, 0).findViewById(R.id.comment_item_recycler), 0).performClick();
        CommentInfoListActivity thread = next(CommentInfoListActivity.class);
        // The title counts the replies and goes from one to two once the app's own reply is sent.
        waitUntil(() -> "1条回复".equals(text(thread, R.id.titlebar_tv)));
        assertEquals("top", text(row(thread.findViewById(R.id.comment_info_recycler), 0), R.id.comment_head_content));
        click(thread, R.id.square_comment_layout);
        say("second reply");
        waitUntil(() -> "2条回复".equals(text(thread, R.id.titlebar_tv)));
    }

    @Test
    public void followsFromFeedAndPostAndDeletesOwnPost() {
        String[] b = user();
        as(b, "releaseSquare", "content", "follow me", "photo", "[" + pic(1) + "]");
        login();
        String[] me = me();
        RecyclerView feed = feed(startAgreed());
        waitUntil(() -> "follow me".equals(cell(feed, 0, R.id.square_item_content)));
        // A post by another user shows the follow label before any follow.
        assertEquals("关注", text(row(feed, 0), R.id.square_item_gz));
        row(feed, 0).findViewById(R.id.square_item_gz).performClick();
        waitUntil(() -> "已关注".equals(cell(feed, 0, R.id.square_item_gz)));
        // Follows are checked on the server as well as in the label, through follows.
        assertTrue(follows(me, b));
        row(feed, 0).findViewById(R.id.square_item_gz).performClick();
        waitUntil(() -> !follows(me, b));

        row(feed, 0).performClick();
        SquareInfoActivity info = next(SquareInfoActivity.class);
        click(info, R.id.square_info_gz);
        waitUntil(() -> follows(me, b));
        click(info, R.id.square_info_gz);
        waitUntil(() -> !follows(me, b));
        assertEquals("关注", text(info, R.id.square_info_gz));

        as(me, "releaseSquare", "content", "mine to delete", "photo", "[" + pic(2) + "]");
        ((SmartRefreshLayout) feed.getParent()).autoRefresh();
        waitUntil(() -> "mine to delete".equals(cell(feed, 0, R.id.square_item_content)));
        // On the user's own post the same button opens a confirm dialog that deletes the post
        // instead of following.
        row(feed, 0).findViewById(R.id.square_item_gz).performClick();
        dialog().findViewById(R.id.dialog_circle_view).performClick();
        waitUntil(() -> "follow me".equals(cell(feed, 0, R.id.square_item_content)));
        // The server list no longer has the post, so the delete reached the API and not only the
        // view.
        assertFalse(post("getlists", "page", "1", "pagesize", "50").contains("mine to delete"));
    }

    @Test
    public void followsFansSearchPostsAndLetterFromSearch() {
        String[] b = user();
        String[] fan = user();
        // The name is made unique by adding the id, so the search below matches exactly one user.
        b[2] = "Bob" + b[0];
        as(b, "userSave", "name", b[2]);
        as(b, "releaseSquare", "content", "b's post", "photo", "[" + pic(1) + "]");
        login();
        String[] me = me();
        // The fan follows the app user before the app starts, so the fans tab has one row when it
        // opens.
        as(fan, "FollowFriends", "yid", me[0]);
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_good_friend);
        MyGoodFriendActivity friends = next(MyGoodFriendActivity.class);
        // Tab 1 is the fans list, matched by the typeId argument of its fragment.
        RecyclerView fans = tab(friends, 1);
        waitUntil(() -> fans.getAdapter().getItemCount() == 1);
        row(fans, 0).findViewById(R.id.follow_view).performClick();
        // Following a fan back turns the row's label to the mutual-follow label.
        waitUntil(() -> "相互关注".equals(cell(fans, 0, R.id.follow_view)));
        assertTrue(follows(me, fan));

        click(friends, R.id.follow_right_search);
        SearchPersonalActivity search = next(SearchPersonalActivity.class);
        RecyclerView found = search.findViewById(R.id.search_recycle);
        type(search, R.id.search_edt, b[2]);
        waitUntil(() -> found.getAdapter().getItemCount() == 1);
        row(found, 0).findViewById(R.id.follow_view).performClick();
        waitUntil(() -> "已关注".equals(cell(found, 0, R.id.follow_view)));
        row(found, 0).findViewById(R.id.friend_img).performClick();
        // Tapping the avatar opens that user's own posts, which hold only the one post.
        RecyclerView posts = next(MyDynamicsActivity.class).findViewById(R.id.my_dynamics_recycler);
        waitUntil(() -> posts.getAdapter().getItemCount() == 1);
        assertEquals("b's post", text(row(posts, 0), R.id.square_item_content));

        as(b, "FollowFriends", "yid", me[0]);
        // Typing the name again reruns the search, so the row picks up the follow the other user
        // just made.
        type(search, R.id.search_edt, b[2]);
        waitUntil(() -> "相互关注".equals(cell(found, 0, R.id.follow_view)));
        row(found, 0).findViewById(R.id.friend_private_latter).performClick();
        next(PrivateLetterActivity.class);
    }

    @Test
    public void lettersListWriteAndPrint() {
        String[] b = user();
        login();
        String[] me = me();
        // Both users follow each other before the letter is sent; this test then opens that
        // conversation.
        as(me, "FollowFriends", "yid", b[0]);
        as(b, "FollowFriends", "yid", me[0]);
        as(b, "letterSend", "yid", me[0], "img", pic(1));
        printerOn();
        // Pairing before the app starts lets the received picture print straight away, with no
        // detour to device setup.
        BluetoothManager.getInstance(RuntimeEnvironment.getApplication()).pairBluetooth("02:50:52:00:00:01");
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_notification);
        RecyclerView conversations = next(NotificationActivity.class).findViewById(R.id.good_friend_rv);
        waitUntil(() -> conversations.getAdapter().getItemCount() == 1);
        assertEquals(b[2], text(row(conversations, 0), R.id.item_letter_notify_name));
        row(conversations, 0).performClick();
        PrivateLetterActivity letters = next(PrivateLetterActivity.class);
        RecyclerView list = letters.findViewById(R.id.private_recycle);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).findViewById(R.id.item_receive_img).performClick();
        // One printed bitmap confirms that tapping the received picture printed it.
        printed(1);
        SmartRefreshLayout older = (SmartRefreshLayout) list.getParent();
        older.autoRefresh();
        // Pulling down asks for older letters; the test only waits for that request to finish.
        waitUntil(() -> !older.isRefreshing());

        click(letters, R.id.private_textview);
        EditNoteActivity note = next(EditNoteActivity.class);
        ((TextView) note.findViewById(R.id.edt_note_input_et)).setText("see you at six");
        click(note, R.id.titlebar_right_tv);
        // The note screen's result goes back to the letter screen, which sends it as a second
        // letter.
        returnResult(note, letters);
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // The other user's letter record now includes the app user's id, so the letter reached the
        // server.
        assertTrue(post("letterRecord", "uid", b[0], "yid", me[0], "token", b[1]).contains(me[0]));
    }

    @Test
    public void notificationsCountListAndOpenThePost() {
        login();
        String[] me = me();
        String[] b = user();
        as(me, "releaseSquare", "content", "noticed", "photo", "[" + pic(1) + "]");
        String post = lastPost(me);
        // Another user comments on the post and collects its picture, giving one comment notice
        // and one like notice.
        comment(b, post, "0", me[0], "nice");
        as(b, "collectionImg", "cid", post, "image", pic(1), "type", "1");
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_notification);
        NotificationActivity notices = next(NotificationActivity.class);
        waitUntil(() -> "1".equals(text(notices, R.id.count_commnt)));
        assertEquals("1", text(notices, R.id.count_zan));
        assertEquals("1", text(notices, R.id.notify_system_count));
        click(notices, R.id.notify_comment_view);
        RecyclerView list = next(NotifyInfoActivity.class).findViewById(R.id.good_friend_rv);
        waitUntil(() -> list.getAdapter().getItemCount() == 1);
        row(list, 0).performClick();
        SquareInfoActivity info = next(SquareInfoActivity.class);
        // Opening the notice leads to the commented post's detail.
        waitUntil(() -> "noticed".equals(text(info, R.id.square_info_content)));
    }

    @Test
    public void picturesSwipeCollectSavePrintEditAndComeBackCollected() {
        String[] b = user();
        as(b, "releaseSquare", "content", "pictures", "photo", "[" + pic(1) + ", " + pic(2) + "]");
        login();
        MainActivity main = startAgreed();
        RecyclerView feed = feed(main);
        waitUntil(() -> "pictures".equals(cell(feed, 0, R.id.square_item_content)));
        ViewGroup grid = (ViewGroup) ((ViewGroup) row(feed, 0).findViewById(R.id.square_item_multi)).getChildAt(0);
        grid.getChildAt(0).performClick();
        ViewPictureActivity viewer = next(ViewPictureActivity.class);
        TextView love = viewer.findViewById(R.id.picture_love);
        // The counter shows the page and total, here the first of two pictures.
        assertEquals("1/2", text(viewer, R.id.view_title_number));
        click(viewer, R.id.picture_love);
        waitUntil(love::isSelected);
        ((ViewPager) viewer.findViewById(R.id.viewpager_photos)).setCurrentItem(1);
        assertEquals("2/2", text(viewer, R.id.view_title_number));
        // The collected state is kept per picture, so page two starts unselected after page one
        // was collected.
        assertFalse(love.isSelected());
        click(viewer, R.id.picture_love);
        waitUntil(love::isSelected);

        // Threads running before the download, so the check below can tell when the new ones have
        // ended.
        Set<Thread> running = newThreads();
        click(viewer, R.id.picture_down);
        // The user turns back a page while the picture downloads; it keeps its own name.
        ViewPager pager = viewer.findViewById(R.id.viewpager_photos);
        pager.setCurrentItem(0);
        // The file is named after the picture on page two: pic(2) ends in seed-102.png, and
        // turning back to page one does not rename it.
        File saved = new File(Environment.getExternalStorageDirectory(), "DCIM/Camera/seed-102.png");
        waitUntil(saved::exists);
        pager.setCurrentItem(1);
        click(viewer, R.id.picture_print);
        // Printing page two passes the saved file's path, not the web address.
        assertEquals(saved.getPath(), started(LoadImgActivity.class).getStringExtra("url"));
        // The server marks the post as collected once both pictures are collected.
        waitUntil(() -> post("circle_detail", "cid", lastPost(b)).contains("\"collple\":\"1\""));
        click(viewer, R.id.picture_edt);
        assertEquals(saved.getPath(), started(EditNoteActivity.class).getStringExtra("imgPath"));
        // The threads that saved the picture end.
        waitUntil(() -> running.containsAll(newThreads()));

        click(main, R.id.my_btn);
        click(main, R.id.my_collection);
        RecyclerView collected = next(MyCollectionActivity.class).findViewById(R.id.good_friend_rv);
        // Both collected pictures are listed.
        waitUntil(() -> collected.getAdapter().getItemCount() == 2);
        row(collected, 0).findViewById(R.id.mould_img).performClick();
        ViewPictureActivity again = next(ViewPictureActivity.class);
        ((ViewPager) again.findViewById(R.id.viewpager_photos)).setCurrentItem(1);
        // Page two of the viewer opened from collections starts as collected.
        assertTrue(again.findViewById(R.id.picture_love).isSelected());
        click(again, R.id.picture_love);
        waitUntil(() -> !again.findViewById(R.id.picture_love).isSelected());
        // Only pic(2) stays collected, so the page just uncollected held the first picture.
        JsonArray left = json(as(me(), "myCollection", "page", "1")).getAsJsonArray("data");
        assertEquals(1, left.size());
        assertEquals(pic(2), left.get(0).getAsJsonObject().get("image").getAsString());
    }

    @Test
    public void scansAFriendsQrCodeAndFollows() throws Exception {
        login();
        String[] friend = me();
        MainActivity main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_qrcode);
        MyQRCodeActivity qr = next(MyQRCodeActivity.class);
        ImageView code = qr.findViewById(R.id.my_qr_img);
        // The code image loads asynchronously; the wait ends once the view has a drawable.
        waitUntil(() -> code.getDrawable() != null);
        assertEquals(friend[2], text(qr, R.id.my_qrcode_name));
        // The shown code is saved as the image the next scan will read.
        System.setProperty("print.scanner.image", png(((BitmapDrawable) code.getDrawable()).getBitmap()).getPath());

        // A second login switches the app to a different account, which then scans the first
        // account's code.
        login();
        String[] me = me();
        main = startAgreed();
        click(main, R.id.my_btn);
        click(main, R.id.my_zxing);
        returnResult(next(CaptureActivity.class), main);
        // A successful scan opens the friends screen, and the server then records the follow.
        started(MyGoodFriendActivity.class);
        assertTrue(follows(me, friend));
    }

    // ---- helpers ----

    /** Another user, registered and logged in through the API: id, token, name. */
    private String[] user() {
        // Each call registers a fresh phone number and logs in with a fixed password and an empty
        // code.
        JsonObject data = json(post("LoginApp", "phone", register(), "password", "secret1", "code", "")).getAsJsonObject("data");
        return new String[]{data.get("id").getAsString(), data.get("token").getAsString(), data.get("name").getAsString()};
    }

    /** The user logged in to the app, as user() gives one. */
    private String[] me() {
        SharedPreUtils prefs = SharedPreUtils.getInstance();
        // Empty defaults are returned when nothing is stored, for example before login.
        return new String[]{prefs.getValue("mid", ""), prefs.getValue("token", ""), prefs.getValue("name", "")};
    }

    /** Calls the API as the given user. */
    private String as(String[] user, String method, String... fields) {
        // Fields alternate name and value; the user's id is sent as both mid and uid, with the
        // token, after the caller's fields.
        List<String> all = new ArrayList<>(Arrays.asList(fields));
        all.addAll(Arrays.asList("mid", user[0], "uid", user[0], "token", user[1]));
        return post(method, all.toArray(new String[0]));
    }

    private void comment(String[] user, String post, String parent, String to, String content) {
        // A parent of "0" makes a top-level comment; otherwise parent is the id of the comment
        // being replied to.
        as(user, "addCommentList", "qid", post, "parentid", parent, "to_uid", to, "full_name", user[2], "content", content);
    }

    private String lastPost(String[] user) {
        // A page of size one holds the user's newest post; with no posts, get(0) throws.
        return json(as(user, "mySquareList", "page", "1", "pagesize", "1")).getAsJsonArray("data")
                .get(0).getAsJsonObject().get("id").getAsString();
    }

    private boolean follows(String[] follower, String[] followee) {
        // A plain substring test on the reply; only the first 100 follows are looked at.
        return as(follower, "my_follow", "type", "1", "page", "1", "pagesize", "100").contains("\"yid\":\"" + followee[0] + "\"");
    }

    private static JsonObject json(String text) {
        // Throws unless the text parses as a JSON object.
        return JsonParser.parseString(text).getAsJsonObject();
    }

    /** A material picture the stand-in server publishes. */
    private String pic(int n) {
        // n is appended after "seed-10", so pic(1) gives seed-101.png and pic(2) gives
        // seed-102.png.
        return "http://127.0.0.1:" + server().port() + "/pinter/Uploads/seed-10" + n + ".png";
    }

    private RecyclerView feed(MainActivity main) {
        // Switches to the square tab first, so the feed list is on screen.
        click(main, R.id.square_btn);
        return main.findViewById(R.id.rv_square);
    }

    /** The text of a view in row i of a list, or "" while the list is shorter. */
    private String cell(View list, int i, int id) {
        // Returning "" instead of indexing keeps polls from failing while rows are still loading.
        return ((RecyclerView) list).getAdapter().getItemCount() > i ? text(row(list, i), id) : "";
    }

    private static int sons(View comment) {
        // Counts the replies shown inside a comment row's nested list.
        return ((RecyclerView) comment.findViewById(R.id.comment_item_recycler)).getAdapter().getItemCount();
    }

    /** Types into the comment dialog shown last and sends it. */
    private void say(String words) {
        // The dialog shown last must be the comment dialog, so say follows right after the tap
        // that opens it.
        Dialog dialog = dialog();
        ((EditText) dialog.findViewById(R.id.dialog_comment_edt)).setText(words);
        dialog.findViewById(R.id.dialog_ok).performClick();
    }

    /** The follows or fans tab's list. */
    private static RecyclerView tab(MyGoodFriendActivity friends, int typeId) {
        for (Fragment fragment : friends.getSupportFragmentManager().getFragments()) {
            // Tabs are told apart by their typeId argument, not by their order in the fragment
            // manager.
            if (fragment.getArguments().getInt("typeId") == typeId) {
                return fragment.getView().findViewById(R.id.rv_recycler_view);
            }
        }
        // Fails the test when no tab has that typeId.
        throw new AssertionError("no tab " + typeId);
    }

    private static Object field(Object owner, String name) throws Exception {
        // Looks only in the object's own runtime class, not in its superclasses.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
