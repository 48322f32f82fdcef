// Stand-in for the Youdao SDK (com.youdao.sdk.common.network.HttpHelper): posts form fields over
// HTTP on a background thread and reports the answer on the main thread. Each address goes
// through the app's Constant.server, so when the system property "print.server" is set (e.g.
// http://127.0.0.1:8080) requests go there instead of the vendor's host, keeping the path.
package com.youdao.sdk.common.network;

import android.os.Handler;
import android.os.Looper;

import com.soltenia.print.util.Constant;
import com.youdao.sdk.app.HttpErrorCode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class HttpHelper {

    public interface HttpJsonListener {
        void onResult(String jsonResult);

        void onError(HttpErrorCode httpErrorCode);
    }

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "youdao-http");
            thread.setDaemon(true);
            return thread;
        }
    });

    /**
     * Sends params as an application/x-www-form-urlencoded POST. The listener gets the body of a
     * 2xx answer, or the failure, on the main thread. The timeout (ms) applies to connecting and
     * to reading.
     */
    public static void postRequest(final String url, final Map<String, String> params,
                                   final HttpJsonListener listener, final int timeout) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String body = post(Constant.server(url), params, timeout);
                    deliver(new Runnable() {
                        @Override
                        public void run() {
                            listener.onResult(body);
                        }
                    });
                } catch (HttpStatusException e) {
                    deliverError(listener, HttpErrorCode.SERVER_ERROR);
                } catch (SocketTimeoutException e) {
                    deliverError(listener, HttpErrorCode.TIMEOUT);
                } catch (IOException e) {
                    deliverError(listener, HttpErrorCode.NETWORK_ERROR);
                }
            }
        });
    }

    private static String post(String url, Map<String, String> params, int timeout) throws IOException {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (form.length() > 0) {
                form.append('&');
            }
            form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                    .append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        byte[] data = form.toString().getBytes(StandardCharsets.UTF_8);

        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(timeout);
            connection.setReadTimeout(timeout);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            connection.setFixedLengthStreamingMode(data.length);
            OutputStream out = connection.getOutputStream();
            out.write(data);
            out.close();

            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                throw new HttpStatusException();
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                body.write(buffer, 0, n);
            }
            in.close();
            return new String(body.toByteArray(), StandardCharsets.UTF_8);
        } finally {
            connection.disconnect();
        }
    }

    private static void deliverError(final HttpJsonListener listener, final HttpErrorCode code) {
        deliver(new Runnable() {
            @Override
            public void run() {
                listener.onError(code);
            }
        });
    }

    private static void deliver(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }

    private static class HttpStatusException extends IOException {
    }
}
