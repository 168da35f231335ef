package com.fm.common.api;

import app.common.build.R;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.fm.common.baseapp.BaseApplication;

import java.util.HashMap;
import java.util.Map;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Makes the Retrofit services. The base URLs are the string resources api_base_url (the default
 * host) and api_base_url_2 (host type 2) unless setBaseUrl has replaced them.
 */
public class Api {

    /**
     * The host type that create(int, Class) takes for the second host.
     */
    private static final int HOST_TYPE_2 = 2;

    /**
     * The app's id and secret for the content server.
     */
    public interface ApiBasicParam {
        String getAppId();

        String getAppSecret();
    }

    private static ApiBasicParam basicParam;
    private static String baseUrl;
    private static String baseUrl2;
    /**
     * One HTTP client is shared by both hosts.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    /**
     * Holds one Retrofit per host key (0 or 2), built on first use. It is only touched inside
     * synchronized methods, under the class lock.
     */
    private static final Map<Integer, Retrofit> RETROFITS = new HashMap<>();

    public static void setBasicParam(ApiBasicParam param) {
        basicParam = param;
    }

    /**
     * Points the default host and host type 2 at other base URLs (each ending in "/").
     */
    public static synchronized void setBaseUrl(String defaultHost, String host2) {
        baseUrl = defaultHost;
        baseUrl2 = host2;
        // Emptying the cache makes the next create build against the new URLs. Services created
        // earlier keep the old ones.
        RETROFITS.clear();
    }

    /**
     * A service on the default host.
     */
    public static <T> T create(Class<T> service) {
        return create(0, service);
    }

    /**
     * A service on host type 2 (HOST_TYPE_2), or on the default host for any other type.
     */
    public static synchronized <T> T create(int hostType, Class<T> service) {
        // Any type other than 2 maps to key 0. For example, 1 or -1 both use the default host.
        int host = hostType == HOST_TYPE_2 ? HOST_TYPE_2 : 0;
        Retrofit retrofit = RETROFITS.get(host);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(host == HOST_TYPE_2 ? getBaseUrl2() : getBaseUrl())
                    .client(CLIENT)
                    .addConverterFactory(new Retrofit2ConverterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            RETROFITS.put(host, retrofit);
        }
        return retrofit.create(service);
    }

    private static String getBaseUrl() {
        if (baseUrl == null) {
            // Read on first use, so BaseApplication.onCreate must have run before then. Otherwise
            // getAppContext() is null.
            baseUrl = BaseApplication.getAppContext().getString(R.string.api_base_url);
        }
        return baseUrl;
    }

    private static String getBaseUrl2() {
        if (baseUrl2 == null) {
            baseUrl2 = BaseApplication.getAppContext().getString(R.string.api_base_url_2);
        }
        return baseUrl2;
    }
}
