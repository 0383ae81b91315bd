/*
 * Wraps Retrofit calls with a response cache keyed by request URL. makeCall sends non-GET requests
 * straight to the network. GET requests go through makeGetCall, which looks up a CacheObject in
 * CacheManager, may answer the callback from it depending on maxCache, and otherwise enqueues the
 * network call. CacheHeaders turns response headers into a date and a max-age, from which
 * freshness and expiration are computed. currentNetworkCalls is shared by all callers, so only the
 * first concurrent GET for a URL enqueues a request.
 */
package fr.zenberel.modules.common.cache

import fr.zenberel.modules.common.rest.dto.ResultDTO
import fr.zenberel.modules.common.rest.exception.InvalidCacheException
import fr.zenberel.modules.common.utils.Logger
import fr.zenberel.modules.common.utils.StringUtils
import java.io.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Seconds
import org.joda.time.format.DateTimeFormat
import retrofit2.Call

class ApiCache {
    class CacheHeaders : Serializable {
        var date: DateTime = DateTime.now()
        /**
         * Seconds; stays at the default unless Cache-Control starts with "max-age=".
         */
        var maxAge = DEFAULT_MAX_AGE
        var lastModified: DateTime? = null
        var etag: String? = null
            private set

        constructor(headerResponse: okhttp3.Headers) {
            //Last modified
            if (headerResponse["Last-Modified"] != null) {
                // Both dates use the HTTP format in UTC with a US locale, so day and month names
                // parse on any device; a malformed value makes parseDateTime throw out of the
                // constructor.
                lastModified = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC()
                        .withLocale(Locale.US).parseDateTime(headerResponse["Last-Modified"])
            }
            //Date
            if (headerResponse["Date"] != null) {
                date = DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC()
                        .withLocale(Locale.US).parseDateTime(headerResponse["Date"])
            }
            //MaxAge
            val cacheControl = headerResponse["Cache-Control"]
            if (cacheControl != null) {
                if (cacheControl.startsWith("max-age=")) {
                    try {
                        // "max-age=300" gives 300; "max-age=300, private" fails toInt and keeps
                        // the default; "public, max-age=300" doesn't match the prefix at all.
                        maxAge = cacheControl.substring(8).toInt()
                    } catch (e: Exception) {
                        //nothing
                    }
                }
            }
            etag = headerResponse["ETag"]
        }

        /**
         * Keeps date as now and maxAge at the default.
         */
        constructor() {}

        val lastModifiedToString: String?
            get() = if (lastModified != null) {
                DateTimeFormat.forPattern("EEE, dd MMM yyyy HH:mm:ss 'GMT'").withZoneUTC().withLocale(Locale.US)
                        .print(lastModified)
            } else null
        val expirationDate: DateTime
            get() = date.plus(maxAge * 1000L)
    }

    class CacheObject<E> : Serializable {
        var data: E? = null
        var cacheHeaders: CacheHeaders? = null

        constructor() {}
        constructor(data: E?, cacheHeaders: CacheHeaders) {
            this.data = data
            this.cacheHeaders = cacheHeaders
        }

        /**
         * Freshness judged against the server's own max-age rather than a caller's limit.
         */
        val isCacheValid: Boolean
            get() = cacheHeaders != null && isCacheValid(cacheHeaders!!.maxAge)

        fun isCacheValid(maxCache: Int): Boolean {
            // Entry saved 300 s ago with maxCache 600 is valid; at 600 s or older it is not.
            return cacheHeaders != null && Seconds.secondsBetween(cacheHeaders!!.date, DateTime.now())
                    .seconds < maxCache
        }

        val expirationDate: DateTime
            get() {
                // Up to 10 s of random jitter is added to the server expiration.
                val expDate = if (cacheHeaders != null) {
                    cacheHeaders!!.expirationDate
                            .plus(Random.Default.nextLong(0, 10000))
                } else {
                    DateTime.now()
                            .plus(DEFAULT_MAX_AGE * 1000L)
                }
                // An expiration already past is replaced by now plus the default max-age.
                return if (expDate == null || !expDate.isAfterNow) {
                    //Default
                    DateTime.now()
                            .plus(DEFAULT_MAX_AGE * 1000L)
                } else expDate
            }
    }

    interface Callback<T> {
        fun onDataRetrieved(data: T, expirationDate: DateTime?, isFromCache: Boolean, exception: Exception?)
        fun onDataNotRetrieved(exception: Exception?)
    }

    companion object {
        /**
         * 60 × 10 = 600 seconds.
         */
        const val DEFAULT_MAX_AGE = DateTimeConstants.SECONDS_PER_MINUTE * 10
        /**
         * Keyed by the raw URL, not the transformed cache key; the list holds the callbacks of
         * later callers waiting on an in-flight request.
         */
        val currentNetworkCalls = ConcurrentHashMap<String, MutableList<retrofit2.Callback<*>>>()

        @JvmStatic
        fun <U> makeCall(call: Call<U>, maxCache: Int, callback: Callback<U?>?) {
            if (call.request().method() == "GET") {
                //Si la méthode est GET, on peut cacher le résultat
                makeGetCall<U>(call, maxCache, callback)
            } else {
                call.enqueue(MakeCallCallback(callback))
            }
        }

        @JvmStatic
        private fun <U> makeGetCall(call: Call<U>, maxCache: Int, callback: Callback<U?>?) {
            //Check if cache available
            val urlKey = StringUtils.getTransformedUri(call.request().url().toString())
            val cacheEntry = CacheManager.getInstance()[urlKey]
            var hasCache = false
            // Falls back to the untransformed URL key when the transformed one has no entry.
            val cacheObject = if (cacheEntry == null) {
                val urlOldKey = call.request().url().toString()
                CacheManager.getInstance()[urlOldKey]
            } else {
                cacheEntry
            } as CacheObject<U>?
            if (cacheObject != null && cacheObject.data != null) {
                // && binds before ||, so the cache is used if: maxCache is positive and the entry
                // is younger than it; or ASYNC_IF_NEEDED and within server max-age; or CACHE_ONLY,
                // ASYNC_IF_NO_CACHE or CACHE_THEN_ASYNC at any age.
                if (maxCache > 0 && cacheObject.isCacheValid(maxCache) || maxCache == CacheStrategy.ASYNC_IF_NEEDED && cacheObject.isCacheValid || maxCache == CacheStrategy.CACHE_ONLY || maxCache == CacheStrategy.ASYNC_IF_NO_CACHE || maxCache == CacheStrategy.CACHE_THEN_ASYNC) {
                    Logger.debug("Use cached data for GET %s", call.request().url().toString())
                    if (callback != null) {
                        callback.onDataRetrieved(cacheObject.data, cacheObject.expirationDate, true, null)
                        // Set only when a callback exists, so a null callback counts as no cache
                        // delivered.
                        hasCache = true
                    }
                    // CACHE_THEN_ASYNC goes on to the network after delivering cached data; every
                    // other strategy stops here.
                    if (maxCache != CacheStrategy.CACHE_THEN_ASYNC) {
                        return
                    }
                }
            }
            // CACHE_ONLY never reaches the network; it reports InvalidCacheException if nothing
            // was delivered.
            if (maxCache == CacheStrategy.CACHE_ONLY) {
                if (!hasCache) {
                    callback?.onDataNotRetrieved(InvalidCacheException())
                }
                return
            }
            val networkCallback: retrofit2.Callback<U> = GetCallNetworkCallback<U>(urlKey, callback, cacheObject, hasCache, maxCache)
            // compute runs atomically per key: the first caller enqueues the call and stores an
            // empty list; later callers append their callback instead of sending a second request.
            currentNetworkCalls.compute(
                call.request().url().toString()
            ) { _, v ->
                if (v == null) {
                    call.enqueue(networkCallback)
                    arrayListOf()
                } else {
                    v.add(networkCallback)
                    v
                }
            }
        }

        @JvmStatic
        fun <T> getCachedResponse(call: Call<T>): T? {
            val urlKey = StringUtils.getTransformedUri(call.request().url().toString())
            // Reads only the transformed key, with no fallback to the raw URL.
            val cacheObject = CacheManager.getInstance()[urlKey] as CacheObject<T>?
            return if (cacheObject != null) cacheObject.data else null
        }

        @JvmStatic
        fun <T> getCachedResponseWithDTO(call: Call<ResultDTO<T>>): T? {
            val urlKey = StringUtils.getTransformedUri(call.request().url().toString())
            val cacheObject = CacheManager.getInstance()[urlKey]
                    as CacheObject<ResultDTO<T>>?
            if (cacheObject != null) {
                // Unwraps the ResultDTO payload; null if either the entry or its data is missing.
                return if (cacheObject.data != null) {
                    cacheObject.data?.data
                } else null
            }
            return null
        }

        @JvmStatic
        fun getCachedData(url: String?): CacheObject<*>? {
            return CacheManager.getInstance()[StringUtils.getTransformedUri(url)] as CacheObject<*>?
        }

        @JvmStatic
        fun <T> clearCache(call: Call<T>) {
            val urlKey = StringUtils.getTransformedUri(call.request().url().toString())
            // Deletes only the entry under the transformed key.
            CacheManager.getInstance().del(urlKey)
        }
    }
}
