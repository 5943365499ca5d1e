/*
 * Receives Firebase Cloud Messaging events and turns them into device notifications and token
 * updates. A data message is parsed with Gson into a NotificationResponse. Type-specific
 * pre-handling then records flags through SharedPreferencesHelper. The message is then shown as a
 * notification whose tap opens DashboardActivity with the parsed response attached. A refreshed
 * token is always stored locally. For a signed-in user whose saved FCM token differs, it is also
 * posted to the server through RetroFitHelper. The reply comes back through the
 * ServerResponseListener callbacks this service implements, and only the int-tagged positive
 * callback acts on it.
 */
package com.elmera.bidmything.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.elmera.bidmything.ApiInterfaces.UserInterface;
import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.R;
import com.elmera.bidmything.Utils.Constants;
import com.elmera.bidmything.Utils.Strings;
import com.elmera.bidmything.models.Authentication.LoginResponse;
import com.elmera.bidmything.models.Notification.NotificationData;
import com.elmera.bidmything.models.Notification.NotificationResponse;
import com.elmera.bidmything.web.RetroFitHelper;
import com.elmera.bidmything.web.ServerResponseListener;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.Random;

import okhttp3.Headers;

public class FcmService extends FirebaseMessagingService implements ServerResponseListener {

    private static final String TAG = "-----fcms";

    // Network
    private UserInterface userApis;

    // Request Tags
    private static final int UPDATE_FCM_TOKEN = 1;


    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        Log.d(TAG, "From: " + remoteMessage.getFrom());

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());

            try {
                Gson gson = new Gson();
                NotificationResponse response = gson.fromJson(remoteMessage.getData().toString(), NotificationResponse.class);

                // Flags are recorded before any image download or notification building, so they
                // are stored even when the notification later fails to appear.
                handlePreNotification(response);

                Intent intent = new Intent(this, DashboardActivity.class);
                // NEW_TASK is required to start an activity from a service context, and CLEAR_TASK
                // drops any existing task so the dashboard starts fresh with these extras.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setAction(Intent.ACTION_MAIN);
                intent.addCategory(Intent.CATEGORY_LAUNCHER);
                // The whole parsed response travels as an extra, which putExtra accepts only for
                // Serializable or Parcelable types.
                intent.putExtra("notification_data", response);

                // A request code of its own gives each notification its own PendingIntent, so tapping
                // an older notification delivers that message's extras.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, getRandomID(), intent, PendingIntent.FLAG_UPDATE_CURRENT);
                showNotification(remoteMessage, pendingIntent, response.getNotification());

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // The notification payload is only logged; the notification shown to the user is built
            // from the data payload alone.
            Log.d(TAG, "Message Notification Body: " + remoteMessage.getNotification().getBody());
        }
    }

    /**
     * Performs side effects that depend on the message type before the notification is displayed.
     */
    private void handlePreNotification(NotificationResponse response) {

        // Only "card_access_request" has a case, and it marks the card's id, as a string, as
        // having a notification available. Any other type changes nothing.
        switch (response.getNotification().getType()) {

            case "card_access_request": {
                SharedPreferencesHelper.setCardNotificationAvailable(String.valueOf(response.getCard().getId()), true);
                break;
            }

        }
    }

    /**
     * Downloads both images synchronously before building the notification. Any IOException,
     * including a malformed URL or a failed read, falls back to a bundled drawable for that image
     * only.
     */
    private void showNotification(RemoteMessage remoteMessage, PendingIntent pendingIntent, NotificationData data) throws IOException {

        Bitmap largeIcon = null;
        try {
            URL url = new URL(data.getBigIcon());
            try (InputStream stream = (InputStream) url.getContent()) {
                largeIcon = BitmapFactory.decodeStream(stream);
            }
        } catch (IOException e) {
            largeIcon = BitmapFactory.decodeResource(getResources(), R.drawable.defaultpic);
            e.printStackTrace();
        }

        Bitmap bigImage = null;
        try {
            URL url = new URL(data.getBigImage());
            try (InputStream stream = (InputStream) url.getContent()) {
                bigImage = BitmapFactory.decodeStream(stream);
            }
        } catch (IOException e) {
            bigImage = BitmapFactory.decodeResource(getResources(), R.drawable.gallery);
            e.printStackTrace();
        }

        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // Each notification type gets its own channel id, e.g. type "card_access_request" gives
        // "elmera_channel_card_access_request".
        String channelId = "elmera_channel_" + data.getType();

        NotificationCompat.Builder notificationBuilder =
                new NotificationCompat.Builder(this, channelId)
                        .setAutoCancel(true)
                        .setContentTitle(data.getTitle())
                        .setContentText(data.getBody())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSubText(data.getSubtext())
                        .setSmallIcon(R.drawable.elmera)
                        .setLargeIcon(largeIcon)
                        .setSound(defaultSoundUri)
                        .setStyle(new NotificationCompat.BigPictureStyle().bigPicture(bigImage))
                        .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Runs on every message for Android O and above, and gives every type-specific channel
            // the same user-visible name and high importance.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "ElmeRa",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationManager.createNotificationChannel(channel);
            Log.i("FCM", "3");
        }

        // A fresh random id is used for each notification, so successive messages appear side by
        // side instead of replacing one another.
        if (notificationManager != null)
            notificationManager.notify(getRandomID() /* ID of notification */, notificationBuilder.build());

    }

    /**
     * Returns a value from 100 to 900099 inclusive, because nextInt(900000) yields 0 to 899999 and
     * 100 is added.
     */
    private int getRandomID() {
        Random random = new Random();
        return random.nextInt(900000) + 100;
    }

    /**
     * The token is saved locally first and unconditionally, so it is available even when no server
     * update follows.
     */
    @Override
    public void onNewToken(String token) {
        SharedPreferencesHelper.saveDeviceData(token);

        // The server is updated only when all four checks hold. A session token must exist and
        // login data must be stored. That data must carry a non-null FCM token that differs from
        // the new one, e.g. stored "a" and new "b" posts, while stored "b" and new "b" does not.
        if (Strings.isNotEmpty(SharedPreferencesHelper.getToken())
                && SharedPreferencesHelper.getLoginData() != null
                && SharedPreferencesHelper.getLoginData().getFcmToken() != null
                && !SharedPreferencesHelper.getLoginData().getFcmToken().equals(token)) {

            // Builds a client that sends the user's formatted token as the Authorization header on
            // the update request.
            userApis = RetroFitHelper.getClient(Constants.BASE_URL,
                    SharedPreferencesHelper.getFormattedToken()).create(UserInterface.class);

            // The result arrives asynchronously in positiveResponse or negativeResponse with
            // UPDATE_FCM_TOKEN as the request tag.
            new RetroFitHelper(this).startCall(userApis.doPostUpdateFcmToken(token), UPDATE_FCM_TOKEN);
        }
    }

    @Override
    public void negativeResponse(String tag, String responseString) {
    }

    @Override
    public void positiveResponse(String tag, String resultString) {

    }

    @Override
    public void negativeResponse(int requestTag, String responseString, int responseCode) {

    }

    /**
     * Only the token-update reply is handled; any other tag falls through the switch with no
     * effect.
     */
    @Override
    public void positiveResponse(int requestTag, Object object, Headers headers) {
        switch (requestTag) {

            case UPDATE_FCM_TOKEN: {
                // The body is cast to LoginResponse because this service starts only the FCM token
                // update call.
                LoginResponse response = (LoginResponse) object;

                // On success, the stored login data is replaced with what the server returned; on
                // failure, the earlier login data stays in place.
                if (response.isSuccess()) {
                    SharedPreferencesHelper.saveLoginData(response.getData());
                }
                break;
            }

        }
    }

    @Override
    public void positiveResponse(String tag, Object object) {

    }
}
