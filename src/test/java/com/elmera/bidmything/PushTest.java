/*
 * Drives the push service under Robolectric. push hands FcmService a message with card JSON and a
 * typed notification payload, then checks that exactly one notification was posted. tap rebuilds
 * the dashboard from that notification's content intent and collects the designer screens it
 * starts. The tests check which message types set the per-card notification flag and open the
 * designer, and that a new device token reaches the server only while a user is signed in.
 */
package com.elmera.bidmything;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.elmera.bidmything.Controllers.Dashboard.DashboardActivity;
import com.elmera.bidmything.Controllers.Design.DesignerActivity;
import com.elmera.bidmything.Helpers.SharedPreferencesHelper;
import com.elmera.bidmything.models.Card.CardData;
import com.elmera.bidmything.services.FcmService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PushTest extends CardFlowBase {

    /**
     * JUnit builds a new test object for each test, so each test gets its own service instance.
     */
    private final FcmService service = Robolectric.buildService(FcmService.class).create().get();

    /** Hands the service a push message and returns the notification it posted. */
    private Notification push(String type, String cardJson) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        // Clearing first lets the size check below count only this push; a notification left from
        // an earlier push would make it 2.
        nm.cancelAll();
        // The notification field is itself a JSON string. Only its type varies between calls, and
        // the title stays fixed, so the title check below holds for every type.
        service.onMessageReceived(new RemoteMessage("server", Map.of("card", cardJson,
                "notification", "{\"type\":\"" + type + "\",\"title\":\"Card news\",\"body\":\"About your card\"}")));
        List<Notification> posted = shadowOf(nm).getAllNotifications();
        assertEquals(1, posted.size());
        assertEquals("Card news", shadowOf(posted.get(0)).getContentTitle());
        return posted.get(0);
    }

    /** Taps the notification (it opens the dashboard) and returns the designer Intents the dashboard then starts. */
    private List<Intent> tap(Notification n) {
        // The saved Intent is the one wrapped in the notification's PendingIntent, so the
        // dashboard starts as a tap on the notification would start it.
        DashboardActivity dashboard = Robolectric.buildActivity(DashboardActivity.class, shadowOf(n.contentIntent).getSavedIntent()).setup().get();
        // Advancing the main looper two seconds lets main-thread work scheduled in that window run
        // before the started activities are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        List<Intent> started = new ArrayList<>();
        // Drains the queue of activities started for result and drops those for other screens, so
        // an empty list means no designer was opened.
        for (ShadowActivity.IntentForResult i; (i = shadowOf(dashboard).getNextStartedActivityForResult()) != null; ) {
            if (i.intent.getComponent().getClassName().equals(DesignerActivity.class.getName())) started.add(i.intent);
        }
        return started;
    }

    @Test
    public void accessRequestPushPostsNotificationSetsFlagAndOpensDesigner() throws Exception {
        registerPremium("Olga Owner", "olga@example.com");
        String token = SharedPreferencesHelper.getFormattedToken();
        CardData card = cardApi(token).doPostAddCard(String.valueOf(BaseActivity.getLoginData().getId()), "Olga Studio", "1")
                .execute().body().getData().get(0);

        Notification n = push("card_access_request", new Gson().toJson(card));
        assertTrue(SharedPreferencesHelper.isCardNotificationAvailable(String.valueOf(card.getId())));

        List<Intent> started = tap(n);
        assertEquals(1, started.size());
        assertEquals(card.getId(), ((CardData) started.get(0).getSerializableExtra("intent_card")).getId());
    }

    @Test
    public void approvedPushOpensDesignerWithoutFlagAndOtherTypesOpenNothing() {
        register("Gus Guest", "gus@example.com");
        Notification approvedPush = push("card_request_approved", "{\"id\":77,\"name\":\"Desk\"}");
        // This push runs cancelAll, yet the approvedPush object still holds its own content intent
        // for the tap below.
        assertTrue(tap(push("news", "{\"id\":78,\"name\":\"Desk\"}")).isEmpty());

        // The older notification still opens its own card.
        List<Intent> approved = tap(approvedPush);
        assertFalse(SharedPreferencesHelper.isCardNotificationAvailable("77"));
        assertEquals(1, approved.size());
        assertEquals(77, ((CardData) approved.get(0).getSerializableExtra("intent_card")).getId());
    }

    @Test
    public void newTokenGoesToTheServerOnlyForASignedInUser() {
        DashboardActivity dashboard = dashboard("Gus Guest", "gus@example.com");
        waitFor(() -> SharedPreferencesHelper.getLoginData().getFcmToken() != null);

        service.onNewToken("device-token-2");
        waitFor(() -> "device-token-2".equals(SharedPreferencesHelper.getLoginData().getFcmToken()));
        // fcmTokenOf reads what the backend stored, so this shows the token was sent and not only
        // saved on the device.
        assertEquals("device-token-2", server.fcmTokenOf("gus@example.com"));

        dashboard.logout();
        service.onNewToken("device-token-3");
        waitFor(() -> true);
        // After logout the new token is kept only as device data, and the server still holds the
        // previous one.
        assertEquals("device-token-3", SharedPreferencesHelper.getDeviceData());
        assertEquals("device-token-2", server.fcmTokenOf("gus@example.com"));
    }
}
