/*
 * No setters exist, so a reply lacking status leaves it at 0, which matches neither 101 nor 105.
 */
package com.soltenia.print.base;

/**
 * The server's answer: status 101 is success (1 for userSave), 105 means the login expired.
 */
public class BaseResult<T> {
    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
