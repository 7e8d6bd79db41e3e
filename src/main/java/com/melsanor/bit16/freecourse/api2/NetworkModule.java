/*
 * Builds one process-wide Retrofit instance and the OkHttpClient beneath it, both lazily on first
 * use. getRetrofit guards creation with double-checked locking on a private lock, and it calls
 * getOkHttpClient inside that lock to supply the HTTP client. The client trusts the platform's
 * default certificate authorities, sets timeouts, adds a platform header to every request and
 * keeps cookies in memory per host. A static initializer registers a Date serializer with
 * fastjson's global config, so dates are written as "yyyy-MM-dd HH:mm:ss".
 */
package com.melsanor.bit16.freecourse.api2;

import android.support.annotation.NonNull;

import com.alibaba.fastjson.serializer.SerializeConfig;
import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.melsanor.bit16.freecourse.config.ApiConfig;
import com.melsanor.bit16.freecourse.util.JsonUtils.DateSerializer;

import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * <p>NetworkModule</p>
 *
 */
public class NetworkModule {

    /**
     * volatile makes an instance written inside the lock fully visible to threads that read it in
     * the unlocked first check.
     */
    private static volatile Retrofit retrofit;

    private static volatile OkHttpClient okHttpClient;

    private static final Object lock = new Object();

    static {
        // Runs at class load, before any converter is built here, and changes fastjson's global
        // SerializeConfig for the whole process, not just this Retrofit.
        SerializeConfig.getGlobalInstance().put(Date.class, new DateSerializer("yyyy-MM-dd HH:mm:ss"));
    }

    public static Retrofit getRetrofit() {
        // The outer check skips the lock once the instance exists. The inner check stops a thread
        // that waited on the lock from building a second instance.
        if (retrofit == null) {
            synchronized (lock) {
                if (retrofit == null) {
                    // The fastjson converter maps request and response bodies. The RxJava 2
                    // adapter lets service interfaces declare return types such as Flowable.
                    retrofit = new Retrofit.Builder()
                            .baseUrl(ApiConfig.API_BASE_URL)
                            .client(getOkHttpClient())
                            .addConverterFactory(Retrofit2ConverterFactory.create())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .build();
                }
            }
        }
        return retrofit;
    }


    public static OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            final OkHttpClient.Builder builder = new OkHttpClient.Builder();
            try {
                final TrustManagerFactory trustManagerFactory =
                        TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                // A null KeyStore makes the factory use the platform's default trusted
                // certificates.
                trustManagerFactory.init((KeyStore) null);
                final TrustManager[] trustManagers = trustManagerFactory.getTrustManagers();
                // OkHttp's sslSocketFactory overload needs one X509TrustManager. Any other result
                // throws IllegalStateException, which the catch below does not handle, so client
                // creation fails.
                if (trustManagers.length != 1 || !(trustManagers[0] instanceof X509TrustManager)) {
                    throw new IllegalStateException("Unexpected default trust managers:"
                            + Arrays.toString(trustManagers));
                }
                final X509TrustManager trustManager = (X509TrustManager) trustManagers[0];
                // Use the platform's default trust manager for TLS
                final SSLContext sslContext = SSLContext.getInstance("TLS");
                sslContext.init(null, new TrustManager[]{trustManager}, new SecureRandom());
                final SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
                builder.sslSocketFactory(sslSocketFactory, trustManager);
            } catch (NoSuchAlgorithmException | KeyStoreException | KeyManagementException e) {
                // On these three checked exceptions the trace is printed and building continues
                // without a custom socket factory, so OkHttp's default TLS setup applies.
                e.printStackTrace();
            }
            // A connect or write waits at most 10 seconds, while a read may wait up to 300 seconds
            // for data.
            builder.connectTimeout(10, TimeUnit.SECONDS)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(300, TimeUnit.SECONDS)
                    .addInterceptor(chain -> {
                        final Request original = chain.request();
                        // addHeader appends rather than replaces, so a request that already
                        // carries a platform header will send two.
                        final Request request = original.newBuilder()
                                .addHeader("platform", "android")
                                .build();
                        return chain.proceed(request);
                    })
                    .cookieJar(new CookieJar() {
                        // Cookies live only in memory, keyed by host alone, and are shared across
                        // ports and paths. Requests run on several threads, so access is locked.
                        private final HashMap<String, List<Cookie>> cookieStore = new HashMap<>();

                        @Override
                        public synchronized void saveFromResponse(@NonNull HttpUrl url, @NonNull List<Cookie> cookies) {
                            // The first response seen from a host creates that host's empty list.
                            if (!cookieStore.containsKey(url.host())) {
                                cookieStore.put(url.host(), new ArrayList<>());
                            }

                            // A cookie replaces the stored one of the same name; expired ones are
                            // dropped.
                            final List<Cookie> stored = cookieStore.get(url.host());
                            for (Cookie cookie : cookies) {
                                // Names are matched while domain and path are ignored. For
                                // example, with stored [a, b] and a response of [b', c], the list
                                // becomes [a, b', c].
                                stored.removeIf(old -> old.name().equals(cookie.name()));
                            }
                            stored.addAll(cookies);
                            // The incoming cookies are pruned as well, so a server clearing a
                            // cookie with a past expiry removes it. Pruning only happens on save.
                            stored.removeIf(cookie -> cookie.expiresAt() < System.currentTimeMillis());
                        }

                        @Override
                        public synchronized List<Cookie> loadForRequest(@NonNull HttpUrl url) {
                            // Returning a copy keeps callers from changing the stored list outside
                            // this lock.
                            final List<Cookie> cookies = cookieStore.get(url.host());
                            // An unseen host gets a new empty list. A known host gets a copy of
                            // the stored list.
                            return cookies == null ? new ArrayList<>() : new ArrayList<>(cookies);
                        }
                    });
            // Once assigned, later calls return this same client instead of building another.
            okHttpClient = builder.build();
        }
        return okHttpClient;
    }
}
