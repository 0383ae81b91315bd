/*
 * Passes a non-cached network answer straight to an ApiCache callback. A successful body goes to
 * onDataRetrieved with no expiration, the flag false and no error. An HTTP error status or a
 * transport failure goes to onDataNotRetrieved as an Exception. A null callback drops the result
 * in every case.
 */
package fr.zenberel.modules.common.cache;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * Hands a network answer that is never cached (non-GET calls) to an ApiCache callback.
 */
public class MakeCallCallback<U> implements Callback<U> {

    private final ApiCache.Callback<U> callback;

    public MakeCallCallback(ApiCache.Callback<U> callback) {
        this.callback = callback;
    }

    @Override
    public void onResponse(Call<U> call, Response<U> response) {
        if (!response.isSuccessful()) {
            // Error statuses are routed through onFailure, so both kinds of failure reach the
            // callback the same way.
            onFailure(call, new HttpException(response));
        } else if (callback != null) {
            callback.onDataRetrieved(response.body(), null, false, null);
        }
    }

    @Override
    public void onFailure(Call<U> call, Throwable t) {
        if (callback != null) {
            callback.onDataNotRetrieved(t instanceof Exception ? (Exception) t : new Exception(t));
        }
    }
}
