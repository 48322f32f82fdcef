package com.soltenia.print.bean;

/**
 * A letter conversation in the notification centre.
 */
public class NotificationData {

    private String uid;
    private String yid;
    private UserBean yuser;
    private UserBean uuser;
    private int all_follow_state;
    private String unread_count;
    private String add_time;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getYid() {
        return yid;
    }

    public void setYid(String yid) {
        this.yid = yid;
    }

    public UserBean getYuser() {
        return yuser;
    }

    public void setYuser(UserBean yuser) {
        this.yuser = yuser;
    }

    public UserBean getUuser() {
        return uuser;
    }

    public void setUuser(UserBean uuser) {
        this.uuser = uuser;
    }

    public int getAll_follow_state() {
        return all_follow_state;
    }

    public void setAll_follow_state(int all_follow_state) {
        this.all_follow_state = all_follow_state;
    }

    public String getUnread_count() {
        return unread_count;
    }

    public void setUnread_count(String unread_count) {
        this.unread_count = unread_count;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public static class UserBean {
        private String name;
        private String getheadimg;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGetheadimg() {
            return getheadimg;
        }

        public void setGetheadimg(String getheadimg) {
            this.getheadimg = getheadimg;
        }

    }
}
