/*
 * Builds the shared Retrofit client and runs asynchronous calls whose outcome is reported to a
 * ServerResponseListener. Each of the three static getClient variants builds a fresh OkHttp client
 * with debug-only body logging and 120-second timeouts. Each one then overwrites the single static
 * Retrofit, so whichever ran last is what getRetrofit returns. An instance wraps one listener.
 * startCall enqueues a call and routes HTTP 200 to positiveResponse and every other outcome to
 * negativeResponse, each with the caller's request tag.
 */
package com.elmera.bidmything.web;

import android.util.Log;

import com.elmera.bidmything.BuildConfig;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.Utils.ToastHelper;

import java.io.IOException;
import java.net.ConnectException;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetroFitHelper<T> {

    /**
     * Shared by all callers. It stays null until a getClient variant or setRetrofit runs, and is
     * replaced by each later call to either.
     */
    private static Retrofit retrofit = null;
    private ServerResponseListener serverResponseListener;
    private Call<T> call;
    /**
     * Set true by either callback once the call ends, and stays false while the request is in
     * flight.
     */
    private boolean completed;
    /**
     * Controls extra Log output in the callbacks, separately from the BuildConfig.DEBUG switch
     * that governs HTTP logging.
     */
    private boolean debug = false;

    public RetroFitHelper(ServerResponseListener serverResponseListener) {
        this.serverResponseListener = serverResponseListener;
    }

    /**
     * Builds a plain client with no Authorization header and the platform's default hostname
     * checks.
     */
    public static Retrofit getClient(String baseUrl) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        // Debug builds log full headers and bodies of every request and response; release builds log nothing.
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit;
    }

    /**
     * Adds the given auth string unchanged as the Authorization header on every request made
     * through this client.
     */
    public static Retrofit getClient(String baseUrl, String auth) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        // An empty auth string sends the request without an Authorization header
                        // instead of an empty one.
                        if (Strings.isEmpty(auth)) {
                            return chain.proceed(chain.request());
                        } else {
                            return chain.proceed(chain.request().newBuilder().addHeader("Authorization", auth).build());
                        }
                    }
                })
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit;
    }

    /**
     * Same client as the plain variant but with a custom hostname verifier.
     */
    public static Retrofit getClient(String baseUrl, boolean verifyHostname) {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(BuildConfig.DEBUG ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .readTimeout(120, TimeUnit.SECONDS)
                .connectTimeout(120, TimeUnit.SECONDS)
                .hostnameVerifier(new HostnameVerifier() {
                    @Override
                    public boolean verify(String hostname, SSLSession session) {
                        // With verifyHostname true, the platform's default verifier decides. With
                        // false, the expression is false for every host, so every HTTPS handshake
                        // through this client is rejected.
                        return verifyHostname
                                && HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
                    }
                })
                .build();

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .client(client)
                .build();
        return retrofit;
    }

    public static Retrofit getRetrofit() {
        // Lazily builds a default client against Constants.BASE_URL only when no client has been
        // built or set yet.
        return retrofit == null ? getClient(Constants.BASE_URL) : retrofit;
    }

    /**
     * requestTag is passed back in every listener callback, so one listener can tell its calls apart.
     */
    public void startCall(Call callLocal, final int requestTag) {
        call = callLocal;

        callLocal.enqueue(new Callback<T>() {

            @Override
            public void onResponse(Call<T> callLocal, retrofit2.Response<T> response) {
                completed = true;
                try {
                    // Only exactly 200 counts as success. For example, 201 or 204 goes to
                    // negativeResponse with the HTTP reason message and that code.
                    if (response.code() == 200)
                        serverResponseListener.positiveResponse(requestTag, response.body(), response.headers());
                    else
                        serverResponseListener.negativeResponse(requestTag, response.message(), response.code());

                    if (debug) {
                        Log.d("----success", response.message());
                        Log.d("----success", response.raw().message());
                    }
                } catch (Exception e) {
                    // Any exception, including one thrown by the listener's own positive handler,
                    // is reported as a negative response with the exception's message and the real
                    // HTTP code. For example, a listener that throws while handling a 200 gets
                    // negativeResponse(tag, message, 200). The inner try keeps a throwing negative
                    // handler from escaping the callback.
                    try {
                        serverResponseListener.negativeResponse(requestTag, e.getMessage(), response.code());
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }

                    if (debug) {
                        Log.e("----err", e.getMessage());
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                completed = true;
                call.cancel();
                // Exact class match: a connection failure also shows a toast. Every failure reaches
                // the listener with code -1.
                if (t.getClass() == ConnectException.class)
                    ToastHelper.toast("Unable to establish connection.");
                try {
                    // Transport failures have no HTTP code, so -1 is passed to tell them apart
                    // from server error codes.
                    serverResponseListener.negativeResponse(requestTag, t.getMessage(), -1);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
                if (debug)
                    Log.e("----err", t.getMessage());
            }
        });
    }

    /**
     * Replaces the shared instance, which getRetrofit then returns until another getClient or
     * setRetrofit call replaces it.
     */
    public static void setRetrofit(Retrofit retrofit) {
        RetroFitHelper.retrofit = retrofit;
    }

    public boolean isDebug() {
        return debug;
    }

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public boolean isCompleted() {
        return completed;
    }
}
