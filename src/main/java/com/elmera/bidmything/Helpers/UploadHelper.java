/*
 * Each public upload method differs only in the "type" text it sends. Bitmaps are first written as
 * PNG files into the cache folder, then every call goes through upload, which builds an ApiManager
 * with a listener, sends the multipart request and reads the reply by hand. Each outcome ends in
 * exactly one call of onUploaded or onError.
 */
package com.elmera.bidmything.Helpers;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import com.elmera.bidmything.Application;
import com.elmera.bidmything.Utils.ImageUtils;
import com.elmera.bidmything.web.ApiManager;
import com.elmera.bidmything.web.ServerResponseListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.util.HashMap;

import okhttp3.Headers;

/**
 * Uploads an image or file to the server ("api/upload", multipart part "file", with a "type" text
 * part naming its use) and hands the returned URL to onUploaded, or an error text to onError, on
 * the main thread. The server answers {success, error, errorCode, data: url}.
 */
public class UploadHelper {

    private static final String UPLOAD_PATH = "api/upload";

    public static void uploadUserProfile(Bitmap bitmap, OnUploaded onUploaded, OnError onError) {
        // The type string is sent as the "type" part and is also the request tag given to
        // sendFile.
        uploadBitmap(bitmap, "user_profile", onUploaded, onError);
    }

    public static void uploadProfile(Bitmap bitmap, OnUploaded onUploaded, OnError onError) {
        uploadBitmap(bitmap, "card_profile", onUploaded, onError);
    }

    public static void uploadLogo(Bitmap bitmap, OnUploaded onUploaded, OnError onError) {
        uploadBitmap(bitmap, "card_logo", onUploaded, onError);
    }

    public static void uploadImages(Bitmap bitmap, OnUploaded onUploaded, OnError onError) {
        uploadBitmap(bitmap, "item_image", onUploaded, onError);
    }

    public static void uploadFiles(File file, OnUploaded onUploaded, OnError onError) {
        upload(file, "item_file", onUploaded, onError);
    }

    private static void uploadBitmap(Bitmap bitmap, String type, OnUploaded onUploaded, OnError onError) {
        // A null bitmap skips the write and takes the same error path as a file that could not be
        // written.
        File file = bitmap == null ? null : ImageUtils.bitmapToFile(bitmap);
        if (file == null) {
            // Posting rather than calling directly keeps onError on the main thread and runs it
            // only after uploadBitmap has returned.
            new Handler(Looper.getMainLooper()).post(() -> onError.error("Could not read the image."));
            return;
        }
        upload(file, type, onUploaded, onError);
    }

    private static void upload(File file, String type, OnUploaded onUploaded, OnError onError) {
        ApiManager apiManager = new ApiManager(Application.getContext(), new ServerResponseListener() {
            @Override
            public void positiveResponse(String requestTag, String response) {
                // Stays null unless the server reports success, which decides which callback runs
                // below.
                String url = null;
                // Default text, used when the reply fails or carries a null or absent error.
                String error = "Upload failed.";
                try {
                    JsonObject answer = JsonParser.parseString(response).getAsJsonObject();
                    // Example: {"success":true,"data":"u"} calls onUploaded("u");
                    // {"success":false,"error":"too big"} calls onError("too big").
                    if (answer.get("success").getAsBoolean()) {
                        url = answer.get("data").getAsString();
                    } else if (answer.has("error") && !answer.get("error").isJsonNull()) {
                        error = answer.get("error").getAsString();
                    }
                } catch (RuntimeException e) {
                    // A malformed reply, a missing "success" field or a non-text "data" lands here
                    // and ends in onError with the default text.
                    e.printStackTrace();
                }
                if (url != null) {
                    onUploaded.uploaded(url);
                } else {
                    onError.error(error);
                }
            }

            @Override
            public void negativeResponse(String requestTag, String response) {
                // The failure text from ApiManager is appended to the message shown to the caller.
                onError.error("Upload failed: " + response);
            }

            // Left empty, so anything delivered through this overload reaches neither callback.
            @Override
            public void negativeResponse(int requestTag, String response, int responseCode) {
            }

            // Left empty like the other unused overloads.
            @Override
            public void positiveResponse(int requestTag, Object responseObject, Headers headers) {
            }

            @Override
            public void positiveResponse(String requestTag, Object responseObject) {
            }
        });
        // The reply is parsed above as raw text, so ApiManager's own parsing is switched off.
        apiManager.doJsonParsing(false);
        HashMap<String, File> files = new HashMap<>();
        // The file travels in the multipart part named "file".
        files.put("file", file);
        HashMap<String, String> params = new HashMap<>();
        params.put("type", type);
        apiManager.sendFile(type, UPLOAD_PATH, files, params);
    }

    public interface OnUploaded {
        void uploaded(String url);
    }

    public interface OnError {
        void error(String message);
    }
}
