/*
 * Sends HTTP requests through a cache of Retrofit instances, one per base URL after a trailing "/"
 * is added, each built with the app's shared Jackson mapper. Each request supplies its own service
 * interface and builds its own Call from the service proxy. Replies are handed to the listener on
 * the main thread through a Handler on the main looper.
 */
package com.melsaro.mobilepoker.ui.service.retrofit;

import android.os.Handler;
import android.os.Looper;

import com.melsaro.mobilepoker.communication.server.retrofit.RetrofitMessageRequest;
import com.melsaro.mobilepoker.util.JsonUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Sends HTTP requests with one Retrofit per server address; replies arrive on the main thread.
 */
public class RetrofitMessageHandler {

    private final Map<String, Retrofit> retrofits = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Retrofit runs every callback through this executor, and posting to the main handler puts
     * them on the UI thread.
     */
    private final Executor mainExecutor = mainHandler::post;

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void sendMessage(String baseUrl, RetrofitMessageRequest<?, ?> request, ResponseAdapter<Object> listener) {
        // A new service proxy is made for each request, but the Retrofit behind it is reused.
        Object service = getRetrofit(baseUrl).create(request.getServiceClass());
        // The raw cast lets the wildcard-typed request take the untyped proxy and return a Call.
        Call call = ((RetrofitMessageRequest) request).makeCall(service);
        // enqueue returns at once; the listener is called later on the main thread with the
        // response or the failure.
        call.enqueue(listener);
    }

    private Retrofit getRetrofit(String baseUrl) {
        // Retrofit needs a base URL that ends in "/".
        String url = baseUrl.endsWith("/") ? baseUrl : baseUrl + "/";
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(JacksonConverterFactory.create(JsonUtil.getMapper()))
                    .callbackExecutor(mainExecutor)
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }
}
