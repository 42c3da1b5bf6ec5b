package com.example.oyc.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.example.oyc.app.AppController;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the ApiService; its paths start with "/", so only the host of the base URL counts.
 */
public class RetroClient {

    private static final String ROOT_URL = "https://www.store.example/";

    /**
     * Callbacks are posted to the main thread, so they may touch views.
     */
    public static ApiService getApiService() {
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(AppController.storeUrl(ROOT_URL))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable command) {
                        mainHandler.post(command);
                    }
                })
                .build()
                .create(ApiService.class);
    }
}
