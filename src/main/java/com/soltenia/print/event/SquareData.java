/*
 * Event object with the new comment count, kept as text like the counts in the beans.
 */
package com.soltenia.print.event;

/**
 * Posted with the opened post's new comment count.
 */
public class SquareData {
    private String count;

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }
}
