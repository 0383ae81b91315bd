/*
 * Carries the backend's wrapped answers. It also adapts callbacks so that code wanting the bare
 * data can listen to a call that yields the whole envelope: unwrap sits between the cache layer
 * and that code.
 */
package fr.zenberel.modules.common.rest.dto;

import org.joda.time.DateTime;

import java.io.Serializable;

import fr.zenberel.modules.common.cache.ApiCache;

/** The backend's envelope: the answer is in data. */
public class ResultDTO<T> implements Serializable {

    public T data;

    /** A callback for the envelope that hands the data inside it to callback. */
    public static <T> ApiCache.Callback<ResultDTO<T>> unwrap(ApiCache.Callback<T> callback) {
        return new ApiCache.Callback<ResultDTO<T>>() {
            @Override
            public void onDataRetrieved(ResultDTO<T> result, DateTime expirationDate, boolean isFromCache, Exception exception) {
                // A null envelope hands on null data. The expiration date, the cache flag and the
                // exception pass through unchanged.
                callback.onDataRetrieved(result == null ? null : result.data, expirationDate, isFromCache, exception);
            }

            @Override
            public void onDataNotRetrieved(Exception exception) {
                callback.onDataNotRetrieved(exception);
            }
        };
    }
}
