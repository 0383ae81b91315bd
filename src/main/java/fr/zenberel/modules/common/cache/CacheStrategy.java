package fr.zenberel.modules.common.cache;

/**
 * The maxCache values of ApiCache.makeCall that are not a max age. A positive maxCache is a max
 * age in seconds; these are negative so no max age can take them.
 */
public class CacheStrategy {

    /** Cached data while the max-age of its headers holds, else the network. */
    public static final int ASYNC_IF_NEEDED = -1;
    /** Cached data of any age, never the network. */
    public static final int CACHE_ONLY = -2;
    /** Cached data of any age, the network only when there is none. */
    public static final int ASYNC_IF_NO_CACHE = -3;
    /** Cached data of any age, then the network. */
    public static final int CACHE_THEN_ASYNC = -4;
}
