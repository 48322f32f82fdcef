/*
 * Builds the app's Retrofit service once. It uses an OkHttp client with a 20 s connect timeout and
 * a 60 s read timeout, Gson to turn JSON into objects, and RxJava 2 call adapters so service
 * methods can return observables. getInstance creates the single instance lazily, and getApi hands
 * out its service.
 */
package com.soltenia.print.net;

import com.soltenia.print.util.Constant;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The one APIService of the app, on Constant.BASE_URL with Gson and RxJava 2.
 */
public class RetrofitClient {
    private static volatile RetrofitClient instance;
    private final APIService api;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(20, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .build();
        api = new Retrofit.Builder()
                .baseUrl(Constant.BASE_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    public static RetrofitClient getInstance() {
        // Double-checked: the volatile field lets the unlocked check see a fully built instance,
        // and the second check inside the lock keeps two threads from both building one.
        if (instance == null) {
            synchronized (RetrofitClient.class) {
                if (instance == null) {
                    instance = new RetrofitClient();
                }
            }
        }
        return instance;
    }

    public APIService getApi() {
        return api;
    }
}
