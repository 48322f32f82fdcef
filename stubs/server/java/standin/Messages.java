// Stand-in server: paper-note letters between users and the notices (1 comment, 2 like,
// 3 system) each user gets, with their unread counts.
package standin;

import static standin.StandInServer.fail;
import static standin.StandInServer.obj;
import static standin.StandInServer.ok;
import static standin.StandInServer.page;

import standin.StandInServer.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Messages {
    static class Letter {
        String uid, yid, img, addTime;
        boolean read;
    }

    static class Notice {
        String uid, cid, title, content, addTime;
        int type;
        boolean read;
    }

    private final StandInServer server;
    private final List<Letter> letters = new ArrayList<>();
    private final List<Notice> notices = new ArrayList<>();

    Messages(StandInServer server) {
        this.server = server;
        server.on("letterSend", this::send);
        server.on("letterRecord", this::record);
        server.on("letterList", this::conversations);
        server.on("isLatter", this::unread);
        server.on("notice_count", this::noticeCount);
        server.on("notice_list", this::noticeList);
    }

    /** Gives uid a notice of that type (1 comment, 2 like, 3 system), unread. */
    void notice(String uid, int type, String cid, String title, String content) {
        Notice n = new Notice();
        n.uid = uid;
        n.type = type;
        n.cid = cid;
        n.title = title;
        n.content = content;
        n.addTime = StandInServer.now();
        notices.add(0, n);
    }

    private Object send(Request r) {
        User me = r.user();
        if (server.user(r.str("yid")) == null) {
            return fail(102, "用户不存在");
        }
        if (server.mutual(me.id, r.str("yid")) == 0) {
            return fail(102, "相互关注后才能发送纸条");
        }
        Letter letter = new Letter();
        letter.uid = me.id;
        letter.yid = r.str("yid");
        letter.img = r.str("img");
        letter.addTime = StandInServer.now();
        letters.add(letter);
        return ok("");
    }

    private Map<String, Object> person(String id) {
        User u = server.user(id);
        return obj("name", u.name, "getheadimg", u.headimg);
    }

    /** The letters between uid and yid, newest first; the ones yid sent are read from now on. */
    private Object record(Request r) {
        User me = r.user();
        String other = r.str("yid");
        List<Map<String, Object>> all = new ArrayList<>();
        for (int i = letters.size() - 1; i >= 0; i--) {
            Letter l = letters.get(i);
            if (l.uid.equals(me.id) && l.yid.equals(other) || l.uid.equals(other) && l.yid.equals(me.id)) {
                if (l.yid.equals(me.id)) {
                    l.read = true;
                }
                all.add(obj("img", l.img, "uid", l.uid, "yid", l.yid, "add_time", l.addTime, "uuser", person(l.uid)));
            }
        }
        return ok(page(all, r));
    }

    /** One entry per person I exchanged letters with: uid is me, yid and yuser the other one. */
    private Object conversations(Request r) {
        User me = r.user();
        Map<String, Map<String, Object>> byOther = new LinkedHashMap<>();
        Map<String, Integer> unread = new LinkedHashMap<>();
        for (int i = letters.size() - 1; i >= 0; i--) {
            Letter l = letters.get(i);
            String other = l.uid.equals(me.id) ? l.yid : l.yid.equals(me.id) ? l.uid : null;
            if (other == null) {
                continue;
            }
            byOther.putIfAbsent(other, obj("uid", me.id, "yid", other, "yuser", person(other), "uuser", person(me.id),
                    "all_follow_state", server.mutual(me.id, other), "add_time", l.addTime));
            unread.merge(other, !l.read && l.yid.equals(me.id) ? 1 : 0, Integer::sum);
        }
        List<Map<String, Object>> all = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> e : byOther.entrySet()) {
            e.getValue().put("unread_count", String.valueOf(unread.get(e.getKey())));
            all.add(e.getValue());
        }
        return ok(page(all, r));
    }

    /** The unread letters to uid: 101 with their count when there are some, else 102. */
    private Object unread(Request r) {
        User me = r.user();
        int count = 0;
        for (Letter l : letters) {
            if (l.yid.equals(me.id) && !l.read) {
                count++;
            }
        }
        return count > 0 ? ok(obj("count", String.valueOf(count))) : fail(102, "没有新消息");
    }

    private Object noticeCount(Request r) {
        User me = r.user();
        int[] counts = new int[4];
        for (Notice n : notices) {
            if (n.uid.equals(me.id) && !n.read) {
                counts[n.type]++;
            }
        }
        return ok(obj("comment_count", String.valueOf(counts[1]), "fabulous_count", String.valueOf(counts[2]),
                "system_count", String.valueOf(counts[3])));
    }

    /** The notices of one type (1 comment, 2 like, 3 system), newest first; they are read from now on. */
    private Object noticeList(Request r) {
        User me = r.user();
        List<Notice> mine = new ArrayList<>();
        for (Notice n : notices) {
            if (n.uid.equals(me.id) && n.type == r.num("type", 0)) {
                mine.add(n);
            }
        }
        List<Map<String, Object>> answer = new ArrayList<>();
        for (Notice n : page(mine, r)) {
            n.read = true;
            answer.add(obj("cid", n.cid, "title", n.title, "content", n.content, "add_time", n.addTime));
        }
        return ok(answer);
    }
}
