/*
 * Builds the Retrofit instance for the call server's REST requests, with Gson turning JSON
 * response bodies into model objects.
 */
package ixrivan.randomvideocall.com.VideoCall.server;

import android.os.Handler;
import android.os.Looper;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the video call server. The base URL is the system property
 * "videocall.api.url" (default https://api.example/); callbacks run on the main thread.
 */
public class ApiClient {
    /**
     * Returns a new instance on each call, so the URL property is read again every time; the
     * Handler's post method serves as the executor that hands results of enqueued calls to the
     * main looper.
     */
    public static Retrofit getClient() {
        return new Retrofit.Builder()
                .baseUrl(System.getProperty("videocall.api.url", "https://api.example/"))
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build();
    }
}
