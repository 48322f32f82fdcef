// Stand-in for the Youdao SDK (com.youdao.sdk.app.HttpErrorCode): why an HTTP request failed.
package com.youdao.sdk.app;

public enum HttpErrorCode {
    /** The connection could not be made or broke off. */
    NETWORK_ERROR,
    /** No answer within the request's timeout. */
    TIMEOUT,
    /** The server answered with a status other than 2xx. */
    SERVER_ERROR
}
