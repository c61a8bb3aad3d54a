/*
 * Three entry points build service proxies that differ only in their connect and read timeouts:
 * 30, 60 and 3600 seconds. Each call constructs a new OkHttpClient and a new Retrofit, reading the
 * base URL at that moment.
 */
package com.solsavio.common.http.factory;

import com.solsavio.base.utils.AppConfig;
import com.solsavio.common.utils.helper.AccountHelper;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds the Retrofit proxies against AppConfig.getBaseUrl(): the primary client sends the
 * signed-in user's token, the secondary one is used for attestation updates from the upload
 * threads, the download one streams bodies with long timeouts.
 */
public class RetrofitFactory {
    public static final RetrofitFactory instance = new RetrofitFactory();

    public static RetrofitFactory getInstance() { return instance; }

    private OkHttpClient client(long timeoutSeconds) {
        return new OkHttpClient.Builder()
                .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                .addInterceptor(chain -> {
                    // The token is read on every request, so a token changed after the proxy was
                    // made applies to its next call.
                    Request.Builder request = chain.request().newBuilder();
                    String token = AccountHelper.getToken();
                    // Without a token the header is left off; header replaces any Authorization
                    // header the service set.
                    if (token != null && !token.isEmpty()) {
                        request.header("Authorization", token);
                    }
                    return chain.proceed(request.build());
                })
                .build();
    }

    private Retrofit retrofit(long timeoutSeconds) {
        // Bodies are parsed by Gson, and service methods may return RxJava 3 types.
        return new Retrofit.Builder()
                .baseUrl(AppConfig.getBaseUrl())
                .client(client(timeoutSeconds))
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava3CallAdapterFactory.create())
                .build();
    }

    public <T> T create(Class<T> service) { return retrofit(30).create(service); }

    public <T> T createSecondary(Class<T> service) { return retrofit(60).create(service); }

    /**
     * An hour allows long transfers before a read times out.
     */
    public <T> T createDownload(Class<T> service) { return retrofit(3600).create(service); }
}
