/*
 * Builds the Retrofit ApiService on one shared OkHttp client and rebuilds it when the saved server
 * address changes. Every call passes one interceptor that sets the token header and then appends a
 * RequestLogEntity to AppApplication.logList. Callers should fetch the service through
 * getApiService each time rather than keep it, so that a switched address takes effect.
 */
package net;

import base.AppApplication;

import data.SharedPreferencesHelper;
import data.UserManage;

import java.io.IOException;

import net.service.ApiService;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okio.Buffer;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ui.log.IpConstants;
import ui.log.RequestLogEntity;

/**
 * Gives the ApiService for the server address saved in the "server_config" preferences; the
 * service is built again whenever that address changes (SwitchIpActivity).
 */
public class ServiceManager {
    private static final String DEFAULT_BASE = "https://api.server.example";

    private static ApiService sApiService;
    private static String sBaseUrl;

    /**
     * Sends the token on every call and records each answered call for the request-log screens.
     */
    private static final OkHttpClient sClient = new OkHttpClient.Builder()
            .addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    Request request = chain.request().newBuilder()
                            .header("token", UserManage.getInstance().getToken())
                            .build();
                    // If proceed throws, the exception passes up and no log entry is written for
                    // that call.
                    Response response = chain.proceed(request);
                    String body = "";
                    // Writing the body into a Buffer copies out its text for the log; calls
                    // without a body log an empty string.
                    if (request.body() != null) {
                        Buffer buffer = new Buffer();
                        request.body().writeTo(buffer);
                        body = buffer.readUtf8();
                    }
                    // peekBody copies the response body without consuming it, so Retrofit can
                    // still parse it; Long.MAX_VALUE puts no size cap on the copy.
                    AppApplication.logList.add(new RequestLogEntity(request.url().encodedPath(),
                            request.url().toString(), String.valueOf(response.code()),
                            System.currentTimeMillis(), request.headers().toString(), body,
                            response.peekBody(Long.MAX_VALUE).string()));
                    return response;
                }
            })
            .build();

    public static synchronized ApiService getApiService() {
        SharedPreferencesHelper spHelper = new SharedPreferencesHelper(IpConstants.cacheFileName);
        // The preference is read on every call and must be stored as a String, given the cast.
        String base = (String) spHelper.getSharedPreference(IpConstants.BASE, DEFAULT_BASE);
        // Retrofit refuses a base URL whose path lacks a trailing slash, so one is added; a saved
        // value already ending in "/" is used as it is.
        if (!base.endsWith("/")) {
            base = base + "/";
        }
        if (sApiService == null || !base.equals(sBaseUrl)) {
            sApiService = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(sClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(ApiService.class);
            sBaseUrl = base;
        }
        return sApiService;
    }
}
