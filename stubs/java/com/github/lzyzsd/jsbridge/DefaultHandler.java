// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): the handler for page messages that the app
// has no use for. It answers each with an empty string, so a page that waits for an answer gets
// one.
package com.github.lzyzsd.jsbridge;

public class DefaultHandler implements BridgeHandler {

    @Override
    public void handler(String data, CallBackFunction function) {
        // The library's handler answers "DefaultHandler response data" instead of an empty string,
        // and only when function is not null.
        function.onCallBack("");
    }
}
