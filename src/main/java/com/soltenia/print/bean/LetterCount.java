/*
 * The count stays a string, so callers must parse it to compare numbers.
 */
package com.soltenia.print.bean;

/**
 * Number of unread letters, as text.
 */
public class LetterCount {

    private String count;

    public String getCount() {
        return count;
    }
}
