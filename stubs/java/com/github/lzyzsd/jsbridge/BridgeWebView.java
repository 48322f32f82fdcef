// Stand-in for JsBridge (com.github.lzyzsd.jsbridge): a WebView that exchanges messages with the
// JavaScript of the page it shows.
//
// The protocol (the page must follow it):
//
// App to page. The app runs, with evaluateJavascript,
//     WebViewJavascriptBridge._handleMessageFromNative(MESSAGE);
// where MESSAGE is a JSON object literal, one of:
//     {"handlerName": "getQuestionData", "data": "<string>", "callbackId": "native_cb_1"}
//         a call from callHandler: the page runs its handler of that name with data (always a
//         string, often JSON text to parse); the page may answer it under "callbackId" as
//         below.
//     {"responseId": "<the page's callbackId>", "responseData": "<string>"}
//         the app's answer to a message that the page sent with a callbackId.
// So the page defines window.WebViewJavascriptBridge with a _handleMessageFromNative(message)
// function before the app sends anything; a message sent earlier is lost.
//
// Page to app. The bridge adds a JavaScript interface named AndroidBridge with one method,
//     AndroidBridge.send(TEXT)
// where TEXT is the JSON text (a string, e.g. from JSON.stringify) of one of:
//     {"responseId": "native_cb_1", "responseData": "<string>"}
//         the answer to a call: the app's CallBackFunction for that callbackId gets responseData,
//         once, on the main thread.
//     {"data": "<string>", "callbackId": "<the page's own id, optional>"}
//         a message for the app: it goes to the handler set with setDefaultHandler, whose answer
//         comes back to the page as a {"responseId", "responseData"} message.
// A responseData or data that is not a string reaches the app as its JSON text.
package com.github.lzyzsd.jsbridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

public class BridgeWebView extends WebView {

    /** The name under which the page finds the app's side of the bridge. */
    private static final String JS_INTERFACE_NAME = "AndroidBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, CallBackFunction> callbacks = new HashMap<>();
    private int lastCallbackId;
    private BridgeHandler defaultHandler;

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new JavascriptReceiver(), JS_INTERFACE_NAME);
    }

    /** Sets the handler for the messages that the page sends to the app. */
    public void setDefaultHandler(BridgeHandler handler) {
        defaultHandler = handler;
    }

    /**
     * Sends data to the page's handler named handlerName. The page's answer, if it sends one,
     * goes to callback on the main thread. Call on the main thread.
     */
    public void callHandler(String handlerName, String data, CallBackFunction callback) {
        JsonObject message = new JsonObject();
        message.addProperty("handlerName", handlerName);
        message.addProperty("data", data);
        String callbackId = "native_cb_" + (++lastCallbackId);
        callbacks.put(callbackId, callback);
        message.addProperty("callbackId", callbackId);
        dispatch(message);
    }

    private void dispatch(JsonObject message) {
        evaluateJavascript("WebViewJavascriptBridge._handleMessageFromNative(" + message + ");",
                null);
    }

    /** Runs on the main thread with one message from the page. */
    private void receive(String text) {
        JsonObject message = JsonParser.parseString(text).getAsJsonObject();
        if (message.has("responseId")) {
            CallBackFunction callback = callbacks.remove(message.get("responseId").getAsString());
            if (callback != null) {
                callback.onCallBack(asText(message.get("responseData")));
            }
            return;
        }
        final String pageCallbackId = message.has("callbackId")
                ? message.get("callbackId").getAsString() : null;
        // With no handler set through setDefaultHandler, this call throws NullPointerException.
        // The library starts with a DefaultHandler that answers every message.
        defaultHandler.handler(asText(message.get("data")), new CallBackFunction() {
            @Override
            public void onCallBack(String data) {
                if (pageCallbackId == null) {
                    return;
                }
                JsonObject answer = new JsonObject();
                answer.addProperty("responseId", pageCallbackId);
                answer.addProperty("responseData", data);
                dispatch(answer);
            }
        });
    }

    private static String asText(JsonElement value) {
        if (value == null || value.isJsonNull()) {
            return null;
        }
        if (value.isJsonPrimitive() && value.getAsJsonPrimitive().isString()) {
            return value.getAsString();
        }
        return value.toString();
    }

    /** The object the page sees as AndroidBridge. WebView calls it on a thread of its own. */
    public class JavascriptReceiver {

        @JavascriptInterface
        public void send(final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    receive(message);
                }
            });
        }
    }
}
