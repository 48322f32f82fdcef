/*
 * Holds a WeChat callback's type, result code and auth code, set together by the constructor and
 * not changed anywhere in this class.
 */
package com.soltenia.print.wxapi;

/**
 * Posted by WXEntryActivity with a WeChat answer: type 1 for a login (with its auth code), 2 for a
 * share; errCode is the SDK's result code (0 = done).
 */
public class WeiXin {
    private int type;
    private int errCode;
    private String code;

    public WeiXin(int type, int errCode, String code) {
        this.type = type;
        this.errCode = errCode;
        this.code = code;
    }
}
