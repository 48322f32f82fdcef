/*
 * Kept as a string, which callers decode into a QuestionEntity themselves.
 */
package com.soltenia.print.bean;

/**
 * A saved question; data holds its QuestionEntity as JSON.
 */
public class QuestionDataBean {

    private String data;

    public String getData() {
        return data;
    }
}
