/*
 * Builds a Retrofit client for a service interface. The base URL comes from a system property,
 * which tests set to their server, with a local default otherwise. Two converters are registered
 * in order: the custom one turns org.json JSONObject bodies into JSON request bodies, and Gson
 * handles every other type and all replies. Each call makes a new Retrofit instance bound to a
 * main-thread Handler.
 */
package com.gallanix.util;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ServiceGenerator {

    /** The setting that holds the server's base URL. */
    public static final String API_URL_PROPERTY = "gallanix.api.url";

    public static <S> S createService(Class<S> serviceClass) {
        // Posting callbacks through this handler runs onResponse and onFailure on the main thread,
        // where views can be touched.
        Handler mainHandler = new Handler(Looper.getMainLooper());
        // Retrofit requires the base URL to end with "/", so a value set in the property must too.
        return new Retrofit.Builder()
                .baseUrl(System.getProperty(API_URL_PROPERTY, "http://localhost:8080/"))
                .addConverterFactory(new Converter.Factory() {
                    // Retrofit asks factories in the order added; returning null here passes the
                    // type on to Gson.
                    @Override
                    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
                        // An org.json body is sent as the JSON object it holds.
                        if (type != JSONObject.class) return null;
                        // JSONObject.toString() gives the compact JSON text, sent with a JSON
                        // content type.
                        return value -> RequestBody.create(MediaType.parse("application/json"), value.toString());
                    }
                })
                .addConverterFactory(GsonConverterFactory.create())
                // Replies are handled on the main thread, wherever the app runs.
                .callbackExecutor(mainHandler::post)
                .build()
                .create(serviceClass);
    }
}
