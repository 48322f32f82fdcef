/*
 * Passed between screens as a Serializable. Setters exist only for comments and follow_state, so
 * those are the two values a screen can update in place.
 */
package com.soltenia.print.bean;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * A post of the square with its author, pictures and counts.
 */
public class SquareListData implements Serializable {

    private String id;
    private String userid;
    private String datetime;
    private String content;
    /**
     * The counts are strings, so changing one means writing the new number as text.
     */
    private String collection;
    private String collple;
    private String comments;
    private int follow_state;
    private UserDataBean user_data;
    /**
     * Both lists are ArrayList, which is Serializable, so a whole post can be serialized.
     */
    private ArrayList<String> pic;
    private ArrayList<Integer> single_follow_state;

    public String getId() {
        return id;
    }

    public String getUserid() {
        return userid;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getContent() {
        return content;
    }

    public String getCollection() {
        return collection;
    }

    public String getCollple() {
        return collple;
    }

    public String getComments() {
        return comments;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public int getFollow_state() {
        return follow_state;
    }

    public void setFollow_state(int follow_state) {
        this.follow_state = follow_state;
    }

    public UserDataBean getUser_data() {
        return user_data;
    }

    public ArrayList<String> getPic() {
        return pic;
    }

    public ArrayList<Integer> getSingle_follow_state() {
        return single_follow_state;
    }

    /**
     * Must be Serializable too, or serializing a post with user_data set throws
     * NotSerializableException.
     */
    public static class UserDataBean implements Serializable {
        private String name;
        private String headimg;

        public String getName() {
            return name;
        }

        public String getHeadimg() {
            return headimg;
        }
    }
}
