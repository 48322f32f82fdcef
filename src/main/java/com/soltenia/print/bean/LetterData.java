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

    public void setImg(String img) {
        this.img = img;
    }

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

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    public UserBean getUuser() {
        return uuser;
    }

    public void setUuser(UserBean uuser) {
        this.uuser = uuser;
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
