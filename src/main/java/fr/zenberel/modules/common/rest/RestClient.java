/*
 * Creates Retrofit service proxies for the backend. Each create call reads the root URL from
 * ClientConfig at that moment, so the URL must be set before a service is made. A service made
 * earlier keeps the URL it was built with. Every service shares one Jackson mapper, and the
 * callbacks of enqueued calls run on the main thread.
 */
package fr.zenberel.modules.common.rest;

import android.os.Handler;
import android.os.Looper;

import com.fasterxml.jackson.annotation.JsonAutoDetect;
import com.fasterxml.jackson.annotation.PropertyAccessor;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import fr.zenberel.modules.common.config.ClientConfig;
import retrofit2.Retrofit;
import retrofit2.converter.jackson.JacksonConverterFactory;

/**
 * Builds the backend's Retrofit services at ClientConfig's root URL, with Jackson, calling back on
 * the main thread.
 */
public class RestClient {

    /**
     * Field visibility ANY lets Jackson fill private fields that have no setters. Turning off the
     * unknown-properties failure makes extra JSON keys be ignored instead of failing the whole
     * response.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper()
        .setVisibility(PropertyAccessor.FIELD, JsonAutoDetect.Visibility.ANY)
        .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);

    public static <S> S create(Class<S> service) {
        String rootUrl = ClientConfig.getInstance().getRootUrl();
        Handler mainHandler = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
            .baseUrl(rootUrl.endsWith("/") ? rootUrl : rootUrl + "/")
            .addConverterFactory(JacksonConverterFactory.create(MAPPER))
            .callbackExecutor(mainHandler::post)
            .build()
            .create(service);
    }
}
