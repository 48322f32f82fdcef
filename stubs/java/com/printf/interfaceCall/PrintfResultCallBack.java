// Stand-in for the printer SDK (com.printf): result of one single-image print.
package com.printf.interfaceCall;

/**
 * Answers once per print, on the main thread: 1 means printed, any other value means it failed.
 */
public interface PrintfResultCallBack {

    void callBack(int result);
}
