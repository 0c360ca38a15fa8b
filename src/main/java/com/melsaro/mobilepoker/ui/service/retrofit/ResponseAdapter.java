/*
 * Adapts Retrofit's two-argument callback into a single onResponse(body) method. Successful
 * responses pass their body on, while HTTP errors and transport failures are only logged and never
 * reach the implementer.
 */
package com.melsaro.mobilepoker.ui.service.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public interface ResponseAdapter<T> extends Callback<T> {

    String TAG = ResponseAdapter.class.getSimpleName();

    @Override
    default void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            Log.i(TAG, "Got successful retrofit response");
            final T body = response.body();
            // body can be null for a successful response with no content, so implementations must
            // cope with null.
            onResponse(body);
        } else {
            // try-with-resources closes the error body after reading it; a null resource is
            // allowed and simply not closed.
            try (ResponseBody errorBody = response.errorBody()) {
                final String error;
                if (errorBody != null) {
                    error = errorBody.string();
                } else {
                    error = "No error body!";
                }
                Log.i(TAG, "There was an error while doing retrofit request. Error: " + error);
            } catch (IOException e) {
                Log.d(TAG, "Got error while trying to read error body from retrofit response", e);
            }
        }
    }

    void onResponse(T body);

    @Override
    default void onFailure(Call<T> call, Throwable t) {
        Log.d(TAG, "Got error on retrofit response: ", t);
    }
}
