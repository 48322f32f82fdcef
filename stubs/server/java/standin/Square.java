// Stand-in server: the square. Posts with pictures, comments and replies, follows, people search,
// collected pictures, print counts, and feedback (written to the log).
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

import standin.StandInServer.User;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

class Square {
    static class Post {
        String id, userid, datetime, content;
        List<String> pics;
        int collections, prints;
    }

    static class Comment {
        String id, postId, uid, toUid, content, createtime, parentid;
    }

    static class Collected {
        final String uid, cid, image, type;

        Collected(String uid, String cid, String image, String type) {
            this.uid = uid;
            this.cid = cid;
            this.image = image;
            this.type = type;
        }
    }

    private final StandInServer server;
    private final List<Post> posts = new ArrayList<>();
    private final List<Comment> comments = new ArrayList<>();
    final List<Collected> collected = new ArrayList<>();
    private int lastId;

    Square(StandInServer server) {
        this.server = server;
        server.on("releaseSquare", this::release);
        server.on("complaint_post", this::complaint);
        server.on("getlists", r -> ok(posts(r, null)));
        server.on("mySquareList", r -> ok(posts(r, r.str("mid"))));
        server.on("circle_detail", this::detail);
        server.on("circle_del", this::delete);
        server.on("getCommentList", this::commentList);
        server.on("addCommentList", this::addComment);
        server.on("comments_del", this::deleteComment);
        server.on("getCommentInfo", this::commentInfo);
        server.on("FollowFriends", this::follow);
        server.on("UnFollowFriends", this::unfollow);
        server.on("searchFriend", this::search);
        server.on("my_follow", this::myFollow);
        server.on("myGoodFriends", this::goodFriends);
        server.on("myCollection", this::myCollection);
        server.on("collectionImg", this::collect);
        server.on("unCollectionImg", this::uncollect);
        server.on("squarePrint", this::print);
    }

    private Object release(Request r) {
        User user = r.user();
        Post post = new Post();
        post.id = String.valueOf(++lastId);
        post.userid = user.id;
        post.datetime = StandInServer.now();
        post.content = r.str("content");
        post.pics = r.list("photo");
        posts.add(0, post);
        return ok("");
    }

    private Object complaint(Request r) {
        StandInServer.log("feedback from " + r.user().id + ": " + r.str("content") + " " + r.list("image"));
        return obj("status", 101, "info", "感谢您的反馈", "data", "");
    }

    /** The post with that id, or null. */
    private Post find(String id) {
        for (Post post : posts) {
            if (post.id.equals(id)) {
                return post;
            }
        }
        return null;
    }

    private Post post(String id) {
        Post post = find(id);
        if (post == null) {
            throw new StandInServer.Fail(102, "内容不存在");
        }
        return post;
    }

    private List<Map<String, Object>> posts(Request r, String author) {
        List<Post> list = new ArrayList<>();
        for (Post post : posts) {
            if (author == null || post.userid.equals(author)) {
                list.add(post);
            }
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Post post : page(list, r)) {
            answer.add(json(post, r.viewer()));
        }
        return answer;
    }

    private Map<String, Object> json(Post post, User viewer) {
        User author = server.user(post.userid);
        List<Integer> collectedByViewer = new ArrayList<>();
        for (String pic : post.pics) {
            collectedByViewer.add(viewer != null && find(viewer.id, post.id, pic) != null ? 1 : 0);
        }
        int count = 0;
        for (Comment c : comments) {
            if (c.postId.equals(post.id)) {
                count++;
            }
        }
        return obj("id", post.id, "userid", post.userid, "datetime", post.datetime, "content", post.content,
                "collection", String.valueOf(post.collections), "collple", String.valueOf(post.prints),
                "comments", String.valueOf(count),
                "follow_state", viewer != null && server.follows(viewer.id, post.userid) ? 1 : 0,
                "user_data", obj("name", author.name, "headimg", author.headimg),
                "pic", post.pics, "single_follow_state", collectedByViewer);
    }

    private Object detail(Request r) {
        return ok(json(post(r.str("cid")), r.viewer()));
    }

    private Object delete(Request r) {
        User user = r.user();
        Post post = post(r.str("cid"));
        if (!post.userid.equals(user.id)) {
            return fail(102, "只能删除自己的内容");
        }
        posts.remove(post);
        comments.removeIf(c -> c.postId.equals(post.id));
        return ok("");
    }

    private Object commentList(Request r) {
        List<Comment> top = new ArrayList<>();
        for (Comment c : comments) {
            if (c.postId.equals(r.str("qid")) && c.parentid.equals("0")) {
                top.add(c);
            }
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Comment c : r.fields.containsKey("page") ? page(top, r) : top) {
            List<Map<String, Object>> sons = new ArrayList<>();
            for (Comment son : comments) {
                if (son.parentid.equals(c.id)) {
                    sons.add(obj("uid", son.uid, "to_uid", son.toUid, "to_uname", name(son.toUid),
                            "full_name", name(son.uid), "content", son.content));
                }
            }
            answer.add(obj("id", c.id, "uid", c.uid, "full_name", name(c.uid), "content", c.content,
                    "createtime", c.createtime, "to_headimg", server.user(c.uid).headimg, "post_id", c.postId,
                    "sons", sons));
        }
        return ok(answer);
    }

    private String name(String uid) {
        User user = server.user(uid);
        return user == null ? "" : user.name;
    }

    private Object addComment(Request r) {
        User user = r.user();
        Post post = post(r.str("qid"));
        Comment c = new Comment();
        c.id = String.valueOf(++lastId);
        c.postId = post.id;
        c.uid = user.id;
        c.toUid = r.str("to_uid");
        c.content = r.str("content");
        c.createtime = StandInServer.now();
        c.parentid = r.str("parentid").isEmpty() ? "0" : r.str("parentid");
        comments.add(c);
        String to = c.parentid.equals("0") ? post.userid : c.toUid;
        if (!to.equals(user.id)) {
            server.messages.notice(to, 1, post.id, user.name + " 评论了你", c.content);
        }
        return ok("");
    }

    private Object deleteComment(Request r) {
        User user = r.user();
        for (Iterator<Comment> it = comments.iterator(); it.hasNext(); ) {
            Comment c = it.next();
            if (c.id.equals(r.str("comments_id"))) {
                if (!c.uid.equals(user.id)) {
                    return fail(102, "只能删除自己的评论");
                }
                it.remove();
                comments.removeIf(son -> son.parentid.equals(c.id));
                return ok("");
            }
        }
        return fail(102, "评论不存在");
    }

    private Object commentInfo(Request r) {
        r.user();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Comment c : comments) {
            if (c.parentid.equals(r.str("parentid"))) {
                answer.add(obj("parentid", c.parentid, "uid", c.uid, "full_name", name(c.uid),
                        "to_headimg", server.user(c.uid).headimg, "createtime", c.createtime,
                        "to_uname", name(c.toUid), "content", c.content));
            }
        }
        return ok(answer);
    }

    private Object follow(Request r) {
        User user = r.user();
        if (server.user(r.str("yid")) == null || r.str("yid").equals(user.id)) {
            return fail(102, "不能关注该用户");
        }
        server.follows.add(user.id + ">" + r.str("yid"));
        return ok("");
    }

    private Object unfollow(Request r) {
        server.follows.remove(r.user().id + ">" + r.str("yid"));
        return ok("");
    }

    private Object search(Request r) {
        User me = r.user();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (User u : server.users) {
            if (!u.id.equals(me.id) && !r.str("name").isEmpty() && u.name.contains(r.str("name"))) {
                answer.add(obj("id", u.id, "name", u.name, "headimg", u.headimg, "signature", u.signature,
                        "follow_state", server.follows(me.id, u.id) ? 1 : 0, "all_follow_state", server.mutual(me.id, u.id)));
            }
        }
        return ok(answer);
    }

    /** type 1: whom I follow; type 2: who follows me. mid is the follower, yid the followed. */
    private Object myFollow(Request r) {
        User me = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (String pair : server.follows) {
            String mid = pair.substring(0, pair.indexOf('>'));
            String yid = pair.substring(pair.indexOf('>') + 1);
            String other = r.num("type", 1) == 1 ? (mid.equals(me.id) ? yid : null) : (yid.equals(me.id) ? mid : null);
            if (other != null) {
                User u = server.user(other);
                int mutual = server.mutual(me.id, other);
                all.add(obj("mid", mid, "yid", yid, "follow_state", mutual, "all_follow_state", mutual,
                        "user_data", obj("name", u.name, "headimg", u.headimg, "signature", u.signature)));
            }
        }
        return ok(page(all, r));
    }

    private Object goodFriends(Request r) {
        User me = r.user();
        List<Map<String, Object>> answer = new ArrayList<>();
        for (User u : server.users) {
            if (server.mutual(me.id, u.id) == 1) {
                answer.add(obj("id", u.id, "name", u.name, "headimg", u.headimg, "all_follow_state", 1));
            }
        }
        return ok(answer);
    }

    Collected find(String uid, String cid, String image) {
        for (Collected c : collected) {
            if (c.uid.equals(uid) && c.cid.equals(cid) && c.image.equals(image)) {
                return c;
            }
        }
        return null;
    }

    private Object myCollection(Request r) {
        User me = r.user();
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = collected.size() - 1; i >= 0; i--) {
            Collected c = collected.get(i);
            if (c.uid.equals(me.id)) {
                all.add(obj("image", c.image, "cid", c.cid, "type", c.type));
            }
        }
        return ok(page(all, r));
    }

    private Object collect(Request r) {
        User me = r.user();
        if (find(me.id, r.str("cid"), r.str("image")) == null) {
            collected.add(new Collected(me.id, r.str("cid"), r.str("image"), r.str("type").isEmpty() ? "1" : r.str("type")));
            Post post = find(r.str("cid"));
            if (post != null) {
                post.collections++;
                if (!post.userid.equals(me.id)) {
                    server.messages.notice(post.userid, 2, post.id, me.name + " 收藏了你的图片", "");
                }
            }
        }
        return ok("");
    }

    private Object uncollect(Request r) {
        User me = r.user();
        Collected c = find(me.id, r.str("cid"), r.str("image"));
        if (c != null) {
            collected.remove(c);
            Post post = find(c.cid);
            if (post != null && post.collections > 0) {
                post.collections--;
            }
        }
        return ok("");
    }

    private Object print(Request r) {
        r.user();
        post(r.str("cid")).prints++;
        return ok("");
    }
}
