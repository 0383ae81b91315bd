/*
 * Handles the answer to a deduplicated GET. Whichever way the answer comes back, finish takes the
 * URL's list of waiting callbacks out of ApiCache's shared map. deliver then runs for this
 * callback and for each waiter, each using its own maxCache, cached copy and flag. On success the
 * body and headers go to CacheManager before any callback hears of them. On failure, one Exception
 * is shared by all the callbacks.
 */
package fr.zenberel.modules.common.cache;

import org.joda.time.DateTime;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.HttpException;
import retrofit2.Response;

/**
 * The network answer of a GET made by ApiCache: caches a successful answer under urlKey and hands
 * it on; on an error hands on the cached data not yet delivered, with the exception. The callbacks
 * that waited for the same URL in ApiCache.currentNetworkCalls get the same outcome.
 */
public class GetCallNetworkCallback<U> implements Callback<U> {

    private final String urlKey;
    private final ApiCache.Callback<U> callback;
    private final ApiCache.CacheObject<U> cacheObject;
    /**
     * True when cacheObject's data has already reached callback; the error branch of deliver then
     * does not send it a second time.
     */
    private final boolean hasCache;
    /**
     * A positive value is a freshness window in seconds from now that overrides the headers. Zero
     * or a negative CacheStrategy value means the headers' own expiration is used.
     */
    private final int maxCache;

    public GetCallNetworkCallback(String urlKey, ApiCache.Callback<U> callback, ApiCache.CacheObject<U> cacheObject,
                                  boolean hasCache, int maxCache) {
        this.urlKey = urlKey;
        this.callback = callback;
        this.cacheObject = cacheObject;
        this.hasCache = hasCache;
        this.maxCache = maxCache;
    }

    @Override
    public void onResponse(Call<U> call, Response<U> response) {
        if (!response.isSuccessful()) {
            // A non-2xx status takes the failure path; HttpException keeps the response, so
            // callbacks can still read its code.
            onFailure(call, new HttpException(response));
            return;
        }
        ApiCache.CacheObject<U> fresh = new ApiCache.CacheObject<>(response.body(), new ApiCache.CacheHeaders(response.headers()));
        // Written to the persistent cache before any callback runs.
        CacheManager.getInstance().put(urlKey, fresh);
        for (GetCallNetworkCallback<U> c : finish(call)) {
            c.deliver(fresh, null);
        }
    }

    @Override
    public void onFailure(Call<U> call, Throwable t) {
        // Throwables that are not Exceptions, such as Errors, are wrapped, so callbacks only ever
        // receive an Exception.
        Exception e = t instanceof Exception ? (Exception) t : new Exception(t);
        for (GetCallNetworkCallback<U> c : finish(call)) {
            c.deliver(null, e);
        }
    }

    /** Ends the shared call of this URL, so the next GET goes to the network: this callback and those that waited. */
    @SuppressWarnings("unchecked")
    private List<GetCallNetworkCallback<U>> finish(Call<U> call) {
        // Removing the entry, not just reading it, ends the shared call: a GET registered after
        // this starts a new request. The key is the request's full URL string, which must be the
        // string that waiters were registered under.
        List<Callback<?>> waiting = ApiCache.Companion.getCurrentNetworkCalls().remove(call.request().url().toString());
        List<GetCallNetworkCallback<U>> all = new java.util.ArrayList<>();
        all.add(this);
        // No list means nobody waited, or the list was already taken; only this callback is served
        // then.
        if (waiting != null) {
            for (Callback<?> c : waiting) {
                all.add((GetCallNetworkCallback<U>) c);
            }
        }
        return all;
    }

    private void deliver(ApiCache.CacheObject<U> fresh, Exception e) {
        // A waiter with no callback still had to leave the shared map; it just receives nothing.
        if (callback == null) {
            return;
        }
        if (fresh != null) {
            // For example, maxCache 300 makes the data expire five minutes from now whatever the
            // headers say. Every CacheStrategy value is negative and so uses the headers'
            // expiration.
            DateTime expiration = maxCache > 0 ? DateTime.now().plusSeconds(maxCache) : fresh.getExpirationDate();
            callback.onDataRetrieved(fresh.getData(), expiration, false, null);
        } else if (!hasCache && cacheObject != null && cacheObject.getData() != null) {
            callback.onDataRetrieved(cacheObject.getData(), cacheObject.getExpirationDate(), true, e);
        } else {
            // Reached when there is no fresh answer and the cached data is empty or was already
            // delivered.
            callback.onDataNotRetrieved(e);
        }
    }
}
