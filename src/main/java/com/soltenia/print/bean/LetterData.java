package com.soltenia.print.bean;

/**
 * A paper letter: the picture sent and its sender.
 */
public class LetterData {

    private String img;
    private String uid;
    private String yid;
    private String add_time;
    private UserBean uuser;

    public String getImg() {
        return img;
    }

    public String getUid() {
        return uid;
    }

    public String getAdd_time() {
        return add_time;
    }

    public UserBean getUuser() {
        return uuser;
    }

    public static class UserBean {
        private String name;
        private String getheadimg;

        public String getGetheadimg() {
            return getheadimg;
        }
    }
}
