/*
 * Builds a form or multipart body and hands it to post, which adds the saved token and enqueues
 * the call. On the background callback, post sends the listener exactly one answer through the
 * main thread: a transport, read, status or parse error, or the success value. jsonParsing and
 * classType are read when the reply arrives, not when the call is made.
 */
package com.elmera.bidmything.web;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.google.gson.Gson;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Posts form fields or files to a path under Constants.BASE_URL, signed with the saved token, and
 * answers the listener on the main thread under the caller's string tag: the reply parsed into the
 * class set with setClassTypeForJson when JSON parsing is on, the raw text otherwise, or the error
 * text through negativeResponse.
 */
public class ApiManager {

    /**
     * A single client serves all instances, so they share its connection pool and threads; any
     * connect or read that takes longer than 120 s ends in onFailure.
     */
    private static final OkHttpClient client = new OkHttpClient.Builder()
            .readTimeout(120, TimeUnit.SECONDS)
            .connectTimeout(120, TimeUnit.SECONDS)
            .build();

    private final ServerResponseListener listener;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * False by default, so a new manager reports the raw reply text.
     */
    private boolean jsonParsing;
    private Class<?> classType;

    public ApiManager(Context context, ServerResponseListener listener) {
        this.listener = listener;
    }

    public void doJsonParsing(boolean jsonParsing) {
        this.jsonParsing = jsonParsing;
    }

    public void setClassTypeForJson(Class<?> classType) {
        this.classType = classType;
    }

    public void getStringPostResponse(String tag, String path, Map<String, String> params) {
        FormBody.Builder body = new FormBody.Builder();
        // Fields go into the body in the map's iteration order, and a null map throws before any
        // request is made.
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.add(param.getKey(), param.getValue());
        }
        post(tag, path, body.build());
    }

    /**
     * Sends a multipart form: each file under its key, with its own name, and the params as text
     * parts.
     */
    public void sendFile(String tag, String path, Map<String, File> files, Map<String, String> params) {
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> param : params.entrySet()) {
            body.addFormDataPart(param.getKey(), param.getValue());
        }
        for (Map.Entry<String, File> file : files.entrySet()) {
            // The MIME type is guessed from the file extension, for example "photo.jpg" gives
            // "image/jpeg"; an unknown extension gives null, which falls back to
            // application/octet-stream.
            String type = URLConnection.guessContentTypeFromName(file.getValue().getName());
            body.addFormDataPart(file.getKey(), file.getValue().getName(),
                    RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file.getValue()));
        }
        post(tag, path, body.build());
    }

    private void post(String tag, String path, RequestBody body) {
        // The URL is plain concatenation, so exactly one of BASE_URL and path should carry the
        // slash between them.
        Request.Builder request = new Request.Builder().url(Constants.BASE_URL + path).post(body);
        // No header without a saved token, as in RetroFitHelper.
        String auth = SharedPreferencesHelper.getFormattedToken();
        if (Strings.isNotEmpty(auth)) {
            request.header("Authorization", auth);
        }
        // enqueue runs its callbacks on an OkHttp worker thread, which is why every listener call
        // is posted to mainHandler.
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                mainHandler.post(() -> listener.negativeResponse(tag, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                String text;
                try {
                    // The body is read in full before close; the finally releases the connection
                    // on both paths, and the status checks below still work after close.
                    text = response.body().string();
                } catch (IOException e) {
                    mainHandler.post(() -> listener.negativeResponse(tag, e.getMessage()));
                    return;
                } finally {
                    response.close();
                }
                // On a non-2xx status the body is dropped and only the reason phrase is passed on,
                // for example "Not Found" for a 404.
                if (!response.isSuccessful()) {
                    String message = response.message();
                    mainHandler.post(() -> listener.negativeResponse(tag, message));
                } else if (jsonParsing) {
                    Object parsed;
                    try {
                        // Malformed JSON throws JsonSyntaxException, a RuntimeException, and
                        // becomes a negative response; an empty body makes Gson return null, which
                        // goes out as a positive response.
                        parsed = new Gson().fromJson(text, classType);
                    } catch (RuntimeException e) {
                        mainHandler.post(() -> listener.negativeResponse(tag, e.getMessage()));
                        return;
                    }
                    mainHandler.post(() -> listener.positiveResponse(tag, parsed));
                } else {
                    mainHandler.post(() -> listener.positiveResponse(tag, text));
                }
            }
        });
    }
}
