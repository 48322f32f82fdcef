package com.galmedex.label.manaegr;

import android.content.Context;

import com.galmedex.label.utils.HandleUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Plain HTTP GETs for the label module: a text answer, or a file saved with its progress. Every
 * callback runs on the main thread.
 */
public class NetWorkManager {
    private OkHttpClient client = new OkHttpClient();

    static class NetWorkManagerHolder {
        private static NetWorkManager instance = new NetWorkManager();
    }

    public static NetWorkManager getInstance(Context context) {
        return NetWorkManagerHolder.instance;
    }

    public interface RequestInterface {
        void callBack(String response);

        void onFailure();

        void complete();
    }

    public interface OnDownloadListener {
        void onDownloadSuccess();

        /**
         * @param progress percent of the file received
         */
        void onDownloading(int progress);

        void onDownloadFailed();
    }

    /**
     * The body of a successful answer goes to callBack, anything else to onFailure; complete
     * follows either.
     */
    public void requestData(String url, final RequestInterface requestInterface) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        requestInterface.onFailure();
                        requestInterface.complete();
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String text;
                try {
                    text = response.isSuccessful() ? response.body().string() : null;
                } catch (IOException e) {
                    text = null;
                }
                final String body = text;
                response.close();
                post(new Runnable() {
                    @Override
                    public void run() {
                        if (body != null) {
                            requestInterface.callBack(body);
                        } else {
                            requestInterface.onFailure();
                        }
                        requestInterface.complete();
                    }
                });
            }
        });
    }

    /**
     * Saves the file at url to savePath, reporting the percent received as it grows.
     */
    public void download(String url, final String savePath, final OnDownloadListener listener) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                failed();
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (ResponseBody body = response.body()) {
                    if (!response.isSuccessful()) {
                        failed();
                        return;
                    }
                    long total = body.contentLength();
                    File file = new File(savePath);
                    file.getParentFile().mkdirs();
                    long received = 0;
                    int reported = -1;
                    byte[] buffer = new byte[8192];
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            received += n;
                            final int progress = total > 0 ? (int) (received * 100 / total) : 0;
                            if (progress != reported) {
                                reported = progress;
                                post(new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onDownloading(progress);
                                    }
                                });
                            }
                        }
                    }
                    post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onDownloadSuccess();
                        }
                    });
                } catch (IOException e) {
                    failed();
                }
            }

            private void failed() {
                post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDownloadFailed();
                    }
                });
            }
        });
    }

    private static void post(Runnable runnable) {
        HandleUtils.handler.post(runnable);
    }
}
