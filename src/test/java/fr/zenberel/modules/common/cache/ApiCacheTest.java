/*
 * Robolectric tests of ApiCache.makeCall against a MockWebServer, checking whether the cache or
 * the network answers a Retrofit call under each strategy or maximum age. Each server answer
 * carries max-age=600 and a Date header set back by a chosen number of seconds, so the cached
 * entry has a known age. Retrofit posts callbacks to the main looper, and the helpers idle that
 * looper until the expected number of events arrive. Each event is recorded as a string of value,
 * cache flag and exception name.
 */
package fr.zenberel.modules.common.cache;

import static fr.zenberel.modules.common.cache.CacheStrategy.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Handler;
import android.os.Looper;

import net.danlew.android.joda.JodaTimeAndroid;

import org.joda.time.DateTime;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import fr.zenberel.modules.common.rest.dto.ResultDTO;
import okhttp3.internal.http.HttpDate;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;
import retrofit2.http.GET;
import retrofit2.http.POST;

@RunWith(RobolectricTestRunner.class)
public class ApiCacheTest {

    interface Api {
        @GET("item?b=2&a=1") Call<ResultDTO<String>> get();
        /**
         * Same URL as get, so the POST test can show that a POST answer leaves nothing for a GET
         * to read.
         */
        @POST("item?b=2&a=1") Call<ResultDTO<String>> post();
    }

    private final MockWebServer server = new MockWebServer();
    private Api api;

    @Before
    public void setUp() throws Exception {
        JodaTimeAndroid.init(RuntimeEnvironment.getApplication());
        CacheManager.init(RuntimeEnvironment.getApplication());
        // Empties the shared map of calls in flight, so this test cannot join a call left over
        // from an earlier one.
        ApiCache.Companion.getCurrentNetworkCalls().clear();
        server.start();
        // Callbacks go to the main looper, which Robolectric runs only when it is idled, so
        // results arrive only inside await.
        api = new Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(JacksonConverterFactory.create())
            .callbackExecutor(new Handler(Looper.getMainLooper())::post).build().create(Api.class);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getIsServedByStrategyAndSurvivesRestart() throws Exception {
        // v1 is dated 120 s old but is still fresh under max-age=600, so the first call fetches it
        // and the next four are served from cache.
        server.enqueue(answer("v1", 120));
        assertEquals(List.of("v1 false"), run(api.get(), ASYNC_IF_NEEDED, 1));
        // The plain 300 acts as a maximum age in seconds: the 120 s entry passes it, while the 60
        // below rejects it and fetches v2.
        for (int strategy : new int[]{ASYNC_IF_NEEDED, CACHE_ONLY, ASYNC_IF_NO_CACHE, 300}) {
            assertEquals(List.of("v1 true"), run(api.get(), strategy, 1));
        }
        server.enqueue(answer("v2", 0));
        assertEquals(List.of("v2 false"), run(api.get(), 60, 1));
        server.enqueue(answer("v3", 0));
        // CACHE_THEN_ASYNC reports the cached v2 first, then the fresh v3, which makes three
        // requests in all.
        assertEquals(List.of("v2 true", "v3 false"), run(api.get(), CACHE_THEN_ASYNC, 2));
        assertEquals(3, server.getRequestCount());

        // Closing and reopening the cache database shows that entries persist, because CACHE_ONLY
        // still returns v3 without a request.
        CacheManager.getInstance().closeDb();
        CacheManager.init(RuntimeEnvironment.getApplication());
        assertEquals(List.of("v3 true"), run(api.get(), CACHE_ONLY, 1));
        assertEquals("v3", ((ResultDTO<?>) ApiCache.getCachedData(server.url("item?b=2&a=1").toString()).getData()).data);
        ApiCache.clearCache(api.get());
        // With the entry cleared, CACHE_ONLY has nothing to give and fails through
        // onDataNotRetrieved.
        assertEquals(List.of("err InvalidCacheException"), run(api.get(), CACHE_ONLY, 1));
    }

    @Test
    public void concurrentGetsShareOneRequest() throws Exception {
        server.enqueue(answer("v1", 0));
        List<String> first = new ArrayList<>();
        List<String> second = new ArrayList<>();
        // Both calls start before the looper is idled, so the second joins the first while it is
        // in flight, and one request serves both.
        ApiCache.makeCall(api.get(), ASYNC_IF_NEEDED, recorder(first));
        ApiCache.makeCall(api.get(), ASYNC_IF_NEEDED, recorder(second));
        await(first, 1);
        await(second, 1);
        assertEquals(List.of("v1 false"), first);
        assertEquals(List.of("v1 false"), second);
        assertEquals(1, server.getRequestCount());
        server.enqueue(answer("v2", 0));
        assertEquals(List.of("v1 true", "v2 false"), run(api.get(), CACHE_THEN_ASYNC, 2));
        assertEquals(2, server.getRequestCount());
    }

    @Test
    public void postIsNeverCachedAndErrorsGiveStaleCache() throws Exception {
        server.enqueue(answer("p", 0));
        assertEquals(List.of("p false"), run(api.post(), ASYNC_IF_NEEDED, 1));
        // The POST answer was not stored, so a GET to the same URL finds no cache.
        assertEquals(List.of("err InvalidCacheException"), run(api.get(), CACHE_ONLY, 1));
        server.enqueue(new MockResponse().setResponseCode(500));
        assertEquals(List.of("err HttpException"), run(api.post(), ASYNC_IF_NEEDED, 1));

        server.enqueue(answer("v1", 120));
        run(api.get(), ASYNC_IF_NEEDED, 1);
        server.enqueue(new MockResponse().setResponseCode(500));
        // The entry is 120 s old, past the 60 s limit, so a fetch is made; its 500 falls back to
        // the stale v1, reported with the HttpException.
        assertEquals(List.of("v1 true HttpException"), run(api.get(), 60, 1));
    }

    private static MockResponse answer(String value, int ageSeconds) {
        // Date is set ageSeconds back so the cache sees an entry of that age; 1000L keeps the
        // product in long.
        return new MockResponse().setBody("{\"data\":\"" + value + "\"}").setHeader("Cache-Control", "max-age=600")
            .setHeader("Date", HttpDate.format(new Date(System.currentTimeMillis() - ageSeconds * 1000L)));
    }

    private static List<String> run(Call<ResultDTO<String>> call, int maxCache, int events) throws Exception {
        List<String> got = new ArrayList<>();
        ApiCache.makeCall(call, maxCache, recorder(got));
        await(got, events);
        return got;
    }

    private static ApiCache.Callback<ResultDTO<String>> recorder(List<String> got) {
        return new ApiCache.Callback<ResultDTO<String>>() {
            @Override
            public void onDataRetrieved(ResultDTO<String> data, DateTime expirationDate, boolean isFromCache, Exception e) {
                // Gives strings such as "v1 true" or "v1 true HttpException" when a stale entry
                // stands in for a failed fetch.
                got.add(data.data + " " + isFromCache + (e == null ? "" : " " + e.getClass().getSimpleName()));
            }

            @Override
            public void onDataNotRetrieved(Exception e) {
                got.add("err " + e.getClass().getSimpleName());
            }
        };
    }

    /**
     * Polls for up to 5 s, idling the main looper to run posted callbacks and sleeping so network
     * threads can progress; on timeout it returns quietly, and the caller's assertEquals then
     * fails on the list size.
     */
    private static void await(List<String> got, int events) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (got.size() < events && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
